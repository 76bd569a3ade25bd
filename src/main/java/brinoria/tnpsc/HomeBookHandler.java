package brinoria.tnpsc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class HomeBookHandler extends Handler {
    public static final int messageWhat = 0;
    public final Tnpsc_home_book home;
    /** The home page, for the "Try again..." message when the link can't be shown. */
    public final Context context;

    public HomeBookHandler(Tnpsc_home_book home, Looper looper) {
        super(looper);
        this.home = home;
        this.context = home;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Passes the message itself to HomeBookLinkTask (UiTask's code 9), which runs on the home
        // activity's UI thread.
        final HomeBookLinkTask r = new HomeBookLinkTask(this, msg);

        home.runOnUiThread(r);
    }
}

package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class HomeBookHandler extends Handler {
    public static final int messageWhat = 0;
    public final Tnpsc_home_book home;

    public HomeBookHandler(Tnpsc_home_book home, Looper looper) {
        super(looper);
        this.home = home;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Passes the message itself to h_2 with code 9, which runs on the home activity's UI
        // thread.
        final m0.h_2 r = new m0.h_2(
                9,
                this,
                msg
        );

        home.runOnUiThread(r);
    }
}

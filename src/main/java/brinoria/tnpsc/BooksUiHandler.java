package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class BooksUiHandler extends Handler {
    public final Questions1_books activity;

    public BooksUiHandler(Questions1_books books, Looper looper) {
        super(looper);
        this.activity = books;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Every message, whatever its what, runs the same task on the UI thread: the screen's
        // moveOn (androidx.appcompat.widget.w0_2 case 7 in the first commit, which also made
        // nextView clickable again; nothing in this Questions1_books makes it unclickable).
        activity.runOnUiThread(activity.moveOn);
    }
}

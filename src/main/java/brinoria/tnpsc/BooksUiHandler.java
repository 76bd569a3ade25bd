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
        // Every message, whatever its what, runs the same w0_2 task with code 7 on the UI thread.
        androidx.appcompat.widget.w0_2 task = new androidx.appcompat.widget.w0_2(7, this);
        activity.runOnUiThread(task);
    }
}

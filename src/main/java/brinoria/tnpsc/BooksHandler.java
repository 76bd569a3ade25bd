/*
 * Handler for the Questions1_books screen. For any message it receives, it posts a
 * PostExecuteRunnable in mode 0 to the activity's UI thread, and that runnable only prints a log
 * line.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class BooksHandler extends Handler {

    public final Questions1_books activity;

    public BooksHandler(Questions1_books activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        Runnable action = new PostExecuteRunnable(0);
        activity.runOnUiThread(action);
    }
}

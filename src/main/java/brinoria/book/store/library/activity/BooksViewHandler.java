/*
 * Moves a book-detail load onto the UI thread. Each message, whatever its content, creates a new
 * BooksViewLoadRunnable from this handler and runs it through the activity's runOnUiThread.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class BooksViewHandler extends Handler {
    public final BrinoriaBookStore_Books_View activity;
    public final String[] results;

    public BooksViewHandler(BrinoriaBookStore_Books_View activity, Looper looper, String[] results) {
        super(looper);
        this.activity = activity;
        this.results = results;
    }

    @Override
    public final void handleMessage(Message message) {
        BooksViewLoadRunnable runnable = new BooksViewLoadRunnable(this);
        activity.runOnUiThread(runnable);
    }
}

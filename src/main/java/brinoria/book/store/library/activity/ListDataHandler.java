/*
 * On any message, whose contents are not read, posts a ListDataRunnable onto the list screen's UI
 * thread. That runnable parses the results array shared through this handler.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class ListDataHandler extends Handler {

    public final BrinoriaBookStore_MainHomeBook book;
    public final String[] results;

    public ListDataHandler(BrinoriaBookStore_MainHomeBook book, Looper looper, String[] results) {
        super(looper);
        this.book = book;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        // A reply after the screen is gone is dropped: onDestroy has closed favDb.
        if (!book.isDestroyed()) {
            ListDataRunnable runnable = new ListDataRunnable(this);
            book.runOnUiThread(runnable);
        }
    }
}

/*
 * Hands a book-list response from the looper it was built with to the list activity's UI thread,
 * wrapping it in a BooksListResultsRunnable.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class BooksListHandler extends Handler {
    public final BrinoriaBookStore_Books_list booksList;
    /**
     * This is a shared response slot; the runnable reads results[0] when it runs, not when the
     * message is sent.
     */
    public final String[] results;

    public BooksListHandler(BrinoriaBookStore_Books_list booksList, Looper looper, String[] results) {
        super(looper);
        this.booksList = booksList;
        this.results = results;
    }

    @Override
    public final void handleMessage(Message message) {
        // As in BooksLoadMoreHandler, a reply after onDestroy (which closes the database) is dropped.
        if (!booksList.destroyed) {
            BooksListResultsRunnable runnable = new BooksListResultsRunnable(this);
            booksList.runOnUiThread(runnable);
        }
    }
}

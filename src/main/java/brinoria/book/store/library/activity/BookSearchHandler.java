package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the message sent when a search request finishes and runs the result handling on the UI
 * thread.
 */
public final class BookSearchHandler extends Handler {
    public final BrinoriaBookStore_BookSearchActivity activity;
    public final String[] results;

    public BookSearchHandler(BrinoriaBookStore_BookSearchActivity activity, Looper looper, String[] results) {
        super(looper);
        this.activity = activity;
        this.results = results;
    }

    @Override
    public final void handleMessage(Message message) {
        // The message content is unused; the response is read from results[0]. A reply that comes
        // after the screen is gone is dropped: its database is closed in onDestroy.
        if (!activity.isDestroyed()) {
            BookSearchResultsRunnable runnable = new BookSearchResultsRunnable(this);
            activity.runOnUiThread(runnable);
        }
    }
}

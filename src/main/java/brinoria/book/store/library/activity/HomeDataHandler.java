/*
 * On any message, whose contents are ignored, posts a HomeDataRunnable to the home screen's UI
 * thread. That runnable reads the results array passed in here.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class HomeDataHandler extends Handler {

    public final BrinoriaBookStore_MainHomeBook book;
    public final String[] results;

    public HomeDataHandler(BrinoriaBookStore_MainHomeBook book, Looper looper, String[] results) {
        super(looper);
        this.book = book;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        HomeDataRunnable runnable = new HomeDataRunnable(this);
        book.runOnUiThread(runnable);
    }
}

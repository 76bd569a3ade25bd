/*
 * Moves the wishlist upload result to the UI thread: handleMessage ignores the message's contents
 * and posts a WishlistResultRunnable, which reads the shared response slot, the open fav_db and
 * the OTP activity held here.
 */
package brinoria.book.store.library.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class WishlistResultHandler extends Handler {
    final BrinoriaBookStore_Main_otp activity;
    final SQLiteDatabase database;
    final String[] results;

    WishlistResultHandler(BrinoriaBookStore_Main_otp activity2, Looper myLooper, String[] resp, SQLiteDatabase db) {
        super(myLooper);
        this.activity = activity2;
        this.results = resp;
        this.database = db;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        this.activity.runOnUiThread(new WishlistResultRunnable(this));
    }
}

/*
 * Carries the bulk_wishlist response and the open fav_db handle from syncFavourites' worker thread
 * to the looper given here, then runs WishlistUploadUpdater on the UI thread, which uses db to
 * clear the local wishlist.
 */
package brinoria.book.store.library.activity;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class WishlistUploadHandler extends Handler {

	public final BrinoriaBookStore_Main_profile activity;
	public final String[] results;
	public final SQLiteDatabase db;

	public WishlistUploadHandler(BrinoriaBookStore_Main_profile activity, Looper looper, String[] results, SQLiteDatabase db) {
		super(looper);
		this.activity = activity;
		this.results = results;
		this.db = db;
	}

	@Override
	public final void handleMessage(Message msg) {
		Runnable r = new WishlistUploadUpdater(this);
		activity.runOnUiThread(r);
	}
}

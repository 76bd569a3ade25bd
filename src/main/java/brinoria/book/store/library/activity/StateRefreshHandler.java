/*
 * Receives the empty message that refreshStateDistrictList's worker thread sends on the looper
 * given here, then runs StateRefreshUpdater on the UI thread; results is that request's shared
 * response holder.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StateRefreshHandler extends Handler {

	public final BrinoriaBookStore_Main_profile activity;
	public final String[] results;

	public StateRefreshHandler(BrinoriaBookStore_Main_profile activity, Looper looper, String[] results) {
		super(looper);
		this.activity = activity;
		this.results = results;
	}

	@Override
	public final void handleMessage(Message msg) {
		Runnable r = new StateRefreshUpdater(this);
		activity.runOnUiThread(r);
	}
}

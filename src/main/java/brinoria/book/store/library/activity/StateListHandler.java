/*
 * Receives the empty message that fetchStateDistrictList's worker thread sends on the looper given
 * here, then runs StateListUpdater on the UI thread; results is the shared one-element response
 * holder.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class StateListHandler extends Handler {

	public final BrinoriaBookStore_Main_profile activity;
	public final String[] results;

	public StateListHandler(BrinoriaBookStore_Main_profile activity, Looper looper, String[] results) {
		super(looper);
		this.activity = activity;
		this.results = results;
	}

	@Override
	public final void handleMessage(Message msg) {
		Runnable r = new StateListUpdater(this);
		activity.runOnUiThread(r);
	}
}

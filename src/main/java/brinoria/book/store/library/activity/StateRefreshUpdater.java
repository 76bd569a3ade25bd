/*
 * Applies the response from refreshStateDistrictList on the UI thread, refilling stateList so
 * later district picks can find a saved state. No progress dialog or picker is involved. Failed,
 * "[]" and null responses keep the current list and show a toast chosen by network state.
 */
package brinoria.book.store.library.activity;

import android.util.Log;

import app.order.TitledItem;
import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StateRefreshUpdater implements Runnable {

	public final StateRefreshHandler handler;

	public StateRefreshUpdater(StateRefreshHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (handler.results[0] != null) {
			try {
				if (!handler.results[0].contains("\"status\":\"failed\"") && !handler.results[0].trim().equals("[]")) {
					// Unlike StateListUpdater, the list is cleared before parsing and items are
					// added as they parse.
					handler.activity.stateList.clear();
					JSONArray jsonArray = new JSONArray(handler.results[0]);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);
						TitledItem temp = new TitledItem(
								c.getString("id"),
								c.getString("state"),
								c.getString("district"));
						handler.activity.stateList.add(temp);
					}
				} else if (AppUtils.isNetworkAvailable(handler.activity)) {
					AppUtils.showToast(handler.activity, "Something went wrong!, Please try again...");
				} else {
					AppUtils.showToast(handler.activity, "Please check your internet connection");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i(handler.activity.TAG, handler.activity.handlerResponse + "=== dist_load ===" + e);
				// A failure partway through would leave some items in the list, so it is emptied
				// rather than left partly filled.
				handler.activity.stateList.clear();
				AppUtils.showToast(handler.activity, "Something went wrong!, Please try again...");
			}
		} else if (AppUtils.isNetworkAvailable(handler.activity)) {
			AppUtils.showToast(handler.activity, "Something went wrong!, Please try again...");
		} else {
			AppUtils.showToast(handler.activity, "Please check your internet connection");
		}
	}
}

/*
 * Applies the get_state_district response from fetchStateDistrictList on the UI thread. It
 * replaces stateList when the response parses and shows a toast chosen by network state on
 * failure, then closes the AppUtils progress dialog and opens the state picker.
 */
package brinoria.book.store.library.activity;

import android.util.Log;

import app.order.TitledItem;
import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public final class StateListUpdater implements Runnable {

	public final StateListHandler handler;

	public StateListUpdater(StateListHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (handler.results[0] != null) {
			try {
				// A body containing a failed status, or one that is just "[]", is treated as an
				// error, and in that case the existing list is kept.
				if (!handler.results[0].contains("\"status\":\"failed\"") && !handler.results[0].trim().equals("[]")) {
					// Items are parsed into a separate list and copied only after every element
					// parses, so a malformed element throws into the catch and leaves stateList
					// unchanged.
					ArrayList<TitledItem> parsed = new ArrayList<>();
					JSONArray jsonArray = new JSONArray(handler.results[0]);
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject c = jsonArray.getJSONObject(i);
						TitledItem temp = new TitledItem(
								c.getString("id"),
								c.getString("state"),
								c.getString("district"));
						parsed.add(temp);
					}
					handler.activity.stateList.clear();
					handler.activity.stateList.addAll(parsed);
				} else if (AppUtils.isNetworkAvailable(handler.activity)) {
					AppUtils.showToast(handler.activity, "Something went wrong!, Please try again...");
				} else {
					AppUtils.showToast(handler.activity, "Please check your internet connection");
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.i(handler.activity.TAG, handler.activity.handlerResponse + "=== dist_load ===" + e);
				AppUtils.showToast(handler.activity, "Something went wrong!, Please try again...");
			}
		} else if (AppUtils.isNetworkAvailable(handler.activity)) {
			AppUtils.showToast(handler.activity, "Something went wrong!, Please try again...");
		} else {
			AppUtils.showToast(handler.activity, "Please check your internet connection");
		}
		// Runs on every path and closes the dialog that fetchStateDistrictList showed; the picker
		// then opens whenever stateList has items, which after a failure means items from an
		// earlier load.
		AppUtils.progressDialog.dismiss();
		if (handler.activity.stateList.size() != 0) {
			handler.activity.showStatePicker();
		}
	}
}

/*
 * Finishes the wishlist sync on the UI thread. It checks the bulk_wishlist response and clears the
 * local fav_table when the server reports success. It then continues the post-registration step by
 * replaying the pending login action or returning to the main activity.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.util.Log;

import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WishlistUploadUpdater implements Runnable {

	public final WishlistUploadHandler handler;

	public WishlistUploadUpdater(WishlistUploadHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void run() {
		if (handler.results[0] != null) {
			try {
				// Any body containing "[]" anywhere, not only an empty array, goes to the error
				// branch.
				if (!handler.results[0].contains("\"status\":\"failed\"") && !handler.results[0].contains("[]")) {
					JSONArray jsonArray = new JSONArray(handler.results[0]);
					JSONObject c = jsonArray.getJSONObject(0);
					// Only the first element's status is read; rows are deleted only on "success",
					// but the code below continues for any status that parses.
					if (c.getString("status").equals("success")) {
						handler.db.execSQL("delete from fav_table");
					}
					if (!handler.activity.loginAction.isEmpty()) {
						handler.activity.handleAction(handler.activity.loginAction, handler.activity.bookId);
					} else {
						AppUtils.showToast(handler.activity, "Registration Completed");
						Intent mA = new Intent(handler.activity, BrinoriaBookStore_MainBookActivity.class);
						mA.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						handler.activity.startActivity(mA);
						handler.activity.finish();
					}
				} else if (AppUtils.isNetworkAvailable(handler.activity)) {
					AppUtils.showToast(handler.activity, "Something went wrong!, Please try again...");
				} else {
					AppUtils.showToast(handler.activity, "Please check your internet connection");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.i(handler.activity.TAG, handler.activity.handlerResponse + "=== uploadToServer ===" + e);
				AppUtils.showToast(handler.activity, "Something went wrong!, Please try again...");
			}
		} else if (AppUtils.isNetworkAvailable(handler.activity)) {
			AppUtils.showToast(handler.activity, "Something went wrong!, Please try again...");
		} else {
			AppUtils.showToast(handler.activity, "Please check your internet connection");
		}
	}
}

/*
 * Acts on the server reply to the wishlist upload on the UI thread. A reply that is not a failure
 * clears the local fav_table when its first entry reports "success". It then continues with the
 * activity's pending action, or finishes and opens the main book screen. A null reply, a failure
 * reply or unparsable text shows an error or offline message and leaves the user on the OTP
 * screen.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

import utils.AppUtils;

final class WishlistResultRunnable implements Runnable {
    final WishlistResultHandler handler;

    WishlistResultRunnable(WishlistResultHandler handler) {
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WishlistResultHandler handler = this.handler;
        String resp = handler.results[0];
        if (resp != null) {
            try {
                // A reply counts only if it lacks "status":"failed" and has no "[]". An empty
                // reply passes these checks, but new JSONArray("") then throws and ends in the
                // catch below.
                if (!resp.contains("\"status\":\"failed\"") && !handler.results[0].contains("[]")) {
                    // Any status other than "success" keeps the local rows, yet navigation below
                    // still goes ahead.
                    if (new JSONArray(handler.results[0]).getJSONObject(0).getString("status").equals("success")) {
                        handler.database.execSQL("delete from fav_table");
                    }
                    if (!handler.activity.ac.isEmpty()) {
                        handler.activity.handleAction(handler.activity.ac, handler.activity.book);
                    } else {
                        handler.activity.finish();
                        Intent home = new Intent(handler.activity, BrinoriaBookStore_MainBookActivity.class);
                        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        handler.activity.startActivity(home);
                    }
                } else if (AppUtils.isNetworkAvailable(handler.activity)) {
                    AppUtils.showMessage(handler.activity, "Something went wrong!, Please try again...");
                } else {
                    AppUtils.showMessage(handler.activity, "Please check your internet connection");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                TextBuilders.logException(new StringBuilder(), handler.activity.handler_response_prefix, "=== uploadToServer ===", e, handler.activity.logTag);
                AppUtils.showMessage(handler.activity, "Something went wrong!, Please try again...");
            }
        } else if (AppUtils.isNetworkAvailable(handler.activity)) {
            AppUtils.showMessage(handler.activity, "Something went wrong!, Please try again...");
        } else {
            AppUtils.showMessage(handler.activity, "Please check your internet connection");
        }
    }
}

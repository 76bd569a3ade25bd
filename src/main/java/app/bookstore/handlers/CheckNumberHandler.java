/*
 * Reads the profile reply that a worker left in results[0] and, on the UI thread, either shows an
 * error toast or saves the user's profile, address list, user id, first name and first address id
 * to the activity's prefs. After saving it starts the wishlist sync. A null slot or a failed reply
 * picks between two toasts by checking the network. The progress dialog is dismissed after
 * success, after failure and after a JSON parse error.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_Main_otp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;

public final class CheckNumberHandler extends Handler {
    public final BrinoriaBookStore_Main_otp activity;
    public final String[] results;
    public final String userId;

    public CheckNumberHandler(BrinoriaBookStore_Main_otp activity, Looper looper, String[] results, String userId) {
        super(looper);
        this.activity = activity;
        this.results = results;
        this.userId = userId;
    }

    @Override
    public void handleMessage(Message msg) {
        // handleMessage runs on the looper given to the constructor. The work is re-posted to the
        // activity's UI thread because it shows toasts and writes to the activity.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null slot means the worker stored no reply, for example when postData threw.
                if (results[0] != null) {
                    try {
                        // Only an empty reply is no profile: a user with no address left has "address":[] in it.
                        if (results[0].contains("\"status\":\"failed\"") || results[0].trim().equals("[]")) {
                            if (AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                            } else {
                                AppUtils.showToast(activity, "Please check your internet connection");
                            }
                        } else {
                            // The reply is expected as a JSON array whose first object holds a
                            // "profile" array and an "address" array.
                            JSONArray profile = new JSONArray(results[0]);
                            JSONObject details = profile.getJSONObject(0);

                            // getString on an array value yields its JSON text, so prefs hold the
                            // raw arrays, which are parsed again below.
                            activity.prefs.putString(activity, "books_profile", details.getString("profile"));
                            activity.prefs.putString(activity, "books_address", details.getString("address"));
                            activity.prefs.putString(activity, "books_user_id", userId);

                            JSONArray proName = details.getJSONArray("profile");
                            JSONObject proNames = proName.getJSONObject(0);
                            // Only the firstname of the first profile entry is kept.
                            activity.prefs.putString(activity, "book_profile_name", proNames.getString("firstname"));

                            // This parses again the address text just saved. With an empty list,
                            // delivery_address keeps its previous value.
                            JSONArray addNames = new JSONArray(activity.prefs.getString(activity, "books_address"));
                            if (addNames.length() > 0) {
                                JSONObject addName = addNames.getJSONObject(0);
                                activity.prefs.putString(activity, "delivery_address", "" + addName.getString("id"));
                            }

                            // The status is marked complete only after every read above parsed. A
                            // JSONException earlier skips this line and the wishlist sync, though
                            // prefs written before the failing key stay written.
                            activity.prefs.putString(activity, "books_reg_status", "Registration complete");
                            activity.syncWishlist();
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        Log.i(activity.logTag, activity.handlerResponsePrefix + "=== checkNumber ===" + ex);
                        AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                    }
                } else {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                    } else {
                        AppUtils.showToast(activity, "Please check your internet connection");
                    }
                }
                // This is reached on the success path, the failure path and the parse-error path,
                // so the dialog shown for the request closes in each of them.
                AppUtils.progressDialog.dismiss();
            }
        });
    }
}

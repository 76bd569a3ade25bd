/*
 * Turns the reply to a register request, found in results[0], into UI outcomes on the activity's
 * UI thread. A null slot or an error reply gives a toast that depends on network state. A good
 * reply saves the registration status, the typed name, the address text and the profile text, then
 * branches on callFrom. From the OTP screen it also saves the user id and the first address id and
 * starts the favourites sync, while the other callers show a toast and close the screen. The
 * progress dialog is dismissed at the end.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_Main_profile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;

public final class RegisterResultHandler extends Handler {
    public final BrinoriaBookStore_Main_profile activity;
    public final String[] results;

    public RegisterResultHandler(BrinoriaBookStore_Main_profile activity, Looper looper, String[] results) {
        super(looper);
        this.activity = activity;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results[0] != null) {
                    try {
                        // contains matches anywhere in the text, so a "[]" inside the reply, such
                        // as an empty nested list, also takes this error branch.
                        if (results[0].contains("[]") || results[0].contains("\"status\":\"failed\"")) {
                            if (AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                            } else {
                                AppUtils.showToast(activity, "Please check your internet connection");
                            }
                        } else {
                            JSONArray profile = new JSONArray(results[0]);
                            JSONObject details = profile.getJSONObject(0);

                            activity.prefs.putString(activity, "books_reg_status", "Registration complete");
                            // The saved name comes from the edit field, not from the reply.
                            activity.prefs.putString(activity, "book_profile_name", activity.nameEdit.getText().toString());
                            activity.prefs.putString(activity, "books_address", details.getString("address"));
                            activity.prefs.putString(activity, "books_profile", details.getString("profile"));

                            // There are three outcomes. "main_otp" stays on this screen and starts
                            // the favourites sync, "profile_edit" closes it with a profile
                            // message, and any other value closes it with an address message.
                            if (activity.callFrom.equals("main_otp")) {
                                // The user id comes from the activity, the same value
                                // RegisterThread sent for this case.
                                activity.prefs.putString(activity, "books_user_id", activity.userId);

                                // This reads the address text back from prefs. An empty list
                                // leaves delivery_address as it was.
                                JSONArray addNames = new JSONArray(activity.prefs.getString(activity, "books_address"));
                                if (addNames.length() > 0) {
                                    JSONObject addName = addNames.getJSONObject(0);
                                    activity.prefs.putString(activity, "delivery_address", "" + addName.getString("id"));
                                }
                                activity.syncFavourites();

                            } else if (activity.callFrom.equals("profile_edit")) {
                                AppUtils.showToast(activity, "Your profile was submitted successfully");
                                activity.finish();
                            } else {
                                // editAction "add" picks the added message; any other value gets
                                // the saved message.
                                if (activity.editAction.equals("add")) {
                                    AppUtils.showToast(activity, "Address added successfully");
                                } else {
                                    AppUtils.showToast(activity, "Address saved successfully");
                                }
                                activity.finish();
                            }
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        // A parse error is only logged. No toast is shown, and the dialog below
                        // still closes.
                        Log.i(activity.logTag, activity.handlerPrefix + "=== register_to_server ===" + ex);
                    }
                } else {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                    } else {
                        AppUtils.showToast(activity, "Please check your internet connection");
                    }
                }
                AppUtils.progressDialog.dismiss();
            }
        });
    }
}

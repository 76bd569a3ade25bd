/*
 * Handles the reply to a profile update that sits in the shared responses[0] slot, running on the
 * activity's UI thread. The reply must parse as a non-empty JSON array and not carry the no-user
 * status. If so, the registration status and the first object's profile and address go into the
 * activity's sharedPreference, and the profile activity is started. AppUtils.progressDialog is
 * dismissed whether the reply was null, rejected, or accepted.
 */
package app.bookstore.handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import Fragments.LogPrinter;

import utils.AppUtils;

import brinoria.book.store.library.activity.BrinoriaBookStore_MainHomeBook;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_profile_Books;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileUpdateHandler extends Handler {
    public final BrinoriaBookStore_MainHomeBook activity;
    public final String[] responses;

    public ProfileUpdateHandler(BrinoriaBookStore_MainHomeBook activity, Looper looper, String[] responses) {
        super(looper);
        this.activity = activity;
        this.responses = responses;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                System.out.println("onPostExecute");
                if (responses[0] != null) {
                    LogPrinter.printAppended(new StringBuilder("Update==="), responses[0], System.out);
                    try {
                        final JSONArray ja = new JSONArray(responses[0]);
                        // Quotes are stripped before the check, so a reply containing "status":"No
                        // User data found" matches status:No User data found and is rejected.
                        if (ja.length() > 0 && !responses[0].replaceAll("\"", "").contains("status:No User data found")) {
                            JSONObject jo = ja.getJSONObject(0);
                            activity.sharedPreference.putString(activity, "books_reg_status", "Registration complete");
                            // Writes happen one by one. If the address key is missing, the status
                            // and profile are already stored when the exception stops the rest.
                            activity.sharedPreference.putString(activity, "books_profile", jo.getString("profile"));
                            activity.sharedPreference.putString(activity, "books_address", jo.getString("address"));
                            Intent intent = new Intent(activity,
                                    BrinoriaBookStore_Main_profile_Books.class);
                            activity.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed: no navigation happens, but the dismissal
                        // below still runs.
                        System.out.println("EXJSONException===" + e);
                    }
                }
                // Any exception from dismissing is caught and printed, including a null dialog
                // field, so the runnable always completes.
                try {
                    AppUtils.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Handles the profile reply on the UI thread. A non-empty JSON array whose text does not report
 * missing user data marks registration complete, saves the first entry's profile and address in
 * preferences and opens the profile screen. It reads slot 0 of the array shared with
 * ProfileFetchThread and then dismisses the shared progress dialog.
 */
package brinoria.book.store.library.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProfileResultHandler extends Handler {
    public final BrinoriaBookStore_MainBookActivity mainActivity;

    public final String[] responses;


    public ProfileResultHandler(BrinoriaBookStore_MainBookActivity mainActivity, Looper looper, String[] responses) {
        super(looper);
        this.mainActivity = mainActivity;
        this.responses = responses;

    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        mainActivity.runOnUiThread(new Runnable() {
            @Override

            public final void run() {
                System.out.println("onPostExecute");
                if (responses[0] != null) {
                    System.out.println("Update===" + responses[0]);
                    try {
                        JSONArray jar = new JSONArray(responses[0]);
                        if (jar.length() > 0) {
                            // Quotes are stripped first, so the check matches however the server
                            // quoted the pair; e.g. {"status":"No User data found"} becomes
                            // {status:No User data found}.
                            if (!responses[0].replaceAll("\"", "").contains("status:No User data found")) {
                                JSONObject json = jar.getJSONObject(0);
                                mainActivity.prefs.putString2(mainActivity, "books_reg_status", "Registration complete");
                                // getString throws if profile or address is missing. The
                                // registration status saved just above stays stored, and the
                                // profile screen is not opened.
                                mainActivity.prefs.putString2(mainActivity, "books_profile", json.getString("profile"));
                                mainActivity.prefs.putString2(mainActivity, "books_address", json.getString("address"));
                                Intent intent = new Intent(mainActivity, BrinoriaBookStore_Main_profile_Books.class);
                                mainActivity.startActivity(intent);
                            }
                        }
                    } catch (JSONException e) {
                        System.out.println("EXJSONException===" + e);
                    }
                }
                try {
                    // Any exception from the dismiss, for instance when no dialog was created, is
                    // caught and printed so the handler still finishes.
                    AppUtils.progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Handles the reply to the login request on the UI thread. A reply containing "[]" or a failed
 * status, or no reply at all, shows a toast worded by whether the network is up. Otherwise, the
 * status and OTP from the first JSON object are saved with the typed mobile number, and the OTP
 * screen is opened. That screen gets the number, the screen's action and book id, and the returned
 * user id. The loading dialog is dismissed after each outcome.
 */
package app.bookstore.handlers;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_otp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import Fragments.TextBuilders;

public final class NumberCheckHandler extends Handler {

    public final BrinoriaBookStore_Main_num_reg activity;
    public final String[] results;
    /**
     * This is the number the request was sent for, and it goes to the OTP screen. The preferences
     * instead get whatever text is in the input box when the reply arrives.
     */
    public final String mobileNumber;

    public NumberCheckHandler(BrinoriaBookStore_Main_num_reg activity, Looper looper, String[] results, String mobileNumber) {
        super(looper);
        this.activity = activity;
        this.results = results;
        this.mobileNumber = mobileNumber;
    }

    @Override
    public final void handleMessage(Message message) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (NumberCheckHandler.this.results[0] != null) {
                    try {
                        // These are substring tests on the raw text, so a "[]" anywhere in the
                        // reply, even inside a nested field, counts as failure.
                        if (NumberCheckHandler.this.results[0].contains("[]") || NumberCheckHandler.this.results[0].contains("\"status\":\"failed\"")) {
                            // Network availability only picks the wording of the toast; nothing is
                            // retried.
                            if (AppUtils.isNetworkAvailable(NumberCheckHandler.this.activity)) {
                                AppUtils.showToast(NumberCheckHandler.this.activity, "Something went wrong!, Please try again...");
                            } else {
                                AppUtils.showToast(NumberCheckHandler.this.activity, "Please check your internet connection");
                            }
                        } else {
                            // status, otp and user_id must all be present. A missing user_id
                            // throws only after the preferences and the "OTP sent" toast are done,
                            // so the retry toast follows and no screen opens.
                            final JSONObject jobj = new JSONArray(NumberCheckHandler.this.results[0]).getJSONObject(0);
                            NumberCheckHandler.this.activity.prefs.putString(NumberCheckHandler.this.activity, "books_reg_status", jobj.getString("status"));
                            NumberCheckHandler.this.activity.prefs.putString(NumberCheckHandler.this.activity, "books_reg_otp", jobj.getString("otp"));
                            NumberCheckHandler.this.activity.prefs.putString(NumberCheckHandler.this.activity, "books_mobile_num", "" + NumberCheckHandler.this.activity.mobileInput.getText().toString());
                            AppUtils.showToast(NumberCheckHandler.this.activity, "Your OTP has sent to your Mobile no");
                            Intent intent = new Intent(NumberCheckHandler.this.activity, BrinoriaBookStore_Main_otp.class);
                            intent.putExtra("mobile_no", NumberCheckHandler.this.mobileNumber);
                            // The screen's action and bookId are forwarded unchanged to the OTP
                            // screen.
                            intent.putExtra("action", NumberCheckHandler.this.activity.action);
                            intent.putExtra("book_id", NumberCheckHandler.this.activity.bookId);
                            intent.putExtra("user_id", jobj.getString("user_id"));
                            // The number screen is finished, so it is not left in the back stack
                            // beneath the OTP screen.
                            NumberCheckHandler.this.activity.finish();
                            NumberCheckHandler.this.activity.startActivity(intent);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TextBuilders.logJsonError(new StringBuilder(), NumberCheckHandler.this.activity.handlerLogPrefix
                        , "=== checkNumber ===", e, NumberCheckHandler.this.activity.logTag);
                        AppUtils.showToast(NumberCheckHandler.this.activity, "Something went wrong!, Please try again...");
                    }
                } else if (AppUtils.isNetworkAvailable(NumberCheckHandler.this.activity)) {
                    AppUtils.showToast(NumberCheckHandler.this.activity, "Something went wrong!, Please try again...");
                } else {
                    AppUtils.showToast(NumberCheckHandler.this.activity, "Please check your internet connection");
                }
                // Reached on the failure, success and JSONException paths alike.
                AppUtils.loadingDialog.dismiss();
            }
        };
        this.activity.runOnUiThread(runnable);
    }
}

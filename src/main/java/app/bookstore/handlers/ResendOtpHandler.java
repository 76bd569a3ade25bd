/*
 * Handles the reply to a resend-OTP request on the activity's UI thread. A null slot or an error
 * reply shows a toast chosen by network state. A good reply is parsed as an array whose first
 * object supplies the status, the OTP and the user id. These are stored in prefs and on the
 * activity together with the mobile number given to the constructor, and a confirmation toast
 * follows.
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

public final class ResendOtpHandler extends Handler{
    public final BrinoriaBookStore_Main_otp activity;
    public final String[] results;
    /**
     * This is the number the OTP was requested for. It is saved to prefs only after a good reply.
     */
    public final String mobile;

    public ResendOtpHandler(BrinoriaBookStore_Main_otp activity,Looper looper, String[] results, String mobile) {
        super(looper);
        this.activity = activity;
        this.results = results;
        this.mobile = mobile;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (results[0] != null) {
                    try {
                        // Any "[]" substring, not only an empty reply, takes the error branch.
                        if (results[0].contains("\"status\":\"failed\"") || results[0].contains("[]")) {
                            if (AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                            } else {
                                AppUtils.showToast(activity, "Please check your internet connection");
                            }
                        } else {
                            JSONArray profile = new JSONArray(results[0]);
                            JSONObject details = profile.getJSONObject(0);

                            // Each getString throws if its key is absent. Keys stored before the
                            // missing one stay in prefs, and activity.userid is then not updated.
                            activity.prefs.putString(activity, "books_reg_status", details.getString("status"));
                            activity.prefs.putString(activity, "books_reg_otp", details.getString("otp"));
                            activity.prefs.putString(activity, "books_mobile_num", "" + mobile);
                            // The user id from this reply replaces the activity's field, so later
                            // steps on this screen use it.
                            activity.userid = details.getString("user_id");
                            AppUtils.showToast(activity, "OTP has been resend");

                        }
                    } catch (JSONException ex) {
                        // A parse error is logged and then shown as the generic error toast.
                        ex.printStackTrace();
                        Log.i(activity.logTag, activity.handlerResponsePrefix + "=== resendOTP ===" + ex);
                        AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                    }
                } else {
                    if (AppUtils.isNetworkAvailable(activity)) {
                        AppUtils.showToast(activity, "Something went wrong!, Please try again...");
                    } else {
                        AppUtils.showToast(activity, "Please check your internet connection");
                    }
                }
            }
        });
    }
}

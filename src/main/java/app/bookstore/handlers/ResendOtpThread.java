/*
 * Requests a new OTP by posting a login action with the mobile number on a worker thread. The
 * reply goes into results[0], and a ResendOtpHandler sharing that array is messaged afterwards,
 * also when the request throws.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_Main_otp;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;

public final class ResendOtpThread extends Thread {

    public final BrinoriaBookStore_Main_otp activity;
    public final String mobile;
    public final String[] results;

    public final Handler handler;

    public ResendOtpThread(BrinoriaBookStore_Main_otp activity, String mobile, String[] results, ResendOtpHandler handler) {
        this.activity = activity;
        this.mobile = mobile;
        this.results = results;
        this.handler = handler;
    }

    @Override
    public void run() {

        try {
            ApiClient ob = new ApiClient();
            JSONObject postDataParams = new JSONObject();
            try {
                postDataParams.put("action", "login");
                // mobile is put without "", so a null number leaves the key out, since put with
                // null removes it.
                postDataParams.put("mobilenumber", mobile);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            // On an exception this stays unassigned, leaving the slot as the caller set it.
            results[0] = ob.postData(postDataParams, AppUtils.apiUrl);
            // The response carries the OTP, so it is not written to the logs
            System.out.println(activity.logTag + " " + activity.threadResponsePrefix);
            Log.i(activity.logTag, activity.threadResponsePrefix + "=== resendOTP ===");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(activity.logTag, activity.exceptionPrefix + "=== resendOTP ===" + e);
        }

        // The message is sent outside the try, so the handler always runs after the attempt.
        handler.sendEmptyMessage(0);
    }
}

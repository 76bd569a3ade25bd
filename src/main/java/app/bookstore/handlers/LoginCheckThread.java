/*
 * Sends the login request for a mobile number off the UI thread and keeps the raw reply in slot 0
 * of the shared array. It then signals NumberCheckHandler, which stores the returned status, OTP
 * and user id and opens the OTP screen. The signal goes out whether or not the request succeeded.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;
import Fragments.DialogStyler;

public final class LoginCheckThread extends Thread {

    public final BrinoriaBookStore_Main_num_reg activity;
    public final Handler handler;
    public final String mobileNumber;
    public final String[] result;

    public LoginCheckThread(BrinoriaBookStore_Main_num_reg activity, String mobileNumber, String[] result, NumberCheckHandler handler) {
        this.activity = activity;
        this.mobileNumber = mobileNumber;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        BrinoriaBookStore_Main_num_reg activity = this.activity;
        try {
            final JSONObject json = new JSONObject();
            try {
                json.put("action", "login");
                // The number is put as given, so a null drops the key from the request instead of
                // sending "null".
                json.put("mobilenumber", mobileNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If post throws, slot 0 keeps its earlier value, and the handler then shows a toast
            // instead of opening the OTP screen.
            result[0] = new ApiClient().post(json, AppUtils.apiUrl);
            // The response carries the OTP, so it is not written to the log
            System.out.println(activity.logTag + " " + activity.threadLogPrefix);
            Log.i(activity.logTag, activity.threadLogPrefix + "=== checkNumber ===");
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.logError(new StringBuilder(), activity.exceptionLogPrefix
                    , "=== checkNumber ===", e,activity.logTag);
        }
        // Sent after result[0] is written, so the handler parses the finished reply.
        handler.sendEmptyMessage(0);
    }

}

/*
 * Fetches the user's profile with a get_profile request from the OTP screen, off the UI thread. It
 * keeps the raw reply in slot 0 of the shared array and then signals the handler it was given. The
 * signal is sent whether the request succeeded or threw.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_Main_otp;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;
import Fragments.DialogStyler;

public final class OtpProfileThread extends Thread {

    public final BrinoriaBookStore_Main_otp activity;
    public final Handler handler;
    public final String userId;
    public final String[] result;

    public OtpProfileThread(BrinoriaBookStore_Main_otp activity, String userId, String[] result, CheckNumberHandler handler) {
        this.activity = activity;
        this.userId = userId;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        BrinoriaBookStore_Main_otp activity = this.activity;
        try {
            final JSONObject json = new JSONObject();
            try {
                json.put("action", "get_profile");
                // The id is put as is, so a null userId drops the key from the request rather than
                // sending "null".
                json.put("user_id", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If post throws, slot 0 keeps its earlier value and the exception is only logged.
            result[0] = new ApiClient().post(json, AppUtils.apiUrl);
            System.out.println(activity.logTag + " " + activity.threadResponsePrefix + result[0]);
            Log.i(activity.logTag, activity.threadResponsePrefix + "=== checkNumber ===" + result[0]);
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.logError(new StringBuilder(), activity.exceptionPrefix
                    , "=== checkNumber ===", e,activity.logTag);
        }
        // Sent after the write to result[0], so the handler reads the finished reply.
        handler.sendEmptyMessage(0);
    }

}

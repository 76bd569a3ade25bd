/*
 * Builds a register request from the profile screen's input fields and posts it on a worker
 * thread. The reply is left in results[0] for the RegisterResultHandler that shares the array. The
 * user id depends on callFrom. One address is always sent, and a second one only when its line is
 * filled in. The handler message is sent after the request, whether it succeeded or threw.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_Main_profile;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;

public final class RegisterThread extends Thread {
    public final BrinoriaBookStore_Main_profile activity;
    public final String[] results;
    public final Handler handler;

    public RegisterThread(BrinoriaBookStore_Main_profile activity, String[] results, RegisterResultHandler handler) {
        this.activity = activity;
        this.results = results;
        this.handler = handler;
    }

    @Override
    public void run() {

        try {
            ApiClient ob = new ApiClient();
            JSONObject postDataParams = new JSONObject();
            try {
                postDataParams.put("action", "register");
                // From the OTP screen the id is the activity's userId field, which
                // RegisterResultHandler writes to prefs on success. Every other caller sends the
                // id already stored in prefs.
                if (activity.callFrom.equals("main_otp")) {
                    postDataParams.put("user_id", "" + activity.userId);
                } else {
                    postDataParams.put("user_id", "" + activity.prefs.getString(activity, "books_user_id"));
                }
                // Every text field is trimmed before sending, so surrounding spaces never reach
                // the server.
                postDataParams.put("firstname", "" + activity.nameEdit.getText().toString().trim());
                postDataParams.put("email", "" + activity.emailEdit.getText().toString().trim());
                postDataParams.put("mobilenumber1", "" + activity.mobileEdit1.getText().toString().trim());
                postDataParams.put("mobilenumber2", "" + activity.mobileEdit2.getText().toString().trim());

                // Indexed key names carry address slot 0. The address id is the edit field's tag:
                // a null tag throws here, the outer catch skips the request, and the handler still
                // gets its message with results[0] unchanged.
                postDataParams.put("addressid[0]", "" + activity.addressEdit1.getTag().toString().trim());
                postDataParams.put("addressline1[0]", "" + activity.addressEdit1.getText().toString().trim());
                postDataParams.put("state[0]", "" + activity.stateEdit1.getText().toString().trim());
                postDataParams.put("district[0]", "" + activity.distEdit1.getText().toString().trim());
                postDataParams.put("pincode[0]", "" + activity.pinEdit1.getText().toString().trim());

                // Slot 1 is sent only when the second address line is non-blank after trimming.
                // For example, a line of only spaces sends the [0] keys alone.
                if (!activity.addressEdit2.getText().toString().trim().isEmpty()) {
                    postDataParams.put("addressid[1]", "" + activity.addressEdit2.getTag().toString().trim());
                    postDataParams.put("addressline1[1]", "" + activity.addressEdit2.getText().toString().trim());
                    postDataParams.put("state[1]", "" + activity.stateEdit2.getText().toString().trim());
                    postDataParams.put("district[1]", "" + activity.distEdit2.getText().toString().trim());
                    postDataParams.put("pincode[1]", "" + activity.pinEdit2.getText().toString().trim());
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            // If any step above threw something other than a JSONException, this line is skipped.
            results[0] = ob.postData(postDataParams, AppUtils.apiUrl);

            Log.i(activity.logTag, activity.threadPrefix + "=== register_to_server ===" + results[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(activity.logTag, activity.exceptionPrefix + "=== register_to_server ===" + e);
        }

        handler.sendEmptyMessage(0);
    }
}

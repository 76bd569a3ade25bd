/*
 * Asks the server to prepare a UPI payment from a worker thread. It posts the stored user id, the
 * chosen delivery address id and the device's Android ID to a fixed payment endpoint. The reply
 * goes into result[0], and the UpiProcessHandler that shares the array is messaged next. The
 * message is sent whether the request worked or threw.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_OnlinePaymentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;

public final class UpiFeedbackThread extends Thread {
    public final BrinoriaBookStore_OnlinePaymentActivity activity;
    public final String[] result;

    public final Handler handler;

    public UpiFeedbackThread(BrinoriaBookStore_OnlinePaymentActivity activity, String[] result, UpiProcessHandler handler) {
        this.activity = activity;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public void run() {

        try {
            System.out.println("feedback_update_thread starts");
            ApiClient ob = new ApiClient();
            JSONObject postDataParams = new JSONObject();
            try {
                // upi_pay carries an empty value, so only the key's presence is sent.
                postDataParams.put("upi_pay", "");
                postDataParams.put("uid", "" + activity.prefs.getString(activity, "books_user_id"));
                // delivery_address is the id that the registration handlers save from the first
                // address in the list. The concatenation turns a null read into the text "null".
                postDataParams.put("uaid", "" + activity.prefs.getString(activity, "delivery_address"));
                // ANDROID_ID is read from the content resolver each time the request is built.
                postDataParams.put("aid", "" + Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

                System.out.println("data=====" + activity.prefs.getString(activity, "books_user_id"));
                System.out.println("data=====" + activity.prefs.getString(activity, "delivery_address"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            System.out.println("==== map input : " + postDataParams);
            // The request goes to a fixed URL separate from AppUtils.apiUrl.
            result[0] = ob.postData(postDataParams, "https://shop.example/apkdata/pgRedirect_site.php");
            System.out.println(activity.logTag + " " + activity.threadResponsePrefix + result[0]);
            System.out.println("==== map output : " + result[0]);
            Log.i(activity.logTag, activity.threadResponsePrefix + "=== upi_process ===" + result[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(activity.logTag, activity.exceptionPrefix + "=== upi_process ===" + e);
        }

        // This is signalled on every path, so the handler is the only place that ends the loading
        // state.
        handler.sendEmptyMessage(0);
    }
}

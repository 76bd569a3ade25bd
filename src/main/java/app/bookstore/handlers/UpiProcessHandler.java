/*
 * Takes the payment-setup reply from results[0] on the activity's UI thread. It either fills in
 * the order id, response URL and amount and shows the pay controls, or it calls
 * onUpiProcessFailed. A null slot, a reply without "status", and a parse error each lead to the
 * failure call. The loading layout is hidden and its animation stopped after every branch.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import brinoria.book.store.library.activity.BrinoriaBookStore_OnlinePaymentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UpiProcessHandler extends Handler {
    public final BrinoriaBookStore_OnlinePaymentActivity activity;
    public final String[] results;

    public UpiProcessHandler(BrinoriaBookStore_OnlinePaymentActivity activity,Looper looper, String[] results) {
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
                    // Only the substring "status" is checked, not its value. A reply carrying any
                    // status is parsed, and it succeeds only if the three keys below exist.
                    if (results[0].contains("status")) {
                        try {
                            JSONArray profile = new JSONArray(results[0]);
                            JSONObject details = profile.getJSONObject(0);

                            // The three reads come before any view change. If "pay" is missing,
                            // orderId and responseUrl are already set, but the pay controls stay
                            // hidden and onUpiProcessFailed runs.
                            activity.orderId = details.getString("ORDER_ID");
                            activity.responseUrl = details.getString("responceurl");
                            activity.payAmount = details.getString("pay");

                            // For a pay value of "250" this shows "₹ 250" and the button reads
                            // "PAY ₹ 250".
                            activity.amountText.setText("₹ " + activity.payAmount);
                            activity.payButton.setText("PAY ₹ " + activity.payAmount);
                            activity.paymentLayout.setVisibility(View.VISIBLE);
                            activity.payButton.setVisibility(View.VISIBLE);

                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            Log.i(activity.logTag, activity.handlerResponsePrefix + "=== upi_process ===" + ex);
                            activity.onUpiProcessFailed();
                        }
                    } else {
                        activity.onUpiProcessFailed();
                    }
                } else {
                    activity.onUpiProcessFailed();
                }
                // This runs after the success branch and after each failure branch, so the loading
                // state never stays on screen.
                activity.loadingLayout.setVisibility(View.GONE);
                activity.loadingAnimation.stop();
            }
        });
    }
}

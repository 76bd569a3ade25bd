/*
 * Applies the server's reply to a cart quantity change on the cart screen. When a message arrives,
 * it posts a Runnable to the activity's UI thread. That Runnable reads the reply from the first
 * slot of the shared responses array, stores the new cart count in preferences, copies price,
 * quantity and count into the activity's cart totals, shows the price and refreshes the list. A
 * missing or unsuccessful reply only shows a toast, and the progress dialog is dismissed after the
 * success, failure and JSON-error paths alike.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;
import utils.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CartQtyUpdateHandler extends Handler {
    public final BrinoriaBookStore_Cart_list cartActivity;
    /**
     * Only index 0 is read, and it is read when the Runnable runs, not when the handler is built.
     */
    public final String[] responses;

    public CartQtyUpdateHandler(BrinoriaBookStore_Cart_list cartActivity, Looper looper, String[] responses) {
        super(looper);
        this.cartActivity = cartActivity;
        this.responses = responses;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The work is posted through runOnUiThread because it touches views; the handler's own
        // looper only decides where handleMessage runs.
        Runnable updateUI = new Runnable() {
            @Override
            public final void run() {
                try {
                    if (responses[0] != null) {
                        // Success is a raw substring match, so the reply must contain the pair
                        // written exactly, with no spaces around the colon; only then is it parsed
                        // as a JSON array whose first element holds the totals.
                        if (responses[0].contains("\"status\":\"success\"")) {
                            JSONArray status = new JSONArray(responses[0]);
                            JSONObject result = status.getJSONObject(0);
                            // getString throws JSONException if any of these keys is absent, which
                            // skips the remaining updates and goes straight to the catch block.
                            cartActivity.prefs.putString2(cartActivity, "global_cart_count", result.getString("cart_count") + "");
                            cartActivity.cartTotals.put("total_price", result.getString("total_price"));
                            cartActivity.cartTotals.put("total_qty", result.getString("total_qty"));
                            cartActivity.cartTotals.put("cart_count", result.getString("cart_count"));
                            cartActivity.totalPriceText.setText(
                                "₹ " + cartActivity.cartTotals.get("total_price")
                            );
                            cartActivity.cartAdapter.notifyDataSetChanged();
                        } else {
                            AppUtils.showToast(cartActivity, "Something went wrong!, Please try again...");
                        }
                    } else {
                        AppUtils.showToast(cartActivity, "Something went wrong!, Please try again...");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TextBuilders.logJsonError(new StringBuilder(), cartActivity.handlerErrorLabel, "=== cartQTYUpdate ===", e, cartActivity.logTag);
                }
                AppUtils.progressDialog.dismiss();
            }
        };
        cartActivity.runOnUiThread(updateUI);
    }
}

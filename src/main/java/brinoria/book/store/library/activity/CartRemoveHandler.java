/*
 * Completes a cart item removal on the UI thread once the removal request has stored its reply.
 * CartRemoveThread writes the reply into index 0 of the responses array it shares with this
 * handler, then sends an empty message. handleMessage then posts a Runnable to the cart activity
 * that parses the reply and refreshes the stored count, totals, price and title. It also drops the
 * item at the captured position and raises the refresh flags for other screens. A missing or
 * unsuccessful reply shows a toast and leaves the list unchanged.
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

public final class CartRemoveHandler extends Handler {
    public final BrinoriaBookStore_Cart_list.CartItemAdapter adapter;
    public final String[] responses;
    /**
     * Index captured when the handler is built; the item removed is whatever sits there when the
     * reply arrives, so the list must not be reordered or shortened in between.
     */
    public final int position;

    public CartRemoveHandler(BrinoriaBookStore_Cart_list.CartItemAdapter adapter, Looper looper, String[] responses, int position) {
        super(looper);
        this.adapter = adapter;
        this.responses = responses;
        this.position = position;
    }

    @Override
    public final void handleMessage(Message msg) {
        Runnable updateUI = new Runnable() {
            @Override
            public final void run() {
                try {
                    if (responses[0] != null) {
                        // Same exact-substring success check as the quantity update: the reply is
                        // parsed only when it contains the status pair written with no spaces.
                        if (responses[0].contains("\"status\":\"success\"")) {
                            JSONArray status = new JSONArray(responses[0]);
                            JSONObject result = status.getJSONObject(0);
                            adapter.cartActivity.prefs.putString2(
                                adapter.cartActivity,
                                "global_cart_count", result.getString("cart_count") + ""
                            );
                            adapter.totals.put("total_price", result.getString("total_price"));
                            adapter.totals.put("total_qty", result.getString("total_qty"));
                            adapter.totals.put("cart_count", result.getString("cart_count"));
                            adapter.cartActivity.totalPriceText.setText("₹ " + adapter.totals.get("total_price"));
                            adapter.cartActivity.titleText.setText("My Cart(" + result.getString("cart_count") + ")");
                            // Removal comes after every getString call, so a reply missing a key
                            // throws before the list changes and the item stays shown.
                            adapter.items.remove(position);
                            adapter.notifyDataSetChanged();
                            // Shows the empty-cart view when the list is left holding a single
                            // entry or its first entry is null; for example, removing one of two
                            // items leaves size 1, so 1 - 1 == 0 and the empty view is shown.
                            if (adapter.items.size() - 1 == 0 || adapter.items.get(0) == null) {
                                adapter.cartActivity.showEmptyCart();
                            }
                            // Other screens reload their data after a cart change
                            AppUtils.refreshBooks = true;
                            AppUtils.refreshCart = true;
                            AppUtils.refreshDetails = true;
                            AppUtils.refreshCategories = true;
                            AppUtils.refreshHome = true;
                            AppUtils.showToast(adapter.cartActivity, "Book removed from cart");
                        } else {
                            AppUtils.showToast(
                                adapter.cartActivity,
                                "Something went wrong!, Please try again..."
                            );
                        }
                    } else {
                        AppUtils.showToast(
                            adapter.cartActivity,
                            "Something went wrong!, Please try again..."
                        );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TextBuilders.logJsonError(new StringBuilder(), adapter.cartActivity.handlerErrorLabel, "=== removeCart ===", e, adapter.cartActivity.logTag);
                }
                AppUtils.progressDialog.dismiss();
            }
        };
        adapter.cartActivity.runOnUiThread(updateUI);
    }
}

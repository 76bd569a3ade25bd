/*
 * Turns the cart-list reply into screen state on the UI thread. A failed or empty reply shows the
 * error, empty or offline view. A reply with items fills the activity's cartItems list and
 * amountDetails map, saves the cart count and updates the header, adapter and total. It reads slot
 * 0 of a shared string array when its message arrives, and ends by hiding the loading shimmer and
 * enabling checkout.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import Fragments.TextBuilders;

import java.util.HashMap;

import utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CartListHandler extends Handler {
    public final BrinoriaBookStore_Cart_list cartList;
    /**
     * Only slot 0 is read: the raw reply text, or null, which is handled as an empty cart.
     */
    public final String[] responses;

    public CartListHandler(BrinoriaBookStore_Cart_list activity, Looper looper, String[] strArr) {
        super(looper);
        this.cartList = activity;
        this.responses = strArr;
    }

    /**
     * Parses the reply as an array and checks the first object's cart_list. A missing key, an
     * empty list, no first object or unparsable text all give false; e.g. [{"cart_list":[]}] gives
     * false and [{"cart_list":[{}]}] gives true.
     */
    private static boolean hasCartItems(String response) {
        try {
            JSONArray cartList = new JSONArray(response).getJSONObject(0).optJSONArray("cart_list");
            return cartList != null && cartList.length() > 0;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so views are touched there whatever looper this handler uses.
        this.cartList.runOnUiThread(new Runnable() {
            @Override

            public final void run() {
                BrinoriaBookStore_Cart_list activity = cartList;
                if (responses[0] != null) {
                    try {
                        // These are plain substring tests on the raw text; a response
                        // containing "[]" is treated as an empty cart only when it holds no
                        // cart_list items.
                        if (responses[0].contains("\"status\":\"failed\"") || (responses[0].contains("[]") && !hasCartItems(responses[0]))) {
                            // A failed response and an empty cart each have their own online view
                            if (!responses[0].contains("[]")) {
                                // A failure without "[]", e.g. [{"status":"failed"}], shows the
                                // cart error when online. A failed reply that also contains "[]"
                                // goes to the empty-cart branch below instead.
                                if (AppUtils.isOnline(activity)) {
                                    activity.showCartError();
                                } else {
                                    activity.showOfflineView();
                                }
                            } else if (AppUtils.isOnline(activity)) {
                                activity.showEmptyCart();
                            } else {
                                activity.showOfflineView();
                            }
                        } else {
                            // Parse the cart data from the JSON response
                            JSONArray jsonArray = new JSONArray(responses[0]);

                            // getJSONObject(0) throws on an empty array and getJSONArray on a
                            // missing cart_list; both land in the catch with nothing added.
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            JSONArray cartDataArray = jsonObject.getJSONArray("cart_list");

                            // Iterate through the JSON data and create a list of HashMaps to hold the data
                            for (int i = 0; i < cartDataArray.length(); i++) {
                                JSONObject cartData = cartDataArray.getJSONObject(i);
                                HashMap<String, Object> cartItem = new HashMap<>();
                                // getString throws when any of these keys is missing, which stops
                                // the loop. Items added before that stay in cartItems, and the
                                // totals below are skipped.
                                cartItem.put("queue_id", cartData.getString("queue_id"));
                                cartItem.put("item_id", cartData.getString("item_id"));
                                cartItem.put("title", cartData.getString("title"));
                                cartItem.put("unitprice", cartData.getString("unitprice"));
                                cartItem.put("price", cartData.getString("price"));
                                cartItem.put("quantity", cartData.getString("quantity"));
                                cartItem.put("image", cartData.getString("image"));
                                cartItem.put("unitweight", cartData.getString("unitweight"));
                                cartItem.put("weight", cartData.getString("weight"));
                                cartItem.put("status", cartData.getString("status"));
                                cartItem.put("max_quantity", cartData.getString("max_quantity"));
                                cartItem.put("app_url", cartData.getString("app_url"));
                                cartItem.put("added_date", cartData.getString("added_date"));
                                cartItem.put("offer_amount", cartData.getString("offer_amount"));
                                // cartItems is not cleared here, so a later message appends after
                                // what the list already holds.
                                activity.cartItems.add(cartItem);
                            }

                            // Get the amount_details data
                            JSONObject amountDetails = jsonArray.getJSONObject(0).getJSONArray("amount_details").getJSONObject(0);
                            activity.amountDetails.put("total_price", amountDetails.getString("total_price"));
                            activity.amountDetails.put("total_qty", amountDetails.getString("total_qty"));
                            activity.amountDetails.put("cart_count", amountDetails.getString("cart_count"));
                            activity.prefs.putString2(activity, "global_cart_count", amountDetails.getString("cart_count"));
                            activity.cartCountText.setText("My Cart(" + amountDetails.getString("cart_count") + ")");
                            // A trailing null entry follows the real items, so the size check
                            // below is always true, and any code reading cartItems must allow for
                            // it.
                            activity.cartItems.add(null);
                            // Update the UI with the data
                            if(activity.cartItems.size() > 0){
                                activity.cartAdapter.notifyDataSetChanged();
                                activity.emptyView.setVisibility(View.VISIBLE);
                                activity.summaryLayout.setVisibility(View.VISIBLE);
                                activity.totalPriceText.setVisibility(View.VISIBLE);
                                activity.totalPriceText.setText("₹ " + activity.amountDetails.get("total_price"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Views changed before the error keep their state; the error is only
                        // printed and logged under the first_load tag.
                        TextBuilders.logJsonError(new StringBuilder(), activity.logTag, "first_load", e, activity.errorTag);
                    }
                }else {
                    // A null reply shows the empty cart without checking the connection.
                    activity.showEmptyCart();
                }

                // Hide the loading view and re-enable the checkout button
                activity.loadingView.setVisibility(View.GONE);
                // These steps follow both the null and non-null branches, caught JSON errors
                // included, so the loader is cleared and checkout re-enabled after each handled
                // reply.
                activity.shimmerLayout.stop();
                activity.checkoutButton.setEnabled(true);

            }
        });
    }
}

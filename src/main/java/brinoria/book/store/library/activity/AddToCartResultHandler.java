/*
 * Finishes an add-to-cart request made from the wish list. A worker thread fills the shared
 * one-element response array and then sends a message. When that message arrives, this handler
 * posts a task to the wish list activity's UI thread. The task stores the returned cart count,
 * refreshes the cart badge, marks the row as in the cart and relabels its button. Every failure
 * path shows a retry toast, and the shared progress dialog is dismissed on every path.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;

public final class AddToCartResultHandler extends Handler {
    public final BrinoriaBookStore_Wish_list.WishListAdapter holder;
    /**
     * One-element holder shared with the worker thread. Slot 0 stays null if the request threw or
     * returned nothing.
     */
    public final String[] response;
    /**
     * Row index captured when the request was made. It is used to update that row's map after the
     * reply arrives.
     */
    public final int position;
    public final BrinoriaBookStore_Wish_list.WishListAdapter.WishListViewHolder viewHolder;

    public AddToCartResultHandler(BrinoriaBookStore_Wish_list.WishListAdapter adapter, Looper looper, String[] res, int pos, BrinoriaBookStore_Wish_list.WishListAdapter.WishListViewHolder viewHolder) {
        super(looper);
        this.holder = adapter;
        this.response = res;
        this.position = pos;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void handleMessage(Message msg) {
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                // A null reply means no usable answer came back, so only the error toast is shown.
                if (response[0] != null) {
                    try {
                        // A plain substring check runs before any parsing. A reply without
                        // "success" anywhere shows the error toast and is never parsed.
                        if (response[0].contains("success")) {
                            // The reply is expected to be a JSON array whose first object carries
                            // cart_count. A missing key or a non-array body throws JSONException,
                            // which is handled below.
                            JSONArray array = new JSONArray(response[0]);
                            JSONObject result = array.getJSONObject(0);

                            // The count is stored as a string under global_cart_count, before the
                            // badge refresh on the next line.
                            holder.wishList.preferences.putString(holder.wishList, "global_cart_count", "" + result.getString("cart_count"));

                            holder.wishList.updateCartBadge();
                            // The row's map is updated, so later rebinds of this row keep showing
                            // it as in the cart.
                            holder.items.get(position).put("in_cart", "1");
                            holder.notifyDataSetChanged();
                            // The captured view holder is relabelled directly, in addition to the
                            // adapter refresh above.
                            viewHolder.cartButton.setText("GO TO CART");
                            AppUtils.cartUpdated = true;
                            AppUtils.showToast(holder.wishList, "Book added to cart");
                        } else {
                            AppUtils.showToast(holder.wishList, "Something went wrong!, Please try again...");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TextBuilders.logError(new StringBuilder(), holder.wishList.logPrefix, "=== addToCart ===", e, holder.wishList.logTag);
                        AppUtils.showToast(holder.wishList, "Something went wrong!, Please try again...");
                    }
                } else {
                    AppUtils.showToast(holder.wishList, "Something went wrong!, Please try again...");
                }
                // Runs after success, parse failure and null reply alike, so the dialog shown for
                // the request is always closed.
                AppUtils.progressDialog.dismiss();
            }
        };
        // handleMessage runs on whatever looper was passed in, so the view work is handed to the
        // activity's UI thread.
        holder.wishList.runOnUiThread(task);
    }
}

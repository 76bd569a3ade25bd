/*
 * On a message, a task is posted to the search activity's UI thread. It reads the add-to-cart
 * reply from the shared one-element array and stores cart_count under global_cart_count. It then
 * marks the row in_cart and refreshes the adapter. Every failure path shows a retry toast, and the
 * progress dialog is dismissed on every path.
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

/**
 * Applies an add-to-cart result to one search-result row, using the position captured at
 * request time.
 */
public final class SearchAddToCartHandler extends Handler {
    public final BrinoriaBookStore_BookSearchActivity.BookAdapter holder;
    public final String[] response;
    public final int position;

    public SearchAddToCartHandler(BrinoriaBookStore_BookSearchActivity.BookAdapter adapter, Looper looper, String[] res, int pos) {
        super(looper);
        this.holder = adapter;
        this.response = res;
        this.position = pos;
    }

    @Override
    public final void handleMessage(Message msg) {
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                if (response[0] != null) {
                    try {
                        // Matches the exact text "status":"success", which is stricter than a bare
                        // "success" substring.
                        if (response[0].contains("\"status\":\"success\"")) {
                            JSONArray array = new JSONArray(response[0]);
                            JSONObject result = array.getJSONObject(0);

                            // The count from the first array object is saved as a string.
                            holder.activity.preferences.putString(holder.activity, "global_cart_count", "" + result.getString("cart_count"));

                            // Updates the map and notifies the adapter, so whichever row now shows
                            // this book rebinds with the new state. The map keeps the state
                            // for later rebinds.
                            holder.items.get(position).put("in_cart", "1");
                            holder.notifyDataSetChanged();
                            // The shared flag is set only on success.
                            AppUtils.cartUpdated = true;
                            AppUtils.showToast(holder.activity, "Book added to cart");
                        } else {
                            AppUtils.showToast(holder.activity, "Something went wrong!, Please try again...");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TextBuilders.logError(new StringBuilder(), holder.activity.logPrefix, "=== addToCart ===", e, holder.activity.logTag);
                        // Also prints the exception to standard output alongside the log entry.
                        System.out.println(holder.activity.logTag + " " + holder.activity.logPrefix + "=== addToCart ===" + e);
                        AppUtils.showToast(holder.activity, "Something went wrong!, Please try again...");
                    }
                } else {
                    AppUtils.showToast(holder.activity, "Something went wrong!, Please try again...");
                }
                // Runs on every path, so the dialog opened for the request always closes.
                AppUtils.progressDialog.dismiss();
            }
        };
        holder.activity.runOnUiThread(task);
    }
}

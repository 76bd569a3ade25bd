/*
 * Finishes an add-to-cart request on the books list. When a message arrives, it reads the raw
 * server reply that BooksAddToCartThread left in the shared results array. It then updates the
 * book's row, the stored cart count and a toast on the UI thread. The thread must write results[0]
 * before it sends the message, and a null reply is treated as a failed request.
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

public final class BooksAddToCartHandler extends Handler {

    public final String[] results;
    public final int position;
    public final BrinoriaBookStore_Books_list.BooksListAdapter adapter;

    public BooksAddToCartHandler(BrinoriaBookStore_Books_list.BooksListAdapter adapter, Looper looper, String[] results, int position) {
        super(looper);
        this.adapter = adapter;
        this.results = results;
        this.position = position;
    }

    @Override
    public final void handleMessage(Message msg) {
        // handleMessage runs on whatever looper was passed in, so the reply is handled inside
        // runOnUiThread before the adapter or any view is touched.
        adapter.booksList.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String reply = results[0];
                if (reply != null) {
                    try {

                        // Success is found by a substring test before any parsing, so a reply
                        // without that exact unspaced pair counts as a failure even if it is valid
                        // JSON.
                        if (reply.contains("\"status\":\"success\"")) {
                            JSONArray jarray = new JSONArray(results[0]);
                            JSONObject result = jarray.getJSONObject(0);
                            // The reply must be a JSON array whose first object holds cart_count.
                            // Its value is stored as text under global_cart_count before
                            // refreshCartCount is called.
                            adapter.booksList.sharedPreference.putString(adapter.booksList, "global_cart_count", "" + result.getString("cart_count"));
                            // Only the map of the clicked row is changed; notifyDataSetChanged
                            // right after makes the list redraw with it.
                            adapter.books.get(position).put("in_cart", "1");
                            adapter.notifyDataSetChanged();
                            AppUtils.cartChanged = true;
                            adapter.booksList.refreshCartCount();
                            AppUtils.showToast(adapter.booksList, "Book added to cart");
                        } else {
                            AppUtils.showToast(adapter.booksList, "Something went wrong!, Please try again...");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        TextBuilders.appendAndLog(new StringBuilder(), adapter.booksList.jsonErrorLabel, "=== addToCart ===", e, adapter.booksList.tag);
                        System.out.println(adapter.booksList.tag + " " + adapter.booksList.jsonErrorLabel + "=== addToCart ===" + e);
                        AppUtils.showToast(adapter.booksList, "Something went wrong!, Please try again...");
                    }
                } else {
                    AppUtils.showToast(adapter.booksList, "Something went wrong!, Please try again...");
                }
                // The progress dialog is dismissed after success, a failure reply, a null reply or
                // a JSON error alike.
                AppUtils.progressDialog.dismiss();
            }
        });
    }
}

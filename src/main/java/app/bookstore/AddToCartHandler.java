/*
 * Finishes an add-to-cart request from the book list on the UI thread once a worker has put the
 * server's reply in results[0] and sent a message. On a reply containing "success" it parses the
 * first object of a JSON array and saves its cart_count as global_cart_count. It then refreshes
 * the cart badge if there is one, marks the row's map with in_cart "1" and swaps that row's cart
 * icon. A null reply or any other reply shows a retry message.
 */
package app.bookstore;

import Fragments.TextBuilders;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bookstore.resources.DrawableIds;
import utils.AppUtils;

public final class AddToCartHandler extends Handler {

    public final BookListScreen owner;
    /**
     * One-slot array shared with the worker thread, which writes the reply into element 0 before
     * it sends the message; if the request threw, element 0 keeps whatever it held before.
     */
    public final String[] results;
    public final int position;
    public final BookListScreen.BookListHolder holder;

    public AddToCartHandler(BookListScreen owner, Looper myLooper, String[] results, int position, BookListScreen.BookListHolder holder) {
        super(myLooper);
        this.owner = owner;
        this.results = results;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg) {
        // The handler runs on whatever looper the caller supplied, so all view and toast work is
        // posted to the activity's UI thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (results[0] != null) {
                    try {
                        // Only a substring test; the reply is parsed only after it passes, e.g. a
                        // first object with cart_count 3 stores the string "3".
                        if (results[0].contains("success")) {
                            JSONObject article = new JSONArray(results[0]).getJSONObject(0);
                            owner.prefs.putString2(owner.context, "global_cart_count", "" + article.getString("cart_count"));
                            if (owner.cartBadge != null)
                                owner.cartBadge.refresh();
                            owner.items.get(position).put("in_cart", "1");
                            holder.cartIcon.setImageResource(DrawableIds.brinoria_book_store_cart_icon_1);
                            AppUtils.showMessage(owner.context, "Book added to cart");
                        }
                        else {
                            AppUtils.showMessage(owner.context, "Something went wrong!, Please try again...");
                        }
                    }
                    catch (JSONException e) {
                        // A malformed reply is only logged, so no message is shown, but the dialog
                        // below is still dismissed.
                        e.printStackTrace();
                        String tag = owner.tag;
                        TextBuilders.logJsonError(new StringBuilder(), owner.className, "=== addToCart ===", e, tag);
                    }
                }
                else {
                    AppUtils.showMessage(owner.context, "Something went wrong!, Please try again...");
                }
                // Reached after each branch above, including the JSON error, so the progress
                // dialog closes once the reply is handled.
                AppUtils.progressDialog.dismiss();
            }
        };
        owner.activity.runOnUiThread(runnable);
    }
}

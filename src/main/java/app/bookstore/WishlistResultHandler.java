/*
 * Applies the server's answer to a wishlist add or remove on the book-list screen, on the UI
 * thread, after a worker has left the reply in results[0]. The status field holds the requested
 * action. The row's icon and map value change only once the reply's first object has a status of
 * exist or new. The progress dialog is dismissed after each outcome handled in run.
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

public final class WishlistResultHandler extends Handler {

    public final BookListScreen owner;
    public final String[] results;
    /**
     * 1 means the book is being added; any other value is handled as a removal.
     */
    public final int status;
    public final BookListScreen.BookListHolder holder;
    public final int position;

    public WishlistResultHandler(BookListScreen owner, Looper myLooper, String[] results, int status, BookListScreen.BookListHolder holder, int position) {
        super(myLooper);
        this.owner = owner;
        this.results = results;
        this.status = status;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void handleMessage(Message msg) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (results[0] != null) {
                    try {
                        // A substring test for the key name; the reply is parsed as a JSON array
                        // only after it passes.
                        if (results[0].contains("status")) {
                            JSONObject article = new JSONArray(results[0]).getJSONObject(0);
                            // Trimmed so surrounding whitespace still matches; exist and new both
                            // apply the change, and any other status changes nothing and shows no
                            // message.
                            if (article.getString("status").trim().equals("exist") || article.getString("status").trim().equals("new")) {
                                if (status == 1) {
                                    holder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_1);
                                    owner.items.get(position).put("wishlist", "1");
                                    AppUtils.showMessage(owner.context, "Book added to wishlist");
                                }
                                else {
                                    holder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_0);
                                    owner.items.get(position).put("wishlist", "0");
                                    AppUtils.showMessage(owner.context, "Book removed from wishlist");
                                }
                            }
                        }
                        else {
                            AppUtils.showMessage(owner.context, "Something went wrong!, Please try again...");
                        }
                    }
                    catch (JSONException e) {
                        // A parse failure is only logged; the icon and map keep their previous
                        // state.
                        e.printStackTrace();
                        String tag = owner.tag;
                        TextBuilders.logJsonError(new StringBuilder(), owner.className, "=== addOrRemoveWish ===", e, tag);
                    }
                }
                else {
                    AppUtils.showMessage(owner.context, "Something went wrong!, Please try again...");
                }
                // Reached after every branch, including the JSON error.
                AppUtils.progressDialog.dismiss();
            }
        };
        owner.activity.runOnUiThread(runnable);
    }
}

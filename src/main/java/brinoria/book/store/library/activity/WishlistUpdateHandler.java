/*
 * Applies a wishlist reply to one row of the books list. After WishlistRequestThread fills index 0
 * of the shared responses array and sends a message, handleMessage posts a Runnable to the books
 * screen that parses the reply. If the reply's status is exist or new, the Runnable sets the row's
 * wishlist icon and the item's wishlist flag from the state captured at construction. Any other
 * outcome shows an error toast, and the progress dialog is dismissed after each handled path.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;
import app.bookstore.resources.DrawableIds;
import utils.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WishlistUpdateHandler extends Handler {
    public final BrinoriaBookStore_Books_list.BooksListAdapter adapter;
    public final String[] responses;
    /**
     * 1 means the row should show the book as wishlisted; any other value is treated as removed.
     * The reply's status does not choose between the two.
     */
    public final int wishlistState;
    /**
     * Row holder captured at construction; its icon is changed directly, and notifyDataSetChanged
     * is not called.
     */
    public final BrinoriaBookStore_Books_list.BooksListAdapter.BooksListItemHolder holder;
    public final int position;

    public WishlistUpdateHandler(BrinoriaBookStore_Books_list.BooksListAdapter adapter, Looper looper, String[] responses, int wishlistState, BrinoriaBookStore_Books_list.BooksListAdapter.BooksListItemHolder holder, int position) {
        super(looper);
        this.adapter = adapter;
        this.responses = responses;
        this.wishlistState = wishlistState;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void handleMessage(Message msg) {
        Runnable updateUI = new Runnable() {
            @Override
            public final void run() {
                try {
                    if (responses[0] != null) {
                        // A looser check than the cart handlers: any reply containing the word
                        // status is parsed, and the status value is tested afterwards.
                        if (responses[0].contains("status")) {
                            JSONArray status = new JSONArray(responses[0]);
                            JSONObject result = status.getJSONObject(0);
                            // Example: wishlistState 1 with status " new " trims to new, so the
                            // icon switches to the _1 drawable, the item's wishlist becomes "1"
                            // and the added toast shows; with state 0 the same reply marks it
                            // removed.
                            if (result.getString("status").trim().equals("exist") || result.getString("status").trim().equals("new")) {
                                if (wishlistState == 1) {
                                    holder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_1);
                                    adapter.items.get(position).put("wishlist", "1");
                                    AppUtils.showToast(adapter.booksList, "Book added to wishlist");
                                } else {
                                    holder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_0);
                                    adapter.items.get(position).put("wishlist", "0");
                                    AppUtils.showToast(adapter.booksList, "Book removed from wishlist");
                                }
                            } else {
                                AppUtils.showToast(adapter.booksList, "Something went wrong!, Please try again...");
                            }
                            // Set for any reply that parsed, including one whose status is neither
                            // exist nor new.
                            AppUtils.refreshBooks = true;
                        } else {
                            AppUtils.showToast(
                                adapter.booksList,
                                "Something went wrong!, Please try again..."
                            );
                        }
                    } else {
                        AppUtils.showToast(
                            adapter.booksList,
                            "Something went wrong!, Please try again..."
                        );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    TextBuilders.logJsonError(new StringBuilder(), adapter.booksList.handlerErrorLabel, "=== addOrRemoveWish ===", e, adapter.booksList.logTag);
                    // The JSON error is logged through TextBuilders and printed again, and unlike
                    // the cart handlers a toast is also shown.
                    System.out.println(adapter.booksList.logTag + " " + adapter.booksList.handlerErrorLabel + "=== addOrRemoveWish ===" + e);
                    AppUtils.showToast(
                        adapter.booksList,
                        "Something went wrong!, Please try again..."
                    );
                }
                AppUtils.progressDialog.dismiss();
            }
        };
        adapter.booksList.runOnUiThread(updateUI);
    }
}

/*
 * Finishes a server-side wishlist add or remove started from the search results. It reads the raw
 * reply that WishAddRemoveThread left in results[0]. On the UI thread it sets the row's wishlist
 * icon, the book map's wishlist value and a toast according to mode, which the request itself does
 * not carry. Any other reply, a null reply or a JSON error ends in the generic failure toast, and
 * the progress dialog is dismissed after each of these.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bookstore.resources.DrawableIds;
import utils.AppUtils;

public final class SearchWishHandler extends Handler {

    public final String[] results;
    public final int mode;
    public final BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder holder;
    public final int position;
    public final BrinoriaBookStore_BookSearchActivity.BookAdapter adapter;

    public SearchWishHandler(BrinoriaBookStore_BookSearchActivity.BookAdapter adapter, Looper looper, String[] results, int mode,
            BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder holder, int position) {
        super(looper);
        this.adapter = adapter;
        this.results = results;
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void handleMessage(Message msg) {
        adapter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String reply = results[0];
                if (reply != null) {
                    try {
                        // The substring test only screens the reply. It must still parse as a JSON
                        // array whose first object holds status, or a JSONException leads to the
                        // failure toast.
                        if (reply.contains("status")) {
                            JSONArray jarray = new JSONArray(results[0]);
                            JSONObject result = jarray.getJSONObject(0);
                            // Both exist and new count as success and are compared after trimming,
                            // so a status of " new " passes.
                            if (result.getString("status").trim().equals("exist") || result.getString("status").trim().equals("new")) {
                                // mode 1 adds the book, any other value removes it
                                if (mode == 1) {
                                    holder.wishIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_1);
                                    // The map is updated along with the icon so the stored row
                                    // matches what is shown; notifyDataSetChanged is not called
                                    // here.
                                    adapter.books.get(position).put("wishlist", "1");
                                    AppUtils.showToast(adapter.activity, "Book added to wishlist");
                                } else {
                                    holder.wishIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_0);
                                    adapter.books.get(position).put("wishlist", "0");
                                    AppUtils.showToast(adapter.activity, "Book removed from wishlist");
                                }
                                // cartChanged is raised only on a successful reply, for adding and
                                // for removing alike.
                                AppUtils.cartChanged = true;
                            } else {
                                AppUtils.showToast(adapter.activity, "Something went wrong!, Please try again...");
                            }
                        } else {
                            AppUtils.showToast(adapter.activity, "Something went wrong!, Please try again...");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TextBuilders.appendAndLog(new StringBuilder(), adapter.activity.jsonErrorLabel, "=== addOrRemoveWish ===", e, adapter.activity.tag);
                        System.out.println(adapter.activity.tag + " " + adapter.activity.jsonErrorLabel + "=== addOrRemoveWish ===" + e);
                        AppUtils.showToast(adapter.activity, "Something went wrong!, Please try again...");
                    }
                } else {
                    AppUtils.showToast(adapter.activity, "Something went wrong!, Please try again...");
                }
                // The progress dialog is dismissed after every handled outcome, success or
                // failure.
                AppUtils.progressDialog.dismiss();
            }
        });
    }
}

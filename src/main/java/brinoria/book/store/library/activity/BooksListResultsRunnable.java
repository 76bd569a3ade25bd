/*
 * Fills the book list from a server response on the UI thread. Every array element but the last
 * becomes a row in bookList; the last carries the cart count, which is stored before
 * updateCartCount is called. A failed or empty reply shows the empty layout, and a missing reply
 * shows the server-error layout. Loading state is cleared at the end on every path.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;

import android.database.Cursor;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.bookstore.resources.DrawableIds;

public final class BooksListResultsRunnable implements Runnable {
    public final BooksListHandler handler;

    public BooksListResultsRunnable(BooksListHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        final String[] results = handler.results;
        final String[] server_response_arrival = handler.results;
        // A null slot 0 means no response at all, which takes the error branch further down.
        if (results[0] != null) {
            try {
                // Both tests scan the raw text, so a "[]" anywhere in it is read as an empty
                // result.
                if (!results[0].contains("\"status\":\"failed\"") && !server_response_arrival[0].contains("[]")) {
                    JSONArray all_Arrival = new JSONArray(server_response_arrival[0]);
                    // lastId grows by the book count, excluding the trailing extra-data element:
                    // "0" with 6 elements becomes "5".
                    handler.booksList.lastId = Integer.parseInt(handler.booksList.lastId) + all_Arrival.length() - 1 + "";
                    Log.i(handler.booksList.logTag, "first_load last_id new arrivals : " + handler.booksList.lastId);
                    // The bound is length - 1 so that the extra-data object is not read as a book.
                    for (int i = 0; i < all_Arrival.length() - 1; i++) {
                        JSONObject arrival = all_Arrival.getJSONObject(i);
                        final HashMap<String, Object> headings = new HashMap<>();
                        headings.put("bookid", arrival.getString("bookid"));
                        headings.put("book_amount", arrival.getString("book_amount"));
                        headings.put("discount_am", arrival.getString("discount_am"));
                        headings.put("discount_per", arrival.getString("discount_per"));
                        headings.put("consider_stock", arrival.getString("consider_stock"));
                        headings.put("qnty_consider", arrival.getString("qnty_consider"));
                        headings.put("thumbnail_image", arrival.getString("thumbnail_image"));
                        headings.put("title", arrival.getString("title"));
                        headings.put("weight", arrival.getString("weight"));
                        headings.put("stock", arrival.getString("stock"));
                        headings.put("app_url", arrival.getString("app_url"));
                        // Registered users take wishlist from the server. Others get "1" if the
                        // local fav_table has a row for this bookid, otherwise "0".
                        if (handler.booksList.sharedPreference.getString(handler.booksList, "books_reg_status").equals("Registration complete")) {
                            headings.put("wishlist", arrival.getString("wishlist"));
                        } else {
                            Cursor cursor1 = handler.booksList.database.rawQuery("select * from fav_table where bookid = ?", new String[]{arrival.getString("bookid")});
                            cursor1.moveToFirst();
                            cursor1.getCount();
                            if (cursor1.getCount() != 0) {
                                headings.put("wishlist", "1");
                            } else {
                                headings.put("wishlist", "0");
                            }
                            cursor1.close();
                        }
                        headings.put("in_cart", arrival.getString("in_cart"));
                        handler.booksList.bookList.add(headings);
                    }
                    // cart_count is saved to global_cart_count, and then updateCartCount is
                    // called.
                    JSONObject extra_data = all_Arrival.getJSONObject(all_Arrival.length() - 1);
                    if (extra_data.getString("cart_count") != null) {
                        handler.booksList.sharedPreference.putString(handler.booksList, "global_cart_count", extra_data.getString("cart_count"));
                        handler.booksList.updateCartCount();
                    }
                    if (handler.booksList.bookList.size() > 0) {
                        handler.booksList.adapter.notifyDataSetChanged();
                        handler.booksList.bookListView.setVisibility(View.VISIBLE);
                    }
                    handler.booksList.bookListView.addOnScrollListener(new BooksListScrollListener(this));
                } else {
                    handler.booksList.showEmptyLayout();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                String tag = handler.booksList.logTag;
                TextBuilders.logError(new StringBuilder(), handler.booksList.logPrefix, "first_load", e, tag);
            }
        } else {
            // The error layout replaces the list and content, with a retry message and the
            // server-not-responding image.
            handler.booksList.bookListView.setVisibility(View.GONE);
            handler.booksList.progressLayout.setVisibility(View.GONE);
            handler.booksList.loadingIndicator.stop();
            handler.booksList.contentLayout.setVisibility(View.GONE);
            handler.booksList.errorLayout.setVisibility(View.VISIBLE);
            handler.booksList.errorText.setText("Something went wrong!, Please try again...");
            handler.booksList.errorImage.setImageResource(DrawableIds.brinoria_book_store_issue_server_not_respond);
        }
        // Reached on every path, including the caught JSON error, so loading is cleared and
        // refresh is re-enabled.
        handler.booksList.progressLayout.setVisibility(View.GONE);
        handler.booksList.loadingIndicator.stop();
        handler.booksList.isLoading = false;
        handler.booksList.refreshLayout.setEnabled(true);
    }
}

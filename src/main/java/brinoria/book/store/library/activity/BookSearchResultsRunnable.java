/*
 * Turns a book-search response into list rows on the UI thread. It reads raw JSON from the
 * handler's results[0] and treats every array element but the last as a book; the last element
 * carries extra data. New rows are appended to the activity's bookList and the adapter is
 * refreshed. Failed, empty or missing responses instead choose an empty or no-result layout.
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

public final class BookSearchResultsRunnable implements Runnable {
    public final BookSearchHandler handler;

    public BookSearchResultsRunnable(BookSearchHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        final String[] results = handler.results;
        final String[] server_response_arrival = handler.results;
        // A null slot 0 means no response arrived; that path shows the empty layout.
        if (results[0] != null) {
            try {
                // Both checks are substring tests on the raw text, so a "[]" anywhere, even an
                // empty nested array, counts as no results.
                if (!results[0].contains("\"status\":\"failed\"") && !server_response_arrival[0].contains("[]")) {
                    JSONArray all_Arrival = new JSONArray(server_response_arrival[0]);
                    // lastId advances by the number of books, excluding the trailing extra-data
                    // element: with lastId "20" and 11 elements it becomes "30".
                    handler.activity.lastId = Integer.parseInt(handler.activity.lastId) + all_Arrival.length() - 1 + "";
                    Log.i(handler.activity.logTag, "first_load last_id new arrivals : " + handler.activity.lastId);
                    // The loop stops before the last element, which is the extra-data object read
                    // after the loop.
                    for (int i = 0; i < all_Arrival.length() - 1; i++) {
                        JSONObject arrival = all_Arrival.getJSONObject(i);
                        final HashMap<String, Object> headings = new HashMap<>();
                        headings.put("bookid", arrival.getString("bookid"));
                        headings.put("book_amount", arrival.getString("book_amount"));
                        headings.put("discount_am", arrival.getString("discount_am"));
                        headings.put("discount_per", arrival.getString("discount_per"));
                        headings.put("last_id", arrival.getString("last_id"));
                        headings.put("consider_stock", arrival.getString("consider_stock"));
                        headings.put("qnty_consider", arrival.getString("qnty_consider"));
                        headings.put("thumbnail_image", arrival.getString("thumbnail_image"));
                        headings.put("title", arrival.getString("title"));
                        headings.put("weight", arrival.getString("weight"));
                        headings.put("stock", arrival.getString("stock"));
                        // Registered users get the server's wishlist flag. Others are marked from
                        // the local fav_table: "1" if any row has this bookid, otherwise "0".
                        if (handler.activity.sharedPreference.getString(handler.activity, "books_reg_status").equals("Registration complete")) {
                            headings.put("wishlist", arrival.getString("wishlist"));
                        } else {
                            Cursor cursor1 = handler.activity.database.rawQuery("select * from fav_table where bookid = ?", new String[]{arrival.getString("bookid")});
                            Log.i("dragon_test", "cursor new arrivals : " + cursor1.getCount());
                            if (cursor1.getCount() != 0) {
                                cursor1.moveToFirst();
                                cursor1.getCount();
                                if (cursor1.getCount() != 0) {
                                    headings.put("wishlist", "1");
                                }
                            } else {
                                headings.put("wishlist", "0");
                            }
                            cursor1.close();
                        }
                        headings.put("in_cart", arrival.getString("in_cart"));
                        headings.put("app_url", arrival.getString("app_url"));
                        handler.activity.bookList.add(headings);
                    }
                    // The final element carries the cart count, which is saved to preferences as
                    // global_cart_count.
                    JSONObject extra_data = all_Arrival.getJSONObject(all_Arrival.length() - 1);
                    if (extra_data.getString("cart_count") != null) {
                        handler.activity.sharedPreference.putString(handler.activity, "global_cart_count", extra_data.getString("cart_count"));
                    }
                    if (handler.activity.bookList.size() > 0) {
                        handler.activity.adapter.notifyDataSetChanged();
                        handler.activity.bookListView.setVisibility(View.VISIBLE);
                    }
                    handler.activity.bookListView.addOnScrollListener(new BookSearchScrollListener(this));
                } else if (handler.activity.bookList.size() == 0) {
                    if (handler.activity.searchEditText.getText().toString().trim().isEmpty()) {
                        handler.activity.showEmptyLayout();
                    } else {
                        handler.activity.showNoResultLayout();
                    }
                }
            } catch (JSONException e) {
                // JSON errors are logged under the first_load label; rows added before the error
                // stay in the list.
                e.printStackTrace();
                String tag = handler.activity.logTag;
                TextBuilders.logError(new StringBuilder(), handler.activity.logPrefix, "first_load", e, tag);
            }
        } else {
            handler.activity.showEmptyLayout();
        }
        // Runs after success, failure and caught JSON errors alike, so the spinner stops and
        // pull-to-refresh is re-enabled.
        handler.activity.progressLayout.setVisibility(View.GONE);
        handler.activity.loadingIndicator.stop();
        handler.activity.isLoading = false;
        handler.activity.refreshLayout.setEnabled(true);
    }
}

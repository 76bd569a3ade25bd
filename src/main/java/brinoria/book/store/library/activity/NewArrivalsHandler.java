/*
 * Appends a page of new-arrival books to the search activity's results. On a message, if the
 * activity is not stopped, a task runs on its UI thread. The task parses the reply, advances
 * lastId, and adds every entry but the last to searchResults. For a registered user the wishlist
 * flag comes from the reply; for others it comes from the local fav_table. The adapter is notified
 * and offset is reset to 0. The loading view is hidden on every path.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewArrivalsHandler extends Handler {
    public final BrinoriaBookStore_BookSearchActivity activity;
    public final String[] response;

    public NewArrivalsHandler(BrinoriaBookStore_BookSearchActivity activity, Looper looper, String[] res) {
        super(looper);
        this.activity = activity;
        this.response = res;
    }

    @Override
    public final void handleMessage(Message msg) {
        Runnable task = new Runnable() {
            @Override
            public final void run() {
                if (response[0] != null) {
                    try {
                        // A reply containing a failed status or any "[]" substring adds nothing
                        // and leaves lastId and offset unchanged.
                        if (!response[0].contains("\"status\":\"failed\"") && !response[0].contains("[]")) {
                            JSONArray array = new JSONArray(response[0]);
                            // lastId grows by one less than the array length. For example, "20"
                            // with 11 entries becomes "30", and a one-entry array leaves it
                            // unchanged and adds no rows.
                            activity.lastId = "" + (Integer.parseInt(activity.lastId) + array.length() - 1);
                            Log.i(activity.logTag, "first_load last_id new arrivals : " + activity.lastId);
                            // the final array entry is not added to the list
                            for (int i = 0; i < array.length() - 1; i++) {
                                JSONObject book = array.getJSONObject(i);
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("bookid", book.getString("bookid"));
                                map.put("book_amount", book.getString("book_amount"));
                                map.put("discount_am", book.getString("discount_am"));
                                map.put("discount_per", book.getString("discount_per"));
                                map.put("last_id", book.getString("last_id"));
                                map.put("consider_stock", book.getString("consider_stock"));
                                map.put("qnty_consider", book.getString("qnty_consider"));
                                map.put("thumbnail_image", book.getString("thumbnail_image"));
                                map.put("title", book.getString("title"));
                                map.put("weight", book.getString("weight"));
                                map.put("stock", book.getString("stock"));
                                // Only the exact text "Registration complete" counts as
                                // registered. Any other stored value uses the local table.
                                if (activity.preferences.getString(activity, "books_reg_status").equals("Registration complete")) {
                                    map.put("wishlist", book.getString("wishlist"));
                                } else {
                                    // Parameterized lookup of this book in the local favourites
                                    // table.
                                    Cursor c = activity.database.rawQuery("select * from fav_table where bookid = ?", new String[]{book.getString("bookid")});
                                    Log.i("dragon_test", "cursor new arrivals : " + c.getCount());
                                    // A matching row sets the flag to "1", and no match sets it to
                                    // "0".
                                    if (c.getCount() != 0) {
                                        c.moveToFirst();
                                        c.getCount();
                                        if (c.getCount() != 0) {
                                            map.put("wishlist", "1");
                                        }
                                    } else {
                                        map.put("wishlist", "0");
                                    }
                                    // The cursor is closed for each book before the next loop
                                    // pass.
                                    c.close();
                                }
                                map.put("in_cart", book.getString("in_cart"));
                                map.put("app_url", book.getString("app_url"));
                                activity.searchResults.add(map);
                            }
                            // The adapter is notified only when the result list holds at least one
                            // row.
                            if (activity.searchResults.size() > 0) {
                                activity.searchAdapter.notifyDataSetChanged();
                            }
                            // offset is reset after a page that passed the checks above, including
                            // one whose last-entry skip added no rows.
                            activity.offset = 0;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TextBuilders.logError(new StringBuilder(), activity.logPrefix, "first_load", e, activity.logTag);
                    }
                }
                activity.loadingView.setVisibility(View.GONE);
            }
        };
        // When the activity is stopped, the reply is dropped. Only the loading view is hidden,
        // from the handler's own thread.
        if (!activity.stopped) {
            activity.runOnUiThread(task);
        } else {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}

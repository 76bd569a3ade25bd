/*
 * Appends the next page of books when a load-more request finishes. The reply waiting in
 * responses[0] is parsed into one map per book, the maps are added to the activity's shared books
 * list, and the adapter is told to redraw. It also advances lastId, the paging cursor, and clears
 * loadMoreFlag once a page has been applied. The spinner is hidden in every branch, including when
 * the activity is already destroyed, and then nothing else is touched.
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

public final class BooksLoadMoreHandler extends Handler {

    public final BrinoriaBookStore_Books_list booksList;
    public final String[] responses;

    public BooksLoadMoreHandler(BrinoriaBookStore_Books_list booksList, Looper looper, String[] responses) {
        super(looper);
        this.booksList = booksList;
        this.responses = responses;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Once the activity is destroyed, the reply is dropped and only the spinner is hidden, on
        // the handler's looper rather than through runOnUiThread.
        if (!booksList.destroyed) {
            booksList.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String response = responses[0];
                    if (response != null) {
                        try {
                            // A page is applied only if the reply lacks the failed status and
                            // contains no "[]" anywhere. So an empty array, or any empty nested
                            // array in the text, skips the whole page and leaves loadMoreFlag
                            // unchanged.
                            if (!responses[0].contains("\"status\":\"failed\"") && !responses[0].contains("[]")) {
                                JSONArray jarray = new JSONArray(responses[0]);
                                // lastId grows by one less than the array length. For example,
                                // lastId 20 and an 11-element reply give 30.
                                booksList.lastId = "" + (Integer.parseInt(booksList.lastId) + jarray.length() - 1);
                                Log.i(booksList.tag, "load_more last_id new arrivals : " + booksList.lastId);
                                // The loop stops before the final element, so it adds the same
                                // number of books that lastId moved by: 10 books for an 11-element
                                // reply.
                                for (int i = 0; i < jarray.length() - 1; ++i) {
                                    JSONObject jobject = jarray.getJSONObject(i);
                                    HashMap<String, Object> map = new HashMap<>();
                                    // getString throws JSONException when a listed key is missing.
                                    // That abandons the rest of the page, but books appended
                                    // before it stay in the list.
                                    map.put("bookid", jobject.getString("bookid"));
                                    map.put("book_amount", jobject.getString("book_amount"));
                                    map.put("discount_am", jobject.getString("discount_am"));
                                    map.put("discount_per", jobject.getString("discount_per"));
                                    map.put("consider_stock", jobject.getString("consider_stock"));
                                    map.put("qnty_consider", jobject.getString("qnty_consider"));
                                    map.put("thumbnail_image", jobject.getString("thumbnail_image"));
                                    map.put("title", jobject.getString("title"));
                                    map.put("weight", jobject.getString("weight"));
                                    map.put("stock", jobject.getString("stock"));
                                    map.put("app_url", jobject.getString("app_url"));
                                    // Registered users get the wishlist state from the server, others from the local table
                                    if (booksList.sharedPreference.getString(booksList, "books_reg_status").equals("Registration complete")) {
                                        map.put("wishlist", jobject.getString("wishlist"));
                                    } else {
                                        // A book counts as wished when fav_table has at least one
                                        // row for its bookid. The cursor is closed as soon as the
                                        // count is read.
                                        Cursor wishTable = booksList.db.rawQuery("select * from fav_table where bookid = ?", new String[]{jobject.getString("bookid")});
                                        wishTable.moveToFirst();
                                        int wishTableCount = wishTable.getCount();
                                        if (wishTable.getCount() != 0) {
                                            map.put("wishlist", "1");
                                        } else {
                                            map.put("wishlist", "0");
                                        }
                                        wishTable.close();
                                    }
                                    map.put("in_cart", jobject.getString("in_cart"));
                                    booksList.books.add(map);
                                }
                                // The adapter is notified and the list view made visible only when
                                // the list holds at least one book.
                                if (booksList.books.size() > 0) {
                                    booksList.adapter.notifyDataSetChanged();
                                    booksList.bookListView.setVisibility(View.VISIBLE);
                                }
                                // The flag is reset only after a page is applied; a failed, empty
                                // or null reply leaves it as it was.
                                booksList.loadMoreFlag = 0;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            TextBuilders.appendAndLog(new StringBuilder(), booksList.jsonErrorLabel, "load_more", e, booksList.tag);
                        }
                    }
                    booksList.loadMoreProgress.setVisibility(View.GONE);
                }
            });
        } else {
            booksList.loadMoreProgress.setVisibility(View.GONE);
        }
    }
}

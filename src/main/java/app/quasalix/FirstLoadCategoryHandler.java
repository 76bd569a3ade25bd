/*
 * Turns a JSON list response for a category-style screen into row maps and appends them to the
 * fragment's item list on the UI thread. A background worker such as LoadMoreCategoryThread writes
 * the raw response into the shared one-element results array and then sends an empty message.
 * handleMessage ignores the message itself and reads results[0]. The fragment's link picks the
 * parsing branch, the keys copied into each row and the adapter that is notified. A successful
 * branch also advances fragment.lastId by the number of rows and sets loadingState back to 0, and
 * the handled paths end with the progress view hidden.
 */
package app.quasalix;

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

/**
 * Bound to the looper passed in, it holds the same results array instance that the loading thread
 * fills, so both must be built with one shared array.
 */
public final class FirstLoadCategoryHandler extends Handler {
    public final CategoryFragment fragment;
    /**
     * One-element array used as a mutable holder: index 0 carries the response string from the
     * worker thread to this handler, and it is read but not cleared here.
     */
    public final String[] results;

    public FirstLoadCategoryHandler(CategoryFragment fragment, Looper looper, String[] results) {
        super(looper);
        this.fragment = fragment;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        // The parsing is wrapped in a Runnable so that it runs through runOnUiThread, where it can
        // touch the adapters and views.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> hashMap2;

                // results[0] is null when no response was stored. A response is skipped if it
                // contains "\"status\":\"failed\"" or if the whole response is an empty
                // array "[]".
                if (results[0] != null && !results[0].contains("\"status\":\"failed\"") && !results[0].trim().equals("[]")) {
                    // get_category rows keep six string fields. A missing key makes getString
                    // throw JSONException, which ends the loop and skips the notify and
                    // loadingState reset, while rows already added stay in items.
                    if (fragment.link.equals("get_category")) {
                        try {
                            JSONArray jsonArray = new JSONArray(results[0]);
                            // The final array element is a trailer, not a row, so the row count is
                            // length - 1 and lastId is advanced by that count as a decimal string.
                            // For example, lastId "20" and an 11-element array give 10 rows and
                            // lastId "30". lastId must parse as an int, or parseInt throws
                            // NumberFormatException, which the JSONException catch does not cover.
                            int second_part = jsonArray.length() - 1;
                            int first_part = Integer.parseInt(fragment.lastId);
                            fragment.lastId = "" + (first_part + second_part);
                            System.out.println(fragment.tag + " d===d=== last_id : " + fragment.lastId);
                            // The last element of the response is not an item
                            for (int i = 0; i < jsonArray.length() - 1; i++) {
                                JSONObject oneObject = jsonArray.getJSONObject(i);

                                hashMap2 = new HashMap<>();
                                hashMap2.put("id", oneObject.getString("id"));
                                hashMap2.put("cname", oneObject.getString("cname"));
                                hashMap2.put("parent", oneObject.getString("parent"));
                                hashMap2.put("position", oneObject.getString("position"));
                                hashMap2.put("sub_cat", oneObject.getString("sub_cat"));
                                hashMap2.put("app_url", oneObject.getString("app_url"));

                                fragment.items.add(hashMap2);
                            }
                            // Notifying after the loop redraws the list once for the whole batch,
                            // and loadingState returns to 0 only when every row parsed.
                            fragment.categoryAdapter.notifyDataSetChanged();
                            fragment.loadingState = 0;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            String s = fragment.tag;

                            // Logs the failure with the fragment's parse error code and a label
                            // naming this branch; the list is left as it stood.
                            TextBuilders.logJsonError(new StringBuilder(), fragment.parseErrorCode, "first_load_cat get_category", e, s);
                        }

                    } else if (fragment.link.equals("newarrivals") || fragment.link.equals("offer_zone_head")) {

                        try {
                            JSONArray jsonArray = new JSONArray(results[0]);
                            int second_part = jsonArray.length() - 1;
                            int first_part = Integer.parseInt(fragment.lastId);
                            fragment.lastId = "" + (first_part + second_part);
                            Log.i("dragon_test", "last_id new arrivals outside : " + fragment.lastId);

                            for (int i = 0; i < jsonArray.length() - 1; i++) {
                                JSONObject oneObject = jsonArray.getJSONObject(i);

                                hashMap2 = new HashMap<>();

                                hashMap2.put("bookid", oneObject.getString("bookid"));
                                hashMap2.put("book_amount", oneObject.getString("book_amount"));
                                hashMap2.put("discount_am", oneObject.getString("discount_am"));
                                hashMap2.put("discount_per", oneObject.getString("discount_per"));
                                hashMap2.put("last_id", oneObject.getString("last_id"));
                                hashMap2.put("consider_stock", oneObject.getString("consider_stock"));
                                hashMap2.put("qnty_consider", oneObject.getString("qnty_consider"));
                                hashMap2.put("thumbnail_image", oneObject.getString("thumbnail_image"));
                                hashMap2.put("title", oneObject.getString("title"));
                                hashMap2.put("weight", oneObject.getString("weight"));
                                hashMap2.put("stock", oneObject.getString("stock"));

                                // For a registered account the server's wishlist value is copied
                                // as is; any other registration status falls back to the local
                                // fav_table lookup below.
                                if (fragment.prefs.getString(fragment.context, "books_reg_status").equals("Registration complete")) {
                                    hashMap2.put("wishlist", oneObject.getString("wishlist"));
                                } else {
                                    // Unregistered users keep their wishlist in the local database
                                    String query_wishlist = "select * from fav_table where bookid = ?";
                                    // bookid goes in as a bound argument rather than being spliced
                                    // into the SQL. A zero count gives wishlist "0" and any
                                    // matching row gives "1", so duplicate rows for a book still
                                    // yield "1".
                                    Cursor wish_list_c = fragment.database.rawQuery(query_wishlist, new String[]{oneObject.getString("bookid")});
                                    Log.i("dragon_test", "cursor new arrivals : " + wish_list_c.getCount());

                                    if (wish_list_c.getCount() == 0) {
                                        hashMap2.put("wishlist", "0");
                                    } else {
                                        wish_list_c.moveToFirst();
                                        wish_list_c.getCount();

                                        if (wish_list_c.getCount() == 0) {
                                            hashMap2.put("wishlist", "0");
                                        } else {
                                            hashMap2.put("wishlist", "1");
                                        }
                                    }
                                    // Closed inside the loop because one cursor is opened per
                                    // book.
                                    wish_list_c.close();
                                }

                                hashMap2.put("in_cart", oneObject.getString("in_cart"));
                                hashMap2.put("app_url", oneObject.getString("app_url"));

                                fragment.items.add(hashMap2);
                            }

                            fragment.bookAdapter.notifyDataSetChanged();
                            fragment.loadingState = 0;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            String s = fragment.tag;

                            TextBuilders.logJsonError(new StringBuilder(), fragment.parseErrorCode, "first_load_cat newarrivals or offer_zone_head", e, s);
                        }

                    } else if (fragment.link.equals("get_author")) {
                        try {
                            JSONArray jsonArray = new JSONArray(results[0]);
                            int second_part = jsonArray.length() - 1;
                            int first_part = Integer.parseInt(fragment.lastId);
                            fragment.lastId = "" + (first_part + second_part);

                            for (int i = 0; i < jsonArray.length() - 1; i++) {
                                JSONObject oneObject = jsonArray.getJSONObject(i);

                                hashMap2 = new HashMap<>();
                                hashMap2.put("id", oneObject.getString("id"));
                                hashMap2.put("cname", oneObject.getString("aname"));
                                hashMap2.put("title", oneObject.getString("title"));
                                hashMap2.put("description", oneObject.getString("description"));
                                hashMap2.put("app_url", oneObject.getString("app_url"));

                                fragment.items.add(hashMap2);
                            }
                            fragment.listAdapter.notifyDataSetChanged();
                            fragment.loadingState = 0;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            String s = fragment.tag;

                            TextBuilders.logJsonError(new StringBuilder(), fragment.parseErrorCode, "first_load_cat get_author", e, s);
                        }

                    } else if (fragment.link.equals("get_publisher")) {
                        try {
                            JSONArray jsonArray = new JSONArray(results[0]);
                            int second_part = jsonArray.length() - 1;
                            int first_part = Integer.parseInt(fragment.lastId);
                            fragment.lastId = "" + (first_part + second_part);

                            for (int i = 0; i < jsonArray.length() - 1; i++) {
                                JSONObject oneObject = jsonArray.getJSONObject(i);

                                hashMap2 = new HashMap<>();
                                hashMap2.put("id", oneObject.getString("id"));
                                hashMap2.put("cname", oneObject.getString("pname"));
                                hashMap2.put("title", oneObject.getString("title"));
                                hashMap2.put("description", oneObject.getString("description"));
                                hashMap2.put("app_url", oneObject.getString("app_url"));

                                fragment.items.add(hashMap2);
                            }

                            fragment.listAdapter.notifyDataSetChanged();
                            fragment.loadingState = 0;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            String s = fragment.tag;

                            TextBuilders.logJsonError(new StringBuilder(), fragment.parseErrorCode, "first_load_cat get_publisher", e, s);
                        }
                    }
                }

                // Reached after a skipped response, an unmatched link, a JSON error or a full
                // parse, so the spinner is hidden once the response is handled.
                fragment.progressView.setVisibility(View.GONE);
            }

        };

        // When the fragment is stopped, the response is dropped unparsed and only the progress
        // view is hidden, directly on this handler's own thread.
        if (!fragment.stopped) {
            fragment.activity.runOnUiThread(runnable);
        } else {
            fragment.progressView.setVisibility(View.GONE);
        }
    }
}

/*
 * Turns one page of list data from the shared results array into rows for the list screen;
 * ListDataHandler runs it on the UI thread. book.listType picks the parser: "get_category" gives
 * category rows, "newarrivals" and "offer_zone_head" give book rows, "get_author" and
 * "get_publisher" give name rows, and any other value adds nothing. Each parser drops the trailing
 * cart entry, advances lastId by the row count, appends one HashMap per row to book.itemList and
 * notifies its own adapter. loadingFlag is reset to 0 only after a complete parse, so skipped,
 * failed and unparsed replies leave it unchanged.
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

public final class ListDataRunnable implements Runnable {

    public final ListDataHandler handler;

    public ListDataRunnable(ListDataHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        BrinoriaBookStore_MainHomeBook book = handler.book;
        String[] results = handler.results;
        // Only a null result shows the error view; responses containing "status":"failed" or "no data" are
        // dropped without any message.
        if (results[0] != null) {
            if (!results[0].contains("\"status\":\"failed\"")) {
                if (!results[0].contains("no data")) {
                    // Category rows are keyed id, cname, parent, position, sub_cat and app_url.
                    if (book.listType.equals("get_category")) {
                        try {
                            // results[0] must be a JSON array. An object or plain text throws
                            // JSONException, which is logged below.
                            JSONArray jsonArray = new JSONArray(results[0]);
                            // The last entry holds the cart count, not a row ("[]" has none).
                            jsonArray.remove(jsonArray.length() - 1);
                            // lastId is an integer string that serves as a running row offset. For
                            // example, "20" plus a reply of 11 entries, which is 10 once the
                            // trailer is removed, gives "30". It advances before the rows are
                            // read, so a failure partway still counts the whole page.
                            int lastId_length = Integer.parseInt(book.lastId);
                            lastId_length = lastId_length + jsonArray.length();
                            book.lastId = lastId_length + "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // A row missing any key throws JSONException. Rows appended before
                                // it stay in itemList, but the adapter is not notified and
                                // loadingFlag keeps its value.
                                JSONObject object = jsonArray.getJSONObject(i);
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("id", object.getString("id"));
                                hashMap.put("cname", object.getString("cname"));
                                hashMap.put("parent", object.getString("parent"));
                                hashMap.put("position", object.getString("position"));
                                hashMap.put("sub_cat", object.getString("sub_cat"));
                                hashMap.put("app_url", object.getString("app_url"));
                                book.itemList.add(hashMap);
                            }
                            // Appended rows reach the list only through this single notification
                            // after the loop.
                            book.categoryAdapter.notifyDataSetChanged();
                            book.loadingFlag = 0;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String tag = book.logTag;
                            TextBuilders.appendAndLog(new StringBuilder(), book.exceptionPrefix, "first_load_cat get_category", e, tag);
                        }
                    } else if (book.listType.equals("newarrivals") || book.listType.equals("offer_zone_head")) {
                        try {
                            JSONArray jsonArray = new JSONArray(results[0]);
                            // The last entry holds the cart count, not a row ("[]" has none).
                            jsonArray.remove(jsonArray.length() - 1);
                            // Same offset rule as for categories; the log shows the advanced value
                            // before any row is read.
                            int lastId_length = Integer.parseInt(book.lastId);
                            lastId_length = lastId_length + jsonArray.length();
                            book.lastId = lastId_length + "";
                            Log.i("dragon_test", "last_id new arrivals outside : " + book.lastId);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("bookid", object.getString("bookid"));
                                hashMap.put("book_amount", object.getString("book_amount"));
                                hashMap.put("discount_am", object.getString("discount_am"));
                                hashMap.put("discount_per", object.getString("discount_per"));
                                hashMap.put("last_id", object.getString("last_id"));
                                hashMap.put("consider_stock", object.getString("consider_stock"));
                                hashMap.put("qnty_consider", object.getString("qnty_consider"));
                                hashMap.put("thumbnail_image", object.getString("thumbnail_image"));
                                hashMap.put("title", object.getString("title"));
                                hashMap.put("weight", object.getString("weight"));
                                hashMap.put("stock", object.getString("stock"));
                                // The registration check runs for each row and reads prefs every
                                // time. Only the exact value "Registration complete" counts as
                                // registered.
                                if (book.pref.getString2(book, "books_reg_status").equals("Registration complete")) {
                                    hashMap.put("wishlist", object.getString("wishlist"));
                                } else {
                                    // Unregistered users keep their wishlist in the local fav_table
                                    Cursor cursor = book.favDb.rawQuery("select * from fav_table where bookid = ?", new String[]{object.getString("bookid")});
                                    Log.i("dragon_test", "cursor new arrivals : " + cursor.getCount());
                                    // Any number of matching rows marks the book as wished ("1");
                                    // none gives "0".
                                    if (cursor.getCount() == 0) {
                                        hashMap.put("wishlist", "0");
                                    } else {
                                        cursor.moveToFirst();
                                        if (cursor.getCount() != 0) {
                                            hashMap.put("wishlist", "1");
                                        }
                                    }
                                    // Closed for each row, since a query runs for every book.
                                    cursor.close();
                                }
                                hashMap.put("in_cart", object.getString("in_cart"));
                                hashMap.put("app_url", object.getString("app_url"));
                                book.itemList.add(hashMap);
                            }

                            book.bookAdapter.notifyDataSetChanged();
                            book.loadingFlag = 0;

                        } catch (JSONException e) {
                            e.printStackTrace();
                            String tag = book.logTag;
                            TextBuilders.appendAndLog(new StringBuilder(), book.exceptionPrefix, "first_load_cat newarrivals or offer_zone_head", e, tag);
                        }

                    } else if (book.listType.equals("get_author")) {
                        try {
                            JSONArray jsonArray = new JSONArray(results[0]);
                            // The last entry holds the cart count, not a row ("[]" has none).
                            jsonArray.remove(jsonArray.length() - 1);
                            int lastId_length = Integer.parseInt(book.lastId);
                            lastId_length = lastId_length + jsonArray.length();
                            book.lastId = lastId_length + "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("id", object.getString("id"));
                                // The author name is stored under cname, as the publisher name is
                                // below, so both types share one key set and
                                // authorPublisherAdapter.
                                hashMap.put("cname", object.getString("aname"));
                                hashMap.put("title", object.getString("title"));
                                hashMap.put("description", object.getString("description"));
                                hashMap.put("app_url", object.getString("app_url"));
                                book.itemList.add(hashMap);
                            }
                            book.authorPublisherAdapter.notifyDataSetChanged();
                            book.loadingFlag = 0;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String tag = book.logTag;
                            TextBuilders.appendAndLog(new StringBuilder(), book.exceptionPrefix, "first_load_cat get_author", e, tag);
                        }
                    } else if (book.listType.equals("get_publisher")) {
                        // Mirrors the author parser, reading the name from pname instead of aname.
                        try {
                            JSONArray jsonArray = new JSONArray(results[0]);
                            // The last entry holds the cart count, not a row ("[]" has none).
                            jsonArray.remove(jsonArray.length() - 1);
                            int lastId_length = Integer.parseInt(book.lastId);
                            lastId_length = lastId_length + jsonArray.length();
                            book.lastId = lastId_length + "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                HashMap<String, Object> hashMap = new HashMap<>();
                                hashMap.put("id", object.getString("id"));
                                hashMap.put("cname", object.getString("pname"));
                                hashMap.put("title", object.getString("title"));
                                hashMap.put("description", object.getString("description"));
                                hashMap.put("app_url", object.getString("app_url"));
                                book.itemList.add(hashMap);
                            }
                            book.authorPublisherAdapter.notifyDataSetChanged();
                            book.loadingFlag = 0;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String tag = book.logTag;
                            TextBuilders.appendAndLog(new StringBuilder(), book.exceptionPrefix, "first_load_cat get_publisher", e, tag);
                        }
                    }

                }
            }
        } else {
            // A null result shows the error view; the progress view is still hidden below.
            book.showErrorView();
        }
        // Runs on every path, including skipped replies and unknown list types.
        book.loadMoreProgress.setVisibility(View.GONE);

    }
}

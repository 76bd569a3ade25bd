/*
 * Turns the guest wish list reply into rows on the activity's UI thread. A null reply shows the
 * error state. A reply containing a failed status or "[]" shows the empty state. Otherwise each
 * book object becomes a string map appended to wishItems, and the adapter is refreshed. The
 * loading indicator and refresh button are reset on every path.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;

import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FirstLoadGuestRunnable implements Runnable {
    public final FirstLoadGuestHandler handler;

    public FirstLoadGuestRunnable(FirstLoadGuestHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Both locals alias the same array held by the handler.
        String[] calloutResult = handler.response;
        String[] fResponse = handler.response;
        if (calloutResult[0] != null) {
            try {
                // Matches any "[]" in the text, not only an empty top-level array. A nested empty
                // array inside a non-empty reply also leads to the empty state.
                if (fResponse[0].contains("\"status\":\"failed\"") || fResponse[0].contains("[]")) {
                    handler.wishList.showEmptyState();
                } else {
                    // Every key read below must exist, or getString throws JSONException. Rows
                    // appended before the failing entry stay in wishItems.
                    JSONArray array = new JSONArray(fResponse[0]);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject book = array.getJSONObject(i);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("bookid", book.getString("bookid"));
                        map.put("book_amount", book.getString("book_amount"));
                        map.put("discount_am", book.getString("discount_am"));
                        map.put("discount_per", book.getString("discount_per"));
                        map.put("consider_stock", book.getString("consider_stock"));
                        map.put("qnty_consider", book.getString("qnty_consider"));
                        map.put("show_only_combo", book.getString("show_only_combo"));
                        map.put("thumbnail_image", book.getString("thumbnail_image"));
                        map.put("title", book.getString("title"));
                        map.put("weight", book.getString("weight"));
                        map.put("app_url", book.getString("app_url"));
                        // every entry of this list is already wished
                        map.put("wishlist", "1");
                        map.put("in_cart", book.getString("in_cart"));
                        handler.wishList.wishItems.add(map);
                    }
                    // The adapter is only notified when at least one row exists. Rows are appended
                    // to whatever wishItems already held.
                    if (handler.wishList.wishItems.size() > 0) {
                        handler.wishList.wishAdapter.notifyDataSetChanged();
                        handler.wishList.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Logged with the label first_load_before_login so the guest path can be told
                // apart in the log.
                TextBuilders.logError(new StringBuilder(), handler.wishList.logPrefix, "first_load_before_login", e, handler.wishList.logTag);
            }
        } else {
            handler.wishList.showErrorState();
        }
        // Runs after success, empty, error and parse-failure paths alike. The refresh button is
        // re-enabled in all of them.
        handler.wishList.loadingView.setVisibility(View.GONE);
        handler.wishList.loadingAnimation.stop();
        handler.wishList.refreshButton.setEnabled(true);
    }
}

/*
 * Turns the logged-in user's wish list reply into rows on the activity's UI thread. It follows the
 * same flow as the guest version. A null reply shows the error state, and a failed status or "[]"
 * shows the empty state. Otherwise each book becomes a string map in wishItems, and the loading
 * indicator and refresh button are reset afterwards.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;

import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FirstLoadLoginRunnable implements Runnable {
    public final FirstLoadLoginHandler handler;

    public FirstLoadLoginRunnable(FirstLoadLoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        String[] calloutResult = handler.response;
        String[] fResponse = handler.response;
        if (calloutResult[0] != null) {
            try {
                // Any "[]" substring, even a nested one, routes to the empty state.
                if (fResponse[0].contains("\"status\":\"failed\"") || fResponse[0].contains("[]")) {
                    handler.wishList.showEmptyState();
                } else {
                    // A missing key in any entry throws JSONException mid-loop. Entries added
                    // before it remain in wishItems.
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
                        // Unlike the guest path, the wishlist flag comes from the server reply.
                        map.put("wishlist", book.getString("wishlist"));
                        map.put("in_cart", book.getString("in_cart"));
                        handler.wishList.wishItems.add(map);
                    }
                    // The adapter is notified only when wishItems holds at least one row.
                    if (handler.wishList.wishItems.size() > 0) {
                        handler.wishList.wishAdapter.notifyDataSetChanged();
                        handler.wishList.emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                TextBuilders.logError(new StringBuilder(), handler.wishList.logPrefix, "first_load_after_login", e, handler.wishList.logTag);
            }
        } else {
            handler.wishList.showErrorState();
        }
        // Runs on every path, including parse failures and a null reply.
        handler.wishList.loadingView.setVisibility(View.GONE);
        handler.wishList.loadingAnimation.stop();
        handler.wishList.refreshButton.setEnabled(true);
    }
}

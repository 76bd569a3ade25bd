/*
 * Builds the home screen from one page of the home feed after the worker has filled the shared
 * array. The reply is a JSON array in which each leading entry is a content block. Each block is
 * routed by its type to a matching add method on the screen, and two more entries follow: a side
 * menu and a cart count. The handler also advances the screen's lastId for the next request, saves
 * the cart count and shows or hides the cart badge. A null reply calls onLoadFailed, and the
 * progress view is hidden at the end.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import brinoria.book.store.library.activity.BrinoriaBookStore_MainHomeBook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import Fragments.TextBuilders;

public final class HomeLoadHandler extends Handler {

    public final BrinoriaBookStore_MainHomeBook book;
    public final String[] results;

    public HomeLoadHandler(BrinoriaBookStore_MainHomeBook book, Looper looper, String[] results) {
        super(looper);
        this.book = book;
        this.results = results;
    }

    @Override
    public final void handleMessage(Message message) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String[] results = HomeLoadHandler.this.results;
                BrinoriaBookStore_MainHomeBook book = HomeLoadHandler.this.book;
                // Null means no reply was stored. A reply holding nodata or a failed status is
                // skipped without calling onLoadFailed; only the progress view is hidden.
                if (HomeLoadHandler.this.results[0] != null) {
                    try {
                        // Both checks are substring tests on the raw text, so the failed status
                        // must appear exactly as "status":"failed", with no spaces.
                        if (!HomeLoadHandler.this.results[0].contains("nodata") && !results[0].contains("\"status\":\"failed\"")) {
                            JSONArray advJsonArr = new JSONArray(results[0]);
                            // lastId first grows by the array length, so "10" with 5 entries
                            // becomes "15". It must hold a decimal integer here, or parseInt
                            // throws a NumberFormatException.
                            book.lastId = "" + (Integer.parseInt(book.lastId) + advJsonArr.length());
                            Log.i(book.logTag, "first_load last_id new arrivals : " + book.lastId);
                            // The bound skips the last two entries, which are not content blocks.
                            // With 5 entries, indexes 0 to 2 are content, and an array of 2 or
                            // fewer entries runs no iteration.
                            for (int i = 0; i < advJsonArr.length() - 2; i++) {
                                JSONObject entry = advJsonArr.getJSONObject(i);

                                Log.i(book.logTag, "first_load type : " + entry.getString("type"));

                                // An entry whose type matches none of the branches adds nothing
                                // but still updates lastId below.
                                if (entry.getString("type").equals("slider")) {
                                    book.addSlider(entry.getString("content"));
                                } else if (entry.getString("type").equals("module")) {
                                    book.addModule(entry.getString("title"), entry.getString("app_url"), entry.getString("content"));
                                } else if (entry.getString("type").equals("single_product_ad")) {
                                    book.addSingleProductAd(entry.getString("content"));
                                } else if (entry.getString("type").equals("category_slider")) {
                                    entry.getString("type");
                                    book.addCategorySlider(entry.getString("title"), entry.getString("typeid"), entry.getString("content"));
                                } else if (entry.getString("type").equals("offer_zone")) {
                                    book.addOfferZone(entry.getString("app_url"), entry.getString("title"), entry.getString("offer_img"), entry.getString("content"));
                                } else if (entry.getString("type").equals("publisher_slider")) {
                                    entry.getString("type");
                                    book.addPublisherSlider(entry.getString("title"), entry.getString("typeid"), entry.getString("content"));
                                }
                                // After the loop, lastId holds the lastid of the last content
                                // entry, replacing the count-based value set above.
                                book.lastId = entry.getString("lastid");
                            }
                            // The second-to-last entry holds the side menu, the last one the cart count
                            book.setSideMenu("" + advJsonArr.getJSONObject(advJsonArr.length() - 2).getJSONArray("side_menu"));
                            // With 5 entries this is index 4, while index 3 supplies the side_menu
                            // array, which is passed on as its JSON text.
                            JSONObject cartEntry = advJsonArr.getJSONObject(advJsonArr.length() - 1);
                            if (cartEntry.getString("cart_count") != null) {
                                // The count is saved first and then read back from preferences to
                                // set the badge. An empty count or "0" hides the badge, and any
                                // other value, such as "3", is shown as its text.
                                book.prefs.putString(book, "global_cart_count", cartEntry.getString("cart_count"));
                                if (!book.prefs.getString(book, "global_cart_count").isEmpty()) {
                                    if (!book.prefs.getString(book, "global_cart_count").equals("0")) {
                                        Log.i("dragon_test", "cart_count " + book.prefs.getString(book, "global_cart_count"));
                                        book.cartCountText.setText("" + book.prefs.getString(book, "global_cart_count"));
                                        book.cartCountText.setVisibility(View.VISIBLE);
                                    } else {
                                        book.cartCountText.setVisibility(View.GONE);
                                    }
                                } else {
                                    book.cartCountText.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A malformed reply is logged only. Blocks already added before the
                        // failing entry stay on screen, and the progress view is still hidden.
                        e.printStackTrace();
                        TextBuilders.logJsonError(new StringBuilder(), book.handlerLogPrefix
                        , "load_more_home", e,book.logTag);
                    }
                } else {
                    book.onLoadFailed();
                }
                // Runs after the success, skip, null and JSONException paths, so the spinner does
                // not stay visible.
                book.progressView.setVisibility(View.GONE);
            }
        };
        book.runOnUiThread(runnable);
    }

}

/*
 * Parses the home feed reply held in the shared results array and builds the home screen from it;
 * HomeDataHandler runs it on the UI thread. Every entry except the last two is dispatched by type
 * to a matching add method on BrinoriaBookStore_MainHomeBook. The second-to-last entry supplies
 * the side menu and the last one the cart count. lastId advances, the cart badge updates and the
 * scroll listener is attached only when the parse gets that far.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;
import app.quasalix.HomeScrollViewListener;

import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeDataRunnable implements Runnable {

    public final HomeDataHandler handler;

    public HomeDataRunnable(HomeDataHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        BrinoriaBookStore_MainHomeBook mainHomeBook = handler.book;
        String[] results = handler.results;
        try {
            // A null result means the request failed; responses containing "nodata" or "status":"failed"
            // skip parsing, and all paths still hide the loader below.
            if (results[0] == null) {
                mainHomeBook.showErrorView();
            } else if (!results[0].contains("nodata") && !results[0].contains("\"status\":\"failed\"")) {
                JSONArray jsonArray = new JSONArray(results[0]);
                // lastId must hold an integer string. It is first raised by the full array length,
                // but the loop below replaces it with each content entry's lastid. So only a reply
                // with exactly two entries keeps the sum, e.g. "0" becomes "2".
                int lastId_length = Integer.parseInt(mainHomeBook.lastId);
                lastId_length = lastId_length + jsonArray.length();
                mainHomeBook.lastId = lastId_length + "";
                Log.i(mainHomeBook.logTag, "first_load last_id new arrivals : " + mainHomeBook.lastId);
                String tag = mainHomeBook.logTag;
                Log.i(tag, "first_load last_id new arrivals : " + mainHomeBook.lastId);
                // The last two entries hold the side menu and the cart count
                for (int i = 0; i < jsonArray.length() - 2; i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Log.i(mainHomeBook.logTag, "first_load type : " + object.getString("type"));
                    // Entries of an unknown type add nothing but still update lastId.
                    if (object.getString("type").equals("slider")) {
                        mainHomeBook.addSlider(object.getString("content"));
                    } else if (object.getString("type").equals("module")) {
                        mainHomeBook.addModule(object.getString("title"), object.getString("app_url"), object.getString("content"));
                    } else if (object.getString("type").equals("single_product_ad")) {
                        mainHomeBook.addSingleProductAd(object.getString("content"));
                    } else if (object.getString("type").equals("category_slider")) {
                        String type = object.getString("type");
                            mainHomeBook.addCategorySlider(object.getString("title"), object.getString("typeid"), object.getString("content"));

                    } else if (object.getString("type").equals("offer_zone")) {
                        mainHomeBook.addOfferZone(object.getString("app_url"), object.getString("title"), object.getString("offer_img"), object.getString("content"));


                    } else if (object.getString("type").equals("publisher_slider")) {
                        String type = object.getString("type");
                            mainHomeBook.addPublisherSlider(object.getString("title"), object.getString("typeid"), object.getString("content"));
                    }
                    // Every content entry needs a lastid key. A missing key throws JSONException,
                    // which skips the remaining entries, the side menu and the cart count.
                    mainHomeBook.lastId = object.getString("lastid");
                }
                // With fewer than two entries this index is negative, so getJSONObject throws
                // JSONException and the catch below logs it.
                mainHomeBook.setSideMenu(jsonArray.getJSONObject(jsonArray.length() - 2).getJSONArray("side_menu") + "");

                JSONObject object12 = jsonArray.getJSONObject(jsonArray.length() - 1);
                if (object12.getString("cart_count") != null) {
                    // The count is written to prefs first and then read back from there. For
                    // example, "3" shows a badge of 3, while "0" or an empty value hides it.
                    mainHomeBook.pref.putString2(mainHomeBook, "global_cart_count", object12.getString("cart_count"));
                    if (!mainHomeBook.pref.getString2(mainHomeBook, "global_cart_count").isEmpty()) {
                        if (!mainHomeBook.pref.getString2(mainHomeBook, "global_cart_count").equals("0")) {
                            Log.i("dragon_test", "cart_count " + mainHomeBook.pref.getString2(mainHomeBook, "global_cart_count"));
                            mainHomeBook.cartCountText.setText(mainHomeBook.pref.getString2(mainHomeBook, "global_cart_count") + "");
                            mainHomeBook.cartCountText.setVisibility(View.VISIBLE);

                        } else {
                            mainHomeBook.cartCountText.setVisibility(View.GONE);
                        }
                    } else {
                        mainHomeBook.cartCountText.setVisibility(View.GONE);
                    }
                }


                // The listener is built from this runnable and set only after a full parse, so
                // skipped and failed replies do not attach it.
                mainHomeBook.scrollView.setScrollViewListener(new HomeScrollViewListener(this));

            }
        } catch (JSONException e) {
            e.printStackTrace();
            String tag = mainHomeBook.logTag;
            // Errors are logged with the "first_load_home" label. Anything added to the screen
            // before the failure stays in place.
            TextBuilders.appendAndLog(new StringBuilder(), mainHomeBook.exceptionPrefix, "first_load_home", e, tag);
        }

        mainHomeBook.loadingLayout.setVisibility(View.GONE);
        mainHomeBook.loadingAnimation.stop();
    }
}

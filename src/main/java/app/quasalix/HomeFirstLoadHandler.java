/*
 * Builds the home screen from the first response once the background load finishes, running on the
 * UI thread. The response is a JSON array: the entries before the last two are content blocks
 * dispatched by type to the HomeFragment add methods, the second-last holds the side menu and the
 * last holds the cart count. A successful load then installs a scroll listener, built with this
 * handler, on the scroll view. Each handled path ends by hiding the loading view, stopping its
 * animation, re-enabling pull to refresh and clearing firstLoading, which LoadMoreHomeHandler
 * checks before accepting its own results.
 */
package app.quasalix;

import Fragments.TextBuilders;
import utils.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeFirstLoadHandler extends Handler {
    public final HomeFragment home;
    public final String[] results;

    public HomeFirstLoadHandler(HomeFragment home, Looper looper, String[] results) {
        super(looper);
        this.home = home;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        home.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null response means no result was stored, so the error view is shown without
                // parsing.
                if (results[0] != null) {
                    try {
                        if (!results[0].contains("nodata") && !results[0].contains("\"status\":\"failed\"") && !results[0].trim().equals("[]")) {
                            JSONArray jsonArray = new JSONArray(results[0]);
                            // Starts from lastId plus the number of content entries (length - 2);
                            // each entry's lastid then replaces it in the loop, so with any
                            // content the final value is the last entry's lastid. For example,
                            // lastId "0" and 7 entries give "5", and then the fifth entry's
                            // lastid. lastId must parse as an int, or NumberFormatException
                            // escapes the JSONException catch.
                            int second_part = jsonArray.length() - 2;
                            int first_part = Integer.parseInt(home.lastId);
                            home.lastId = "" + (first_part + second_part);

                            Log.i(home.tag, "first_load last_id new arrivals : " + home.lastId);
                            Log.i(home.tag, "first_load last_id new arrivals : " + home.lastId);

                            // The last two entries hold the side menu and the cart count
                            for (int i = 0; i < jsonArray.length() - 2; i++) {

                                JSONObject oneObject = jsonArray.getJSONObject(i);

                                Log.i(home.tag, "first_load type : " + oneObject.getString("type"));

                                // An unknown type adds nothing but still updates lastId below.
                                if (oneObject.getString("type").equals("slider")) {
                                    home.addSlider(oneObject.getString("content"));
                                } else if (oneObject.getString("type").equals("module")) {
                                    home.addModule(oneObject.getString("title"), oneObject.getString("app_url"), oneObject.getString("content"));
                                } else if (oneObject.getString("type").equals("single_product_ad")) {
                                    home.addSingleProductAd(oneObject.getString("content"));
                                } else if (oneObject.getString("type").equals("category_slider")) {
                                    String largeModuleTitle = oneObject.getString("type");

                                    home.addCategorySlider(oneObject.getString("title"), oneObject.getString("typeid"), oneObject.getString("content"));
                                } else if (oneObject.getString("type").equals("offer_zone")) {
                                    home.addOfferZone(oneObject.getString("app_url"), oneObject.getString("title"), oneObject.getString("offer_img"), oneObject.getString("content"));
                                } else if (oneObject.getString("type").equals("publisher_slider")) {
                                    String publisherModuleTitle = oneObject.getString("type");

                                    home.addPublisherSlider(oneObject.getString("title"), oneObject.getString("typeid"), oneObject.getString("content"));
                                }

                                home.lastId = oneObject.getString("lastid");
                            }

                            // Fewer than two entries make this index negative, so getJSONObject
                            // throws JSONException and the error view is shown.
                            JSONObject bottomOneObject = jsonArray.getJSONObject(jsonArray.length() - 2);

                            JSONArray side_menu = bottomOneObject.getJSONArray("side_menu");

                            for (int bottom_i = 0; bottom_i < side_menu.length(); bottom_i++) {

                                JSONObject side_menu_oneObject = side_menu.getJSONObject(bottom_i);

                                HashMap<String, Object> hashMap = new HashMap<>();

                                hashMap.put("tid", side_menu_oneObject.getString("tid"));
                                hashMap.put("title", side_menu_oneObject.getString("title"));
                                hashMap.put("link", side_menu_oneObject.getString("link"));

                                // Appended to the existing sideMenuItems list, which is not
                                // cleared here, before the whole list is handed to the side menu.
                                home.sideMenuItems.add(hashMap);

                            }
                            home.sideMenu.setItems(home.sideMenuItems);

                            JSONObject cartCountObject = jsonArray.getJSONObject(jsonArray.length() - 1);

                            String cartCount = cartCountObject.getString("cart_count");
                            if (cartCount != null) {
                                home.prefs.putString(home.context, "global_cart_count", cartCountObject.getString("cart_count"));
                                home.cartCounter.refresh();
                            }

                            // Set only on this success path; after an error or a no-data answer
                            // this handler gives the scroll view no listener.
                            home.scrollView.setScrollViewListener(new HomeScrollViewListener(HomeFirstLoadHandler.this));
                        } else if (AppUtils.isNetworkAvailable(home.context)) {
                            home.showErrorView();
                        } else {
                            home.showNoInternetView();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        String s = home.tag;

                        // Content added before the failing entry is not removed; the error view is
                        // shown instead.
                        TextBuilders.logJsonError(new StringBuilder(), home.parseErrorCode, "first_load_home", e, s);
                        System.out.println(home.tag + " " + home.parseErrorCode + "first_load_home" + e);
                        home.showErrorView();
                    }
                } else {
                    home.showErrorView();
                }

                // Runs after success, no data, a JSON error and a null response alike. Clearing
                // firstLoading lets LoadMoreHomeHandler process its responses again.
                home.loadingView.setVisibility(View.GONE);
                home.loadingAnimation.stop();
                home.refreshLayout.setEnabled(true);
                home.firstLoading = false;
            }
        });

    }
}

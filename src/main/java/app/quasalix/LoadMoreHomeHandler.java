/*
 * Appends the next page of home content once a load-more request finishes. It reads results[0],
 * filled by LoadMoreHomeThread, and dispatches each content entry by type to the same HomeFragment
 * add methods as the first load, skipping the two trailing entries without reading them. lastId is
 * advanced as entries are added. Responses that arrive while firstLoading is still set are
 * dropped, and the load-more progress view is hidden in each branch shown.
 */
package app.quasalix;

import Fragments.TextBuilders;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadMoreHomeHandler extends Handler {
    public final HomeFragment home;
    public final String[] results;

    public LoadMoreHomeHandler(HomeFragment home, Looper looper, String[] results) {
        super(looper);
        this.home = home;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Null, no-data, failed or empty responses skip parsing and only hide the progress
                // view, with no error view.
                if (results[0] != null && !results[0].contains("nodata") && !results[0].contains("\"status\":\"failed\"") && !results[0].trim().equals("[]")) {
                    try {
                        JSONArray jsonArray = new JSONArray(results[0]);
                        // Same arithmetic as the first load: lastId plus the content count (length
                        // - 2), then overwritten by each entry's lastid. For example, "12" and a
                        // 5-element array give "15" before the loop.
                        int second_part = jsonArray.length() - 2;
                        int first_part = Integer.parseInt(home.lastId);
                        home.lastId = "" + (first_part + second_part);

                        Log.i(home.tag, "first_load last_id new arrivals : " + home.lastId);

                        for (int i = 0; i < jsonArray.length() - 2; i++) {
                            JSONObject oneObject = jsonArray.getJSONObject(i);

                            Log.i(home.tag, "first_load type : " + oneObject.getString("type"));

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

                            // After a JSON error mid-page, lastId keeps the value from the last
                            // entry fully processed, and the entries already added remain.
                            home.lastId = oneObject.getString("lastid");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        String s = home.tag;

                        TextBuilders.logJsonError(new StringBuilder(), home.parseErrorCode, "load_more_home", e, s);
                    }
                }

                home.loadMoreProgress.setVisibility(View.GONE);
            }
        };

        // While firstLoading is true, the page is discarded unparsed and the progress view is
        // hidden on this handler's thread.
        if (!home.firstLoading) {
            home.activity.runOnUiThread(runnable);
        } else {
            home.loadMoreProgress.setVisibility(View.GONE);
        }
    }
}

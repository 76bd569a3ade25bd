/*
 * Requests the next page of home content on a background thread and passes it to
 * LoadMoreHomeHandler. The body asks for get_home from the current lastId, with the user id and
 * app code. The response string is stored in results[0], and an empty message is sent afterwards
 * whether or not the request succeeded.
 */
package app.quasalix;

import Fragments.DialogStyler;
import network.ApiClient;
import utils.AppUtils;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadMoreHomeThread extends Thread {
    public final HomeFragment home;
    public final String[] results;
    public final Handler handler;

    public LoadMoreHomeThread(HomeFragment home, String[] results, LoadMoreHomeHandler loadMoreHomeHandler) {
        super();
        this.home = home;
        this.results = results;
        this.handler = loadMoreHomeHandler;
    }

    @Override
    public void run() {
        try {
            ApiClient apiClient = new ApiClient();
            JSONObject loginpost = new JSONObject();

            try {
                loginpost.put("action", "get_home");
                loginpost.put("last_id", home.lastId);
                loginpost.put("user_id", "" + home.prefs.getString(home.context, "books_user_id"));
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached. The outer catch logs it, and the request is not sent.
                loginpost.put("app_code", AppUtils.getAppCode(home.requireActivity()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // results[0] is only assigned on success; after a failure it keeps its earlier value,
            // which the handler will read.
            results[0] = apiClient.post(loginpost, "https://shop.example/apkdata/home.php");

            System.out.println(home.tag + " " + home.responseLabel + results[0]);
            Log.i(home.tag, home.responseLabel + "load_more_home" + results[0]);
        } catch (Exception e) {
            e.printStackTrace();

            String error_num = home.loadErrorCode;
            String function_name = "load_more_home";

            String s = home.tag;
            DialogStyler.logError(new StringBuilder(), error_num, function_name, e, s);
        }

        handler.sendEmptyMessage(0);
    }
}

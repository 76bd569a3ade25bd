/*
 * Fetches the next page for a category screen on a background thread and hands it to
 * FirstLoadCategoryHandler through the shared results array. The request carries the fragment's
 * lastId, link and stored user id. The raw response string goes into results[0], and an empty
 * message is then sent, even after a failure.
 */
package app.quasalix;

import Fragments.DialogStyler;
import network.ApiClient;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoadMoreCategoryThread extends Thread {
    public final CategoryFragment fragment;
    public final String[] results;
    public final Handler handler;

    public LoadMoreCategoryThread(CategoryFragment fragment, String[] results, FirstLoadCategoryHandler fch) {
        super();
        this.fragment = fragment;
        this.results = results;
        this.handler = fch;
    }

    @Override
    public void run() {
        try {
            ApiClient apiClient = new ApiClient();
            JSONObject loginpost = new JSONObject();

            try {
                System.out.println("== book type_id : " + fragment.link);
                loginpost.put("last_id", fragment.lastId);
                loginpost.put("link", fragment.link);
                // A null stored id is sent as the text "null" because of the string concatenation.
                loginpost.put("user_id", "" + fragment.prefs.getString(fragment.context, "books_user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            results[0] = apiClient.post(loginpost, "https://shop.example/apkdata/grid_single.php");

            System.out.println(fragment.tag + " " + fragment.responseLabel + results[0]);
            Log.i(fragment.tag, fragment.responseLabel + "load_more_category" + results[0]);

        } catch (Exception e) {
            e.printStackTrace();

            String error_num = fragment.loadErrorCode;
            String function_name = "load_more_category";

            String s = fragment.tag;
            DialogStyler.logError(new StringBuilder(), error_num, function_name, e, s);
        }

        // Sent on success and failure alike, so the handler gets to hide the progress view.
        handler.sendEmptyMessage(0);
    }
}

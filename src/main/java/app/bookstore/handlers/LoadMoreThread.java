/*
 * Fetches the next page of the book list on a worker thread. It posts the activity's last id, link
 * and stored user id to a fixed endpoint, leaves the reply in result[0], and signals a
 * BooksLoadMoreHandler that reads the same array. The signal is sent whether or not the request
 * succeeds; after a failure, result[0] is left as the caller set it.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import brinoria.book.store.library.activity.BooksLoadMoreHandler;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_list;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;

public final class LoadMoreThread extends Thread {
    public final BrinoriaBookStore_Books_list activity;
    public final String[] result;
    public final Handler handler;

    public LoadMoreThread(BrinoriaBookStore_Books_list activity, String[] result, BooksLoadMoreHandler handler) {
        this.activity = activity;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            ApiClient ob = new ApiClient();
            JSONObject postDataParams = new JSONObject();

            try {
                // lastId and link are put as they are, without "", so they keep their own type. A
                // null value adds no key, since put with null removes the mapping.
                postDataParams.put("last_id", activity.lastId);
                postDataParams.put("link", activity.link);
                // Here the concatenation turns a null user id read from prefs into the text
                // "null".
                postDataParams.put("user_id", "" + activity.prefs.getString(activity, "books_user_id"));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            // This thread uses its own fixed URL instead of AppUtils.apiUrl, and it sends no
            // action field.
            result[0] = ob.postData(postDataParams, "https://shop.example/apkdata/grid_single.php");
            System.out.println(activity.logTag + " " + activity.threadResponsePrefix + result[0]);
            Log.i(activity.logTag, activity.threadResponsePrefix + "load_more" + result[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(activity.logTag, activity.exceptionPrefix + "load_more" + e);
        }

        handler.sendEmptyMessage(0);
    }
}

/*
 * Requests the next page of the home feed off the UI thread. It sends the screen's lastId and
 * stored user id, keeps the raw reply in slot 0 of the shared array, and then signals
 * HomeLoadHandler, which parses the reply and advances lastId. Because lastId is read when run
 * starts, a thread started before the handler has run sends the previous lastId again.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_MainHomeBook;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import Fragments.DialogStyler;

public final class HomeLoadThread extends Thread {

    public final BrinoriaBookStore_MainHomeBook activity;
    public final Handler handler;
    public final String[] result;

    public HomeLoadThread(BrinoriaBookStore_MainHomeBook activity, String[] result, HomeLoadHandler handler) {
        this.activity = activity;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        BrinoriaBookStore_MainHomeBook activity = this.activity;
        try {
            final JSONObject json = new JSONObject();
            try {
                json.put("action", "get_home");
                json.put("last_id", activity.lastId);
                // A null user id from preferences is sent as the text "null" because of the
                // concatenation.
                json.put("user_id", "" + activity.prefs.getString(activity, "books_user_id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A thrown exception leaves slot 0 as it was. The signal below is still sent, so the
            // handler sees null if the slot started empty and calls onLoadFailed.
            result[0] = new ApiClient().post(json, "https://readingcorner.example/apkdata/home.php");
            System.out.println(activity.logTag + " " + activity.threadLogPrefix + result[0]);
            Log.i(activity.logTag, activity.threadLogPrefix + "load_more_home" + result[0]);
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.logError(new StringBuilder(), activity.exceptionLogPrefix
                    , "load_more_home", e,activity.logTag);
        }
        handler.sendEmptyMessage(0);
    }

}

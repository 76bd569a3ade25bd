/*
 * Runs one request of the book search off the UI thread. It posts the search text, the activity's
 * lastId and the stored user id, keeps the raw reply in slot 0 of the shared array, and then
 * signals the handler. The handler is signalled whether the request succeeded or threw.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_BookSearchActivity;
import brinoria.book.store.library.activity.NewArrivalsHandler;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import Fragments.DialogStyler;

public final class BookSearchThread extends Thread {

    public final Handler handler;
    public final BrinoriaBookStore_BookSearchActivity activity;
    public final String query;
    public final String[] result;

    public BookSearchThread(BrinoriaBookStore_BookSearchActivity activity, String query, String[] result, NewArrivalsHandler handler) {
        this.activity = activity;
        this.query = query;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        BrinoriaBookStore_BookSearchActivity activity = this.activity;
        try {
            final JSONObject json = new JSONObject();
            try {
                // lastId is read from the activity when run starts, not when the thread is built,
                // so a change made before start is still sent.
                json.put("last_id", activity.lastId);
                json.put("link", "search_books");
                // Whatever the preference lookup returns is sent as text; a null becomes the
                // string "null".
                json.put("user_id", "" + activity.prefs.getString(activity, "books_user_id"));
                json.put("search_vals", "" + query);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A thrown exception leaves slot 0 unchanged and is only logged; the signal below
            // still goes out.
            result[0] = new ApiClient().post(json, "https://readingcorner.example/apkdata/grid_single.php");
            System.out.println(activity.logTag + " " + activity.threadLogPrefix + result[0]);
            Log.i(activity.logTag, activity.threadLogPrefix + "first_load" + result[0]);
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.logError(new StringBuilder(), activity.exceptionLogPrefix
                    , "first_load", e,activity.logTag);
        }
        // Sent after result[0] is written, so the handler reads the finished reply.
        handler.sendEmptyMessage(0);
    }

}

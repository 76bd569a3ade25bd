/*
 * Sends a wishlist request for the search screen off the UI thread and hands the raw reply to
 * SearchWishHandler through the shared result array. The body is the same for adding and removing:
 * just the action, user id and book id. The direction exists only in the handler's mode.
 */
package brinoria.book.store.library.activity;

import Fragments.DialogStyler;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;

// Posts the request and keeps the raw response in result[0] for the handler.
public final class WishAddRemoveThread extends Thread {
    public final String action = "wishlist";
    public final String userId, bookId;
    public final String[] result;
    public final Handler handler;
    public final BrinoriaBookStore_BookSearchActivity.BookAdapter adapter;

    public WishAddRemoveThread(BrinoriaBookStore_BookSearchActivity.BookAdapter adapter, String userId, String bookId, String[] result, SearchWishHandler handler) {
        this.adapter = adapter;
        this.userId = userId;
        this.bookId = bookId;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        String[] result = WishAddRemoveThread.this.result;
        BrinoriaBookStore_BookSearchActivity.BookAdapter adapter = WishAddRemoveThread.this.adapter;

        try {
            String data;
            ApiClient httprequests = new ApiClient();
            JSONObject jsonParam = new JSONObject();
            try {
                // Concatenating with an empty string sends a null id as the text null.
                jsonParam.put("action", "" + action);
                jsonParam.put("user_id", "" + userId);
                jsonParam.put("bookid", "" + bookId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The slot is filled before the handler is messaged. If post throws, it keeps its
            // earlier value, and the handler reads null as a failure.
            result[0] = data = ApiClient.post(jsonParam, AppUtils.apiUrl);

            System.out.println(adapter.activity.tag + " " + adapter.activity.infoLabel + data);
            Log.i(adapter.activity.tag, adapter.activity.infoLabel + "=== addOrRemoveWish ===" + data);
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.appendAndLog(new StringBuilder(), adapter.activity.exceptionLabel, "=== addOrRemoveWish ===", e, adapter.activity.tag);
        }
        // Reached after success or a caught exception, so the handler reports the outcome in
        // either case.
        handler.sendEmptyMessage(0);
    }
}

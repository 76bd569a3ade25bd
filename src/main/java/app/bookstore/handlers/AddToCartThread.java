/*
 * Sends the add-to-cart request for one user and book from a background thread and keeps the raw
 * reply in slot 0 of the shared array. It then posts an empty message to the handler, which reads
 * that slot on its own looper. The message is sent even when the request threw, so the handler
 * still runs and dismisses its dialog.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;
import Fragments.DialogStyler;

public final class AddToCartThread extends Thread {

    public final Handler handler;
    public final String action;
    public final String bookId;
    public final String userId;
    public final BrinoriaBookStore_Books_View view;
    public final String[] result;

    public AddToCartThread(BrinoriaBookStore_Books_View view, String userId, String bookId, String[] result, AddToCartHandler handler) {
        this.view = view;
        this.action = "add_to_cart";
        this.userId = userId;
        this.bookId = bookId;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        BrinoriaBookStore_Books_View view = this.view;
        try {
            final JSONObject json = new JSONObject();
            try {
                // Concatenating with "" turns a null id into the text "null", so the key is still
                // sent.
                json.put("action", "" + action);
                json.put("user_id", "" + userId);
                json.put("bookid", "" + bookId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If post throws, slot 0 keeps whatever it held before and the exception is only
            // logged.
            result[0] = new ApiClient().post(json, AppUtils.apiUrl);
            System.out.println(view.logTag + " " + view.threadLogPrefix + result[0]);
            Log.i(view.logTag, view.threadLogPrefix + "=== addToCart ===" + result[0]);
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.logError(new StringBuilder(), view.exceptionLogPrefix,
                    "=== Thread addToCart ===", e,view.logTag);
        }
        // Sent only after the write to result[0], so the handler never reads a half-finished
        // request.
        handler.sendEmptyMessage(0);
    }

}

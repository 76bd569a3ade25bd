/*
 * Sends one add-to-cart request off the UI thread. It builds a JSON body with a fixed action, the
 * user id and the book id, and posts it to AppUtils.apiUrl. It writes the raw reply into slot 0 of
 * the shared response array, then always sends an empty message to the result handler. The handler
 * reads the same array, so the write must happen before the message is sent.
 */
package brinoria.book.store.library.activity;

import Fragments.DialogStyler;

import android.os.Handler;
import android.util.Log;

import network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;

public final class AddToCartThread extends Thread {
    public final String action;
    public final Handler handler;
    public final String userId;
    public final String bookId;
    public final BrinoriaBookStore_Wish_list.WishListAdapter adapter;
    public final String[] response;

    /**
     * The action is fixed here to "add_to_cart". Callers supply only the user, the book and the
     * shared array.
     */
    public AddToCartThread(BrinoriaBookStore_Wish_list.WishListAdapter adapter, String userId, String bookId, String[] response, AddToCartResultHandler handler) {
        this.adapter = adapter;
        this.action = "add_to_cart";
        this.userId = userId;
        this.bookId = bookId;
        this.response = response;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Local alias of the shared array. Writing through it is what the result handler later
        // reads.
        String[] calloutResult = response;
        BrinoriaBookStore_Wish_list.WishListAdapter adapter = this.adapter;
        try {
            new ApiClient();
            JSONObject body = new JSONObject();
            // A failure while filling the body is only printed. The post below still goes ahead
            // with whatever keys were added.
            try {
                // Concatenating with "" turns a null id into the text "null" rather than leaving
                // the key out.
                body.put("action", "" + action);
                body.put("user_id", "" + userId);
                body.put("bookid", "" + bookId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Stores the reply before the message is sent below. If post throws, slot 0 keeps its
            // earlier value, and the handler treats null as failure.
            calloutResult[0] = ApiClient.post(body, AppUtils.apiUrl);
            System.out.println(adapter.wishList.logTag + " " + adapter.wishList.messagePrefix + response[0]);
            Log.i(adapter.wishList.logTag, adapter.wishList.messagePrefix + "=== addToCart ===" + response[0]);
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.logError(new StringBuilder(), adapter.wishList.threadLogPrefix, "=== Thread addToCart ===", e, adapter.wishList.logTag);
        }
        // Sent on every path, so the result handler always runs and dismisses the progress dialog.
        handler.sendEmptyMessage(0);
    }
}

/*
 * Sends the remove-from-cart request off the main thread and hands its reply to CartRemoveHandler.
 * run builds a JSON body with the action, user id and book id, posts it to the app's API URL,
 * stores the reply in index 0 of the shared responses array and logs it. It then sends an empty
 * message so the handler reads that slot. The message goes out even when the request throws, in
 * which case the slot keeps its earlier value.
 */
package brinoria.book.store.library.activity;

import Fragments.DialogStyler;
import network.ApiClient;
import utils.AppUtils;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class CartRemoveThread extends Thread {
    public final BrinoriaBookStore_Cart_list.CartItemAdapter adapter;
    public final String action;
    public final String userId;
    public final String bookId;
    public final String[] responses;
    public final Handler handler;

    public CartRemoveThread(BrinoriaBookStore_Cart_list.CartItemAdapter adapter, String userId, String bookId, String[] responses, CartRemoveHandler handler) {
        this.adapter = adapter;
        this.action = "remove_cart";
        this.userId = userId;
        this.bookId = bookId;
        this.responses = responses;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            new ApiClient();
            JSONObject jObjResponse1 = new JSONObject();
            try {
                // Concatenating with an empty string turns a null id into the text "null" rather
                // than leaving the key out.
                jObjResponse1.put("action", "" + action);
                jObjResponse1.put("user_id", "" + userId);
                jObjResponse1.put("bookid", "" + bookId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            responses[0] = ApiClient.postJson(jObjResponse1, AppUtils.apiUrl);
            System.out.println(adapter.cartActivity.logTag + " " + adapter.cartActivity.threadResponseLabel + responses[0]);
            Log.i(adapter.cartActivity.logTag, adapter.cartActivity.threadResponseLabel + "=== removeCart ===" + responses[0]);
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.logError(new StringBuilder(), adapter.cartActivity.threadErrorLabel, "=== Thread removeCart ===", e, adapter.cartActivity.logTag);
        }
        handler.sendEmptyMessage(0);
    }
}

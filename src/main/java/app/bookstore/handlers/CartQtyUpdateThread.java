/*
 * Sends a quantity change for one book from a worker thread, using the fixed action "add_to_cart"
 * plus a quantity field. The reply goes to a CartQtyUpdateHandler through a shared one-slot array.
 * Slot 0 gets the reply, then an empty message wakes the handler, which reads the slot. The
 * message goes out even when the request throws, and in that case slot 0 is left as the caller set
 * it.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import brinoria.book.store.library.activity.CartQtyUpdateHandler;
import brinoria.book.store.library.activity.BrinoriaBookStore_Cart_list;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;

public final class CartQtyUpdateThread extends Thread {
    public final BrinoriaBookStore_Cart_list activity;
    /**
     * The action is fixed rather than passed in, so every request from this thread is an
     * add-to-cart action that carries a quantity.
     */
    public final String action = "add_to_cart";
    public final String userId;
    public final String bookId;
    public final String quantity;

    public final String[] result;

    public final Handler handler;

    public CartQtyUpdateThread(BrinoriaBookStore_Cart_list activity, String userId, String bookId, String quantity, String[] result, CartQtyUpdateHandler handler) {
        this.activity = activity;
        this.userId = userId;
        this.bookId = bookId;
        this.quantity = quantity;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public void run() {

        try {
            ApiClient ob = new ApiClient();
            JSONObject postDataParams = new JSONObject();
            try {
                postDataParams.put("action", "" + action);
                postDataParams.put("user_id", "" + userId);
                postDataParams.put("bookid", "" + bookId);
                // The quantity travels as text. A null quantity becomes the string "null" through
                // the concatenation.
                postDataParams.put("quantity", "" + quantity);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // On an exception here slot 0 is left unchanged, and the send at the end of run still
            // runs.
            result[0] = ob.postData(postDataParams, AppUtils.apiUrl);
            System.out.println(activity.logTag + " " + activity.threadResponsePrefix + result[0]);
            Log.i(activity.logTag, activity.threadResponsePrefix + "=== cartQTYUpdate ===" + result[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(activity.logTag, activity.exceptionPrefix + "=== Thread cartQTYUpdate ===" + e);
        }
        handler.sendEmptyMessage(0);

    }
}

/*
 * Sends one cart request for a book from a worker thread and hands the reply back through a shared
 * one-slot array. The caller creates the String array, passes it to both this thread and its
 * handler, then starts the thread. Run posts the action, user id and book id, writes the reply
 * into slot 0 and then sends an empty message, so the handler reads that slot on its own looper.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import brinoria.book.store.library.activity.BrinoriaBookStore_Main_otp;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;

public final class AddToCartThread2 extends Thread {
    public final BrinoriaBookStore_Main_otp activity;
    public final String action;
    public final String userId;
    public final String bookId;
    /**
     * Slot 0 receives the server reply. The handler given to the constructor holds the same array
     * and reads it after the message arrives.
     */
    public final String[] result;
    public final Handler handler;

    /**
     * Only an OtpVerifyHandler is accepted here, though it is stored as a plain Handler.
     */
    public AddToCartThread2(BrinoriaBookStore_Main_otp activity, String action, String userId, String bookId, String[] result, OtpVerifyHandler handler) {
        this.activity = activity;
        this.action = action;
        this.userId = userId;
        this.bookId = bookId;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public void run() {

        try {

            ApiClient ob = new ApiClient();
            JSONObject postDataParams = new JSONObject();
            try {
                // Concatenating with "" turns a null into the text "null", so a missing value is
                // sent as that word rather than dropped.
                postDataParams.put("action", "" + action);
                postDataParams.put("user_id", "" + userId);
                postDataParams.put("bookid", "" + bookId);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            // If postData throws, this assignment is skipped and slot 0 keeps whatever the caller
            // left in it.
            result[0] = ob.postData(postDataParams, AppUtils.apiUrl);

            Log.i(activity.logTag, activity.threadResponsePrefix + "=== addToCart ===" + result[0]);

        } catch (Exception e) {
            e.printStackTrace();
            Log.i(activity.logTag, activity.exceptionPrefix + "=== addToCart ===" + e);
        }

        // This sits outside both try blocks, so the handler is signalled after a success and after
        // any exception alike.
        handler.sendEmptyMessage(0);
    }
}

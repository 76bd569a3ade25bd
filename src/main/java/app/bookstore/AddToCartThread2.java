/*
 * Posts an "add_to_cart" request for a user and book on a background thread, then signals the
 * supplied cart result handler. The raw reply is written into slot 0 of the array shared with that
 * handler before the empty message is sent, so the handler should read the array only after it
 * receives the message. If the request throws, the error is logged, slot 0 is left as it was, and
 * the message still goes out.
 */
package app.bookstore;

import Fragments.DialogStyler;

import android.os.Handler;
import android.util.Log;

import network.ApiClient;
import utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddToCartThread2 extends Thread {

        public final ArrivalsScreen owner;
        public final String action;
        public final String userId;
        public final String bookId;
        public final String[] response;
        public final Handler handler;

        public AddToCartThread2(ArrivalsScreen owner, String userId, String bookId, String[] response, CartResultHandler handler) {
            this.owner = owner;
            this.action = "add_to_cart";
            this.userId = userId;
            this.bookId = bookId;
            this.response = response;
            this.handler = handler;
        }

        @Override
        public final void run() {
            final String[] responseRef = response;
            final ArrivalsScreen ownerRef = owner;
            try {
                new ApiClient();
                JSONObject jsonObject = new JSONObject();
                try {
                    // "" + value sends a null id as the text "null" rather than leaving the key
                    // out.
                    jsonObject.put("action", "" + action);
                    jsonObject.put("user_id", "" + userId);
                    jsonObject.put("bookid", "" + bookId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A synchronous call on this worker thread; the reply string is stored as is, with
                // no parsing here.
                responseRef[0] = ApiClient.request(jsonObject, AppUtils.apiUrl);
                System.out.println("" + ownerRef.logTag + " " + ownerRef.responseLabel + responseRef[0]);
                Log.i(ownerRef.logTag, ownerRef.responseLabel + "=== addToCart ===" + responseRef[0]);
            } catch (Exception e) {
                e.printStackTrace();
                DialogStyler.logError(new StringBuilder(), ownerRef.errorLabel, "=== addToCart ===", e, ownerRef.logTag);
            }
            // Sent after the try/catch so that the handler runs even when the request fails.
            handler.sendEmptyMessage(0);
        }
    }

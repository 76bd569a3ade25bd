/*
 * Sends a "wishlist" action for one user and book to the app's API endpoint on a background thread
 * and keeps the raw reply for the handler. The reply goes into slot 0 of the array shared with the
 * handler, and then an empty message tells the handler to process it. The message is sent even
 * when the request throws, so in that case the handler finds slot 0 unchanged.
 */
package app.bookstore;

import Fragments.DialogStyler;

import android.os.Handler;
import android.util.Log;

import network.ApiClient;
import utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddOrRemoveWishThread extends Thread {

        public final ArrivalsScreen owner;
        public final String action;
        public final String userId;
        public final String bookId;
        public final String[] response;
        public final Handler handler;

        public AddOrRemoveWishThread(ArrivalsScreen owner, String userId, String bookId, String[] response, AddOrRemoveWishHandler handler) {
            this.owner = owner;
            this.action = "wishlist";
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
                    // Concatenating with "" turns a null userId or bookId into the literal text
                    // "null" in the request body instead of dropping the key.
                    jsonObject.put("action", "" + action);
                    jsonObject.put("user_id", "" + userId);
                    jsonObject.put("bookid", "" + bookId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A blocking network call, which is why it runs on this worker thread and not on
                // the main thread.
                responseRef[0] = ApiClient.request(jsonObject, AppUtils.apiUrl);
                System.out.println("" + ownerRef.logTag + " " + ownerRef.responseLabel + responseRef[0]);
                Log.i(ownerRef.logTag, ownerRef.responseLabel + "=== addOrRemoveWish ===" + responseRef[0]);
            } catch (Exception e) {
                e.printStackTrace();
                DialogStyler.logError(new StringBuilder(), ownerRef.errorLabel, "=== addOrRemoveWish ===", e, ownerRef.logTag);
            }
            // Placed outside the try so that completion is signalled after both success and
            // failure.
            handler.sendEmptyMessage(0);
        }
    }

/*
 * Sends an add-to-cart request for one user and book off the UI thread, writes the raw reply into
 * the shared result array and then signals the handler. The body is a JSON object with action
 * add_to_cart, user_id and bookid, each turned into a string by concatenation. The message goes
 * out whether or not the post succeeded, so the handler is what reports the outcome.
 */
package app.bookstore;

import Fragments.DialogStyler;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;

public final class AddToCartThread extends Thread {

    public final BookListScreen owner;
    public final String[] result;
    public final String action, userId, bookId;
    public final Handler handler;

    public AddToCartThread(BookListScreen owner, String userId, String bookId, String[] result, AddToCartHandler addToCartHandler) {
        super();
        this.owner = owner;
        this.action = "add_to_cart";
        this.userId = userId;
        this.bookId = bookId;
        this.result = result;
        this.handler = addToCartHandler;
    }

    @Override
    public void run() {
        try {
            new ApiClient();
            JSONObject jb = new JSONObject();
            try {
                jb.put("action", "" + action);
                jb.put("user_id", "" + userId);
                jb.put("bookid", "" + bookId);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
            // If post throws, element 0 keeps its earlier value and the logging lines below are
            // skipped.
            result[0] = ApiClient.post(jb, AppUtils.apiUrl);
            System.out.println(owner.tag + " " + owner.prefix + result[0]);
            Log.i(owner.tag, owner.prefix + "=== addToCart ===" + result[0]);
        }
        catch (Exception e) {
            e.printStackTrace();
            String tag = owner.tag;
            DialogStyler.logError(new StringBuilder(), owner.screenName, "=== Thread addToCart ===", e, tag);
        }
        // Outside the try so the handler, which dismisses the progress dialog, runs even after an
        // exception.
        handler.sendEmptyMessage(0);
    }
}

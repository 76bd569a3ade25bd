/*
 * Posts a wishlist request for one user and book on a background thread, stores the raw reply in
 * the shared result array, then messages the WishlistResultHandler. The JSON body holds only
 * action wishlist, user_id and bookid. Whether the book is being added or removed is carried by
 * the handler's status, not by the request.
 */
package app.bookstore;

import Fragments.DialogStyler;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;

public final class WishlistThread extends Thread {

    public final BookListScreen owner;
    public final String[] result;
    public final String action, userId, bookId;
    public final Handler handler;

    public WishlistThread(BookListScreen owner, String userId, String bookId, String[] result, WishlistResultHandler wishlistHandler) {
        super();
        this.owner = owner;
        this.action = "wishlist";
        this.userId = userId;
        this.bookId = bookId;
        this.result = result;
        this.handler = wishlistHandler;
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
            // An exception here leaves result[0] as it was and skips the logging below.
            result[0] = ApiClient.post(jb, AppUtils.apiUrl);
            System.out.println(owner.tag + " " + owner.prefix + result[0]);
            Log.i(owner.tag, owner.prefix + "=== addOrRemoveWish ===" + result[0]);
        }
        catch (Exception e) {
            e.printStackTrace();
            String tag = owner.tag;
            DialogStyler.logError(new StringBuilder(), owner.screenName, "=== addOrRemoveWish ===", e, tag);
        }
        // Sent after the try so the handler runs, and closes the dialog, even when the request
        // fails.
        handler.sendEmptyMessage(0);
    }
}

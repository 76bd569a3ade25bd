/*
 * Sends the wishlist request for one book off the main thread and passes the reply to
 * WishlistUpdateHandler. run posts a JSON body with the fixed wishlist action, the user id and the
 * book id to the API URL, saves the reply in index 0 of the shared responses array and logs it. It
 * then sends an empty message. The message is sent even after a request that threw, leaving the
 * slot as it was.
 */
package brinoria.book.store.library.activity;

import Fragments.DialogStyler;
import network.ApiClient;
import utils.AppUtils;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class WishlistRequestThread extends Thread {
    public final BrinoriaBookStore_Books_list.BooksListAdapter adapter;
    public final String action;
    public final String userId;
    public final String bookId;
    public final String[] responses;
    public final Handler handler;

    public WishlistRequestThread(BrinoriaBookStore_Books_list.BooksListAdapter adapter, String userId, String bookId, String[] responses, WishlistUpdateHandler handler) {
        this.adapter = adapter;
        // The same action is sent whether the row is being marked or unmarked; the request body
        // carries no direction.
        this.action = "wishlist";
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
                jObjResponse1.put("action", "" + action);
                jObjResponse1.put("user_id", "" + userId);
                // Prefixing with an empty string makes a null id arrive as the text "null".
                jObjResponse1.put("bookid", "" + bookId);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            responses[0] = ApiClient.postJson(jObjResponse1, AppUtils.apiUrl);
            System.out.println(adapter.booksList.logTag + " " + adapter.booksList.threadResponseLabel + responses[0]);
            Log.i(adapter.booksList.logTag, adapter.booksList.threadResponseLabel + "=== addOrRemoveWish ===" + responses[0]);
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.logError(new StringBuilder(), adapter.booksList.threadErrorLabel, "=== addOrRemoveWish ===", e, adapter.booksList.logTag);
        }
        handler.sendEmptyMessage(0);
    }
}

/*
 * Sends the wishlist request that removes a book from the wish list screen, off the UI thread. It
 * then messages a RemoveWishHandler, which reads the raw reply from the shared result array. The
 * body carries the action wishlist, the user id and the book id, with no separate remove flag.
 */
package brinoria.book.store.library.activity;

import Fragments.DialogStyler;

import android.os.Handler;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;
import utils.AppUtils;

// Posts the request and keeps the raw response in result[0] for the handler.
public final class WishRemoveThread extends Thread {
    public final String action = "wishlist";
    public final String userId, bookId;
    public final String[] result;
    public final Handler handler;
    public final BrinoriaBookStore_Wish_list.WishListAdapter adapter;

    public WishRemoveThread(BrinoriaBookStore_Wish_list.WishListAdapter adapter, String userId, String bookId, String[] result, RemoveWishHandler handler) {
        this.adapter = adapter;
        this.userId = userId;
        this.bookId = bookId;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        String data;
        String[] result = WishRemoveThread.this.result;
        BrinoriaBookStore_Wish_list.WishListAdapter adapter = WishRemoveThread.this.adapter;
        try {
            ApiClient httprequests = new ApiClient();
            JSONObject jsonParam = new JSONObject();
            try {
                // Each value is prefixed with an empty string, so a null id goes out as the text
                // null.
                jsonParam.put("action", "" + action);
                jsonParam.put("user_id", "" + userId);
                jsonParam.put("bookid", "" + bookId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // result[0] is set before the handler is messaged; if post throws, the slot is left
            // unchanged.
            result[0] = data = ApiClient.post(jsonParam, AppUtils.apiUrl);

            System.out.println(adapter.wishList.tag + " " + adapter.wishList.infoLabel + data);
            Log.i(adapter.wishList.tag, adapter.wishList.infoLabel + "=== removeWish ===" + data);
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.appendAndLog(new StringBuilder(), adapter.wishList.exceptionLabel, "=== removeWish ===", e, adapter.wishList.tag);
        }
        // The message follows both success and a caught exception, so RemoveWishHandler runs in
        // either case.
        handler.sendEmptyMessage(0);
    }
}

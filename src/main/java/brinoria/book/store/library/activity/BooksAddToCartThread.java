/*
 * Runs the add-to-cart network call for the books list off the UI thread. It sends the action,
 * user id and book id as a JSON body to AppUtils.apiUrl and keeps the raw reply in the shared
 * result array. It then signals BooksAddToCartHandler, which reads that slot.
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
public final class BooksAddToCartThread extends Thread {
    public final String action = "add_to_cart";
    public final String userId, bookId;
    public final String[] result;
    public final Handler handler;
    public final BrinoriaBookStore_Books_list.BooksListAdapter adapter;

    public BooksAddToCartThread(BrinoriaBookStore_Books_list.BooksListAdapter adapter, String userId, String bookId, String[] result, BooksAddToCartHandler handler) {
        this.adapter = adapter;
        this.userId = userId;
        this.bookId = bookId;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        String[] result = BooksAddToCartThread.this.result;
        BrinoriaBookStore_Books_list.BooksListAdapter adapter = BooksAddToCartThread.this.adapter;

        try {
            String data;
            ApiClient httprequests = new ApiClient();
            JSONObject jsonParam = new JSONObject();
            try {
                // Concatenating with an empty string turns a null id into the text null instead of
                // failing.
                jsonParam.put("action", "" + action);
                jsonParam.put("user_id", "" + userId);
                jsonParam.put("bookid", "" + bookId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply is stored before the message below is sent, so the handler can read it. If
            // post throws, result[0] keeps its earlier value, and the handler treats null as a
            // failure.
            result[0] = data = ApiClient.post(jsonParam, AppUtils.apiUrl);

            System.out.println(adapter.booksList.tag + " " + adapter.booksList.infoLabel + data);
            Log.i(adapter.booksList.tag, adapter.booksList.infoLabel + "=== addToCart ===" + data);

        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.appendAndLog(new StringBuilder(), adapter.booksList.exceptionLabel, "=== addToCart ===", e, adapter.booksList.tag);
        }
        // The message goes out after success and after a caught exception, so the handler runs in
        // both cases to dismiss the progress dialog and report the outcome.
        handler.sendEmptyMessage(0);
    }
}

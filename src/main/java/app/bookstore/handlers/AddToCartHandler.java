/*
 * Finishes an add-to-cart request on the UI thread once the worker thread has signalled. It reads
 * the raw reply from slot 0 of the one-slot array it shares with that thread. A reply containing
 * "success" leads to several steps: the new cart count is saved, the home, list, search and view
 * screens are flagged to refresh, the book is marked as in the cart, and the badge is redrawn.
 * Every other outcome shows a retry toast, and the loading dialog is dismissed after each of these
 * outcomes.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;
import Fragments.TextBuilders;

public final class AddToCartHandler extends Handler {

    public final BrinoriaBookStore_Books_View view;
    /**
     * Slot 0 is written by the worker before it sends its message, so the reply is complete by the
     * time it is read here.
     */
    public final String[] results;
    /**
     * Only the value 1 shows the success toast; any other value adds the book without a message.
     */
    public final int showToast;

    public AddToCartHandler(BrinoriaBookStore_Books_View view, Looper looper, String[] results, int showToast) {
        super(looper);
        this.view = view;
        this.results = results;
        this.showToast = showToast;
    }

    @Override
    public final void handleMessage(Message msg) {
        // handleMessage runs on the looper given to the constructor, which need not be the main
        // one, so all view and dialog work is posted to the activity's UI thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                BrinoriaBookStore_Books_View view = AddToCartHandler.this.view;
                if (results[0] != null) {
                    try {
                        // This is a plain substring test on the raw text. The reply is then parsed
                        // as a JSON array whose first object must carry cart_count, or the
                        // JSONException branch shows the retry toast.
                        if (results[0].contains("success")) {
                            JSONObject cartobj = new JSONArray(results[0]).getJSONObject(0);
                            view.prefs.putString(view, "global_cart_count", "" + cartobj.getString("cart_count"));
                            AppUtils.cartChangedHome = true;
                            AppUtils.cartChangedList = true;
                            AppUtils.cartChangedSearch = true;
                            AppUtils.cartChangedView = true;
                            AddToCartHandler.this.view.inCart = "1";
                            AddToCartHandler.this.view.refreshCartCount();
                            if (showToast == 1) {
                                AppUtils.showToast(AddToCartHandler.this.view, "Book added to cart");
                            }
                        } else {
                            AppUtils.showToast(AddToCartHandler.this.view, "Something went wrong!, Please try again...");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        TextBuilders.logJsonError(new StringBuilder(), AddToCartHandler.this.view.handlerLogPrefix,
                                "=== addToCart ===", e, AddToCartHandler.this.view.logTag);
                        AppUtils.showToast(AddToCartHandler.this.view, "Something went wrong!, Please try again...");
                    }
                } else {
                    AppUtils.showToast(AddToCartHandler.this.view, "Something went wrong!, Please try again...");
                }
                // Reached after the success, failure and JSONException branches alike.
                AppUtils.loadingDialog.dismiss();
            }
        };
        view.runOnUiThread(runnable);
    }

}

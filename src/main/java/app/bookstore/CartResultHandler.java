/*
 * Finishes an add-to-cart request started from the arrivals screen, on the UI thread, after a
 * worker has stored the server's reply in results[0]. A reply containing "success" is parsed as a
 * JSON array, and its first object's cart_count becomes the saved global_cart_count. The cart
 * badge is refreshed if it exists. No row state or icon is touched, and a null reply, any other
 * reply or a parse error shows the retry message.
 */
package app.bookstore;

import Fragments.TextBuilders;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;

public final class CartResultHandler extends Handler {

    public final ArrivalsScreen owner;
    public final String[] results;

    public CartResultHandler(ArrivalsScreen owner, Looper myLooper, String[] results) {
        super(myLooper);
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void handleMessage(Message msg) {
        // Posted to the activity's UI thread because this handler's looper is supplied by the
        // caller.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (results[0] != null) {
                    try {
                        // Substring check only; a reply containing "success" that is not a JSON
                        // array still ends in the catch below.
                        if (results[0].contains("success")) {
                            JSONObject article = new JSONArray(results[0]).getJSONObject(0);
                            owner.prefs.putString2(owner.context, "global_cart_count", "" + article.getString("cart_count"));
                            if (owner.cartBadge != null)
                                owner.cartBadge.refresh();
                            AppUtils.showMessage(owner.context, "Book added to cart");
                        }
                        else {
                            AppUtils.showMessage(owner.context, "Something went wrong!, Please try again...");
                        }
                    }
                    catch (JSONException e) {
                        // A parse error is logged twice and shows the error message.
                        e.printStackTrace();
                        AppUtils.showMessage(owner.context, "Something went wrong!, Please try again...");
                        String tag = owner.tag;
                        TextBuilders.logJsonError(new StringBuilder(), owner.className, "=== addToCart ===", e, tag);
                        System.out.println(owner.tag + " " + owner.className + "=== addToCart ===" + e);
                    }
                }
                else {
                    AppUtils.showMessage(owner.context, "Something went wrong!, Please try again...");
                }
                // Dismissed after each outcome above, including the parse error.
                AppUtils.progressDialog.dismiss();
            }
        };
        owner.activity.runOnUiThread(runnable);
    }
}

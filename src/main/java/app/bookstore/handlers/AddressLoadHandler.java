/*
 * Reads the reply that a worker left in the shared array, on the UI thread. It stores the address
 * from the reply's first JSON object in preferences and refreshes the address view. A null or
 * unparsable reply leaves the stored address unchanged. The loading dialog is dismissed in every
 * case.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import brinoria.book.store.library.activity.BrinoriaBookStore_AddressViewActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AppUtils;

public final class AddressLoadHandler extends Handler {

    public final BrinoriaBookStore_AddressViewActivity activity;
    public final String[] results;

    public AddressLoadHandler(BrinoriaBookStore_AddressViewActivity activity, Looper looper, String[] results) {
        super(looper);
        this.activity = activity;
        this.results = results;
    }

    @Override
    public final void handleMessage(Message msg) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                System.out.println("onPostExecute");
                // A null slot means no reply was stored; nothing is saved and no message is shown,
                // but the dialog is still dismissed.
                if (results[0] != null) {
                    try {
                        // The reply must be a JSON array whose first object has an address key;
                        // otherwise the exception is printed and the old address stays.
                        JSONObject json = new JSONArray(results[0]).getJSONObject(0);
                        activity.prefs.putString(activity, "books_address", json.getString("address"));
                        activity.refreshAddress();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                AppUtils.loadingDialog.dismiss();
            }
        };
        activity.runOnUiThread(runnable);
    }

}

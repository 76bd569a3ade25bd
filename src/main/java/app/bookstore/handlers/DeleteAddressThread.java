/*
 * Asks the server to delete one saved entry for a user, on a background thread. It keeps the raw
 * reply in slot 0 of the shared array and then signals an AddressLoadHandler. That handler treats
 * the reply as an address to store and show.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import network.ApiClient;
import utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteAddressThread extends Thread {

    public final Handler handler;
    public final String action;
    /**
     * Sent under the key delid as the id of the entry to delete.
     */
    public final String bookId;
    public final String userId;
    public final String[] result;

    public DeleteAddressThread(String userId, String bookId, String[] result, AddressLoadHandler handler) {
        this.action = "delete_address";
        this.userId = userId;
        this.bookId = bookId;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            System.out.println("feedback_update_thread starts");
            final JSONObject json = new JSONObject();
            try {
                json.put("action", "" + action);
                json.put("user_id", "" + userId);
                // The "" concatenation sends a null id as the text "null".
                json.put("delid", "" + bookId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // If post throws, slot 0 keeps its earlier value and the exception is only printed.
            result[0] = new ApiClient().post(json, AppUtils.apiUrl);
            System.out.println("response : data_load - " + result[0]);
            Log.i("dragon_test", "deleted address : " + result[0]);
            System.out.println("feedback_update_thread ends");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the request threw, so the handler can still dismiss its loading dialog.
        handler.sendEmptyMessage(0);
    }

}

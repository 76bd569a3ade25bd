/*
 * Fetches a user's profile with a get_profile request off the UI thread. It keeps the raw reply in
 * slot 0 of the shared array and then signals the handler, whether or not the request succeeded.
 */
package app.bookstore.handlers;

import android.os.Handler;

import network.ApiClient;
import utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetProfileThread extends Thread {

    public final Handler handler;
    public final String userId;
    public final String[] result;

    public GetProfileThread(String userId, String[] result, ProfileUpdateHandler handler) {
        this.userId = userId;
        this.result = result;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            System.out.println("feedback_update_thread starts");
            final JSONObject json = new JSONObject();
            try {
                json.put("action", "get_profile");
                // Unlike the other requests, the id is put as is, so a null userId drops the key
                // from the request in org.json rather than sending "null".
                json.put("user_id", userId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result[0] = new ApiClient().post(json, AppUtils.apiUrl);
            System.out.println(userId + "response : " + result[0]);
            System.out.println("feedback_update_thread ends");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent after the write to result[0], so the handler sees the finished reply.
        handler.sendEmptyMessage(0);
    }

}

/*
 * Background thread that posts a get_profile request for one user id and stores the raw reply in
 * slot 0 of a shared array. It then signals the ProfileResultHandler, which reads that slot on the
 * UI thread.
 */
package brinoria.book.store.library.activity;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

import network.ApiClient;

import utils.AppUtils;

public final class ProfileFetchThread extends Thread {

    public final Handler handler;
    public final String userId;
    public final String[] responses;

    public ProfileFetchThread(String userId, String[] responses, ProfileResultHandler handler) {
        this.userId = userId;
        this.responses = responses;
        this.handler = handler;
    }

    @Override

    public final void run() {
        try {
            JSONObject jObj;
            System.out.println("feedback_update_thread starts");
            new ApiClient();
            jObj = new JSONObject();
            try {
                jObj.put("action", "get_profile");
                jObj.put("user_id", userId);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.responses[0] = ApiClient.postRequest(jObj, AppUtils.baseUrl);
            System.out.println(userId + "response : " + this.responses[0]);
            System.out.println("feedback_update_thread ends");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The message is sent even when the request throws, so the handler runs in every case;
        // slot 0 then keeps whatever value it held before.
        this.handler.sendEmptyMessage(0);
    }
}

/*
 * A background thread that posts a get_contact JSON request to AppUtils.apiUrl and stores the
 * reply string in responses[0]. That one-slot array is shared with the ContactHandler that reads
 * it. Whether the request succeeds or throws, the thread then sends an empty message to the
 * handler. On failure the slot keeps its earlier value, for example null.
 */
package app.bookstore.handlers;

import android.os.Handler;
import android.util.Log;

import Fragments.DialogStyler;

import network.ApiClient;
import utils.AppUtils;

import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContactFetchThread extends Thread {
    public final BrinoriaBookStore_MainBookActivity activity;
    public final String[] responses;
    public final Handler handler;

    public ContactFetchThread(BrinoriaBookStore_MainBookActivity activity, String[] responses, ContactHandler handler) {
        this.activity = activity;
        this.responses = responses;
        this.handler = handler;
    }

    public void run() {
        try {
            ApiClient apiClient = new ApiClient();
            JSONObject send = new JSONObject();
            try {
                // A failure to build the payload is only printed, and the request is still sent.
                send.put("action", "get_contact");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            responses[0] = apiClient.postJson(send, AppUtils.apiUrl);
            System.out.println(activity.tag+" "+  activity.responseTag + responses[0]);
            Log.i(activity.tag, activity.responseTag + "get_contact" + responses[0]);
        } catch (Exception e) {
            e.printStackTrace();
            DialogStyler.logError(new StringBuilder(), activity.requestErrorTag, "get_contact", e, activity.tag);
        }
        // This sits outside the try so the handler is always notified, even after an exception.
        handler.sendEmptyMessage(0);
    }
}

/*
 * Background thread that posts a JSON body holding a fixed package name and the app's version code
 * to the ad-key endpoint. The raw reply goes into ads[0], and message 0 is then sent to the
 * handler. AdKeyResponseHandler reads its own results[0] when that message arrives.
 */
package brinoria.tnpsc;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdKeyFetchThread extends Thread {
    public final String[] ads;
    public final Handler handler;
    public final MyApplication app;

    public AdKeyFetchThread(MyApplication privateImpl, String[] ads, AdKeyResponseHandler handler) {
        this.ads = ads;
        this.handler = handler;
        this.app = privateImpl;
    }

    @Override
    public final void run() {
        new HttpJsonClient();

        JSONObject job = new JSONObject();
        try {
            // Build JSON payload
            job.put("package_name", "com.example.tnpsc");
            // Utils.getVersionCode reads the version from the app object passed in as app.
            job.put("vCode", Utils.getVersionCode(app));
        } catch (JSONException e) {
            // If building the body fails, the post still goes out with whatever fields were added
            // before the error.
            e.printStackTrace();
        }

        // Request the ad keys
        ads[0] = HttpJsonClient.postJson(
                job,
                "https://ads.example/viral/api/admanager/get"
        );

        // Print response
        System.out.println("response For Ad Key : " + ads[0]);

        // Send result to UI Handler
        handler.sendEmptyMessage(0);
    }
}

/*
 * Runs on the given looper after the fetch thread signals. It turns the JSON reply in results[0]
 * into ad unit ids and stores them in app.prefs: Banner fills two keys, Interstitial three, and
 * Rewarded and Native one each. On an empty reply or any failure, app.setAdIds() runs when the
 * stored Date_AD passes the empty check.
 */
package brinoria.tnpsc;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

public final class AdKeyResponseHandler extends Handler {
    public final String[] results;
    public final MyApplication app;

    public AdKeyResponseHandler(MyApplication app, Looper looper, String[] results) {
        super(looper);
        this.app = app;
        this.results = results;
    }

    @Override
    public final void handleMessage(Message msg) {
        MyApplication app = this.app;
        // Null covers a failed request and isEmpty covers an empty body. The message carries
        // nothing, so the shared array is the only input.
        if (results[0] == null || results[0].isEmpty()) {
            if (app.prefs.getString(app, "Date_AD") == "") {
                app.setAdIds();
            }
            Log.e("error", "Result string is null or empty");
            return;
        }

        try {
            // All four keys are read in the printouts before any putString, so a missing key
            // throws before any pref is written and the earlier ids stay intact.
            JSONObject ja_data = new JSONObject(results[0]);
            System.out.println("response For Ad Key  new1: " + ja_data.getString("Banner"));
            System.out.println("response For Ad Key  new2: " + ja_data.getString("Interstitial"));
            System.out.println("response For Ad Key  new3: " + ja_data.getString("Native"));
            System.out.println("response For Ad Key  new4: " + ja_data.getString("Rewarded"));

            app.prefs.putString(app, "Content_Banner", ja_data.getString("Banner").toString());
            app.prefs.putString(app, "Noti_Banner", ja_data.getString("Banner").toString());
            app.prefs.putString(app, "Content_Exit_Ins", ja_data.getString("Interstitial").toString());
            app.prefs.putString(app, "Notification_Read_Close", ja_data.getString("Interstitial").toString());
            app.prefs.putString(app, "Practice_break", ja_data.getString("Interstitial").toString());
            app.prefs.putString(app, "Reward_Ads", ja_data.getString("Rewarded").toString());
            app.prefs.putString(app, "NativeId", ja_data.getString("Native").toString());
            // Written last, so a date is stored only after every id above has been saved.
            app.prefs.putString(app, "Date_AD", app.todayDate);
            System.out.println("get Data  new: " + app.prefs.getString(app, "Date_AD"));
        } catch (Exception e) {
            // Any failure lands here, whether it is bad JSON or a missing key.
            if (app.prefs.getString(app, "Date_AD") == "") {
                app.setAdIds();
            }
        }
    }
}

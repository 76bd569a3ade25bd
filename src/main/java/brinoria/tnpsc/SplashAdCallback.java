/*
 * Handles the full-screen events of the interstitial ad loaded through ActivityAdLoadCallback. On
 * dismissal it clears the ad, resets the "Noti_add" preference to 0 and finishes the activity,
 * starting Main_open first when the activity was opened from a notification. A failed show only
 * clears the ad and leaves the activity on screen, and the other events only write to the log.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SplashAdCallback extends FullScreenContentCallback {
    public final ActivityAdLoadCallback loadCallback;

    public SplashAdCallback(ActivityAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        this.loadCallback.activity.interstitialAd = null;
        // A fromNotification value of 1 takes this path, while any other value only resets the
        // preference and finishes.
        if (this.loadCallback.activity.fromNotification == 1) {
            this.loadCallback.activity.preferences.putInt(this.loadCallback.activity.getApplicationContext(), "Noti_add", 0);
            Intent intent = new Intent(this.loadCallback.activity, Main_open.class);
            // Calling finish() before startActivity still launches Main_open, because finish only
            // schedules the end of the activity and its context stays usable for this call.
            this.loadCallback.activity.finish();
            this.loadCallback.activity.startActivity(intent);
            // Returning here keeps the shared reset and finish below from running a second time.
            return;
        }
        this.loadCallback.activity.preferences.putInt(this.loadCallback.activity.getApplicationContext(), "Noti_add", 0);
        this.loadCallback.activity.finish();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Unlike dismissal, this neither resets the preference nor finishes, so the user stays on
        // this activity.
        this.loadCallback.activity.interstitialAd = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        Log.d(this.loadCallback.activity.adTag, "Ad showed fullscreen content.");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdImpression() {
        Log.d(this.loadCallback.activity.adTag, "Ad recorded an impression.");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdClicked() {
        Log.d(this.loadCallback.activity.adTag, "Ad was clicked.");
    }
}

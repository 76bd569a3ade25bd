package brinoria.tnpsc;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;

public final class SplashAdCallback extends com.android.billingclient.api.c_2 {
    public final ActivityAdLoadCallback loadCallback;

    public SplashAdCallback(ActivityAdLoadCallback loadCallback) {
        super(0);
        this.loadCallback = loadCallback;
    }

    @Override // com.android.billingclient.api.c_2
    public void i() {
        // Both paths clear the ad and reset "Noti_add" to 0 before finishing.
        this.loadCallback.activity.interstitialAd = null;
        // When opened from a notification, the activity finishes and starts Main_open. Otherwise
        // it only finishes.
        if (this.loadCallback.activity.fromNotification == 1) {
            this.loadCallback.activity.preferences.putInt(this.loadCallback.activity.getApplicationContext(), "Noti_add", 0);
            Intent intent = new Intent(this.loadCallback.activity, Main_open.class);
            // finish() does not stop this method, so the startActivity call below still runs.
            this.loadCallback.activity.finish();
            this.loadCallback.activity.startActivity(intent);
            return;
        }
        this.loadCallback.activity.preferences.putInt(this.loadCallback.activity.getApplicationContext(), "Noti_add", 0);
        this.loadCallback.activity.finish();
    }

    @Override // com.android.billingclient.api.c_2
    public void k(AdError adError) {
        // A show failure only clears the ad. It neither resets "Noti_add" nor finishes.
        this.loadCallback.activity.interstitialAd = null;
    }

    @Override // com.android.billingclient.api.c_2
    public void n() {
        Log.d(this.loadCallback.activity.adTag, "Ad showed fullscreen content.");
    }

    @Override // com.android.billingclient.api.c_2
    public void l() {
        Log.d(this.loadCallback.activity.adTag, "Ad recorded an impression.");
    }

    @Override // com.android.billingclient.api.c_2
    public void h() {
        Log.d(this.loadCallback.activity.adTag, "Ad was clicked.");
    }
}

/*
 * Works like AdFullScreenCallback, but for another screen, reaching its activity through the
 * ModelAdLoadCallback2 it was built with. None of its events finishes the activity or loads a new
 * ad.
 */
package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callbacks for the rewarded ad of ModelAdLoadCallback2's model. Only
 * onAdDismissedFullScreenContent() changes state. The rest log under activity.logTag.
 */
public final class FullScreenAdLogger extends FullScreenContentCallback {
    /**
     * Holds the load callback rather than the activity, so every method reads
     * loadCallback.activity at the moment it is called.
     */
    public final ModelAdLoadCallback2 loadCallback;

    public FullScreenAdLogger(ModelAdLoadCallback2 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // The activity's rewardedAd stays null from here until a new ad is assigned to it.
        this.loadCallback.activity.rewardedAd = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The AdError is appended through its toString, directly after the period and with no
        // space.
        Log.e(this.loadCallback.activity.logTag, "Ad failed to show fullscreen content." + adError);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        Log.d(this.loadCallback.activity.logTag, "Ad showed fullscreen content.");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdImpression() {
        Log.d(this.loadCallback.activity.logTag, "Ad recorded an impression.");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdClicked() {
        Log.d(this.loadCallback.activity.logTag, "Ad was clicked.");
    }
}

/*
 * Receives the full-screen events of the rewarded ad that AdLoadCallback2 loaded, and logs clicks,
 * impressions, shows and show failures under the Questions2 log tag. When the ad is dismissed, the
 * activity's loadedAd is cleared, so the activity no longer holds an ad that has already been
 * shown.
 */
package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdEventCallback extends FullScreenContentCallback {
    /**
     * Through this owner the callback reaches the activity's logTag and its loadedAd field.
     */
    public final AdLoadCallback2 owner;

    public AdEventCallback(AdLoadCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        Log.d(owner.activity.logTag, "Ad was clicked.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        owner.activity.loadedAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e(owner.activity.logTag, "Ad failed to show fullscreen content." + adError);
    }

    @Override
    public void onAdImpression() {
        Log.d(owner.activity.logTag, "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d(owner.activity.logTag, "Ad showed fullscreen content.");
    }
}

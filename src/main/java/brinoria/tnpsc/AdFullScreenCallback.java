/*
 * Handles the full-screen events of a rewarded ad loaded by BooksAdLoadCallback. It reaches the
 * books activity through that load callback rather than holding the activity itself. Dismissal
 * drops the activity's ad reference, and the other events only write to the log.
 */
package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callbacks for the books screen's rewarded ad. Only onAdDismissedFullScreenContent() changes
 * state. The rest log under the activity's adTag.
 */
public final class AdFullScreenCallback extends FullScreenContentCallback {
    /**
     * The load callback that attached this object; its activity field holds the ad reference and
     * the log tag.
     */
    public final BooksAdLoadCallback loadCallback;

    public AdFullScreenCallback(BooksAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // After dismissal the activity holds no rewarded ad until a later successful load assigns
        // one again in BooksAdLoadCallback.onAdLoaded.
        this.loadCallback.activity.rewardedAd = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e(this.loadCallback.activity.adTag, "Ad failed to show fullscreen content." + adError);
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

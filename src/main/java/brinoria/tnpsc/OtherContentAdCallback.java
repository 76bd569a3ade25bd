/*
 * Handles the full-screen events of an interstitial ad held by the activity of a
 * ContentAdLoadCallback2. Dismissal clears the ad and finishes that activity, a failed show only
 * clears the ad, and the remaining events do nothing.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class OtherContentAdCallback extends FullScreenContentCallback {
    public final ContentAdLoadCallback2 loadCallback;

    public OtherContentAdCallback(ContentAdLoadCallback2 loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // The field is cleared before finish(), so the finishing activity no longer refers to the
        // ad it has already shown.
        this.loadCallback.activity.interstitialAd = null;
        this.loadCallback.activity.finish();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // A show failure clears the ad but leaves the activity open, unlike
        // onAdDismissedFullScreenContent().
        this.loadCallback.activity.interstitialAd = null;
    }

    /**
     * This is left empty, like the impression and click events; only dismissal and a failed show
     * change state.
     */
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdImpression() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdClicked() {
    }
}

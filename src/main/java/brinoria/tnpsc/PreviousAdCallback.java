/*
 * Handles the full-screen events of the interstitial ad of Questions1_previous, which it reaches
 * through PreviousAdLoadCallback. Dismissal clears the ad and finishes the screen, a failed show
 * only clears the ad, and the other events do nothing.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class PreviousAdCallback extends FullScreenContentCallback {
    public final PreviousAdLoadCallback loadCallback;

    public PreviousAdCallback(PreviousAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // The field is cleared before finish(), so the finishing screen no longer refers to the ad
        // it has already shown.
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

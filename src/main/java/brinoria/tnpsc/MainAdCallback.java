/*
 * Full-screen ad callback for the interstitial on MainPadathittam, which it reaches through the
 * host's owner. It drops the activity's interstitialAd reference when the ad is dismissed or fails
 * to show; only dismissal also finishes the activity.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class MainAdCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback host;

    public MainAdCallback(InterstitialLoadCallback host) {
        this.host = host;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MainPadathittam activity = host.owner;
        // Cleared before finish(), so the field no longer holds an ad that has already been shown.
        activity.interstitialAd = null;
        activity.finish();
    }

    /**
     * Receives an AdError and clears the stored interstitial but, unlike
     * onAdDismissedFullScreenContent(), keeps the activity open.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adShowError) {
        host.owner.interstitialAd = null;
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}

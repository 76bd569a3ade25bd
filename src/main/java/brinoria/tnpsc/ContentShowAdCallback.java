/*
 * Reaches its Content_Show activity through the owner's activity field. Both acting callbacks
 * clear interstitialAd, so a dismissed or failed ad is no longer referenced, and only a dismissal
 * closes the activity.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ad callbacks for Content_Show. Only onAdDismissedFullScreenContent and
 * onAdFailedToShowFullScreenContent act; the other three overrides are empty.
 */
public final class ContentShowAdCallback extends FullScreenContentCallback {
    public final ContentShowAdCallback2 owner;

    public ContentShowAdCallback(ContentShowAdCallback2 owner) {
        this.owner = owner;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        Content_Show contentShow = this.owner.activity;
        // Cleared before finish(), so the closing activity no longer holds the dismissed ad.
        contentShow.interstitialAd = null;
        contentShow.finish();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // On failure the activity stays open; only the ad reference is dropped.
        this.owner.activity.interstitialAd = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }
}

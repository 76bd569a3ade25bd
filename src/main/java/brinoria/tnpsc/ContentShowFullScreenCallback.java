/*
 * Full-screen callback for an interstitial ad loaded through ContentAdLoadCallback; it reaches the
 * Content_Show_one activity through the holder's activity field. Dismissal clears the activity's
 * interstitialAd and finishes the activity. A failure to show only clears the reference and leaves
 * the activity open.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ContentShowFullScreenCallback extends FullScreenContentCallback {
    public final ContentAdLoadCallback holder;

    public ContentShowFullScreenCallback(ContentAdLoadCallback contentAdLoadCallback) {
        this.holder = contentAdLoadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        Content_Show_one content_Show_one = this.holder.activity;
        content_Show_one.interstitialAd = null;
        // Unlike the books callback, there is no isFinishing check here, so finish is called
        // whenever the ad is dismissed.
        content_Show_one.finish();
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.holder.activity.interstitialAd = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
    }
}

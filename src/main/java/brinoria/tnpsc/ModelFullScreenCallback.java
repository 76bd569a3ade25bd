/*
 * Full-screen callback for an interstitial ad loaded through ModelAdLoadCallback; it reaches the
 * Questions1_model activity through the holder's activity field. Dismissal clears the activity's
 * interstitialAd and finishes the activity. A failure to show only clears the reference and leaves
 * the activity open.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ModelFullScreenCallback extends FullScreenContentCallback {
    public final ModelAdLoadCallback holder;

    public ModelFullScreenCallback(ModelAdLoadCallback modelAdLoadCallback) {
        this.holder = modelAdLoadCallback;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        Questions1_model questions1_model = this.holder.activity;
        questions1_model.interstitialAd = null;
        // There is no isFinishing check here, so finish is called on every dismissal.
        questions1_model.finish();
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

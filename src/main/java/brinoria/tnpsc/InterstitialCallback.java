package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Only two callbacks act. A show failure clears practiceAd, and onAdDismissedFullScreenContent()
 * clears it and finishes the activity; the rest are empty.
 */
public final class InterstitialCallback extends FullScreenContentCallback {
    public final PracticeAdLoader owner;

    public InterstitialCallback(PracticeAdLoader practiceAdLoader) {
        this.owner = practiceAdLoader;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adShowError) {
        this.owner.activity.practiceAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Questions1_bamini questions1_bamini = this.owner.activity;
        questions1_bamini.practiceAd = null;
        // The reference is cleared before finishing, so the activity keeps no ad that has been
        // used.
        questions1_bamini.finish();
    }

    @Override
    public final void onAdClicked() {
    }
}

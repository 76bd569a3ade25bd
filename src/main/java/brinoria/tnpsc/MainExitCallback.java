package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdDismissedFullScreenContent clears the ad and closes Main_aut_tnpsc.
 * onAdFailedToShowFullScreenContent only clears the ad, so the activity stays open. The other
 * callbacks do nothing.
 */
public final class MainExitCallback extends FullScreenContentCallback {
    public final MainAutAdCallback owner;

    public MainExitCallback(MainAutAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        final Main_aut_tnpsc activity = owner.activity;
        activity.interstitialAd = null;
        activity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError p0) {

        final Main_aut_tnpsc activity = owner.activity;
        activity.interstitialAd = null;

    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}

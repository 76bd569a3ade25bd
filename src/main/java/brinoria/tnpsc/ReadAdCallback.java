package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ReadAdCallback extends FullScreenContentCallback {
    /**
     * This is the load callback; the screen itself is reached through its own activity field.
     */
    public final ReadAdLoadCallback activity;
    public ReadAdCallback(ReadAdLoadCallback activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {}

    // Ad closed: drop it and leave the screen.
    @Override
    public final void onAdDismissedFullScreenContent() {
        activity.activity.interstitialAd = null;
        activity.activity.finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // On onAdFailedToShowFullScreenContent the ad reference is also cleared, but the activity
        // stays open.
        activity.activity.interstitialAd =  null;
    }

    @Override
    public final void onAdImpression() {}
    @Override
    public final void onAdShowedFullScreenContent() {}
}

/*
 * Load callback for MainPadathittam's interstitial: a successful load stores the ad on the
 * activity and a failed load sets the field to null, so it is null whenever the last load failed.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final MainPadathittam owner;

    public InterstitialLoadCallback(MainPadathittam mainPadathittam) {
        this.owner = mainPadathittam;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.owner.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        MainPadathittam mainPadathittam = this.owner;
        // The full-screen callback is attached right after the ad is stored.
        mainPadathittam.interstitialAd = interstitialAd;
        // MainAdCallback is given this load callback, not the activity itself.
        interstitialAd.setFullScreenContentCallback(new MainAdCallback(this));
    }
}

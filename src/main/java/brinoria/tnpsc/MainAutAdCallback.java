/*
 * Load callback for the Main_aut_tnpsc interstitial. A successful load stores the ad on the
 * activity and attaches a MainExitCallback built around this callback. A failed load sets the
 * activity's field to null, which also drops any ad kept from an earlier load.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class MainAutAdCallback extends InterstitialAdLoadCallback {
    public final Main_aut_tnpsc activity;

    public MainAutAdCallback(Main_aut_tnpsc main_aut_tnpsc) {
        this.activity = main_aut_tnpsc;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new MainExitCallback(this));
    }
}

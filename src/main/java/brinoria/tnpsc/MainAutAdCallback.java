package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;

/**
 * Keeps the loaded interstitial on Main_aut_tnpsc, or clears it when loading fails.
 */
public final class MainAutAdCallback extends ads.AdLoadCallbackBase {
    public final Main_aut_tnpsc activity;

    public MainAutAdCallback(Main_aut_tnpsc main_aut_tnpsc) {
        this.activity = main_aut_tnpsc;
    }

    @Override
    public final void onLoadFailed(LoadAdError adError) {
        // Null tells the activity there is no ad to show.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onLoaded(Object obj) {
        // The loaded object is cast directly, so it must be an ads.InterstitialAd.
        ads.InterstitialAd interstitialAd = (ads.InterstitialAd) obj;
        this.activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenCallback(new MainExitCallback(this));
    }
}

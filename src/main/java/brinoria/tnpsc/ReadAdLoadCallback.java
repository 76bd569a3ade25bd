package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class ReadAdLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final Questions_read activity;

    public ReadAdLoadCallback(Questions_read activity) {
        this.activity = activity;
    }
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        // The reference is cleared so no ad object is kept after onAdFailedToLoad.
        activity.interstitialAd = null;
    }
    @Override
    public final void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        // The loaded ad is stored and given a ReadAdCallback that clears it again.
        activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new ReadAdCallback(this));
    }
}

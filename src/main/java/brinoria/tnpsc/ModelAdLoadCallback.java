package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ModelAdLoadCallback extends InterstitialAdLoadCallback {
    public final Questions1_model activity;

    public ModelAdLoadCallback(Questions1_model activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        this.activity.interstitialAd = loadedAd;
        loadedAd.setFullScreenContentCallback(new ModelFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // A failed load leaves the field null, so null means no interstitial is ready.
        this.activity.interstitialAd = null;
    }
}

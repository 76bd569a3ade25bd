package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import ads.AdLoadCallbackBase;
import ads.LoadedAd;

public final class ModelAdLoadCallback extends AdLoadCallbackBase {
    public final Questions1_model activity;

    public ModelAdLoadCallback(Questions1_model activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        // Assumes the loaded object is a LoadedAd; any other type throws ClassCastException.
        LoadedAd loadedAd = (LoadedAd) ad;
        this.activity.interstitialAd = loadedAd;
        loadedAd.setFullScreenCallback(new ModelFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // A failed load leaves the field null, so null means no interstitial is ready.
        this.activity.interstitialAd = null;
    }
}

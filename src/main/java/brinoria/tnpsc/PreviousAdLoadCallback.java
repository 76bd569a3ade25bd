package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import ads.AdLoadCallbackBase;
import ads.LoadedAd;

public final class PreviousAdLoadCallback extends AdLoadCallbackBase {
    public final Questions1_previous activity;

    public PreviousAdLoadCallback(Questions1_previous activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Object ad) {
        LoadedAd loadedAd = (LoadedAd) ad;
        // The ad is stored before its callback is attached.
        this.activity.interstitialAd = loadedAd;
        loadedAd.setFullScreenCallback(new PreviousAdCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // A failed load leaves the field null, so null means no interstitial is ready.
        this.activity.interstitialAd = null;
    }
}

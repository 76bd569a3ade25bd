package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import ads.AdLoadCallbackBase;
import ads.InterstitialAd;

public final class InterstitialLoadCallback extends AdLoadCallbackBase {

    public final MainPadathittam owner;

    public InterstitialLoadCallback(MainPadathittam mainPadathittam) {
        this.owner = mainPadathittam;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // A failed load leaves the owner with no ad.
        this.owner.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(Object obj) {
        MainPadathittam mainPadathittam = this.owner;
        // The loaded object must be an InterstitialAd. The full-screen callback is attached right
        // after the ad is stored.
        InterstitialAd interstitialAd = (InterstitialAd) obj;
        mainPadathittam.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new MainAdCallback(this));
    }
}

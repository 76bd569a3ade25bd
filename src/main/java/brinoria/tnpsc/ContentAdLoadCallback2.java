/*
 * Load callback for an interstitial ad on Content_Show_other. A loaded ad is stored in the
 * activity's interstitialAd field and given an OtherContentAdCallback that holds this loader. A
 * failed load clears the field without logging anything.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class ContentAdLoadCallback2 extends AdManagerInterstitialAdLoadCallback {
    public final Content_Show_other activity;

    public ContentAdLoadCallback2(Content_Show_other activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        // Passing this loader lets the content callback reach the activity through the loader's
        // activity field.
        this.activity.interstitialAd.setFullScreenContentCallback(new OtherContentAdCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        this.activity.interstitialAd = null;
    }
}

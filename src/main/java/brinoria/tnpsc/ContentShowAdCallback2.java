/*
 * Load callback for the Ad Manager interstitial shown by Content_Show. It writes each load result
 * into the activity's interstitialAd field, so a failed load never leaves an older ad there.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

/**
 * onAdFailedToLoad clears the activity's interstitialAd. onAdLoaded stores the received ad and
 * attaches ContentShowAdCallback to it.
 */
public final class ContentShowAdCallback2 extends AdManagerInterstitialAdLoadCallback {
    public final Content_Show activity;

    public ContentShowAdCallback2(Content_Show activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {

        activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // This passes the load callback itself, not the activity, to ContentShowAdCallback.
        interstitialAd.setFullScreenContentCallback(new ContentShowAdCallback(this));

    }
}

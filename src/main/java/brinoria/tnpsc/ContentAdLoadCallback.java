/*
 * Stores the interstitial ad loaded for Content_Show_one on the activity, or null if loading
 * failed, so that a null field means no ad is held. On success it attaches
 * ContentShowFullScreenCallback right after storing the ad.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class ContentAdLoadCallback extends InterstitialAdLoadCallback {
    public final Content_Show_one activity;

    public ContentAdLoadCallback(Content_Show_one activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        this.activity.interstitialAd = loadedAd;
        loadedAd.setFullScreenContentCallback(new ContentShowFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Clearing the field here means that a failed load also drops any ad kept from an earlier
        // successful load.
        this.activity.interstitialAd = null;
    }
}

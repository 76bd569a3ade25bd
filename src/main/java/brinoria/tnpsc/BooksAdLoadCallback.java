/*
 * Receives the outcome of loading the books screen's rewarded ad and records it on the activity.
 * On success it stores the ad, sets state 1 and attaches an AdFullScreenCallback, which reaches
 * the activity back through this object. On failure it sets state 2.
 */
package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

// Load callback for the rewarded ad
public final class BooksAdLoadCallback extends RewardedAdLoadCallback {
    public final Questions1_books activity;

    public BooksAdLoadCallback(Questions1_books activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        this.activity.rewardedAd = rewardedAd;
        this.activity.adLoadState = 1; // Ad is ready
        Log.d(this.activity.adTag, "Ad was loaded.");
        
        // Set up full screen callback
        this.activity.rewardedAd.setFullScreenContentCallback(new AdFullScreenCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Failures log under a fixed tag rather than the activity's adTag, and rewardedAd is left
        // as it was.
        Log.e("LoadAdError=========", adError.toString());
        this.activity.adLoadState = 2; // Ad failed to load
    }
}

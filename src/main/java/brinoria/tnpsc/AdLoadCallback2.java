/*
 * Handles the result of a rewarded ad load for a Questions2 screen and records it in adLoadState,
 * with 1 for loaded and 2 for failed. On success it also stores the ad in loadedAd and attaches an
 * AdEventCallback for the ad's full-screen events.
 */
package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class AdLoadCallback2 extends RewardedAdLoadCallback {
    public final Questions2 activity;

    public AdLoadCallback2(Questions2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("LoadAdError=========", loadAdError.toString());
        activity.adLoadState = 2;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // The ad has to be stored before the callback is attached, because the last line reads it
        // back through activity.loadedAd.
        activity.loadedAd = rewardedAd;
        activity.adLoadState = 1;
        Log.d(activity.logTag, "Ad was loaded.");
        activity.loadedAd.setFullScreenContentCallback(new AdEventCallback(this));
    }
}

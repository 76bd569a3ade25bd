/*
 * Rewarded-ad load callback for Questions1_model that records the outcome in the activity's
 * adLoadState. A successful load sets it to 1, stores the ad and attaches a FullScreenAdLogger. A
 * failed load is logged at error level and sets it to 2.
 */
package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class ModelAdLoadCallback2 extends RewardedAdLoadCallback {
    public final Questions1_model activity;

    public ModelAdLoadCallback2(Questions1_model activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        this.activity.rewardedAd = rewardedAd;
        this.activity.adLoadState = 1;
        Log.d(this.activity.logTag, "Ad was loaded.");
        this.activity.rewardedAd.setFullScreenContentCallback(new FullScreenAdLogger(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.e("LoadAdError=========", adError.toString());
        // On failure rewardedAd keeps whatever it held before; only adLoadState changes.
        this.activity.adLoadState = 2;
    }
}

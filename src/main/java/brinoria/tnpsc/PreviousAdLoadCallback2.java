/*
 * Rewarded-ad load callback for Questions1_previous. A successful load stores the ad, sets
 * adLoadState to 1 and attaches a ModelFullScreenCallback2 built around this loader. A failed load
 * logs the error and sets adLoadState to 2.
 */
package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class PreviousAdLoadCallback2 extends RewardedAdLoadCallback {
    public final Questions1_previous activity;

    public PreviousAdLoadCallback2(Questions1_previous activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        this.activity.rewardedAd = rewardedAd;
        this.activity.adLoadState = 1;
        Log.d(this.activity.logTag, "Ad was loaded.");
        // The callback receives this loader, not the activity, and reaches the activity through
        // the loader's activity field.
        this.activity.rewardedAd.setFullScreenContentCallback(new ModelFullScreenCallback2(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.e("LoadAdError=========", adError.toString());
        // rewardedAd keeps whatever it held before; only adLoadState changes.
        this.activity.adLoadState = 2;
    }
}

// Stand-in for Google Mobile Ads' com.google.android.gms.ads.OnUserEarnedRewardListener (AdMob is not
// served here). AdMob passes a RewardItem; no override in the app reads it, so the stand-in has none.
// No stand-in rewarded ad is ever shown, so it is never called.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward();
}

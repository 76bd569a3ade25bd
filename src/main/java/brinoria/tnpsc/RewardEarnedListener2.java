/*
 * Reward callback for Questions1_books. When the user earns a reward, it first starts loading the
 * next rewarded ad and closes the reward dialog if one exists. It then applies the lifeline the
 * user chose.
 */
package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardEarnedListener2 implements OnUserEarnedRewardListener {
    public final Questions1_books activity;

    public RewardEarnedListener2(Questions1_books activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward() {
        int marker = Questions1_books.initMarker;
        this.activity.loadRewardedAd();
        Log.d(this.activity.logTag, "The user earned the reward.");
        if (this.activity.rewardDialog != null) {
            this.activity.rewardDialog.dismiss();
        }
        // Apply the lifeline the user picked before watching the ad
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.activity.selectedLifeline, " 50 : 50 ")) {
            this.activity.useFiftyFifty();
        } else {
            // Every value other than " 50 : 50 ", null included, lands here, because areEqual
            // compares with equals and returns false for null without throwing.
            this.activity.useOtherLifeline();
        }
    }
}

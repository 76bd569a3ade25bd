/*
 * Reward callback for Questions1_model. It closes the reward dialog when one exists, then applies
 * the 50:50 lifeline when selectedLifeline equals " 50 : 50 " and the other lifeline for any other
 * value. Last, it asks the activity to load a fresh rewarded ad.
 */
package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardEarnedModelListener implements OnUserEarnedRewardListener {
    public final Questions1_model activity;

    public RewardEarnedModelListener(Questions1_model activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward() {
        Log.d(this.activity.logTag, "The user earned the reward.");
        if (this.activity.rewardDialog != null) {
            this.activity.rewardDialog.dismiss();
        }
        // Apply the lifeline the user picked before watching the ad
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.activity.selectedLifeline, " 50 : 50 ")) {
            this.activity.useFiftyFifty();
        } else {
            this.activity.useOtherLifeline();
        }
        // Because this call comes last, the lifeline has already been applied whatever the load
        // call does.
        this.activity.loadRewardedAd();
    }
}

/*
 * Runs when the user earns the reward of a rewarded ad on Questions1. It closes any open reward
 * dialog, applies the selected lifeline (either 50:50 or the other one), and then tells the
 * activity the reward has been used.
 */
package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final Questions1 activity;

    public RewardEarnedListener(Questions1 activity) {
        this.activity = activity;
    }

    @Override
    public void onUserEarnedReward() {
        Log.d(this.activity.adTag, "The user earned the reward.");
        if (this.activity.rewardDialog != null) {
            this.activity.rewardDialog.dismiss();
        }
        // The lifeline name must match " 50 : 50 " exactly, spaces included; any other value
        // applies the other lifeline.
        if (Fragments.TextMatcher.matches(this.activity.selectedLifeline, " 50 : 50 ")) {
            this.activity.applyFiftyFifty();
        } else {
            this.activity.applyOtherLifeline();
        }
        // This runs after either lifeline has been applied.
        this.activity.onRewardUsed();
    }
}

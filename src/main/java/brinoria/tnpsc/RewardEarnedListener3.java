/*
 * Runs when the user earns a rewarded ad's reward on Questions1_previous. It closes the reward
 * dialog if one exists and applies the lifeline named by lifelineText, either 50 : 50 or the other
 * one.
 */
package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardEarnedListener3 implements OnUserEarnedRewardListener {
    public final Questions1_previous previous;

    public RewardEarnedListener3(Questions1_previous previous) {
        this.previous = previous;
    }

    @Override
    public final void onUserEarnedReward() {
        Log.d(previous.tag, "The user earned the reward.");
        if (previous.rewardDialog != null) {
            previous.rewardDialog.dismiss();
        }

        if (Fragments.HtmlBuilder.textEquals(previous.lifelineText, " 50 : 50 ")) {
            previous.useFiftyFifty();
        } else {
            previous.useOtherLifeline();
        }

        // The ad just watched has been used, so a new load starts at once for the next offer.
        previous.loadRewardedAd();
    }
}

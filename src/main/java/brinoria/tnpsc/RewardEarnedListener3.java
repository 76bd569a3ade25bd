package brinoria.tnpsc;

import android.util.Log;

public final class RewardEarnedListener3 implements i5.k_2 {
    public final Questions1_previous previous;

    public RewardEarnedListener3(Questions1_previous previous) {
        this.previous = previous;
    }

    /**
     * Grants the lifeline named by lifelineText, then loads a fresh rewarded ad for the next use.
     */
    @Override
    public final void e() {
        Log.d(previous.tag, "The user earned the reward.");
        if (previous.rewardDialog != null) {
            previous.rewardDialog.dismiss();
        }

        if (Fragments.HtmlBuilder.textEquals(previous.lifelineText, " 50 : 50 ")) {
            previous.useFiftyFifty();
        } else {
            previous.useOtherLifeline();
        }

        previous.loadRewardedAd();
    }
}

/*
 * Rewarded-ad callback for Questions2. After logging, it dismisses rewardDialog if present and
 * applies the 50 : 50 lifeline when lifelineChoice matches that label, or the other lifeline
 * otherwise. It then always calls afterLifelineUsed.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.util.Log;

import Fragments.UiHelper;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class Questions2RewardListener implements OnUserEarnedRewardListener {
    public final Questions2 host;

    public Questions2RewardListener(Questions2 host) {
        this.host = host;
    }

    @Override
    public void onUserEarnedReward() {
        Questions2 host = this.host;
        Log.d(host.logTag, "The user earned the reward.");
        Dialog d = host.rewardDialog;
        if (d != null) {
            d.dismiss();
        }

        // The compared label includes a leading and a trailing space.
        if (UiHelper.textEquals(host.lifelineChoice, " 50 : 50 ")) {
            host.applyFiftyFifty();
        } else {
            host.applyOtherLifeline();
        }

        host.afterLifelineUsed();
    }
}

/*
 * Rewarded-ad callback for Questions1_bamini: it dismisses unusedDialog when it is not null,
 * grants a reward, then calls loadRewardAd.
 */
package brinoria.tnpsc;

import android.util.Log;

import Fragments.HtmlBuilder;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardListener implements OnUserEarnedRewardListener {

    public final Questions1_bamini activity;

    public RewardListener(Questions1_bamini questions1Bamini) {
        this.activity = questions1Bamini;
    }

    @Override
    public final void onUserEarnedReward() {
        Log.d("TrivialDrive", "The user earned the reward.");
        if (activity.unusedDialog != null) {
            activity.unusedDialog.dismiss();
        }
        // When HtmlBuilder.isEqual matches fiftyFiftyButton with " 50 : 50 ",
        // hideEliminatedOptions runs; otherwise showAnswerIcons does.
        if (HtmlBuilder.isEqual(activity.fiftyFiftyButton, " 50 : 50 ")) {
            activity.hideEliminatedOptions();
        } else {
            activity.showAnswerIcons();
        }
        activity.loadRewardAd();
    }
}

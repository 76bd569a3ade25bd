/*
 * Click handler for Questions2's lifeline controls. Mode 0 decides which lifeline to use and
 * whether a rewarded ad is offered first; any other mode closes the help dialog. The choice
 * depends on network availability, the lifelineLabel text, the loaded rewardedAd and rewardState.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Objects;

import com.google.android.gms.ads.rewarded.RewardedAd;

public final class HelpClickListener implements View.OnClickListener {
    public final int mode;
    public final Questions2 activity;

    public HelpClickListener(Questions2 questionsActivity, int i) {
        this.mode = i;
        this.activity = questionsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Questions2 questions2 = this.activity;
                int state = Questions2.initState;
                questions2.getClass();
                // Offline, the label alone decides: exactly " 50 : 50 " (with its spaces) runs
                // useFiftyFifty(), any other text runs useOtherLifeline(), and no ad is involved.
                if (!DialogUtils.isNetworkAvailable(questions2)) {
                    if (Fragments.HtmlBuilder.textEquals(questions2.lifelineLabel, " 50 : 50 ")) {
                        questions2.useFiftyFifty();
                        return;
                    } else {
                        questions2.useOtherLifeline();
                        return;
                    }
                }
                if (!Fragments.HtmlBuilder.textEquals(questions2.lifelineLabel, " 50 : 50 ")) {
                    questions2.useOtherLifeline();
                    return;
                }
                // Online, with the 50:50 label and a loaded ad, the timer is stopped and a reward
                // dialog is built; a click on its text_1 goes to Questions2OptionClickListener in
                // mode 2.
                RewardedAd rewardedAd = questions2.rewardedAd;
                if (rewardedAd != null) {
                    questions2.timer.stop();
                    questions2.rewardDialog = new Dialog(questions2, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                    questions2.rewardDialog.setContentView(R.layout.rewardeaddialog);
                    questions2.rewardDialog.setCancelable(true);
                    Window window = questions2.rewardDialog.getWindow();
                    Objects.requireNonNull(window);
                    // ColorDrawable(0) is fully transparent, so only the layout's own drawing
                    // shows.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    ((TextView) questions2.rewardDialog.findViewById(R.id.text_1)).setOnClickListener(new Questions2OptionClickListener(questions2, 2));
                    questions2.rewardDialog.setOnDismissListener(new Questions2DismissListener(questions2));
                    // If the activity is finishing, the dialog is not shown, but the timer stays
                    // stopped.
                    if (questions2.isFinishing()) {
                        return;
                    }
                    questions2.rewardDialog.show();
                    return;
                }
                // With no ad loaded, the lifeline is granted at once; when rewardState is 2, a new
                // ad load is requested first.
                if (questions2.rewardState != 2) {
                    questions2.useFiftyFifty();
                    return;
                } else {
                    if (rewardedAd == null) {
                        questions2.loadRewardedAd();
                    }
                    questions2.useFiftyFifty();
                    return;
                }

            default:
                this.activity.helpDialog.dismiss();
        }
    }
}

/*
 * Handles Questions1_bamini's help button (mode 0) and the reward-ad dialog's button (any other
 * mode). With the help option " 50 : 50 " the help hides eliminated options, and otherwise it
 * shows answer icons. When online with a reward ad loaded, mode 0 first pauses the chronometer and
 * opens a dialog. That dialog's button is a second instance of this class, which shows the ad with
 * a RewardListener, or applies the help at once if the ad has gone.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.util.Objects;

public final class BaminiClickListener implements View.OnClickListener {
    public final int mode;
    public final Questions1_bamini activity;

    public BaminiClickListener(Questions1_bamini activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                if (Utils.isNetworkAvailable(activity)) {
                    if (Fragments.HtmlBuilder.textEquals(activity.helpOption, " 50 : 50 ")) {
                        if (activity.rewardAd != null) {
                            // The chronometer is stopped while the dialog is up. The dismiss
                            // listener set below receives control when the dialog closes.
                            activity.timerChronometer.stop();
                            activity.unusedDialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                            activity.unusedDialog.setContentView(R.layout.rewardeaddialog);
                            activity.unusedDialog.setCancelable(true);
                            Objects.requireNonNull(activity.unusedDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            activity.unusedDialog.findViewById(R.id.text_1).setOnClickListener(new BaminiClickListener(activity, 1));
                            activity.unusedDialog.setOnDismissListener(new ChronometerResumeListener(activity));
                            // show is skipped while the activity is finishing, because showing a
                            // dialog for a finishing activity can fail with a window error.
                            if (!activity.isFinishing()) {
                                activity.unusedDialog.show();
                            }
                        } else {
                            // With no ad loaded, a new load is requested only when unusedCounter
                            // is 2. In both cases the help is applied straight away.
                            if (activity.unusedCounter == 2) {
                                if (activity.rewardAd == null) {
                                    activity.loadRewardAd();
                                }
                                activity.hideEliminatedOptions();
                            } else {
                                activity.hideEliminatedOptions();
                            }
                        }
                    } else {
                        activity.showAnswerIcons();
                    }
                } else {
                    // Offline, the help is given directly with no ad involved.
                    if (Fragments.HtmlBuilder.textEquals(activity.helpOption, " 50 : 50 ")) {
                        activity.hideEliminatedOptions();
                    } else {
                        activity.showAnswerIcons();
                    }
                }
                break;
            default:
                // The ad may have been cleared between opening the dialog and this click, so
                // rewardAd is checked again here.
                if (activity.rewardAd != null) {
                    activity.rewardAd.show(activity, new RewardListener(activity));
                } else {
                    if (Fragments.HtmlBuilder.textEquals(activity.helpOption, " 50 : 50 ")) {
                        activity.hideEliminatedOptions();
                    } else {
                        activity.showAnswerIcons();
                    }
                }
                break;
        }
    }
}

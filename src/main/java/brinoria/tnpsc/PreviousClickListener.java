/*
 * Click listener for Questions1_previous whose action is fixed by mode. Mode 0 steps forward
 * through the questions, mode 1 offers an ad-removal dialog, and any other mode shows the
 * activity's rewarded ad. In mode 0, dismissAction picks which index advances: the value 1 walks
 * reviewIndex with showReviewQuestion, and any other value moves currentIndex and nextCount with
 * showQuestion. At the last question of either walk it calls finishTest instead of advancing.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Objects;

import brinoria.tnpsc.listeners.ClickHandler;

public final class PreviousClickListener implements View.OnClickListener {
    public final int mode;

    public final Questions1_previous activity;

    public PreviousClickListener(Questions1_previous activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Questions1_previous questions1_previous = activity;

                if (questions1_previous.dismissAction == 1) {
                    // Indexes run from 0 to questionCount - 1. With 10 questions, a click at index
                    // 9 finishes instead of moving to 10.
                    if (questions1_previous.reviewIndex != questions1_previous.questionCount - 1) {
                        questions1_previous.reviewIndex++;
                        questions1_previous.showReviewQuestion(questions1_previous.reviewIndex);
                    } else {
                        questions1_previous.finishTest();
                    }
                } else {
                    if (questions1_previous.currentIndex != questions1_previous.questionCount - 1) {
                        questions1_previous.currentIndex++;
                        // nextCount counts forward moves outside review only, and review steps
                        // leave it unchanged.
                        questions1_previous.nextCount++;
                        questions1_previous.showQuestion(questions1_previous.currentIndex);

                    } else {
                        questions1_previous.finishTest();
                    }
                }
                return;
            }
            case 1: {
                Questions1_previous questions1_previous = activity;

                SharedPreferences pref = questions1_previous.getSharedPreferences("pref", Context.MODE_PRIVATE);
                // A missing key reads as 0, so the dialog keeps appearing until "Add_remove" in
                // the "pref" file holds a non-zero value.
                int ads_remove = pref.getInt("Add_remove", 0);

                if (ads_remove == 0) {
                    final Dialog dialog = new Dialog(questions1_previous, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                    dialog.setContentView(R.layout.activity_dialog_ad_remove);

                    dialog.setCancelable(true);

                    Window window = dialog.getWindow();
                    // requireNonNull makes a dialog with no window fail here at once rather than
                    // when its background is used.
                    Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    TextView text_1 = dialog.findViewById(R.id.text_1);

                    text_1.setOnClickListener(new ClickHandler(5, questions1_previous, dialog));

                    // No dialog is shown on an activity that is already finishing, since Android
                    // can reject a window attached to a closing activity.
                    if (!questions1_previous.isFinishing())
                        dialog.show();
                }
                return;
            }
            default: {
                Questions1_previous questions1_previous = activity;

                // With no rewarded ad loaded, the click does nothing.
                if (questions1_previous.rewardedAd != null) {
                    questions1_previous.rewardedAd.show(questions1_previous, new RewardEarnedListener3(questions1_previous));
                }
            }
        }
    }
}

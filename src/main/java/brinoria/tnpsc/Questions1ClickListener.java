/*
 * Click listener for Questions1 with two roles. Action 0 is the lifeline button. Online with the
 * 50 : 50 lifeline and a rewarded ad loaded, it pauses the timer and offers the ad in a dialog;
 * with no ad loaded, 50 : 50 is applied directly. The other lifeline, and any lifeline while
 * offline, is applied at once. Any other action selects mode 1 and closes the mode dialog.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class Questions1ClickListener implements View.OnClickListener {
    public final Questions1 questions;
    public final int action; // 0 = lifeline button, otherwise mode dialog choice

    public Questions1ClickListener(Questions1 context, int action) {
        this.questions = context;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        Questions1 ctx = this.questions;

        if (this.action == 0) {
            if (DialogUtils.isNetworkAvailable( ctx)) {
                if (Fragments.HtmlBuilder.textEquals(ctx.lifelineText, " 50 : 50 ")) {
                    if (ctx.rewardedAd != null) {
                        // Pause the timer while the dialog is shown
                        ctx.chronometer.stop();

                        // Create and show custom reward dialog
                        ctx.rewardDialog = new Dialog(ctx, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                        ctx.rewardDialog.setContentView(R.layout.rewardeaddialog);
                        ctx.rewardDialog.setCancelable(true);
                        Objects.requireNonNull(ctx.rewardDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView confirmBtn = ctx.rewardDialog.findViewById(R.id.text_1);
                        // The confirm text hands the click to Questions1OptionsListener with
                        // action 2.
                        confirmBtn.setOnClickListener(new Questions1OptionsListener(ctx, 2));

                        ctx.rewardDialog.setOnDismissListener(new TimerResumeListener(ctx));

                        // Skipped while the activity is finishing, because a dialog cannot attach
                        // to a closing window.
                        if (!ctx.isFinishing()) {
                            ctx.rewardDialog.show();
                        }
                    } else {
                        // With adLoadState 2, a new ad load starts and 50 : 50 is still given
                        // right away. The inner null check always holds here, because this is the
                        // no-ad branch.
                        if (ctx.adLoadState == 2) {
                            if (ctx.rewardedAd == null) {
                                ctx.loadRewardedAd();
                            }
                            ctx.useFiftyFifty();
                        } else {
                            ctx.useFiftyFifty();
                        }
                    }
                } else {
                    ctx.useOtherLifeline();
                }
            } else {
                // Offline, no ad is offered and the lifeline is applied directly.
                if (Fragments.HtmlBuilder.textEquals(ctx.lifelineText, " 50 : 50 ")) {
                    ctx.useFiftyFifty();
                } else {
                    ctx.useOtherLifeline();
                }
            }
        } else {
            ctx.selectedMode = 1;
            ctx.modeDialog.dismiss();
        }
    }
}

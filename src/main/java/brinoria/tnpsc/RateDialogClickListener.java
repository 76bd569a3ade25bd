/*
 * Click handler for buttons in a dialog on Questions1_bamini; both modes close the dialog first.
 * Mode 0 sets testReviewMode to 1, a value that SettingsDismissListener treats as a request to
 * show question 0 again with the options disabled. Any other mode opens RateUs when the network is
 * available, first noting in prefs that the request came from Questions.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

public final class RateDialogClickListener implements View.OnClickListener {
    public final int mode;

    public final Questions1_bamini activity;

    public final Dialog dialog;

    public RateDialogClickListener(Questions1_bamini questions1_bamini, Dialog dialog, int i) {
        this.mode = i;
        this.activity = questions1_bamini;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Dialog dialog = this.dialog;
        Questions1_bamini questions1_bamini = this.activity;
        switch (i) {
            case 0:
                questions1_bamini.testReviewMode = 1;
                dialog.dismiss();
                return;
            default:
                int i2 = Questions1_bamini.defaultFlag;
                dialog.dismiss();
                if (AppUtils.isNetworkAvailable(questions1_bamini)) {
                    questions1_bamini.prefsHelper.putString(questions1_bamini, "ratedRequesFrom", "Questions");
                    questions1_bamini.startActivity(new Intent(questions1_bamini, RateUs.class));
                    return;
                } else {
                    // Without a network only a toast is shown, and the dialog stays closed.
                    AppUtils.showToast(questions1_bamini, "இணையதள சேவையை சரிபார்க்கவும் ");
                    return;
                }
        }
    }
}

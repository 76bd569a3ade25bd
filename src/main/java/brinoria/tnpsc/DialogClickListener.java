/*
 * Click handler for a dialog in Questions2. Mode 0 sets dialogClosed to 1 and dismisses the
 * dialog. Any other mode opens Billing_Activity if the network is available; without it, a Tamil
 * toast is shown and the dialog stays open.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import brinoria.billing.Billing_Activity;

public final class DialogClickListener implements View.OnClickListener {

    public final Questions2 activity;
    public final Dialog dialog;
    public final int mode;

    public DialogClickListener(Questions2 activity, Dialog dialog, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.dialogClosed = 1;
                dialog.dismiss();
                break;
            default:
                int i = Questions2.defaultFlag;
                boolean isnet = DialogUtils.isNetworkAvailable(activity);
                if (isnet) {
                    dialog.dismiss();
                    Intent intent = new Intent(activity, Billing_Activity.class);
                    // The launch goes through the activity's billingLauncher, so the result
                    // returns to the callback Questions2 registered with it.
                    activity.billingLauncher.launch(intent);
                } else {
                    DialogUtils.showToast(activity, "இணையதள சேவையை சரிபார்க்கவும் ");
                }
                break;
        }
    }
}

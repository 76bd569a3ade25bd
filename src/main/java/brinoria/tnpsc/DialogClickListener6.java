/*
 * Click handler for the main activity's dialog, with behaviour chosen by mode. Mode 0 runs the
 * activity's dialog action and then dismisses the dialog. Any other mode opens the billing screen
 * through the activity's result launcher, but only when a network is available. Otherwise it
 * leaves the dialog open and shows a centred toast.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import brinoria.billing.Billing_Activity;

public final class DialogClickListener6 implements View.OnClickListener {
    /**
     * 0 selects the dialog action and every other value selects the billing path.
     */
    public final int mode;
    public final Main_Activity activity;
    public final Dialog dialog;

    public DialogClickListener6(Main_Activity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        Main_Activity activity = this.activity;
        switch (mode) {
            case 0:
                {
                    PrefsHelper prefs = Main_Activity.prefsHelper;
                    activity.performDialogAction();
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    PrefsHelper prefs = Main_Activity.prefsHelper;
                    activity.getClass();
                    // The dialog is dismissed only on the online path, so an offline user stays on
                    // the dialog and can tap again once connected.
                    if (Utils.isNetworkAvailable(activity)) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, Billing_Activity.class);
                        activity.billingLauncher.launch(intent);
                    } else {
                        Utils.toast_center(activity, "\u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd ");
                    }
                    return;
                }
        }
    }
}

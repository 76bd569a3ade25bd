/*
 * Dialog button handler that calls dismiss on the activity's z field.
 */
package checkout;

import android.content.DialogInterface;

import net.calnero.paytm.webRedirection.PaytmPGActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final PaytmPGActivity activity;

    public DismissClickListener(PaytmPGActivity paramPaytmPGActivity) {
        this.activity = paramPaytmPGActivity;
    }

    /**
     * Dismisses the dialog.
     */
    @Override
    public final void onClick(DialogInterface iface, int dialog) {
        // The pressed button, named dialog here, is ignored, and z must be non-null when the click
        // arrives.
        this.activity.z.dismiss();
    }
}

package ui.listeners;

import android.content.DialogInterface;

import net.calnero.paytm.nativesdk.directpages.NativePlusPayActivity;

/**
 * Closes the dialog for any button through dismiss, without running any cancel listener the dialog
 * may have.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = NativePlusPayActivity.B;
        dialog.dismiss();
    }
}

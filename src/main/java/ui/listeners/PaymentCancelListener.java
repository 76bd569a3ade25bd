package ui.listeners;

import android.content.DialogInterface;

import net.calnero.paytm.nativesdk.base.DependencyProvider;
import net.calnero.paytm.nativesdk.directpages.NativePlusPayActivity;

import notes.ActivityNotesAddEdit;

/**
 * Dialog button listener whose action is fixed at construction by an index; the pressed button's
 * which value is ignored.
 */
public final class PaymentCancelListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;

    public PaymentCancelListener(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 reports a cancel_payment analytics event with the value No through the helper
        // from DependencyProvider. Any other index does nothing further. Neither branch dismisses
        // or cancels the dialog itself.
        switch (this.buttonIndex) {
            case 0: {
                int i = NativePlusPayActivity.B;
                DependencyProvider.getPaytmHelper()
                        .sendGaEvents(DependencyProvider.getPaytmHelper().getGenericEventParams("cancel_payment", "No", ""));
                break;
            }
            default: { int i = ActivityNotesAddEdit.DEFAULT_INDEX; break; }
        }
    }
}

/*
 * Dialog button handler that calls makeCloseOrderTransaction on the object returned by
 * PaymentRepository.Companion.a for the activity's base context.
 */
package checkout;

import android.content.DialogInterface;

import net.calnero.paytm.nativesdk.paymethods.datasource.PaymentRepository;
import net.calnero.paytm.webRedirection.PaytmPGActivity;

public final class CloseOrderClickListener implements DialogInterface.OnClickListener {
    public final PaytmPGActivity activity;

    public CloseOrderClickListener(PaytmPGActivity paramPaytmPGActivity) {
        this.activity = paramPaytmPGActivity;
    }

    /**
     * Closes the order of the transaction.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The result goes to a CloseOrderCallback bound to this same activity, and which button
        // was pressed is ignored.
        PaymentRepository.Companion.a(this.activity.getBaseContext()).makeCloseOrderTransaction(new CloseOrderCallback(this.activity));
    }
}

package ui.listeners;

import net.calnero.paytm.nativesdk.directpages.NativePlusPayActivity;

/**
 * PayHolder implementation that only keeps the payment activity passed in at construction.
 */
public final class PayActivityHolder implements PayHolder {
    public final NativePlusPayActivity activity;

    public PayActivityHolder(NativePlusPayActivity activity) {
        this.activity = activity;
    }
}

package ui.listeners;

import net.calnero.paytm.nativesdk.directpages.NativePlusPayActivity;
import net.calnero.paytm.nativesdk.directpages.OtpEditText;

/**
 * Implements OtpEditText.a_2 with no methods of its own and keeps the activity passed in at
 * construction.
 */
public final class OtpActivityHolder implements OtpEditText.a_2 {
    public final NativePlusPayActivity activity;

    public OtpActivityHolder(NativePlusPayActivity activity) {
        this.activity = activity;
    }
}

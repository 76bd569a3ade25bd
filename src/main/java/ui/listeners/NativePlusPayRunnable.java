package ui.listeners;

import net.calnero.paytm.nativesdk.directpages.NativePlusPayActivity;

/**
 * Runnable that calls the activity's static L method with the activity stored at construction, so
 * that call can be posted to run later.
 */
public final class NativePlusPayRunnable implements Runnable {
    public final NativePlusPayActivity activity;

    public NativePlusPayRunnable(NativePlusPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        NativePlusPayActivity.L(this.activity);
    }
}

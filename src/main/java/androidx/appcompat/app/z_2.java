/*
 * Registers a back callback at overlay priority, so it is offered back events before
 * default-priority callbacks.
 */
package androidx.appcompat.app;

import android.window.OnBackInvokedDispatcher;

public final class z_2 {
    // 1000000 = OnBackInvokedDispatcher.PRIORITY_OVERLAY
    public static void a(OnBackInvokedDispatcher onBackInvokedDispatcher, a0_2 backCallback) {
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, backCallback);
    }
}

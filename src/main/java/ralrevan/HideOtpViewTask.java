/*
 * Runnable that hides a view held by the controller's fragment, acting only while that fragment is
 * resumed.
 */
package ralrevan;

import android.view.View;

public final class HideOtpViewTask implements Runnable {
    public final OtpController controller;
    public final String reason;

    public HideOtpViewTask(OtpController controller, String reason) {
        this.controller = controller;
        this.reason = reason;
    }

    @Override
    public final void run() {
        // Short-circuiting keeps isResumed from being called on a null fragment, and a fragment
        // that is not resumed leaves the view as it is.
        if (controller.fragment != null && controller.fragment.isResumed()) {
            androidx.activity.z_2.w(this, "Show Log Called :Minimizing Assist:Reason = " + reason);
            View otpInputView = controller.fragment.d0;
            if (otpInputView != null) {
                otpInputView.setVisibility(View.GONE);
            }
        }
    }
}

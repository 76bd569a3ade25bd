/*
 * Shows the waiting-for-OTP label in the controller's fragment and, ten seconds later, starts the
 * not-detected check through OtpHelperDelayTask and then OtpNotDetectedTask on the UI thread.
 */
package ralrevan;

import android.os.Handler;
import android.text.TextUtils;

import easypay.appinvoke.actions.EasypayBrowserFragment;
import easypay.appinvoke.manager.PaytmAssist;

public final class OtpHelperTask implements Runnable {
    public final OtpController controller;

    public OtpHelperTask(OtpController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        try {
            // When the fragment is missing or detached, nothing is shown and no timeout is
            // scheduled.
            if (controller.fragment != null && controller.fragment.isAdded()) {
                androidx.activity.z_2.w(this, "Activating otphelper");
                EasypayBrowserFragment browserFragment = controller.fragment;
                String waitingLabel = controller.activity.getString(res.Strings.waiting_for_otp_label, PaytmAssist.getAssistInstance().geTxnBank());
                // The label is formatted with the bank from the assist instance, and an empty
                // result keeps the existing text.
                if (!TextUtils.isEmpty(waitingLabel)) {
                    browserFragment.r0.setText(waitingLabel);
                }
                controller.fragment.N(res.Ids.otpHelper, Boolean.TRUE);
                // Report a missing OTP if none has been detected after ten seconds
                (new Handler()).postDelayed(new OtpHelperDelayTask(this), 10000);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            androidx.activity.z_2.w(e, "EXCEPTION");
        }
    }
}

/*
 * Last link of the OTP timeout chain, run on the UI thread after the helper's delay.
 */
package ralrevan;

public final class OtpNotDetectedTask implements Runnable {
    public final OtpHelperDelayTask delayTask;

    public OtpNotDetectedTask(OtpHelperDelayTask delayTask) {
        this.delayTask = delayTask;
    }

    @Override
    public final void run() {
        if (delayTask.helperTask.controller.activity != null) {
            androidx.activity.z_2.w(this, "About to fire OTP not detcted ");
            // An OTP detected within the delay sets otpDetected and so stops the callback, as does
            // a finishing activity or a detached fragment.
            if (!delayTask.helperTask.controller.activity.isFinishing() && delayTask.helperTask.controller.fragment.isAdded() && !delayTask.helperTask.controller.otpDetected) {
                androidx.activity.z_2.w(this, "OTP not detcted ");
                this.delayTask.helperTask.controller.onOtpNotDetected();
            }
        }
    }
}

/*
 * Handles an OTP-flow event: it starts the waiting helper on the UI thread, reads the OTP from SMS
 * when READ_SMS is granted, then processes the submit, filler and resend keys on the controller.
 */
package ralrevan;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public final class OtpReadTask implements Runnable {
    public final OtpController controller;
    public final int eventValue;

    public OtpReadTask(OtpController controller, int eventValue) {
        this.controller = controller;
        this.eventValue = eventValue;
    }

    @Override
    public final void      run() {
        try {
            androidx.activity.z_2.w(this, "insideSuccessEvent : Event value passed = " + eventValue);
            // The inner try stops a failure while posting the helper from blocking the SMS and key
            // handling below.
            try {
                Activity activity = controller.activity;
                if (activity != null) {
                    activity.runOnUiThread(new OtpHelperTask(controller));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                androidx.activity.z_2.w(e, "EXCEPTION");
            }
            if (compat.AppResources.checkSelfPermission(controller.activity, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                // Without a READ_OTP key, the inbox is read once, guarded by existingRead; with
                // the key, handleKey processes it instead.
                if (controller.keys.get("READ_OTP") == null) {
                    androidx.activity.z_2.w(this, "Reading existing messages.");
                      if (!controller.existingRead) {
                          controller.readExistingMessages(controller.activity);
                      }
                }
                else {
                    androidx.activity.z_2.w(this, "Reading current message.");
                    controller.handleKey("READ_OTP");
                }
            }
            // These keys run in this fixed order whether or not the SMS permission was granted,
            // since a missing permission only skips the read step.
            controller.handleKey("SUBMIT_BTN");
            controller.handleKey("FILLER_FROM_CODE");
            controller.handleKey("RESEND_BUTTON");
        }
        catch (Exception e) {
            androidx.activity.z_2.w(this, "Any Exception in OTP Flow" + e.getMessage());
            e.printStackTrace();
            androidx.activity.z_2.w(e, "EXCEPTION");
        }
    }
}

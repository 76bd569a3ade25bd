/*
 * Runs after the helper's delay and passes the not-detected check to the activity's UI thread; a
 * null activity skips it.
 */
package ralrevan;

public final class OtpHelperDelayTask implements Runnable {
    public final OtpHelperTask helperTask;

    public OtpHelperDelayTask(OtpHelperTask helperTask) {
        this.helperTask = helperTask;
    }

    @Override
    public final void run() {
        if (helperTask.controller.activity != null) {
            helperTask.controller.activity.runOnUiThread(new OtpNotDetectedTask(this));
        }
    }
}

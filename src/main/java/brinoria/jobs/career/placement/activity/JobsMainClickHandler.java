/*
 * Click listener for the jobs main activity that sends the activity and clicked view either to
 * onPrivacyClicked or to onRetryClicked, depending on the stored mode.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

public final class JobsMainClickHandler implements View.OnClickListener {
    public final int mode;
    public final Job_lib_JobsMainActivity activity;
    public JobsMainClickHandler(Job_lib_JobsMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Job_lib_JobsMainActivity activity = this.activity;
        // Mode 0 opens the privacy handler; every other value, negative ones included, runs the
        // retry handler.
        switch (mode) {
            case 0:
                Job_lib_JobsMainActivity.onPrivacyClicked(activity, view);
                return;
            default:
                Job_lib_JobsMainActivity.onRetryClicked(activity, view);
                return;
        }
    }
}

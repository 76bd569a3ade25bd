/*
 * Routes a click to one of two static handlers on Job_lib_Job_Filter_Activity, passing the stored
 * activity and the clicked view, so one listener class can serve several buttons.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

public final class JobFilterClickHandler implements View.OnClickListener {
    public final int mode;
    public final Job_lib_Job_Filter_Activity activity;
    public JobFilterClickHandler(Job_lib_Job_Filter_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Job_lib_Job_Filter_Activity activity = this.activity;
        // Only mode 0 reaches onBackClicked; every other value, negative ones included, falls to
        // onExperienceClicked.
        switch (mode) {
            case 0:
                Job_lib_Job_Filter_Activity.onBackClicked(activity, view);
                return;
            default:
                Job_lib_Job_Filter_Activity.onExperienceClicked(activity, view);
                return;
        }
    }
}

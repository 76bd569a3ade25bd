/*
 * Forwards a click, with the stored filter activity, to onQualificationClicked or onRetryClicked
 * on Job_lib_Job_Filter_Activity, depending on the mode given at construction.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

public final class JobFilterSecondClickHandler implements View.OnClickListener {
    public final int mode;
    public final Job_lib_Job_Filter_Activity activity;
    public JobFilterSecondClickHandler(Job_lib_Job_Filter_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Job_lib_Job_Filter_Activity activity = this.activity;
        // Mode 0 is the only value that opens the qualification handler; any other integer,
        // negative included, goes to the retry handler.
        switch (mode) {
            case 0:
                Job_lib_Job_Filter_Activity.onQualificationClicked(activity, view);
                return;
            default:
                Job_lib_Job_Filter_Activity.onRetryClicked(activity, view);
                return;
        }
    }
}

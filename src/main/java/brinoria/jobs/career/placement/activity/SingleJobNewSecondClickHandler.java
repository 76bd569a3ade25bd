/*
 * Click listener holding a single-job activity that hands it, with the clicked view, to
 * onBackClick for mode 0 or onSecondaryClick for any other mode.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

public final class SingleJobNewSecondClickHandler implements View.OnClickListener {
    public final int mode;
    public final Job_lib_Single_Job_View_Activity_New activity;
    public SingleJobNewSecondClickHandler(Job_lib_Single_Job_View_Activity_New activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Job_lib_Single_Job_View_Activity_New activity = this.activity;
        // No range check applies, so every value except 0, negatives included, takes the
        // onSecondaryClick branch.
        switch (mode) {
            case 0:
                Job_lib_Single_Job_View_Activity_New.onBackClick(activity, view);
                return;
            default:
                Job_lib_Single_Job_View_Activity_New.onSecondaryClick(activity, view);
                return;
        }
    }
}

/*
 * Click listener holding a single-job activity. Mode 0 passes the activity and clicked view to
 * onCallLoadClick on Job_lib_Single_Job_View_Activity_New.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

public final class SingleJobOldClickHandler implements View.OnClickListener {
    public final int mode;
    public final Job_lib_Single_Job_View_Activity_New activity;
    /**
     * Mode is stored without a range check, so negative values behave like any other non-zero
     * mode.
     */
    public SingleJobOldClickHandler(Job_lib_Single_Job_View_Activity_New activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Job_lib_Single_Job_View_Activity_New activity = this.activity;
        // Any other value runs dismissFilterAndGoBack on
        // Job_lib_Single_Job_View_Activity_New.
        switch (mode) {
            case 0:
                Job_lib_Single_Job_View_Activity_New.onCallLoadClick(activity, view);
                return;
            default:
                Job_lib_Single_Job_View_Activity_New.dismissFilterAndGoBack(activity, view);
                return;
        }
    }
}

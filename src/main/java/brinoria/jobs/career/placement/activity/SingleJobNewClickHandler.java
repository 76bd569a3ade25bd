/*
 * Click listener holding a single-job activity that forwards the activity and clicked view to
 * either onCallClick or openWebsite2, as chosen by the mode.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

public final class SingleJobNewClickHandler implements View.OnClickListener {
    public final int mode;
    public final Job_lib_Single_Job_View_Activity_New activity;
    public SingleJobNewClickHandler(Job_lib_Single_Job_View_Activity_New activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Job_lib_Single_Job_View_Activity_New activity = this.activity;
        // Mode 0 starts the call handler; every other value, negative included, runs openWebsite2.
        switch (mode) {
            case 0:
                Job_lib_Single_Job_View_Activity_New.onCallClick(activity, view);
                return;
            default:
                Job_lib_Single_Job_View_Activity_New.openWebsite2(activity, view);
                return;
        }
    }
}

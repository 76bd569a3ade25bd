package brinoria.jobs.career.placement.activity;

import android.view.View;

/**
 * Click listener for Job_lib_Single_Job_View_Activity. Mode 0 goes to onSetTextFirstClick, and any
 * other value goes to dismissFilterOnResponse with the same activity and clicked view.
 */
public final class JobClickListener implements View.OnClickListener {
    public final int mode;
    public final Job_lib_Single_Job_View_Activity activity;

    public JobClickListener(Job_lib_Single_Job_View_Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Job_lib_Single_Job_View_Activity activity;
        int mode = this.mode;
        activity = this.activity;
        switch (mode) {
             case 0:
                 Job_lib_Single_Job_View_Activity.onSetTextFirstClick(activity,view);
                 return;
            default:
                Job_lib_Single_Job_View_Activity$Load_Job_List$1.dismissFilterOnResponse(activity, view);
        }
    }
}

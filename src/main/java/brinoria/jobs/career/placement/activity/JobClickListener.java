package brinoria.jobs.career.placement.activity;

import android.view.View;

/**
 * Click listener for Job_lib_Single_Job_View_Activity_New. Mode 0 goes to onSetTextFirstClick, and any
 * other value goes to dismissFilterOnResponse with the same activity and clicked view.
 */
public final class JobClickListener implements View.OnClickListener {
    public final int mode;
    public final Job_lib_Single_Job_View_Activity_New activity;

    public JobClickListener(Job_lib_Single_Job_View_Activity_New activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Job_lib_Single_Job_View_Activity_New activity;
        int mode = this.mode;
        activity = this.activity;
        switch (mode) {
             case 0:
                 Job_lib_Single_Job_View_Activity_New.onSetTextFirstClick(activity,view);
                 return;
            default:
                Job_lib_Single_Job_View_Activity_New.dismissFilterOnResponse(activity, view);
        }
    }
}

/*
 * Click dispatcher for the jobs main screen that holds its activity and passes it, with the
 * clicked view, to a static handler on either Job_lib_JobsMainActivity or JobsListCallback.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

/**
 * Mode 0 runs onFilterButtonClicked. Any other value runs onFilterBackClick on
 * JobsListCallback, passing the activity.
 */
public final class JobsMainSecondClickHandler implements View.OnClickListener {
    /**
     * Set once in the constructor and never checked against a range, so every value except 0
     * reaches the JobsListCallback handler.
     */
    public final int mode;
    public final Job_lib_JobsMainActivity activity;
    public JobsMainSecondClickHandler(Job_lib_JobsMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Job_lib_JobsMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                Job_lib_JobsMainActivity.onFilterButtonClicked(activity, view);
                return;
            default:
                JobsListCallback.onFilterBackClick(activity, view);
                return;
        }
    }
}

/*
 * Dispatches clicks on the jobs main screen, keeping the activity so that the static handlers it
 * reaches, on Job_lib_JobsMainActivity or JobsListCallback, receive that instance along with the
 * clicked view.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

/**
 * Mode 0 runs onMoveUpClicked. Any other value runs onFilterClick on
 * JobsListCallback, passing the activity.
 */
public final class JobsMainLoadClickHandler implements View.OnClickListener {
    /**
     * Fixed at construction with no range check, so negative values take the JobsListCallback
     * branch too.
     */
    public final int mode;
    public final Job_lib_JobsMainActivity activity;
    public JobsMainLoadClickHandler(Job_lib_JobsMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Job_lib_JobsMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                Job_lib_JobsMainActivity.onMoveUpClicked(activity, view);
                return;
            default:
                JobsListCallback.onFilterClick(activity, view);
                return;
        }
    }
}

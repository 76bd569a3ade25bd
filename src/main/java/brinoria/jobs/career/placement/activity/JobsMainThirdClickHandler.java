/*
 * Click dispatcher that keeps a reference to the jobs main activity and hands it, with the clicked
 * view, to a static handler on Job_lib_JobsMainActivity or JobsListCallback.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

/**
 * Mode 0 runs onFilterActivityClicked. Any other value runs onRetryBackClick on
 * JobsListCallback, passing the activity.
 */
public final class JobsMainThirdClickHandler implements View.OnClickListener {
    /**
     * Not range-checked: 0 selects the activity's own handler and all other values, negative
     * included, select the callback class.
     */
    public final int mode;
    public final Job_lib_JobsMainActivity activity;
    public JobsMainThirdClickHandler(Job_lib_JobsMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Job_lib_JobsMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                Job_lib_JobsMainActivity.onFilterActivityClicked(activity, view);
                return;
            default:
                JobsListCallback.onRetryBackClick(activity, view);
                return;
        }
    }
}

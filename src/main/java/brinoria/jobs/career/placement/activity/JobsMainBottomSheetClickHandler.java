/*
 * Click listener that carries a BottomSheetDialog and the jobs main activity and forwards both,
 * with the clicked view, to one of two static handlers on Job_lib_JobsMainActivity. No mode
 * parameter exists: which constructor runs sets the mode.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

public final class JobsMainBottomSheetClickHandler implements View.OnClickListener {
    public final int mode;
    public final com.google.android.material.bottomsheet.BottomSheetDialog sheet;
    public final Job_lib_JobsMainActivity activity;
    /**
     * Passing the sheet first sets mode 0, so clicks run onRetryExitClicked.
     */
    public JobsMainBottomSheetClickHandler(com.google.android.material.bottomsheet.BottomSheetDialog sheet, Job_lib_JobsMainActivity activity) {
        this.mode = 0;
        this.sheet = sheet;
        this.activity = activity;
    }
    /**
     * Passing the activity first sets mode 1, which leads to onFilterOption4Clicked. Only the
     * argument order selects the action, so swapping arguments at a call site changes what a click
     * does.
     */
    public JobsMainBottomSheetClickHandler(Job_lib_JobsMainActivity activity, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        this.mode = 1;
        this.activity = activity;
        this.sheet = sheet;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        com.google.android.material.bottomsheet.BottomSheetDialog sheet = this.sheet;
        Job_lib_JobsMainActivity activity = this.activity;
        switch (mode) {
            case 0:
                Job_lib_JobsMainActivity.onRetryExitClicked(sheet, activity, view);
                return;
            default:
                Job_lib_JobsMainActivity.onFilterOption4Clicked(sheet, activity, view);
                return;
        }
    }
}

/*
 * Click listener that forwards a string array, an index and a single-job activity, unchanged, to
 * onCheckEmailClick (mode 0) or to sendEmail, both static methods on
 * Job_lib_Single_Job_View_Activity_New.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class SingleJobArrayClickHandler implements View.OnClickListener {
    public final int mode;
    /**
     * Stored as given; nothing here checks that index lies within labels.
     */
    public final String[] labels;
    public final int index;
    /**
     * Declared as AppCompatActivity, but both branches cast it, so an activity of any other type
     * throws ClassCastException at click time rather than at construction.
     */
    public final AppCompatActivity activity;
    public SingleJobArrayClickHandler(String[] labels, int index, AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.labels = labels;
        this.index = index;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        int index = this.index;
        String[] labels = this.labels;
        AppCompatActivity activity = this.activity;
        // Mode 0 needs Job_lib_Single_Job_View_Activity_New, and any other value needs
        // Job_lib_Single_Job_View_Activity_New. labels and index are passed on unchanged.
        switch (mode) {
            case 0:
                Job_lib_Single_Job_View_Activity_New.onCheckEmailClick(
                        (Job_lib_Single_Job_View_Activity_New) activity, labels, index, view);
                return;
            default:
                Job_lib_Single_Job_View_Activity_New.sendEmail(
                        (Job_lib_Single_Job_View_Activity_New) activity, labels, index, view);
                return;
        }
    }
}

/*
 * Forwards a dialog's dismissal to one of two static methods of
 * Job_lib_Single_Job_View_Activity_New. It passes on the activity, label and position captured at
 * construction together with the dismissed dialog. Mode 0 selects onCallDialogClick and any other
 * mode selects onAudioDialogDismissed.
 */
package brinoria.jobs.career.placement.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class JobDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;
    public final AppCompatActivity activity;
    public final String label;
    /**
     * Handed through unchanged as the int argument; this class never reads or checks its range.
     */
    public final int position;

    public JobDismissListener(AppCompatActivity activity, String label, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.label = label;
        this.position = position;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int mode;
        AppCompatActivity activity;
        mode = this.mode;
        int n = position;
        String label = this.label;
        activity = this.activity;
        // Mode 0 needs a Job_lib_Single_Job_View_Activity_New and any other mode needs a
        // Job_lib_Single_Job_View_Activity_New, or the cast throws ClassCastException.
        switch (mode) {
             case 0:
                 Job_lib_Single_Job_View_Activity_New.onCallDialogClick((Job_lib_Single_Job_View_Activity_New) activity,label,n, dialog);
                 return;
            // Every nonzero mode lands here, including negative values.
            default:
                Job_lib_Single_Job_View_Activity_New.onAudioDialogDismissed((Job_lib_Single_Job_View_Activity_New) activity,label,n, dialog);
        }
    }
}

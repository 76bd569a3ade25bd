/*
 * Routes a dialog's button click by the mode fixed at construction. Mode 0 hands the dialog and
 * the clicked view to Job_lib_Single_Job_View_Activity_New.closeInfoDialogButton, and every other
 * mode only dismisses the dialog.
 */
package brinoria.jobs.career.placement.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Never changes after construction, so a given instance always takes the same branch.
     */
    public final int mode;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog;
        int mode = this.mode;
        dialog = this.dialog;
        // Any value outside 0 to 4, negatives included, falls to the default branch and so also
        // dismisses.
        switch (mode) {
             case 0:
                 Job_lib_Single_Job_View_Activity_New.closeInfoDialogButton(dialog,view);
                 return;
             case 1:
                 // MainProductView
                 dialog.dismiss();
                 return;
             case 2:
                 // Content_Show_other
                 dialog.dismiss();
                 return;
             case 3:
                // Noti_Bookmark
                dialog.dismiss();
                return;
             case 4:
                 // Questions1
                 dialog.dismiss();
                 return;
            default:
                // Questions1_model
                dialog.dismiss();
                return;
        }
    }
}

/*
 * Click listener bound to one Dialog, with the mode fixed at construction picking the action. Mode
 * 0 hands the dialog and the clicked view to Job_lib_Job_Filter_Activity.onDialogCancelClicked.
 * Every other mode dismisses the dialog directly.
 */
package brinoria.jobs.career.placement.activity;

import android.app.Dialog;
import android.view.View;

import brinoria.tnpsc.Main_Activity;
import brinoria.tnpsc.PrefsHelper;
import brinoria.tnpsc.NotiFragmentHandler;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.Questions2;

public final class JobFilterDialogClickHandler implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public JobFilterDialogClickHandler(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        // Modes 1, 2, 3 and the default each read a static field of a different class into a local
        // first, but the dialog is dismissed the same way in all four.
        switch (mode) {
            case 0:
                Job_lib_Job_Filter_Activity.onDialogCancelClicked(dialog, view);
                return;
            case 1:
                PrefsHelper prefsHelper = Main_Activity.prefsHelper;
                dialog.dismiss();
                return;
            case 2:
                int count = NotiFragmentHandler.DEFAULT_WHAT;
                dialog.dismiss();
                return;
            case 3:
                int flag = Questions1_bamini.defaultFlag;
                dialog.dismiss();
                return;
            default:
                int count1 = Questions2.questionFlag;
                dialog.dismiss();
                return;
        }
    }
}

/*
 * Click listener bound to one Dialog. Mode 0 lets the single-job activity's dismissShowAllDialog
 * close it with the clicked view. Other modes dismiss it directly.
 */
package brinoria.jobs.career.placement.activity;

import android.app.Dialog;
import android.view.View;

import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.ST_Activity_Bookmark;

public final class SingleJobNewDialogClickHandler implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;
    public SingleJobNewDialogClickHandler(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Dialog dialog = this.dialog;
        // Mode 1 reads Questions1.questionFlag and the default reads
        // ST_Activity_Bookmark.DEFAULT_INDEX; in both, the dialog is dismissed the same way.
        switch (mode) {
            case 0:
                Job_lib_Single_Job_View_Activity_New.dismissShowAllDialog(dialog, view);
                return;
            case 1:
                int count = Questions1.questionFlag;
                dialog.dismiss();
                return;
            default:
                int count1 = ST_Activity_Bookmark.DEFAULT_INDEX;
                dialog.dismiss();
                return;
        }
    }
}

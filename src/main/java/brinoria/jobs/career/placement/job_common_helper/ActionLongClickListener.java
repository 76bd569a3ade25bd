/*
 * Handles long clicks in a way fixed by the integer mode given at construction. Mode 0 returns
 * whatever Job_lib_Helper.consumeInfoLongClick returns for the view, and every other mode returns
 * true. Returning true marks the long click handled, so the view does not also fire its normal
 * click.
 */
package brinoria.jobs.career.placement.job_common_helper;

import android.view.View;

import brinoria.tn.police.exams.activity.WebviewActivity;
import brinoria.tnpsc.Questions1_books;
import brinoria.tnpsc.Questions1_model;

public final class ActionLongClickListener implements View.OnLongClickListener {
    /**
     * Selects the branch in onLongClick; any value other than 0 to 3 takes the default branch.
     */
    public final int mode;

    public ActionLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                return Job_lib_Helper.consumeInfoLongClick(view);
            case 1:
                return true;
            case 2:
                int webviewFlag = WebviewActivity.DEFAULT_FLAG;
                return true;
            case 3:
                int booksFlag = Questions1_books.DEFAULT_FLAG;
                return true;
            default:
                int modelFlag = Questions1_model.DEFAULT_FLAG;
                return true;
        }
    }
}

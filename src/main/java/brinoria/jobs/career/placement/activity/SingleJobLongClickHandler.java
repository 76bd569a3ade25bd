/*
 * Long-click listener without stored state. In mode 0 a static helper on the single-job activity
 * decides whether the press is consumed; all other modes return true.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

import brinoria.tnpsc.Content_Show_one;
import brinoria.tnpsc.Questions1_books;
import brinoria.tnpsc.Questions1_previous;

public final class SingleJobLongClickHandler implements View.OnLongClickListener {
    public final int mode;
    public SingleJobLongClickHandler(int mode) {
        this.mode = mode;
    }
    @Override
    public final boolean onLongClick(View view) {
        // Modes 1, 2 and the default read a static field from another class first, but that value
        // does not affect the result, which is always true in those modes.
        switch (mode) {
            case 0:
                return Job_lib_Single_Job_View_Activity_New.consumeWebLongClick(view);
            case 1:
                int count = Content_Show_one.DEFAULT_VALUE;
                return true;
            case 2:
                int value = Questions1_books.currentBookId;
                return true;
            default:
                int value1 = Questions1_previous.previousIndex;
                return true;
        }
    }
}

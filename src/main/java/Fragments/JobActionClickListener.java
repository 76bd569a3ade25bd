/*
 * Routes a click to one of three job-screen handlers chosen by kind. The untyped owner and extra
 * are cast to whatever types that handler needs.
 */
package Fragments;

import android.view.View;
import android.widget.TextView;

import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New;

public final class JobActionClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Owner and extra are untyped because each kind reads them as different classes. A mismatch
     * only fails, with ClassCastException, when the view is clicked.
     */
    public final Object owner;
    public final Object extra;

    public JobActionClickListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View button) {
        switch (kind) {
            case 0:
                ClickActions.onJobTextClick((ClickActions) owner, (TextView) extra, button);
                break;
            case 1:
                Job_lib_Single_Job_View_Activity_New.onApplyDialogClick((Job_lib_Single_Job_View_Activity_New) owner, (String) extra, button);
                break;
            // Every kind other than 0 and 1 expands the location list and reads extra as a
            // TextView.
            default:
                Job_lib_Single_Job_View_Activity_New.expandLocationList((Job_lib_Single_Job_View_Activity_New) owner, (TextView) extra, button);
        }
    }
}

/*
 * Handles long clicks by a mode fixed at construction. Mode 0 returns whatever
 * Job_lib_Helper.alwaysConsumeLongClick returns, and any other mode returns true, marking the long
 * click handled so the normal click is not also fired.
 */
package brinoria.jobs.career.placement.job_common_helper;

import android.view.View;

import brinoria.tnpsc.Questions1_previous;

public final class HelperLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public HelperLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                return Job_lib_Helper.alwaysConsumeLongClick(view);
            default:
                int previousFlag = Questions1_previous.DEFAULT_FLAG;
                return true;
        }
    }
}

package brinoria.jobs.career.placement.activity;

import android.view.View;

/**
 * Long-click listener keyed by mode. Only mode 0 delegates, and the result of consumeCallLongClick
 * decides whether the event is consumed.
 */
public final class OptionLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public OptionLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        int mode = this.mode;
        switch (mode) {
             case 0:
                 return Job_lib_Single_Job_View_Activity_New.consumeCallLongClick(view);
             // Every mode other than 0 returns true and always consumes the long click.
             case 1:
                 // Content_Show: consume the long click
                 return true;
             case 2:
                 // Main_aut_tnpsc: consume the long click
                 return true;
             case 3:
                 // Main_open: consume the long click
                 return true;
             case 4:
                 // Questions1_previous: consume the long click
                 return true;
            default:
                // WebviewActivity: consume the long click
                return true;
        }
    }
}

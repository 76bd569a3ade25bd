/*
 * Answers long clicks by mode. Mode 0 returns whatever
 * Job_lib_Single_Job_View_Activity_New.checkWebBanner2 decides. Every other mode returns true,
 * which tells Android the long click was consumed and stops further long-click handling.
 */
package brinoria.jobs.career.placement.activity;

import android.view.View;

public final class ViewLongClickListener implements View.OnLongClickListener {
    public final int mode;

    public ViewLongClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onLongClick(View view) {
        int mode = this.mode;
        switch (mode) {
             case 0:
                 return Job_lib_Single_Job_View_Activity_New.checkWebBanner2(view);
             case 1:
                 // Payment_Webview: consume the long click
                 return true;
             case 2:
                 // Questions1_books: consume the long click
                 return true;
            default:
                // Questions1_model: consume the long click
                return true;
        }
    }
}

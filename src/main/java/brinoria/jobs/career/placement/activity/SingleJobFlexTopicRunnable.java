/*
 * Runnable that holds a FlexboxLayout and a TextView and, when run, passes both to a static method
 * on Job_lib_Single_Job_View_Activity_New chosen by the stored mode.
 */
package brinoria.jobs.career.placement.activity;

import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public final class SingleJobFlexTopicRunnable implements Runnable {
    public final int mode;
    public final FlexboxLayout layout;
    public final TextView topic;
    public SingleJobFlexTopicRunnable(FlexboxLayout layout, TextView topic, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.topic = topic;
    }
    @Override
    public final void run() {
        int mode = this.mode;
        TextView topic = this.topic;
        FlexboxLayout layout = this.layout;
        // Only mode 0 runs checkEmail2; any other value, negative included, runs
        // addEmailViewToLayout with the same two arguments.
        switch (mode) {
            case 0:
                Job_lib_Single_Job_View_Activity_New.checkEmail2(layout, topic);
                return;
            default:
                Job_lib_Single_Job_View_Activity_New.addEmailViewToLayout(layout, topic);
                return;
        }
    }
}

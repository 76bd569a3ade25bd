/*
 * Dialog button listener that cancels the dialog it was invoked on, whichever button was pressed.
 * The action code picks one of two paths, and both read a static flag before calling cancel.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class DialogCancelListener2 implements DialogInterface.OnClickListener {
    public final int action;

    public DialogCancelListener2(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogInterface d = dialog;
        // Only action 0 takes the first path; every other value falls to the second.
        switch (action) {
            case 0: cancelExitDialog(d, which); break;
            default: cancelResumeDialog(d, which); break;
        }
    }

    private void cancelExitDialog(DialogInterface d, int which) {
        int flag = Questions1_bamini.defaultFlag;
        d.cancel();
    }

    private void cancelResumeDialog(DialogInterface d, int which) {
        int flag = Questions1_previous.defaultFlag;
        d.cancel();
    }
}

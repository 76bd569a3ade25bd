/*
 * Click listener that dismisses its dialog. Both switch branches do the same thing, so the value
 * of action does not change the result.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final int action; // 0 = Questions1_bamini, otherwise Questions2

    public DialogDismissClickListener2(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;

            default:
                dialog.dismiss();
                break;
        }
    }
}

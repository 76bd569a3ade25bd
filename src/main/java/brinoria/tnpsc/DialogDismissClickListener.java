/*
 * Click listener that closes the dialog it was built with. Both the mode 0 branch and every other
 * mode end in dialog.dismiss(), so the mode value does not change what the user sees.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;

    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                int i2 = Content_Show_one.DEFAULT_VALUE;
                dialog.dismiss();
                return;
            default:
                int i3 = Questions1_previous.initFlag;
                dialog.dismiss();
                return;
        }
    }
}

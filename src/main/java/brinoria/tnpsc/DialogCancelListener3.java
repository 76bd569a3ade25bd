/*
 * Cancels the dialog on click for every mode and button. cancel also dismisses the dialog and
 * fires any cancel listener set on it.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class DialogCancelListener3 implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogCancelListener3(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                dialog.cancel();
                break;
            default:
                dialog.cancel();
                break;
        }

    }
}

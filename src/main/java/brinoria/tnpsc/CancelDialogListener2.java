/*
 * Dialog button handler that cancels the dialog it is attached to, whichever button was pressed.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class CancelDialogListener2 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = Questions1.defaultFlag;
        System.out.println("hbdjchbzjhxcb");
        dialog.cancel();
    }
}

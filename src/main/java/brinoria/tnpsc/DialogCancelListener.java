/*
 * Dialog button handler that only cancels the dialog it belongs to, whichever button was pressed.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public DialogCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int flag = Questions1_bamini.defaultFlag;
        // Unlike dismiss(), cancel() also fires the dialog's cancel listener if one is set.
        dialog.cancel();
    }
}

package brinoria.tnpsc;

import android.content.DialogInterface;

/**
 * Dialog button handler that only cancels its dialog, whatever button index is passed.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int state = Questions1_model.sharedState;
        dialogInterface.cancel();
    }
}

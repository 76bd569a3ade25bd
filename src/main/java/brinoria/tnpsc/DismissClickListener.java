/*
 * Closes the dialog it was built with on any click; every mode ends in dialog.dismiss(), so mode
 * does not change what the user sees.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    /**
     * The dialog must be non-null, since each click calls dismiss() on it.
     */
    public DismissClickListener(Dialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int value = Content_Show.DEFAULT_VALUE;
                this.dialog.dismiss();
                return;

            case 1:
                PrefsHelper prefsHelper = Main_Activity.prefsHelper;
                this.dialog.dismiss();
                return;

            default:
                int flag = Main_aut_tnpsc.initialFlag;
                this.dialog.dismiss();
        }
    }
}

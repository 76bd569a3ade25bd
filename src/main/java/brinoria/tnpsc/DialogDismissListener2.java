/*
 * Click handler that closes the dialog it was built with. Every action value, including any
 * outside 0 to 3, ends in dialog.dismiss(), so the action chosen at construction does not change
 * what the user sees.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class DialogDismissListener2 implements View.OnClickListener {

    /**
     * Set once in the constructor; it only picks which switch branch onClick runs.
     */
    public final int action;

    public final Dialog dialog;

    public DialogDismissListener2(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Any unmatched value falls to the default branch, which also dismisses, so no action
        // leaves the dialog open.
        switch(action) {
            case 0:
            {
                int i = MainPadathittam.initialIndex;
                dialog.dismiss();
                break;
            }
            case 1:
            {
                dialog.dismiss();
                break;
            }
            case 2:
            {
                dialog.dismiss();
                break;
            }
            case 3:
            {
                SharedPreferences prefs = Questions_read.mPreferences;
                dialog.dismiss();
                break;
            }
            default:
            {
                dialog.dismiss();
                break;
            }
        }
    }
}

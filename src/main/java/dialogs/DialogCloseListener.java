package dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Closing button of a dialog; kind picks the dialog's screen. 4: the "No" button of the Bamini
 * quiz's rating dialog (QuestionButtonListener), which only closes it.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogCloseListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * A dialog button listener shared by two screens. The mode decides which activity type the stored
 * reference is cast to before its onDialogConfirmed runs. Which button was pressed is ignored.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dialog button handler that calls onDialogConfirmed() on the hosting activity.
 * mode 0 = Questions1_books, other = Questions1_model
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final AppCompatActivity activity;
    public final int mode;

    public DialogConfirmListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // If the mode and the activity type do not match, for example mode 0 with a
                // Questions1_model, the cast throws ClassCastException.
                Questions1_books questions1_books = (Questions1_books) activity;
                questions1_books.onDialogConfirmed();
                break;
            default:
                Questions1_model questions1_model = (Questions1_model) activity;
                questions1_model.onDialogConfirmed();
                break;
        }
    }
}

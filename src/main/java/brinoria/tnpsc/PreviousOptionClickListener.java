/*
 * Dialog button handler for Questions1_previous. The constructor's int option is assigned to
 * selectedOption, and the value of that assignment goes to selectOption, whatever button was
 * pressed.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class PreviousOptionClickListener implements DialogInterface.OnClickListener {
    public final Questions1_previous activity;
    public final int option;

    public PreviousOptionClickListener(Questions1_previous activity, int option) {
        this.activity = activity;
        this.option = option;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.selectOption(activity.selectedOption = option);
    }
}

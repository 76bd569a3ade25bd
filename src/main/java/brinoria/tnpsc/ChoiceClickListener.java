/*
 * Dialog click handler that jumps a question screen to a preset position. The choice captured at
 * construction, not the clicked item's which, becomes currentPosition and is then shown. Mode 0
 * targets Questions1 and any other mode targets Questions2.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final AppCompatActivity activity;
    public final int mode;

    public ChoiceClickListener(AppCompatActivity activity, int choice, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.choice = choice;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int mode = this.mode;
        int choice = this.choice;
        AppCompatActivity activity = this.activity;
        switch (mode) {
            case 0:
                ((Questions1) activity).currentPosition = choice;
                ((Questions1) activity).showQuestion(choice);
                return;
            default:
                ((Questions2) activity).currentPosition = choice;
                ((Questions2) activity).showQuestion(choice);
                return;
        }
    }
}

/*
 * Dialog button handler that moves the Questions1_bamini screen to the question index fixed at
 * construction, whichever button was pressed.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class OptionSelectListener implements DialogInterface.OnClickListener {
    public final int input;
    public final Questions1_bamini activity;

    public OptionSelectListener(Questions1_bamini questions1_bamini, int n) {
        this.activity = questions1_bamini;
        this.input = n;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The index is stored before showQuestion runs, so the activity's current position matches
        // the question being shown.
        this.activity.currentIndex = this.input;
        this.activity.showQuestion(this.activity.currentIndex);
    }
}

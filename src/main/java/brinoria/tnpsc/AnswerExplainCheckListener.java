/*
 * Sets the host activity's answerStyle when a checkbox becomes checked, with mode selecting the
 * activity type and the value. Mode 0 casts to Questions1_bamini and stores "WAns"; any other mode
 * casts to Questions1_previous and stores "WExp".
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

public final class AnswerExplainCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity activity;

    public AnswerExplainCheckListener(AppCompatActivity hostActivity, int i) {
        this.mode = i;
        this.activity = hostActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only the checked state writes; unchecking keeps the previous style. A host that does not
        // match the mode's cast throws ClassCastException when the box is toggled.
        switch (this.mode) {
            case 0:
                Questions1_bamini baminiActivity = (Questions1_bamini) this.activity;
                if (isChecked) {
                    baminiActivity.answerStyle = "WAns";
                    return;
                } else {
                    int flag = Questions1_bamini.defaultFlag;
                    baminiActivity.getClass();
                    return;
                }

            default:
                Questions1_previous previousActivity = (Questions1_previous) this.activity;
                if (isChecked) {
                    previousActivity.answerStyle = "WExp";
                    return;
                } else {
                    int state = Questions1_previous.initState;
                    previousActivity.getClass();
                    return;
                }
        }
    }
}

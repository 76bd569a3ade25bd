/*
 * When checked, sets the Questions1_bamini answer style to "Q&O" and rebuilds the share text into
 * the given input field.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;
import android.widget.EditText;

public final class BaminiCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
    public final Questions1_bamini activity;
    public final EditText input;

    public BaminiCheckedListener2(Questions1_bamini activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking changes neither answerStyle nor the text.
        if (isChecked) {
            activity.answerStyle = "Q&O";
            activity.buildShareText(input);
        }
    }
}

/*
 * Checked-change handler for a Questions1_previous screen: checking the button sets selectedOption
 * to "Q&O" and calls applyOption with the captured EditText.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;
import android.widget.EditText;

public final class OptionCheckedListener2 implements CompoundButton.OnCheckedChangeListener {

    public final Questions1_previous activity;
    public final EditText answerInput;

    public OptionCheckedListener2(Questions1_previous questions1Previous, EditText editText) {
        this.activity = questions1Previous;
        this.answerInput = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The listener fires on both check and uncheck, but only the checked transition changes
        // anything.
        if (isChecked) {
            activity.selectedOption = "Q&O";
            activity.applyOption(answerInput);
        } else {
            int state = Questions1_previous.sharedState;
            activity.getClass();
        }
    }
}

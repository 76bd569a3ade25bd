/*
 * When its checkbox becomes checked, sets the Questions1_bamini share style to "Q&A&E" and
 * rebuilds the share text into the given EditText. Unchecking leaves both the style and the text
 * unchanged.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;
import android.widget.EditText;

public final class BaminiCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Questions1_bamini questions;
    public final EditText input;

    public BaminiCheckedListener(Questions1_bamini questions, EditText input) {
        this.questions = questions;
        this.input = input;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            questions.answerStyle = "Q&A&E";
            questions.buildShareText(input);
        } else {
            int i = Questions1_bamini.defaultFlag;
        }
    }
}

/*
 * When its checkbox becomes checked, sets the host activity's answerStyle and sends a report built
 * from the given EditText. Mode 0 uses Questions1 with "Q&O&A&E"; any other mode uses Questions2
 * with "Q&A&E".
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public final class EditTextCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final EditText editText;
    public final AppCompatActivity activity;

    public EditTextCheckListener(AppCompatActivity hostActivity, EditText editText, int i) {
        this.mode = i;
        this.activity = hostActivity;
        this.editText = editText;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            case 0:
                Questions1 questions1 = (Questions1) this.activity;
                if (isChecked) {
                    // answerStyle is written before sendReport(), so any read of the style during
                    // the report sees the new value.
                    questions1.answerStyle = "Q&O&A&E";
                    questions1.sendReport(this.editText);
                    return;
                } else {
                    int state = Questions1.initState;
                    questions1.getClass();
                    return;
                }

            default:
                Questions2 questions2 = (Questions2) this.activity;
                if (isChecked) {
                    questions2.answerStyle = "Q&A&E";
                    questions2.sendReport(this.editText);
                    return;
                } else {
                    int state = Questions2.initState;
                    questions2.getClass();
                    return;
                }
        }
    }
}

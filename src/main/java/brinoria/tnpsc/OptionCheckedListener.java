/*
 * Checkbox listener for the share-format options, with mode choosing the host screen. Mode 0
 * treats the activity as Questions1 and sets "Q&A&E". Mode 1 hands the event to
 * ModelClickListener2.QuestionOptionsAnswerCheckedListener. Any other mode treats it as Questions2
 * and sets "Q&O".
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public final class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The mode must match the real type of activity, or the cast below throws ClassCastException.
     */
    public final int mode;
    public final AppCompatActivity activity;
    public final EditText input;

    public OptionCheckedListener(AppCompatActivity activity, EditText input, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0: {
                Questions1 questions1 = (Questions1) activity;
                if (isChecked) {
                    questions1.shareFormat = "Q&A&E";
                    questions1.buildShareText(input);
                } else {
                    int i = Questions1.defaultFlag;
                }
                break;
            }
            case 1: {
                // cut into ModelClickListener2.QuestionOptionsAnswerCheckedListener
                new ModelClickListener2.QuestionOptionsAnswerCheckedListener(activity, input).onCheckedChanged(buttonView, isChecked);
                break;
            }
            default: {
                // As in mode 0, only a checked box changes shareFormat and rebuilds the text into
                // input.
                Questions2 q = (Questions2) activity;
                if (isChecked) {
                    q.shareFormat = "Q&O";
                    q.buildShareText(input);
                } else {
                    int i = Questions2.defaultFlag;
                }
                break;
            }
        }
    }
}

/*
 * Check-change listener that sets an answer style string on one of two activities, chosen by mode:
 * mode 0 treats the activity as Questions1_previous and sets "WQues", and any other mode treats it
 * as Questions2 and sets "Oth".
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

public final class ActivityCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int mode;
    public final AppCompatActivity activity;

    public ActivityCheckListener(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int mode = this.mode;
        AppCompatActivity activity = this.activity;
        // The cast throws ClassCastException if the activity does not match its mode, and
        // unchecking leaves answerStyle as it was.
        switch (mode) {
            case 0:
                Questions1_previous questionsPrevious = (Questions1_previous) activity;
                if (isChecked) {
                    questionsPrevious.answerStyle = "WQues";
                }
                break;
            default:
                Questions2 questions = (Questions2) activity;
                if (isChecked) {
                    questions.answerStyle = "Oth";
                }
                break;
        }
    }
}

/*
 * Reacts to a checkbox toggle by setting the host activity's answerStyle string, with mode picking
 * both the activity type and the value. Mode 0 treats the host as Questions1_bamini and stores
 * "WQues"; any other mode treats it as Questions1_previous and stores "WAns".
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

public final class AnswerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity activity;

    public AnswerCheckListener(AppCompatActivity hostActivity, int i) {
        this.mode = i;
        this.activity = hostActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The cast happens on each call, so a host of the wrong type throws ClassCastException
        // only when the box is toggled. Unchecking leaves answerStyle as it was.
        switch (this.mode) {
            case 0:
                Questions1_bamini baminiActivity = (Questions1_bamini) this.activity;
                if (isChecked) {
                    baminiActivity.answerStyle = "WQues";
                    return;
                } else {
                    int flag = Questions1_bamini.defaultFlag;
                    baminiActivity.getClass();
                    return;
                }

            default:
                Questions1_previous previousActivity = (Questions1_previous) this.activity;
                if (isChecked) {
                    previousActivity.answerStyle = "WAns";
                    return;
                } else {
                    int state = Questions1_previous.initState;
                    previousActivity.getClass();
                    return;
                }
        }
    }
}

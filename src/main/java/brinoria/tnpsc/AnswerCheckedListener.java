/*
 * One checked-change listener serves three report dialogs, and mode fixes the type the stored
 * activity is cast to: 0 for Questions1, 1 for Questions1_model and any other value for
 * Questions2. A mismatched activity throws ClassCastException.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

public final class AnswerCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity activity;

    public AnswerCheckedListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0:
                Questions1 activity0 = (Questions1) activity;
                // Only a check writes reportType. An uncheck leaves whatever value was set last.
                if (isChecked) {
                    activity0.reportType = "WExp";
                }
                break;
            case 1:
                ((Questions1_model) activity).onOtherChecked(isChecked); // cut into Questions1_model.onOtherChecked
                break;
            default:
                Questions2 activity2 = (Questions2) activity;
                if (isChecked) {
                    activity2.reportType = "WQues";
                }
                break;
        }
    }
}

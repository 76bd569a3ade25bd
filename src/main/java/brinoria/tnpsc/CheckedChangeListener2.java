/*
 * Report-dialog radio listener for two activities. In mode 0 it marks a Questions1 report as
 * "WAns" when checked. In any other mode it hands both check states to
 * Questions1_model.onWrongExplanationChecked.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity activity;

    public CheckedChangeListener2(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // mode fixes the activity type: 0 is Questions1, anything else
        // Questions1_model; a wrong type throws ClassCastException.
        switch (mode) {
            case 0:
                Questions1 activity0 = (Questions1) activity;
                // Only the checked event writes. An uncheck keeps the current reportType.
                if (isChecked) {
                    activity0.reportType = "WAns";
                }
                break;
            default:
                ((Questions1_model) activity).onWrongExplanationChecked(isChecked); // cut into Questions1_model.onWrongExplanationChecked
                break;
        }
    }
}

package listeners;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import brinoria.tnpsc.Questions1_model;

/**
 * A radio of a question report dialog; mode picks the screen and activity must be of the matching
 * type. 3: Questions1_model's "Wrong answer".
 */
public final class ReportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AppCompatActivity activity;
    public final int mode;

    public ReportCheckedListener(AppCompatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 3: {
                Questions1_model questionsModel = (Questions1_model) activity;
                // Only checking sets the type; unchecking keeps whatever another radio set.
                if (isChecked) {
                    questionsModel.reportType = "WAns";
                }
                break;
            }
            default:
                break;
        }
    }
}

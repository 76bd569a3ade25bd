/*
 * A switch listener shared by two screens. Mode 1 passes the new checked state to
 * Questions1_model.onWrongQuestionChecked. Every other mode treats the activity as Settings and
 * toggles its morning daily-test controls. In each branch the cast throws ClassCastException if
 * the mode does not match the activity type.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Handles switch toggles in several screens.
 * mode 1 = Questions1_model (WQues), other = Settings
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final AppCompatActivity activity;
    public final int mode;

    public SwitchCheckListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (mode) {
            case 1:
                ((Questions1_model) activity).onWrongQuestionChecked(isChecked); // cut into Questions1_model.onWrongQuestionChecked
                break;
            default:
                Settings settings = (Settings) activity;
                // setMorningControlsEnabled runs first with "enable" or "disable" to match the
                // switch. Checking then sets morningDailyTest to "yes" and enables the Tamil, GK
                // and maths checks, the time text and the edit image. Unchecking sets "no" and
                // disables the same six views.
                if (isChecked) {
                    settings.setMorningControlsEnabled("enable");
                    settings.morningDailyTest = "yes";
                    settings.morningTamilCheck.setEnabled(true);
                    settings.morningGkCheck.setEnabled(true);
                    settings.morningMathsCheck.setEnabled(true);
                    settings.morningTimeText.setEnabled(true);
                    settings.morningEditImage.setEnabled(true);
                } else {
                    settings.setMorningControlsEnabled("disable");
                    settings.morningDailyTest = "no";
                    settings.morningTamilCheck.setEnabled(false);
                    settings.morningGkCheck.setEnabled(false);
                    settings.morningMathsCheck.setEnabled(false);
                    settings.morningTimeText.setEnabled(false);
                    settings.morningEditImage.setEnabled(false);
                }
                break;
        }
    }
}

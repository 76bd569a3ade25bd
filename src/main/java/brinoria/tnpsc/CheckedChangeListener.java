/*
 * Checked-change listener shared by three screens and chosen by a mode fixed at construction. The
 * stored activity is cast to the screen that mode expects, so a mismatched pair fails with
 * ClassCastException on the first toggle. Mode 0 hands the event to a WrongExplanationListener,
 * mode 1 sets a Questions1_previous answer style, and any other mode switches the evening controls
 * of a Settings screen.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final AppCompatActivity activity;
    public final int mode;

    public CheckedChangeListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.mode) {
            case 0:
                // Moved into QuizClickListener.WrongExplanationListener.
                new QuizClickListener.WrongExplanationListener((Questions1_bamini) this.activity).onCheckedChanged(button, isChecked);
                return;
            case 1: {
                AppCompatActivity host = this.activity;
                // Unchecking leaves answerStyle as it was; only checking writes "Oth".
                if (isChecked) {
                    ((Questions1_previous) host).answerStyle = "Oth";
                }
                return;
            }
            default: {
                AppCompatActivity host = this.activity;
                // Both branches make the same five setEnabled calls with opposite values. They
                // pair eveningDailyTest "yes" or "no" with the "enable" or "disable" string passed
                // to setEveningControlsEnabled.
                if (isChecked) {
                    ((Settings) host).setEveningControlsEnabled("enable");
                    ((Settings) host).eveningDailyTest = "yes";
                    ((Settings) host).eveningTamilCheck.setEnabled(true);
                    ((Settings) host).eveningGkCheck.setEnabled(true);
                    ((Settings) host).eveningMathsCheck.setEnabled(true);
                    ((Settings) host).eveningTimeText.setEnabled(true);
                    ((Settings) host).eveningEditImage.setEnabled(true);
                    return;
                }
                ((Settings) host).setEveningControlsEnabled("disable");
                ((Settings) host).eveningDailyTest = "no";
                ((Settings) host).eveningTamilCheck.setEnabled(false);
                ((Settings) host).eveningGkCheck.setEnabled(false);
                ((Settings) host).eveningMathsCheck.setEnabled(false);
                ((Settings) host).eveningTimeText.setEnabled(false);
                ((Settings) host).eveningEditImage.setEnabled(false);
                return;
            }
        }
    }
}

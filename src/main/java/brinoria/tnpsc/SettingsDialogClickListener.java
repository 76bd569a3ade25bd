/*
 * Dialog button handler for Settings that closes the dialog, then validates the daily-test choices
 * in a fixed order and saves only when every check passes.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final Settings settings;

    public SettingsDialogClickListener(Settings settings) {
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Settings settings = this.settings;
        dialog.cancel();
        // The checks run in order and the first failure wins. Equal trimmed times, such as "7:00"
        // and " 7:00 ", show a toast even if both switches are off. If both switches are off,
        // showDisableDialog opens. Each enabled slot needs at least one of its Tamil, GK or Maths
        // boxes checked.
        if (settings.morningTimeText.getText().toString().trim().equals(settings.eveningTimeText.getText().toString().trim())) {
            AppUtils.showToast(settings, "Select Different Test Time");
        } else if (!settings.eveningSwitch.isChecked() && !settings.morningSwitch.isChecked()) {
            settings.showDisableDialog();
        } else if (settings.morningSwitch.isChecked() && !settings.morningTamilCheck.isChecked() && !settings.morningGkCheck.isChecked() && !settings.morningMathsCheck.isChecked()) {
            AppUtils.showToast(settings, "Select Test Topic in Morning Daily Test");
        } else if (settings.eveningSwitch.isChecked() && !settings.eveningTamilCheck.isChecked() && !settings.eveningGkCheck.isChecked() && !settings.eveningMathsCheck.isChecked()) {
            AppUtils.showToast(settings, "Select Test Topic in Evening Daily Test");
        } else{
            settings.saveAllSettings();
        }
    }
}

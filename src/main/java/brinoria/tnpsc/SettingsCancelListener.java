/*
 * Dialog button listener that cancels the dialog it was called for, whichever button was pressed.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;

public final class SettingsCancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int flag = Settings.NONE;
        dialog.cancel();
    }
}

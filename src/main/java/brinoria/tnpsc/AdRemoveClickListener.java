/*
 * One click listener serves two roles, chosen by the mode given at construction. Mode 0 forwards
 * the click to the activity's actionHandler. Any other mode opens an ad-removal dialog, but only
 * while the stored preference shows ads are still enabled.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class AdRemoveClickListener implements View.OnClickListener {
    public final int mode;
    public final Questions2 activity;

    public AdRemoveClickListener(Questions2 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.actionHandler.a();
                return;
            default:
                this.activity.sharedPreference.getClass();
                // Offer ad removal only while ads are still enabled
                if (this.activity.getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0) {
                    // This branch runs only when Add_remove in the "pref" file reads 0, and a
                    // missing key also reads 0, so a fresh install gets the offer.
                    Dialog dialog = new Dialog(this.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                    dialog.setContentView(R.layout.activity_dialog_ad_remove);
                    dialog.setCancelable(true);
                    // A ColorDrawable of 0 is fully transparent, so only the dialog layout itself
                    // is drawn, without the default window background.
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                    ((TextView) dialog.findViewById(R.id.text_1)).setOnClickListener(new DialogClickListener(this.activity, dialog, 1));
                    // A finishing activity's window is going away, so the dialog is shown only
                    // while the activity is still alive and is otherwise dropped.
                    if (!this.activity.isFinishing()) {
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}

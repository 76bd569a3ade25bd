/*
 * A click listener for a Questions1 screen whose mode picks one of two dialogs. Mode 0 builds a
 * full-screen go-to-question dialog: it sets fixed Tamil prompt and button texts, and its button
 * hands the EditText and the dialog to an ActionClickListener2 with code 5. Any other mode shows
 * the ad-removal dialog when Add_remove in the "pref" file is 0, and wires its text_1 view to a
 * ClickHandler with code 3.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.clicks.ClickHandler;
import brinoria.tnpsc.listeners.ActionClickListener2;

import java.util.Objects;

public final class DialogClickListener3 implements View.OnClickListener {
    public final int mode;
    public final Questions1 activity;

    public DialogClickListener3(Questions1 activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                int marker = Questions1.initMarker;
                // Ask which question to jump to
                Dialog dialog = new Dialog(this.activity, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
                dialog.setContentView(R.layout.gotoques);
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen;
                // the null check before it throws a NullPointerException at once if the dialog has
                // no window.
                window.setLayout(-1, -1);
                // The result is cast to Button, so styleWindowAndFind must return a Button for the
                // btnGo id, or the cast throws ClassCastException.
                Button button = (Button) Fragments.DialogHelper.styleWindowAndFind(0, dialog.getWindow(), dialog, R.id.btnGo);
                TextView textView = (TextView) dialog.findViewById(R.id.txtContent);
                EditText editText = (EditText) dialog.findViewById(R.id.editTextGo);
                textView.setText("நீங்கள் எந்த கேள்விக்கு செல்ல வேண்டும்?");
                button.setText("செல்ல");
                // The EditText object is passed rather than its text, because nothing has been
                // typed yet when this listener is built.
                button.setOnClickListener(new ActionClickListener2(5, this.activity, editText, dialog));
                dialog.show();
                return;
            }
            default: {
                this.activity.sharedPreference.getClass();
                // Offer ad removal only while ads are still enabled
                if (this.activity.getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0) {
                    // The light, title-less theme is used here, and setCancelable(true) lets the
                    // back key close the dialog without a choice being made.
                    Dialog dialog = new Dialog(this.activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
                    dialog.setContentView(R.layout.activity_dialog_ad_remove);
                    dialog.setCancelable(true);
                    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
                    ((TextView) dialog.findViewById(R.id.text_1)).setOnClickListener(new ClickHandler(3, this.activity, dialog));
                    // A finishing activity's window is going away, so the dialog is shown only
                    // while the activity is still alive; otherwise the click does nothing.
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
}

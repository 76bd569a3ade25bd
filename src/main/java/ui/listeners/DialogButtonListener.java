package ui.listeners;

import android.content.DialogInterface;

import net.calnero.paytm.nativesdk.directpages.NativePlusPayActivity;

import brinoria.tnpsc.Main_Activity;
import brinoria.tnpsc.PrefsHelper;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_books;
import brinoria.tnpsc.Questions1_model;
import brinoria.tnpsc.Questions2;

/**
 * Dialog button listener whose behaviour is fixed at construction by an index; the pressed
 * button's which value is ignored.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int buttonIndex;

    public DialogButtonListener(int buttonIndex) {
        this.buttonIndex = buttonIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 dismisses. Every other index, including the default branch for values above 4 or
        // below 0, cancels instead. Cancel also runs any OnCancelListener set on the dialog before
        // it closes, while dismiss does not.
        switch (this.buttonIndex) {
            case 0: { int i = NativePlusPayActivity.B; dialog.dismiss(); break; }
            case 1: { PrefsHelper prefs = Main_Activity.prefs; dialog.cancel(); break; }
            case 2: { int i = Questions1.DEFAULT_INDEX; dialog.cancel(); break; }
            case 3: { int i = Questions1_books.DEFAULT_INDEX; dialog.cancel(); break; }
            case 4: { int i = Questions1_model.DEFAULT_INDEX; dialog.cancel(); break; }
            default: { int i = Questions2.DEFAULT_INDEX; dialog.cancel(); break; }
        }
    }
}

/*
 * Holds one Dialog fixed at construction and dismisses it on every click of whichever view it is
 * set on.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that simply dismisses the given Dialog.
 */
public final class DismissDialogListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Closes the address-removal confirmation dialog without removing anything when its no button is
 * clicked.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;

public final class AddressRemoveNoListener implements View.OnClickListener{
    public final Dialog dialog;
    public AddressRemoveNoListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

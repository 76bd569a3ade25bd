/*
 * Carries out the confirmed removal of the secondary address. It rechecks connectivity, then calls
 * removeAddress on the activity with the stored user id and the address id. It closes the dialog
 * in both branches.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;

import utils.AppUtils;

public final class AddressRemoveSecondaryYesListener implements View.OnClickListener {
    public final AddressRemoveSecondaryClickListener clickListener;
    public final Dialog dialog;

    public AddressRemoveSecondaryYesListener(AddressRemoveSecondaryClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isNetworkAvailable(clickListener.activity)) {
            // The address id is read from secondaryAddressView's tag at click time, so that tag
            // must already be set; a null tag throws here.
            clickListener.activity.removeAddress(clickListener.activity.sharedPreference.getString(clickListener.activity, "books_user_id") + "", clickListener.activity.secondaryAddressView.getTag().toString());
        } else {
            AppUtils.showMessage(clickListener.activity, "Please check your internet connection");
        }
        dialog.dismiss();
    }
}

/*
 * Carries out the confirmed removal of the main address. It rechecks connectivity, then passes the
 * stored user id and the address id to the activity's removeAddress. It dismisses the dialog
 * whether or not the call was made.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;

import utils.AppUtils;

public final class AddressRemoveYesListener implements View.OnClickListener{
    public final AddressRemoveClickListener clickListener;
    public final Dialog dialog;

    public AddressRemoveYesListener(AddressRemoveClickListener clickListener, Dialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isNetworkAvailable(clickListener.activity)) {
            // The id comes from addressView's tag as it is at click time; the tag must be non-null
            // for toString to succeed.
            clickListener.activity.removeAddress(clickListener.activity.sharedPreference.getString(clickListener.activity, "books_user_id") + "", clickListener.activity.addressView.getTag().toString());
        } else {
            AppUtils.showMessage(clickListener.activity, "Please check your internet connection");
        }
        dialog.dismiss();
    }
}

/*
 * Runs the same confirmation flow as for the main address, but for the secondary address. Offline
 * clicks only show a message. Online clicks open a dialog whose yes button goes to
 * AddressRemoveSecondaryYesListener and whose no button goes to AddressRemoveSecondaryNoListener.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;
import utils.AppUtils;

public final class AddressRemoveSecondaryClickListener implements View.OnClickListener {
    public final BrinoriaBookStore_AddressViewActivity activity;

    public AddressRemoveSecondaryClickListener(BrinoriaBookStore_AddressViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(BookStoreLayoutIds.brinoria_book_store_alert_dia_lay);
            // Taps outside the dialog leave it open, so it closes through its buttons or the back
            // key.
            dialog.setCanceledOnTouchOutside(false);
            TextView dialog_txt = dialog.findViewById(IdRes.dialog_txt);
            CardView logout_yes_btn = dialog.findViewById(IdRes.logout_yes_btn);
            CardView logout_no_btn = dialog.findViewById(IdRes.logout_no_btn);
            dialog_txt.setText("Are you sure want to remove the address ?");
            // Passing this lets the yes listener reach the activity and its secondaryAddressView
            // when clicked.
            logout_yes_btn.setOnClickListener(new AddressRemoveSecondaryYesListener(this, dialog));
            logout_no_btn.setOnClickListener(new AddressRemoveSecondaryNoListener(dialog));
            dialog.show();
        } else {
            AppUtils.showMessage(activity, "Please check your internet connection");
        }
    }
}

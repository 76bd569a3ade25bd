/*
 * Asks the user to confirm removing the main address shown by
 * BrinoriaBookStore_AddressViewActivity. A click first checks connectivity. Offline, it only shows
 * a message. Online, it builds a confirmation dialog whose yes button hands off to
 * AddressRemoveYesListener and whose no button hands off to AddressRemoveNoListener.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;
import utils.AppUtils;

public final class AddressRemoveClickListener implements View.OnClickListener {
    public final BrinoriaBookStore_AddressViewActivity activity;

    public AddressRemoveClickListener(BrinoriaBookStore_AddressViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isNetworkAvailable(activity)) {
            Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(BookStoreLayoutIds.brinoria_book_store_alert_dia_lay);
            // Taps outside the dialog leave it open, so it closes only through its two buttons or
            // the back key.
            dialog.setCanceledOnTouchOutside(false);
            TextView dialog_txt = dialog.findViewById(IdRes.dialog_txt);
            CardView logout_yes_btn = dialog.findViewById(IdRes.logout_yes_btn);
            CardView logout_no_btn = dialog.findViewById(IdRes.logout_no_btn);
            dialog_txt.setText("Are you sure want to remove the address ?");
            // The yes listener gets this listener rather than the activity, and reaches the
            // activity through its public activity field.
            logout_yes_btn.setOnClickListener(new AddressRemoveYesListener(this, dialog));
            logout_no_btn.setOnClickListener(new AddressRemoveNoListener(dialog));
            dialog.show();
        } else {
            AppUtils.showMessage(activity, "Please check your internet connection");
        }
    }
}

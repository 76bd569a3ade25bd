/*
 * Asks the user to confirm before a cart row is removed. While online, a click opens a modal
 * dialog whose yes card hands this listener and the dialog to RemoveConfirmClickListener, and
 * whose no card only dismisses it. Offline it shows a toast instead.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.BookStoreViewIds;

import utils.AppUtils;

public final class RemoveCartItemClickListener implements View.OnClickListener {
    public final int position;
    public final BrinoriaBookStore_Cart_list.CartItemAdapter adapter;

    public RemoveCartItemClickListener(BrinoriaBookStore_Cart_list.CartItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (AppUtils.isOnline(this.adapter.cartActivity)) {
            final Dialog dialog = new Dialog(adapter.cartActivity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth);
            dialog.setContentView(BookStoreLayoutIds.brinoria_book_store_alert_dia_lay);
            // Touches outside do not close the dialog, so it ends through one of its two cards or
            // the back key.
            dialog.setCanceledOnTouchOutside(false);

            TextView dia_txt = dialog.findViewById(BookStoreViewIds.dialog_txt);
            CardView logout_button = dialog.findViewById(BookStoreViewIds.logout_yes_btn);
            CardView cancel_button = dialog.findViewById(BookStoreViewIds.logout_no_btn);

            dia_txt.setText("Are you sure want to remove the book from cart?");
            // The confirm step sees the row position given to this listener's constructor, not the
            // row's current index.
            logout_button.setOnClickListener(new RemoveConfirmClickListener(this, dialog));
            cancel_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } else {
            AppUtils.showToast(adapter.cartActivity, "Please check your internet connection");
        }
    }
}

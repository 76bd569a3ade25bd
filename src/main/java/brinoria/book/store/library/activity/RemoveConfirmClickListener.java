/*
 * Dismisses the dialog, shows a progress dialog over the cart screen, then starts a
 * CartRemoveThread with the stored books_user_id and the row's item_id. CartRemoveHandler is built
 * on the main looper and gets the same one-element responses array and the row position, so the
 * thread and the handler work on one shared slot.
 */
package brinoria.book.store.library.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import utils.AppUtils;

/** "Yes" in the remove-from-cart dialog: removes the row's book on the server (remove_cart). */
public final class RemoveConfirmClickListener implements View.OnClickListener {
    public final RemoveCartItemClickListener listener;
    public final Dialog dialog;

    public RemoveConfirmClickListener(RemoveCartItemClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        BrinoriaBookStore_Cart_list.CartItemAdapter adapter = listener.adapter;
        AppUtils.createProgressDialog(adapter.cartActivity, "Removing...", false).show();
        String[] responses = new String[1];
        CartRemoveHandler handler = new CartRemoveHandler(adapter, Looper.getMainLooper(), responses, listener.position);
        new CartRemoveThread(adapter, adapter.cartActivity.prefs.getString(adapter.cartActivity, "books_user_id"),
                "" + adapter.items.get(listener.position).get("item_id"), responses, handler).start();
    }
}

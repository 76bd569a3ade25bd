/*
 * Opens a wish list row's app_url when the device is online, and otherwise shows a connection
 * toast.
 */
package brinoria.book.store.library.activity;

import android.view.View;

import utils.AppUtils;

public final class WishListLinkClickListener implements View.OnClickListener {
    public final BrinoriaBookStore_Wish_list.WishListAdapter holder;
    public final int position;

    public WishListLinkClickListener(BrinoriaBookStore_Wish_list.WishListAdapter adapter, int pos) {
        this.holder = adapter;
        this.position = pos;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isOnline(holder.context)) {
            // Uses the position captured at bind time. The row must hold an app_url entry for
            // toString to succeed.
            AppUtils.openLink(holder.context, "" + holder.items.get(position).get("app_url").toString());
        } else {
            AppUtils.showToast(holder.context, "Please check your internet connection");
        }
    }
}

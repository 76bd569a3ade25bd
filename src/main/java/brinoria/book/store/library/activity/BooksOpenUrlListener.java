/*
 * Opens a book's app_url in the adapter's context when the row is clicked and the device is
 * online, and shows a connection toast otherwise. The position fixed at construction picks the row
 * from the adapter's books list.
 */
package brinoria.book.store.library.activity;

import android.view.View;

import utils.AppUtils;

public final class BooksOpenUrlListener implements View.OnClickListener {
    public final BrinoriaBookStore_Books_list.BooksListAdapter holder;
    public final int position;

    public BooksOpenUrlListener(BrinoriaBookStore_Books_list.BooksListAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        boolean isOnline = AppUtils.isOnline(holder.context);
        if (isOnline) {
            AppUtils.openUrl(holder.context, ""
                    + holder.books.get(position).get("app_url").toString());
        } else {
            AppUtils.showToast(holder.context, "Please check your internet connection");
        }
    }
}

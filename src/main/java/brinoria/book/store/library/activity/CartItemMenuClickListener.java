/*
 * Opens a quantity popup menu anchored on a cart row's menu button and passes menu selections to
 * CartItemMenuItemClickListener, which is given this listener and through it the row position,
 * adapter and holder. Without a connection it shows a toast instead.
 */
package brinoria.book.store.library.activity;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import app.bookstore.resources.BookStoreMenuIds;

import utils.AppUtils;

public final class CartItemMenuClickListener implements View.OnClickListener {

    /**
     * Row index captured when the listener is built; it is final, so a later shift of the list
     * does not update it.
     */
    public final int position;
    public final BrinoriaBookStore_Cart_list.CartItemAdapter adapter;
    public final BrinoriaBookStore_Cart_list.CartItemAdapter.CartItemViewHolder holder;

    public CartItemMenuClickListener(BrinoriaBookStore_Cart_list.CartItemAdapter adapter,
            BrinoriaBookStore_Cart_list.CartItemAdapter.CartItemViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The connection is checked on each click, so the menu is only built while online.
        if (AppUtils.isOnline(adapter.cartActivity)) {
            PopupMenu menu = new PopupMenu(adapter.cartActivity, holder.menuButton);
            MenuInflater inflater = menu.getMenuInflater();
            inflater.inflate(BookStoreMenuIds.brinoria_book_store_qty_count_popmenu, menu.getMenu());
            menu.setOnMenuItemClickListener(new CartItemMenuItemClickListener(this));
            menu.show();
        } else {
            AppUtils.showToast(adapter.cartActivity, "Please check your internet connection");
        }
    }
}

/*
 * Toggles a search result's wishlist state when the wishlist icon is tapped, but only while
 * online. A registered user's toggle is sent through holder.addToCart, with flag 1 when the row's
 * wishlist value is "0" and 0 otherwise. A guest's toggle is done at once against the local
 * fav_table. The guest path updates the icon and the row map and sets the shared cartUpdated flag.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;
import Fragments.StringHelper;

import android.database.Cursor;
import android.view.View;

import app.bookstore.resources.DrawableIds;

import utils.AppUtils;

public final class WishlistToggleListener implements View.OnClickListener {
    public final BrinoriaBookStore_BookSearchActivity.BookAdapter holder;
    public final int position;
    public final BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder viewHolder;

    public WishlistToggleListener(BrinoriaBookStore_BookSearchActivity.BookAdapter adapter, int pos, BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder viewHolder) {
        this.holder = adapter;
        this.position = pos;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        if (AppUtils.isOnline(holder.context)) {
            // Registered only when the stored status is exactly "Registration complete".
            boolean isRegistered = holder.activity.preferences.getString(holder.context, "books_reg_status").equals("Registration complete");
            if (isRegistered) {
                // The row's current flag decides the value passed to addToCart. The user id and
                // book id are the same in both branches.
                if (StringHelper.mapValueEquals(holder.items.get(position), "wishlist", "0")) {
                    holder.addToCart("" + holder.activity.preferences.getString(holder.context, "books_user_id"), TextBuilders.appendMapValue(holder.items.get(position), "bookid", new StringBuilder("")), 1, viewHolder, position);
                } else {
                    holder.addToCart("" + holder.activity.preferences.getString(holder.context, "books_user_id"), TextBuilders.appendMapValue(holder.items.get(position), "bookid", new StringBuilder("")), 0, viewHolder, position);
                }
            } else {
                // guests keep their wishlist in the local fav_table
                Cursor c = holder.database.rawQuery("select * from fav_table where bookid = ?", new String[]{holder.items.get(position).get("bookid").toString()});
                c.moveToFirst();
                c.getCount();
                // An existing row means the book is already a favourite, so it is removed. The
                // delete matches by bookid and so drops every row for that book.
                if (c.getCount() != 0) {
                    holder.database.execSQL("Delete from fav_table where bookid=?", new Object[]{holder.items.get(position).get("bookid").toString()});
                    // The icon and the row map are changed together, so a later rebind shows the
                    // same state.
                    viewHolder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_0);
                    holder.items.get(position).put("wishlist", "0");
                    AppUtils.showToast(holder.activity, "Book removed from wishlist");
                } else {
                    // No row was found, so the book is added to the local table with a null id.
                    holder.database.execSQL("Insert into fav_table(id,bookid) values(null,?)", new Object[]{holder.items.get(position).get("bookid").toString()});
                    AppUtils.showToast(holder.activity, "Book added to wishlist");
                    holder.items.get(position).put("wishlist", "1");
                    viewHolder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_1);
                }
                c.close();
                // Set only on the guest path. The registered path leaves it to whatever addToCart
                // does.
                AppUtils.cartUpdated = true;
            }
        } else {
            AppUtils.showToast(holder.context, "Please check your internet connection");
        }
    }
}

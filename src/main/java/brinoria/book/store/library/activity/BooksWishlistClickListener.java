/*
 * Toggles a book's wishlist state from a row of the books list. Registered users go through the
 * adapter's addOrRemoveWish, with mode 1 to add and 0 to remove. Other users get the toggle
 * applied at once to the local fav_table, the row's map and its icon. Both paths first require the
 * device to be online.
 */
package brinoria.book.store.library.activity;

import Fragments.TextBuilders;
import Fragments.StringHelper;

import android.database.Cursor;
import android.view.View;

import app.bookstore.resources.DrawableIds;
import utils.AppUtils;

public final class BooksWishlistClickListener implements View.OnClickListener {
    public final BrinoriaBookStore_Books_list.BooksListAdapter holder;
    public final int position;
    public final BrinoriaBookStore_Books_list.BooksListAdapter.BooksListItemHolder viewHolder;

    public BooksWishlistClickListener(BrinoriaBookStore_Books_list.BooksListAdapter holder, int position,
            BrinoriaBookStore_Books_list.BooksListAdapter.BooksListItemHolder viewHolder) {
        this.holder = holder;
        this.position = position;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        boolean isOnline = AppUtils.isOnline(holder.booksList);
        if (isOnline) {
            // Registered users update the wishlist on the server, others in the local table
            if (holder.booksList.sharedPreference.getString(holder.context, "books_reg_status").equals("Registration complete")) {
                // A current wishlist value of "0" means the book is not wished, so mode 1 is
                // requested. Any other value asks for removal with mode 0.
                if (StringHelper.mapValueEquals(holder.books.get(position), "wishlist", "0")) {
                    holder.addOrRemoveWish(
                            "" + holder.booksList.sharedPreference.getString(holder.context, "books_user_id"),
                            TextBuilders.appendMapValue(holder.books.get(position), "bookid", new StringBuilder("")), 1, viewHolder, position);
                } else {
                    holder.addOrRemoveWish(
                            "" + holder.booksList.sharedPreference.getString(holder.context, "books_user_id"),
                            TextBuilders.appendMapValue(holder.books.get(position), "bookid", new StringBuilder("")), 0, viewHolder, position);
                }
            } else {
                // Whether any fav_table row exists for this bookid decides the direction: a match
                // is deleted, and no match inserts a new row.
                Cursor wishTable = holder.booksList.db.rawQuery("select * from fav_table where bookid = ?", new String[]{holder.books.get(position).get("bookid").toString()});
                wishTable.moveToFirst();
                int wishTableCount = wishTable.getCount();
                if (wishTable.getCount() != 0) {
                    holder.booksList.db.execSQL("Delete from fav_table where bookid=?", new Object[]{holder.books.get(position).get("bookid").toString()});
                    // The icon is set directly on this row's view holder and the map value changes
                    // too; the adapter is not notified.
                    viewHolder.wishIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_0);
                    holder.books.get(position).put("wishlist", "0");
                    AppUtils.showToast(holder.context, "Book removed from wishlist");
                } else {
                    // The bookid is bound as a parameter rather than spliced into the SQL text.
                    holder.booksList.db.execSQL("Insert into fav_table(id,bookid) values(null,?)", new Object[]{holder.books.get(position).get("bookid").toString()});
                    AppUtils.showToast(holder.context, "Book added to wishlist");
                    holder.books.get(position).put("wishlist", "1");
                    viewHolder.wishIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_1);
                }
                wishTable.close();
                // cartChanged is raised after either local change, add or remove, but not on the
                // server path.
                AppUtils.cartChanged = true;
            }
        } else {
            AppUtils.showToast(holder.context, "Please check your internet connection");
        }
    }
}

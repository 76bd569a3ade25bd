/*
 * Toggles a book's wishlist state from the book-list screen. For a registered user it reads
 * books_user_id from the brinoria_book_pref preferences and calls owner.addOrRemoveWish with 1 to
 * add or 0 to remove. It hands the holder and position along and does not change the icon itself.
 * Any other user's toggle is stored as a row in the local fav_table, and the icon and map value
 * change at once.
 */
package app.bookstore;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import app.bookstore.resources.DrawableIds;
import Fragments.StringHelper;
import utils.AppUtils;

public final class WishlistToggleListener implements View.OnClickListener {

    public final BookListScreen owner;
    public final int position;
    public final BookListScreen.BookListHolder holder;

    public WishlistToggleListener(BookListScreen owner, int position, BookListScreen.BookListHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(owner.context)) {
            // Reads the preference file directly with the brinoria_book_ key prefix; a missing
            // value reads as empty and fails the check.
            if (owner.context.getSharedPreferences("brinoria_book_pref", Context.MODE_PRIVATE).getString("brinoria_book_" + "books_reg_status", "").equals("Registration complete")) {
                // A wishlist value of "0" leads to an add with 1; otherwise a remove with 0, the
                // same convention WishlistResultHandler's status uses.
                if (StringHelper.mapValueEquals(owner.items.get(position), "wishlist", "0")) {
                    owner.addOrRemoveWish("" + owner.context.getSharedPreferences("brinoria_book_pref", Context.MODE_PRIVATE).getString("brinoria_book_" + "books_user_id", ""),
                            Fragments.TextBuilders.appendMapValue(owner.items.get(position), "bookid", new StringBuilder("")), 1, holder, position);
                }
                else {
                    owner.addOrRemoveWish("" + owner.context.getSharedPreferences("brinoria_book_pref", Context.MODE_PRIVATE).getString("brinoria_book_" + "books_user_id", ""),
                            Fragments.TextBuilders.appendMapValue(owner.items.get(position), "bookid", new StringBuilder("")), 0, holder, position);
                }
            }
            else {
                // Any existing row for this bookid means the book is listed, so this click removes
                // it.
                Cursor cursor = owner.db.rawQuery("select * from fav_table where bookid = ?", new String[]{owner.items.get(position).get("bookid").toString()});
                cursor.moveToFirst();
                cursor.getCount();
                if (cursor.getCount() != 0) {
                    // Deletes every matching row, duplicates included.
                    owner.db.execSQL("Delete from fav_table where bookid=?", new Object[]{owner.items.get(position).get("bookid").toString()});
                    holder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_0);
                    owner.items.get(position).put("wishlist", "0");
                    AppUtils.showMessage(owner.context, "Book removed from wishlist");
                }
                else {
                    // id is passed as null and left for the table to fill.
                    owner.db.execSQL("Insert into fav_table(id,bookid) values(null,?)", new Object[]{owner.items.get(position).get("bookid").toString()});
                    AppUtils.showMessage(owner.context, "Book added to wishlist");
                    owner.items.get(position).put("wishlist", "1");
                    holder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_1);
                }
                // Closed after either branch, once the count has been read.
                cursor.close();
            }
        }
        else {
            AppUtils.showMessage(owner.context, "Please check your internet connection");
        }
    }
}

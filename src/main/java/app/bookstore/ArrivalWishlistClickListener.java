/*
 * Toggles a book's wishlist state from the arrivals list. For a registered user the icon and the
 * map's wishlist value change at once, and owner.addOrRemoveWish is called with 1 to add or 0 to
 * remove. Any other user's toggle is stored in the local fav_table, keyed by bookid. In both cases
 * the map value, "0" or "1", is kept in step with the icon.
 */
package app.bookstore;

import android.database.Cursor;
import android.view.View;

import app.bookstore.resources.DrawableIds;
import Fragments.StringHelper;
import utils.AppUtils;

public final class ArrivalWishlistClickListener implements View.OnClickListener {

    public final ArrivalsScreen owner;
    public final int position;
    public final ArrivalsScreen.ArrivalsHolder holder;

    public ArrivalWishlistClickListener(ArrivalsScreen owner, int position, ArrivalsScreen.ArrivalsHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A network connection is required even for the local-table path below.
        if (AppUtils.isNetworkAvailable(owner.context)) {
            if (owner.prefs.getString2(owner.context, "books_reg_status").equals("Registration complete")) {
                // A wishlist value of "0" means not listed, so the click adds; when this check
                // fails the click removes.
                if (StringHelper.mapValueEquals(owner.items.get(position), "wishlist", "0")) {
                    // The icon and map are updated before the server call is made.
                    holder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_1);
                    owner.items.get(position).put("wishlist", "1");
                    owner.addOrRemoveWish(1, "" + owner.prefs.getString2(owner.context, "books_user_id"), Fragments.TextBuilders.appendMapValue(owner.items.get(position), "bookid", new StringBuilder("")));
                }
                else {
                    holder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_0);
                    owner.items.get(position).put("wishlist", "0");
                    owner.addOrRemoveWish(0, "" + owner.prefs.getString2(owner.context, "books_user_id"), Fragments.TextBuilders.appendMapValue(owner.items.get(position), "bookid", new StringBuilder("")));
                }
            }
            else {
                // Users without a complete registration keep their list locally; whether any row
                // exists for this bookid decides if the click removes or adds.
                Cursor cursor = owner.db.rawQuery("select * from fav_table where bookid = ?", new String[]{owner.items.get(position).get("bookid").toString()});
                cursor.moveToFirst();
                cursor.getCount();
                if (cursor.getCount() != 0) {
                    // Deletes every row with this bookid, so duplicate rows go in one click.
                    owner.db.execSQL("Delete from fav_table where bookid=?", new Object[]{owner.items.get(position).get("bookid").toString()});
                    holder.wishlistIcon.setImageResource(DrawableIds.brinoria_book_store_whislist_0);
                    owner.items.get(position).put("wishlist", "0");
                    AppUtils.showMessage(owner.context, "Book removed from wishlist");
                }
                else {
                    // Inserts one row with id left null for the table to fill, then marks the book
                    // as listed.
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

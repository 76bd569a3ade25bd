/*
 * Copies seven colour resource ids from the generated R class into constants, so book store code
 * reaches its colours through this class. Each value is a resource id, not a colour, and must be
 * resolved through a Context before it is drawn.
 */
package app.bookstore.resources;

import brinoria.tnpsc.R;

/** Colours of the book store. */
public final class BookStoreResources {
    public static final int brinoria_book_store_app_txt_color = R.color.brinoria_book_store_app_txt_color;
    public static final int brinoria_book_store_colorNavText1 = R.color.brinoria_book_store_colorNavText1;
    public static final int brinoria_book_store_colorPrimary = R.color.brinoria_book_store_colorPrimary;
    public static final int brinoria_book_store_colorPrimaryDark = R.color.brinoria_book_store_colorPrimaryDark;
    public static final int brinoria_book_store_drop_down_arrow = R.color.brinoria_book_store_drop_down_arrow;
    public static final int brinoria_book_store_green = R.color.brinoria_book_store_green;
    public static final int brinoria_book_store_red = R.color.brinoria_book_store_red;
}

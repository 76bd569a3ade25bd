package app.bookstore.resources;

import brinoria.tnpsc.R;

/** View ids of the book store's alert dialog. */
public final class BookStoreViewIds {
    public static final int dialog_txt = R.id.dialog_txt;
    public static final int logout_no_btn = R.id.logout_no_btn;
    public static final int logout_yes_btn = R.id.logout_yes_btn;
}

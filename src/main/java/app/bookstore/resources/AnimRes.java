/*
 * Copies the book store's fade-in and fade-out animation ids from the generated R class into
 * constants.
 */
package app.bookstore.resources;

import brinoria.tnpsc.R;

/** Animations of the book store. */
public final class AnimRes {
    public static final int brinoria_book_store_fade_in = R.anim.brinoria_book_store_fade_in;
    public static final int brinoria_book_store_fade_out = R.anim.brinoria_book_store_fade_out;
}

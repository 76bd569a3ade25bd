/*
 * Copies the book store's drawable resource ids from the generated R class into named constants,
 * so book store code refers to its icons and images through this class. Each value is an int
 * resource id to pass to calls such as setImageResource, not a loaded drawable. ArrivalsScreen
 * picks between the two wishlist drawables for each card.
 */
package app.bookstore.resources;

import brinoria.tnpsc.R;

/** Drawables of the book store. */
public final class DrawableIds {
    public static final int brinoria_book_store_cardpay_2 = R.drawable.brinoria_book_store_cardpay_2;
    public static final int brinoria_book_store_cart_icon_1 = R.drawable.brinoria_book_store_cart_icon_1;
    public static final int brinoria_book_store_down_arrow_icon = R.drawable.brinoria_book_store_down_arrow_icon;
    public static final int brinoria_book_store_female_profile_image = R.drawable.brinoria_book_store_female_profile_image;
    public static final int brinoria_book_store_ic_marker_active = R.drawable.brinoria_book_store_ic_marker_active;
    public static final int brinoria_book_store_issue_network_not_found = R.drawable.brinoria_book_store_issue_network_not_found;
    public static final int brinoria_book_store_issue_server_not_respond = R.drawable.brinoria_book_store_issue_server_not_respond;
    public static final int brinoria_book_store_leftt_arrow_icon = R.drawable.brinoria_book_store_leftt_arrow_icon;
    public static final int brinoria_book_store_loading_slider = R.drawable.brinoria_book_store_loading_slider;
    public static final int brinoria_book_store_male_profile_image = R.drawable.brinoria_book_store_male_profile_image;
    public static final int brinoria_book_store_netbank_2 = R.drawable.brinoria_book_store_netbank_2;
    public static final int brinoria_book_store_new_back_arrow = R.drawable.brinoria_book_store_new_back_arrow;
    /**
     * whislist_0 is shown for a book whose wishlist value is anything other than the string "1",
     * and whislist_1 for "1".
     */
    public static final int brinoria_book_store_whislist_0 = R.drawable.brinoria_book_store_whislist_0;
    public static final int brinoria_book_store_whislist_1 = R.drawable.brinoria_book_store_whislist_1;
}

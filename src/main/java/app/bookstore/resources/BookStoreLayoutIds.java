/*
 * Holds one public static final int per layout name, each set from a literal, so the compiler
 * copies the number into every class that reads it and a changed value reaches those classes only
 * when they are recompiled. No two fields share a value.
 */
package app.bookstore.resources;

// Generated layout resource ids of the book store module.
public final class BookStoreLayoutIds {
    /**
     * The final static order here means the same as static final on the other fields, and
     * 2131558650 is the lowest id in the class.
     */
    public final static int brinoria_book_layout_payment_choose_dialog = 2131558650;
    /**
     * Values rise by exactly one from field to field in the order the names sort, so this entry is
     * 2131558650 + 1.
     */
    public static final int brinoria_book_layout_payment_list_item = 2131558651;
    public static final int brinoria_book_store_activity_address_view = 2131558652;
    public static final int brinoria_book_store_activity_books_list = 2131558653;
    public static final int brinoria_book_store_activity_books_view = 2131558654;
    /**
     * The _2 and _3 suffixes name separate layouts, each with its own id. This one is one above
     * brinoria_book_store_activity_books_view (2131558654 + 1).
     */
    public static final int brinoria_book_store_activity_books_view_2 = 2131558655;
    /**
     * After the _2 entry the run goes on without a gap: 2131558655 + 1 = 2131558656.
     */
    public static final int brinoria_book_store_activity_cart_list = 2131558656;
    public static final int brinoria_book_store_activity_check_out = 2131558657;
    public static final int brinoria_book_store_activity_main_book = 2131558658;
    public static final int brinoria_book_store_activity_main_home_book = 2131558659;
    public static final int brinoria_book_store_activity_mobile_number_register_lay = 2131558660;
    public static final int brinoria_book_store_activity_my_order_list = 2131558661;
    public static final int brinoria_book_store_activity_my_order_view_page = 2131558662;
    public static final int brinoria_book_store_activity_numregbooks = 2131558663;
    public static final int brinoria_book_store_activity_online_payment = 2131558664;
    public static final int brinoria_book_store_activity_otp_lay = 2131558665;
    public static final int brinoria_book_store_activity_otpbooks = 2131558666;
    public static final int brinoria_book_store_activity_product_track = 2131558667;
    /**
     * As with books_view_2, product_track_2 and _3 take the next two values, 2131558667 + 1 and
     * 2131558667 + 2, and the profile and profile_book groups follow the same pattern.
     */
    public static final int brinoria_book_store_activity_product_track_2 = 2131558668;
    public static final int brinoria_book_store_activity_product_track_3 = 2131558669;
    public static final int brinoria_book_store_activity_profile = 2131558670;
    public static final int brinoria_book_store_activity_profile_2 = 2131558671;
    public static final int brinoria_book_store_activity_profile_3 = 2131558672;
    /**
     * profile_book and its _2 and _3 entries come after profile_3 because the character 3 sorts
     * before the letter b, and the one-step rise still holds: 2131558672 + 1 = 2131558673.
     */
    public static final int brinoria_book_store_activity_profile_book = 2131558673;
    public static final int brinoria_book_store_activity_profile_book_2 = 2131558674;
    public static final int brinoria_book_store_activity_profile_book_3 = 2131558675;
    public static final int brinoria_book_store_alert_dia_lay = 2131558676;
    public static final int brinoria_book_store_app_bar_main = 2131558677;
    public static final int brinoria_book_store_book_search_activity_lay = 2131558678;
    public static final int brinoria_book_store_call_dia_lay = 2131558679;
    public static final int brinoria_book_store_cart_icon_lay = 2131558680;
    public static final int brinoria_book_store_cart_list_item = 2131558681;
    public static final int brinoria_book_store_cart_price_details_lay = 2131558682;
    public static final int brinoria_book_store_cate_list_item = 2131558683;
    /**
     * item1 is a separate name from cate_list_item above, with its own id one higher at
     * 2131558684, not an alias of it; module_list_item1 follows the same pattern.
     */
    public static final int brinoria_book_store_cate_list_item1 = 2131558684;
    public static final int brinoria_book_store_category_fragment_lay = 2131558685;
    public static final int brinoria_book_store_change_address_dia_lay = 2131558686;
    public static final int brinoria_book_store_home_fragment_lay = 2131558687;
    public static final int brinoria_book_store_image_slider_layout_item = 2131558688;
    public static final int brinoria_book_store_item_timeline = 2131558689;
    public static final int brinoria_book_store_module_layout = 2131558690;
    public static final int brinoria_book_store_module_list_item = 2131558691;
    public static final int brinoria_book_store_module_list_item1 = 2131558692;
    public static final int brinoria_book_store_my_order_child_item = 2131558693;
    public static final int brinoria_book_store_my_order_list_item = 2131558694;
    public static final int brinoria_book_store_my_order_parent_item = 2131558695;
    public static final int brinoria_book_store_my_order_parent_item_2 = 2131558696;
    public static final int brinoria_book_store_nav_header_main = 2131558697;
    public static final int brinoria_book_store_notes_listbooks = 2131558698;
    public static final int brinoria_book_store_offer_layout = 2131558699;
    public static final int brinoria_book_store_offer_list_item = 2131558700;
    public static final int brinoria_book_store_order_conform_dia_lay = 2131558701;
    public static final int brinoria_book_store_profile_photo_change_dia_lay = 2131558702;
    public static final int brinoria_book_store_pub_list_item = 2131558703;
    public static final int brinoria_book_store_publisher_layout = 2131558704;
    public static final int brinoria_book_store_search_dialog_compat_lib = 2131558705;
    public static final int brinoria_book_store_single_product_ad = 2131558706;
    public static final int brinoria_book_store_slide_menu_dia_lay = 2131558707;
    public static final int brinoria_book_store_slide_menu_dynamic_buttons = 2131558708;
    public static final int brinoria_book_store_slide_menu_item = 2131558709;
    /**
     * slider_layout and slidingimages_layout are distinct names with distinct ids, 2131558710 and
     * 2131558712, each with its own _2 entry one above it.
     */
    public static final int brinoria_book_store_slider_layout = 2131558710;
    public static final int brinoria_book_store_slider_layout_2 = 2131558711;
    public static final int brinoria_book_store_slidingimages_layout = 2131558712;
    public static final int brinoria_book_store_slidingimages_layout_2 = 2131558713;
    public static final int brinoria_book_store_view_sample_dia_lay = 2131558714;
    public static final int brinoria_book_store_view_sample_image_adpter_lay = 2131558715;
    public static final int brinoria_book_store_webview = 2131558716;
    public static final int brinoria_book_store_whish_list_item = 2131558717;
    /**
     * This last id makes 69 layout ids in all, from 2131558650 through 2131558718 inclusive
     * (2131558718 - 2131558650 + 1).
     */
    public static final int brinoria_book_store_whish_list_item_2 = 2131558718;
}

package app.bookstore.resources;

// Generated menu resource ids of the book store module.
public final class BookStoreMenuIds {
    /**
     * Three menu ids, one apart in name order, from 2131689475 to 2131689477.
     */
    public static final int brinoria_book_store_activity_main_drawer = 2131689475;
    public static final int brinoria_book_store_qty_count_popmenu = 2131689476;
    public static final int brinoria_book_store_toolbar_menu = 2131689477;
}

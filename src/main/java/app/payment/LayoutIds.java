/*
 * Holds fixed int identifiers for layout resources, one constant per layout, so code can name a
 * layout without the generated resource class. Each value has to equal the id the resource table
 * gives that layout. A mismatched value makes inflation load a different layout or fail.
 */
package app.payment;

public final class LayoutIds {
    public static final int activity_group_pdf = 2131558431;
    public static final int activity_main_product_view_pdf = 2131558435;
    public static final int activity_payement_status_pdf = 2131558444;

    /**
     * MyProductsFragment inflates this layout and then looks up its list, spinner, empty-state
     * views, purchase button and refresh layout by id, so those views must exist in it.
     */
    public static final int content_main1_pdf = 2131558469;
    public static final int activity_pdfstore_pdf = 2131558445;
    public static final int activity_web_details_pdf = 2131558447;
    public static final int info_dia_pdf = 2131558513;
    public static final int drive_dialog_new_pdf = 2131558495;
    public static final int image_view_dialog_pdf = 2131558511;
    public static final int share_dialog_pdf = 2131558788;
    public static final int progressbar_dialog_pdf = 2131558769;
    public static final int webview_store_pdf = 2131558807;
    public static final int layout_share_app_pdf = 2131558576;
    public static final int payment_dialog = 2131558751;
    public static final int spinner_pdf = 2131558793;
    public static final int language_layout_pdf = 2131558560;
    public static final int languageselection_layout_pdf = 2131558561;
    public static final int nodate_dia2_pdf = 2131558723;
    public static final int brinoria_pdf_layout_loading = 2131558719;
    public static final int productview_layout_pdf = 2131558765;
    public static final int brinoria_pdf_layout_payment_list_item = 2131558721;
    public static final int brinoria_pdf_layout_payment_choose_dialog = 2131558720;

}

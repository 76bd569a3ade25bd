/*
 * Re-exposes view resource ids under this class; each constant equals the R.id field of the same
 * name. An id is unique among resources but can appear in several layouts, so the view returned
 * depends on which hierarchy the lookup runs in.
 */
package pdfstore;

import brinoria.tnpsc.R;

/**
 * View ids of the PDF store screens, looked up with findViewById.
 */
public final class ViewIds {
    public static final int purchasedpdf = R.id.purchasedpdf;
    public static final int purchasedpdf_count = R.id.purchasedpdf_count;
    public static final int tit_txtx = R.id.tit_txtx;
    public static final int language_listview = R.id.language_listview;
    public static final int txt_retry = R.id.txt_retry;
    public static final int submit_language = R.id.submit_language;
    public static final int lang_lay = R.id.lang_lay;
    public static final int check_internet = R.id.check_internet;
    public static final int in_txt = R.id.in_txt;
    public static final int language_radio = R.id.language_radio;
    public static final int pdf_tabs = R.id.pdf_tabs;
    public static final int pdf_tab_container = R.id.pdf_tab_container;
    public static final int loadwebview = R.id.loadwebview;
    public static final int mobile_number = R.id.mobile_number;
    public static final int allpdf = R.id.allpdf;
    public static final int rotateloading = R.id.rotateloading;
    public static final int rotateloading_txt = R.id.rotateloading_txt;
    public static final int book_image = R.id.book_image;
    public static final int txt_bookname = R.id.txt_bookname;
    public static final int txt_bookprice = R.id.txt_bookprice;
    public static final int txt_bookdiscount = R.id.txt_bookdiscount;
    /**
     * txt_viewbook and txt_buybook each have a second id with a 1 suffix; distinct ids let both
     * copies be found separately in one view hierarchy, where findViewById returns only the first
     * match for a shared id.
     */
    public static final int txt_viewbook = R.id.txt_viewbook;
    public static final int txt_viewbook1 = R.id.txt_viewbook1;
    public static final int txt_buybook = R.id.txt_buybook;
    public static final int txt_buybook1 = R.id.txt_buybook1;
    public static final int txt_detailbook = R.id.txt_detailbook;
    public static final int txt_share = R.id.txt_share;
    /**
     * image and title, like progressBar below, are generic names; a lookup on a parent holding
     * several layouts that use one of them returns the first match in the tree.
     */
    public static final int image = R.id.image;
    public static final int rc_view = R.id.rc_view;
    public static final int category_spinner = R.id.category_spinner;
    public static final int lang_img = R.id.lang_img;
    /**
     * Two trios of ids, the second marked by a 1 suffix; each id is separate, so changing one
     * trio's views does not touch the other's.
     */
    public static final int empty_lay = R.id.empty_lay;
    public static final int empty_imgg = R.id.empty_imgg;
    public static final int empty_txttt = R.id.empty_txttt;
    public static final int empty_lay1 = R.id.empty_lay1;
    public static final int empty_imgg1 = R.id.empty_imgg1;
    public static final int empty_txttt1 = R.id.empty_txttt1;
    public static final int puynow_but = R.id.puynow_but;
    public static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
    public static final int amount_txt = R.id.amount_txt;
    public static final int intimate_text = R.id.intimate_text;
    public static final int payment_list = R.id.payment_list;
    public static final int pay_crd = R.id.pay_crd;
    public static final int title = R.id.title;
    public static final int progressBar = R.id.progressBar;
    public static final int img_close = R.id.img_close;
    /**
     * Five payment ids, each paired by name with a select_*_img id below, for example g_pay with
     * select_gpay_img and card_pay with select_cardpay_img.
     */
    public static final int g_pay = R.id.g_pay;
    public static final int p_pay = R.id.p_pay;
    public static final int other_pay = R.id.other_pay;
    public static final int net_pay = R.id.net_pay;
    public static final int card_pay = R.id.card_pay;
    public static final int select_gpay_img = R.id.select_gpay_img;
    public static final int select_ppay_img = R.id.select_ppay_img;
    public static final int select_othpay_img = R.id.select_othpay_img;
    public static final int select_netpay_img = R.id.select_netpay_img;
    public static final int select_cardpay_img = R.id.select_cardpay_img;
    public static final int btn_ok = R.id.btn_ok;
    /**
     * Inside list rows, lookups of these item_ ids made on each row's own view find that row's
     * copy, not another row's.
     */
    public static final int item_crd = R.id.item_crd;
    public static final int item_text = R.id.item_text;
    public static final int item_title = R.id.item_title;
    public static final int item_img = R.id.item_img;
    public static final int item_check = R.id.item_check;
    public static final int web = R.id.web;
}

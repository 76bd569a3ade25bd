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
    public static final int pdf_fragment_container = R.id.pdf_fragment_container;
    public static final int pdf_tabs = R.id.pdf_tabs;
    public static final int pdf_tab_container = R.id.pdf_tab_container;
    public static final int loadwebview = R.id.loadwebview;
    public static final int mobile_number = R.id.mobile_number;
    public static final int allpdf = R.id.allpdf;
}

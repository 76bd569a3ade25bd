package pdfstore;

import brinoria.tnpsc.R;

/**
 * View ids of the PDF store screens, looked up with findViewById.
 */
public final class ViewIds {
    public static final int purchasedpdf = R.id.purchasedpdf;
    public static final int purchasedpdf_count = R.id.purchasedpdf_count;
    public static final int tit_txtx = R.id.tit_txtx;
}

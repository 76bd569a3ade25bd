/*
 * Re-exposes drawable resource ids under this class so screens can refer to them without R; each
 * constant holds the same int as the R.drawable field of the same name.
 */
package pdfstore;

import brinoria.tnpsc.R;

/**
 * Drawables of the PDF store screens (also named app.payment.DrawableIds by some of them).
 */
public final class DrawableIds {
    /**
     * Being static final, none of these can be reassigned at run time; they follow R whenever the
     * resources are rebuilt.
     */
    public static final int pdfstore_no_internet_pdf = R.drawable.pdfstore_no_internet_pdf;
    public static final int search_empty_state_pdf = R.drawable.search_empty_state_pdf;
    public static final int pdf_store_empty_pdf = R.drawable.pdf_store_empty_pdf;
    public static final int select_check = R.drawable.select_check;
    public static final int deselect_check = R.drawable.deselect_check;
    public static final int select_payment = R.drawable.select_payment;
    public static final int deselect_payment = R.drawable.deselect_payment;
    public static final int brinoria_pdf_image_cashless_payment = R.drawable.brinoria_pdf_image_cashless_payment;
    public static final int brinoria_pdf_image_credit_card = R.drawable.brinoria_pdf_image_credit_card;
    public static final int brinoria_logo_pdf = R.drawable.brinoria_logo_pdf;
}

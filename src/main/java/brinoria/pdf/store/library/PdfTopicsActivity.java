package brinoria.pdf.store.library;

/**
 * The PDF store's topics for the chosen language (Language_Activity, GroupActivity): the store
 * screen MainProductView under the name those screens start.
 */
public class PdfTopicsActivity extends MainProductView {
}

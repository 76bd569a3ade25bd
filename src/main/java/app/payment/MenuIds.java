/*
 * Holds the fixed int identifier of a single menu resource.
 */
package app.payment;

public final class MenuIds {
    public static final int dash_menu_pdf = 2131689473;

}

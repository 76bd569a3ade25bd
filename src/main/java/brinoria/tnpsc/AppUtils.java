package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Context;

/**
 * The quiz screens' helpers under the name their listeners import: Utils' and DialogUtils' members
 * of the same job.
 */
public final class AppUtils {
    /** The loading dialog a background task closes when it is done. */
    public static Dialog progressDialog;

    private AppUtils() {
    }

    public static void showToast(Context context, String message) {
        Utils.toast_center(context, message);
    }

    public static boolean isNetworkAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    /** The no-connection toast; a non-empty message replaces the default text. */
    public static void showConnectionError(Context context, String message) {
        Utils.toast_center(context, message.isEmpty() ? "இணையதள சேவையை சரிபார்க்கவும்" : message);
    }

    public static void saveSubCategories(Context context, String subCat1, String subCat2, String subCat3, String subCat4, String subCat5, int level) {
        DialogUtils.saveSubCategories(context, subCat1, subCat2, subCat3, subCat4, subCat5, level);
    }

    /** A shown topic name as it goes into a query's quoted value: quotes are doubled. */
    public static String convertText(String text) {
        return text.replace("'", "''");
    }
}

/*
 * Reads and writes values in the private "pdfstore_lib_pref" preferences file, prefixing every key
 * with "PDF_STORE_LIB_". For example, getString3(ctx, "campaign") reads the same key that
 * PdfStoreUtils.saveCampaign writes. Missing keys read as "" or 0. Each put commits synchronously
 * and keeps its editor in the field.
 */
package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

public final class PdfStorePrefs {
    public SharedPreferences.Editor editor;

    public final void putInt2(Context context, String str, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pdfstore_lib_pref", 0).edit();
        this.editor = edit;
        edit.putInt("PDF_STORE_LIB_".concat(str), i);
        this.editor.commit();
    }

    public final String getString3(Context context, String str) {
        return context.getSharedPreferences("pdfstore_lib_pref", 0).getString("PDF_STORE_LIB_".concat(str), "");
    }

    public final int getInt2(Context context, String str) {
        return context.getSharedPreferences("pdfstore_lib_pref", 0).getInt("PDF_STORE_LIB_".concat(str), 0);
    }

    public final void putString3(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pdfstore_lib_pref", 0).edit();
        this.editor = edit;
        edit.putString("PDF_STORE_LIB_".concat(str), str2);
        this.editor.commit();
    }
}

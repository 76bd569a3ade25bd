package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Manages local SharedPreferences for the book module.
 */
public final class BookPrefs {

    private static final String PREF_NAME = "brinoria_book_pref";
    public SharedPreferences.Editor editor;

    /**
     * Keys are stored under a "brinoria_book_" prefix, and a missing key reads as "".
     */
    public final String getString2(final Context context, final String key) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString("brinoria_book_".concat(key), "");
    }

    public final void putString2(final Context context, final String key, final String value) {
        editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("brinoria_book_".concat(key), value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /** The same stored values under the names the store screens call. */
    public final String getString(final Context context, final String key) {
        return getString2(context, key);
    }

    public final void putString(final Context context, final String key, final String value) {
        putString2(context, key, value);
    }

    /** Clears the global cart count preference */
    public final void clearCartCount(final Context context) {
        editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        // This full key matches putString2 called with "global_cart_count".
        editor.remove("brinoria_book_global_cart_count");
        editor.commit();
    }
}

package brinoria.tnpsc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the quiz app's private preference file "pref" (ads switch, EULA, database
 * version, ad ids…). Every write is committed before the method returns; an unset key reads as ""
 * or 0.
 */
public class SharedPreference {
    public static final String PREFS_NAME = "pref";

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public void setString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /** Marks the remove-ads purchase, under the key PrefsHelper.setAddRemove writes. */
    public void setAdFree(Context context, Boolean adFree) {
        prefs(context).edit().putBoolean("add_remove", adFree).commit();
    }
}

package brinoria.tnpsc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the private preference file "pref". Every write is committed before the method
 * returns.
 */
public final class PrefsHelper {
    /**
     * Holds only the editor from the latest write, since each write replaces it.
     */
    public SharedPreferences.Editor editor;

    public final String getString(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref", 0);
        return sharedPreferences.getString(str, "");
    }

    public final void setAddRemove(Context context, Boolean bool) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pref", 0).edit();
        this.editor = edit;
        edit.putBoolean("add_remove", bool);
        // commit() is synchronous, so a call on the main thread blocks until the file is written.
        this.editor.commit();
    }

    public final void putInt(Context context, String str, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pref", 0).edit();
        this.editor = edit;
        edit.putInt(str, i);
        this.editor.commit();
    }

    public final void putString(Context context, String str, String str2) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pref", 0).edit();
        this.editor = edit;
        edit.putString(str, str2);
        this.editor.commit();
    }

    public final int getInt(Context context, String str) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref", 0);
        // A key that was never stored reads as 0, so an unset key looks the same as a stored zero.
        return sharedPreferences.getInt(str, 0);
    }
}

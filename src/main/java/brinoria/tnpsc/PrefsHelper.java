/*
 * Reads and writes single values in the private SharedPreferences file "pref". Each write opens a
 * fresh editor, keeps it in the editor field and commits at once.
 */
package brinoria.tnpsc;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsHelper {
    public SharedPreferences.Editor editor;

    public final String getString(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A missing key reads as "" here and as 0 in getInt(), so absence can't be told apart from
        // a stored empty string or zero.
        return sharedPreferences.getString(key, "");
    }

    public final void setAddRemove(Context context, Boolean addRemove) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        this.editor = edit;
        edit.putBoolean("add_remove", addRemove);
        // commit() writes synchronously and blocks the calling thread until the write finishes;
        // its boolean result is ignored.
        this.editor.commit();
    }

    public final void putInt(Context context, String key, int value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        this.editor = edit;
        edit.putInt(key, value);
        this.editor.commit();
    }

    public final void putString(Context context, String key, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        this.editor = edit;
        edit.putString(key, value);
        this.editor.commit();
    }

    public final int getInt(Context context, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }
}

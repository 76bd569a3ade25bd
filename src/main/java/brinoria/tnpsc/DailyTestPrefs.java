/*
 * Stores ints and strings in the private "daily_test2" SharedPreferences file. A key that was
 * never written reads as 0 or as the empty string.
 */
package brinoria.tnpsc;

import android.content.Context;
import android.content.SharedPreferences;

public final class DailyTestPrefs {

    /**
     * Holds the editor opened by the latest write call; each write replaces it.
     */
    public SharedPreferences.Editor editor;

    public void writeInt(Context context, String key, int val) {
        editor = context.getSharedPreferences("daily_test2", Context.MODE_PRIVATE).edit();
        editor.putInt(key, val);
        // commit() blocks until the change is saved and returns whether it worked; that result is
        // ignored here.
        editor.commit();
    }

    public int readInt(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("daily_test2", Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public void writeString(Context context, String key, String val) {
        editor = context.getSharedPreferences("daily_test2", Context.MODE_PRIVATE).edit();
        editor.putString(key, val);
        editor.commit();
    }

    public String readString(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("daily_test2", Context.MODE_PRIVATE);
        return prefs.getString(key, "");
    }
}

package brinoria.tnpsc;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the quiz settings file "" (question mode, test type, topics, font size, daily
 * test time…), the file that the screens also open directly with getSharedPreferences("", 0).
 * Every write is committed before the method returns; an unset key reads as "" or 0.
 */
public class SharedPreference1 {
    public static final String PREFS_NAME = "";

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}

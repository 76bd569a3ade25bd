package brinoria.tnpsc;

import android.content.Context;

/**
 * The quiz settings file of SharedPreference1 as the notifications and test screens name it:
 * writeString and readString are its putString and getString.
 */
public class PrefsHelper2 extends SharedPreference1 {
    public void writeString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public String readString(Context context, String key) {
        return getString(context, key);
    }
}

/*
 * Reads, writes and removes single string, int and boolean values in a private SharedPreferences
 * store named by PREFS_NAME. Each method reopens the store from the Context it is given and writes
 * with commit, so the write completes before the method returns. No call order is required,
 * because no method uses state left by another.
 */
package brinoria.jobs.career.placement

import android.content.Context
import android.content.SharedPreferences

class Job_lib_SharedPreference {
    /**
     * Both fields are reassigned on every call and hold only the most recent handle; no method
     * reads a value left here by an earlier call.
     */
    private lateinit var prefrence: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    fun clearSharedPreference(context: Context) {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        editor.clear().commit()
    }

    /**
     * Removal does not depend on the value's type, so removeInt, removeBoolean and removeString
     * each drop whatever is stored under the key.
     */
    fun removeInt(context: Context, word: String?) {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        editor.remove(word).commit()
    }

    fun removeBoolean(context: Context, word: String?) {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        editor.remove(word).commit()
    }

    fun removeString(context: Context, word: String?) {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        editor.remove(word).commit()
    }

    fun putString(context: Context, key: String?, name: String?) {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        editor.putString(key, name).commit()
    }

    fun getString(context: Context, key: String?): String? {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key yields an empty string, not null.
        return prefrence.getString(key, "")
    }

    fun getInt(context: Context, key: String?): Int {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefrence.getInt(key, 0)
    }

    /**
     * Returns the value it was given, not the commit result.
     */
    fun putInt(context: Context, key: String?, name: Int): Int {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        editor.putInt(key, name).commit()
        return name
    }

    fun putBoolean(context: Context, key: String?, name: Boolean?) {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        // A null value throws NullPointerException before anything is written.
        editor.putBoolean(key, name!!).commit()
    }

    fun getBoolean(context: Context, key: String?): Boolean {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefrence.getBoolean(key, false)
    }

    companion object {
        const val PREFS_NAME = "JOBS_LIB"
    }
}

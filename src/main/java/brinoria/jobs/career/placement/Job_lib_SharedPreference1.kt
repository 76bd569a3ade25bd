/*
 * Offers the same typed get, put and remove calls as Job_lib_SharedPreference, but over a separate
 * private store named by this class's own PREFS_NAME. A key written here is therefore independent
 * of the same key in the other class. Every call reopens the store from the Context it is given
 * and commits synchronously.
 */
package brinoria.jobs.career.placement

import android.content.Context
import android.content.SharedPreferences

class Job_lib_SharedPreference1 {
    /**
     * These handles are overwritten on each call, and later calls never depend on them.
     */
    private lateinit var prefrence: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor

    fun clearSharedPreference(context: Context) {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        editor.clear()
        // clear takes effect only when commit runs, and it empties this store alone, not the other
        // class's store.
        editor.commit()
    }

    /**
     * Each remove method deletes the key whatever type its value has.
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

    fun putString(context: Context, key: String?,name: String?) {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        editor.putString(key, name).commit()
    }

    fun getString(context: Context, key: String?): String? {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Missing keys read as an empty string here, 0 in getInt and false in getBoolean.
        return prefrence.getString(key,"")
    }

    fun getInt(context: Context, key: String?): Int {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefrence.getInt(key, 0)
    }

    fun putInt(context: Context, key: String?, name: Int): Int {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        editor.putInt(key, name).commit()
        // Echoes the stored value back, so a caller can save and use it in one expression.
        return name
    }

    fun putBoolean(context: Context, key: String?, name: Boolean?) {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        editor = prefrence.edit()
        // Passing null throws NullPointerException, and nothing is stored.
        editor.putBoolean(key, name!!).commit()
    }

    fun getBoolean(context: Context, key: String?): Boolean {
        prefrence = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefrence.getBoolean(key, false)
    }

    companion object {
        const val PREFS_NAME = "pref"
    }
}

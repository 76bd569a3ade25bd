/*
 * Reads and writes string values in the private "tnpsc-tamil" preferences file. A missing key
 * reads back as an empty string, and writes are applied without waiting for the disk.
 */
package brinoria.tnpsc.listeners

import android.content.Context
import brinoria.tnpsc.Main_Activity

class PrefsStore {

    fun getPreference(context: Context, key: String?): String? {
        val app = context.getSharedPreferences("tnpsc-tamil", Context.MODE_PRIVATE)
        return app.getString(key, "")
    }

    fun putPreference(context: Main_Activity, key: String?, value: String?) {
        val app = context.getSharedPreferences("tnpsc-tamil", Context.MODE_PRIVATE)
        val editor = app.edit()
        editor.putString(key, value)
        editor.apply()
    }
}

/*
 * Provides a failure callback for asynchronous tasks and a set of inlined static helpers for
 * hashing, preferences, list access and string building. The failure callback closes the progress
 * dialog held in PdfStoreUtils and prints the exception message.
 */
package Fragments

import android.content.Context
import android.content.SharedPreferences
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.data.Entry
import java.util.ArrayList
import app.payment.PdfStoreUtils

class CommonHelpers : com.google.android.gms.tasks.OnFailureListener {
    override fun onFailure(e: Exception) { PdfStoreUtils.progressDialog.dismiss(); println("---Error : ${e.message}") }

    companion object {
        /**
         * Example: the tag "a" has hash 97, so with tagName 3 and id 2 the result is (97 + 3) * 2
         * = 200; large values wrap on Int overflow.
         */
        @JvmStatic inline fun hashTimesFactor(tag: String, tagName: Int, id: Int): Int = (tag.hashCode() + tagName) * id
        @JvmStatic inline fun getPrefs(context: Context, key: String, worker: String, workerManager: Int, c: String): SharedPreferences = context.getSharedPreferences(worker, workerManager)
        /**
         * k counts from the end: 1 gives the last element, while 0 or a k above the size throws
         * IndexOutOfBoundsException.
         */
        @JvmStatic inline fun getFromEnd(watches: ArrayList<*>, k: Int): Any? = watches[watches.size - k]
        @JvmStatic inline fun concatWithFragment(prefix: String, fragment: Fragment, suffix: String): String = StringBuilder(prefix).append(fragment).append(suffix).toString()
        @JvmStatic inline fun concatStrings(first: String, second: String): String = StringBuilder(first).append(second).toString()
        @JvmStatic inline fun setTextAndBuilder(byteToHex: TextView, build: String, builder: String): StringBuilder { byteToHex.setText(build); return StringBuilder(builder) }
        @JvmStatic inline fun addEntryAndStrings(entrie: ArrayList<Entry>, AES_KEY: Entry, tagVerifyKey: String, categoriesErrorRecs: String, the: String): ArrayList<String> { entrie.add(AES_KEY); return arrayListOf<String>(tagVerifyKey, categoriesErrorRecs, the) }
        /**
         * Throws a NullPointerException on every call, whatever task is.
         */
        @JvmStatic inline fun fail(task: Any?) { throw NullPointerException() }
    }
}

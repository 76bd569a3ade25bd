package Fragments

import android.content.Context
import android.content.SharedPreferences
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.data.Entry
import java.util.ArrayList
import java.util.Arrays
import java.util.ServiceConfigurationError
import app.payment.PdfStoreUtils

class CommonHelpers : o8.m_2.b, ud.d_2, s7.h_2, s7.e_2, ud.b {
    /**
     * An o8.a_2 is replaced by an o8.c_2 built from its a field; anything else is returned
     * unchanged.
     */
    override fun a(p0: o8.d_2): o8.d_2 { var unboxed = p0; if (unboxed is o8.a_2) { unboxed = o8.c_2(unboxed.a) }; return unboxed }
    override fun accept(t: Any?) { com.google.android.play.core.appupdate.d_2.A("Event Triggered: " + (t as String)) }
    /**
     * The shared progress dialog is dismissed before the error is logged.
     */
    override fun b(e: Exception) { PdfStoreUtils.progressDialog.dismiss(); println("---Error : ${e.message}") }
    /**
     * Anything other than a Boolean throws on the cast.
     */
    override fun d(it: Any?) = !(it as Boolean)
    override fun g(it: Any?): s7.i = s7.l_2.e(null)

    companion object {
        // Integer math wraps on overflow. For "a" (hash 97), tagName 3 and id 2, the result is
        // 200.
        @JvmStatic inline fun hashTimesFactor(tag: String, tagName: Int, id: Int): Int = (tag.hashCode() + tagName) * id
        @JvmStatic inline fun getPrefs(context: Context, key: String, worker: String, workerManager: Int, c: String): SharedPreferences = context.getSharedPreferences(worker, workerManager)
        // k counts back from the end: k 1 is the last element, and size 5 with k 2 reads index 3.
        // k 0 or k above size throws.
        @JvmStatic inline fun getFromEnd(watches: ArrayList<*>, k: Int): Any? = watches[watches.size - k]
        @JvmStatic inline fun concatWithFragment(prefix: String, fragment: Fragment, suffix: String): String = StringBuilder(prefix).append(fragment).append(suffix).toString()
        @JvmStatic inline fun concatStrings(first: String, second: String): String = StringBuilder(first).append(second).toString()
        // The returned builder starts from builder, not from the text set on the view.
        @JvmStatic inline fun setTextAndBuilder(byteToHex: TextView, build: String, builder: String): StringBuilder { byteToHex.setText(build); return StringBuilder(builder) }
        @JvmStatic inline fun addEntryAndStrings(entrie: ArrayList<Entry>, AES_KEY: Entry, tagVerifyKey: String, categoriesErrorRecs: String, the: String): ArrayList<String> { entrie.add(AES_KEY); return arrayListOf<String>(tagVerifyKey, categoriesErrorRecs, the) }
        @JvmStatic inline fun loadServices(): Iterator<*> { try { return Arrays.asList(*arrayOf<ff.w_2>(gf.b())).iterator() } catch (e: Throwable) { throw ServiceConfigurationError(e.message, e) } }
        // Always throws; the argument is ignored.
        @JvmStatic inline fun fail(task: Any?) { throw NullPointerException() }
    }
}

/*
 * Collects small callback implementations and stateless helper functions that other code calls
 * through interfaces or statically. Each instance method answers one interface callback: moving a
 * view horizontally during an animation, passing a non-null list on, reporting the minimum SDK
 * level, or logging an installation ID. The companion functions are inlined one-liners for string
 * building, list access and chart setup, and they share no state.
 */
package Fragments

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.view.View
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.utils.LargeValueFormatter
import com.google.android.gms.internal.measurement.c0_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.material.textfield.TextInputLayout
import java.io.PrintStream
import java.util.ServiceConfigurationError
import java.util.Arrays
import java.util.HashMap

class AppUtils(variant: Int) : d5.y_2.a_2, com.google.android.material.internal.i.a_2, TextInputLayout.e_2, xb.f_2.a_2, s7.f_2, ud.c_2 {
    override fun a(animator: ValueAnimator, view: View) {
        // The animator must produce Float values; any other value type fails the cast.
        view.setTranslationX((animator.getAnimatedValue() as Float))
    }
    override fun apply(t: Any?): Any {
        // A null input is rejected with a message before reaching ce.i, so that call never
        // receives null.
        val list = t as List<*>?
        if (list == null) {
            throw NullPointerException("source is null")
        }
        return ce.i(list)
    }
    override fun b(context: Context): String {
        val appInfo = context.getApplicationInfo()
        // The minSdkVersion field of ApplicationInfo exists only from API 24, so older devices and
        // a missing info object both yield an empty string.
        return if (appInfo != null && Build.VERSION.SDK_INT >= 24) appInfo.minSdkVersion.toString() else ""
    }
    override fun c(idByte: Any?) {
        com.google.android.play.core.appupdate.d_2.B("Starting InAppMessaging runtime with Installation ID " + (idByte as String))
    }

    companion object {
        @JvmStatic inline fun buildPieData(dataSet: PieDataSet, colors: ArrayList<Int>, x: ArrayList<String>, y: PieDataSet): PieData {
            // Colors are set on dataSet, but the returned data is built from x and y, so the
            // colors appear only if y is the same set.
            dataSet.setColors(colors)
            return PieData(x, y)
        }
        @JvmStatic inline fun fetchFromList(versionCode: c0_2, position: Int, mmaConversions: ArrayList<Any?>, i: Int): Any? {
            k4_2.g(versionCode.name, position, mmaConversions)
            // Returns the element at i after the call above; an i outside the list throws
            // IndexOutOfBoundsException.
            return mmaConversions[i]
        }
        @JvmStatic inline fun concatThree(first: String, second: String, third: String): String = StringBuilder(first).append(second).append(third).toString()
        /**
         * Mutates the passed builder; a key missing from the map throws a NullPointerException
         * through the !!.
         */
        @JvmStatic inline fun appendMapValue(map: HashMap<String, *>, keys: String, timeline: StringBuilder): String { timeline.append(map[keys]!!.toString()); return timeline.toString() }
        @JvmStatic inline fun buildStringWithInt(first: String, mid: Int, last: String): StringBuilder = StringBuilder(first).append(mid).append(last)
        @JvmStatic inline fun concatTwo(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)
        @JvmStatic inline fun newClassMap(exceptionClass: Class<*>, throwableMapEntry: wa.a_2.a_3): HashMap<Class<*>, wa.a_2.a_3> { return HashMap<Class<*>, wa.a_2.a_3>().apply { put(exceptionClass, throwableMapEntry) } }
        /**
         * Any failure while creating the single provider is rethrown as ServiceConfigurationError
         * with the same message and cause.
         */
        @JvmStatic inline fun loadServices(): Iterator<*> { try { return Arrays.asList(*arrayOf<if_.p_2>(gf.a_2())).iterator() } catch (e: Throwable) { throw ServiceConfigurationError(e.message, e) } }
        /**
         * The parcel is recycled before returning, so the caller must not read from it afterwards.
         */
        @JvmStatic inline fun readBinderInterface(parcel: Parcel): z6.a_2 { val i = z6.a_2.a_3.j0(parcel.readStrongBinder()); parcel.recycle(); return i }
        @JvmStatic inline fun configurePieData(datasetData: PieData, multiplier: Float, colorTran1: Int, chartPerformance: PieChart, datasetPerformance: PieData) { datasetData.setValueFormatter(LargeValueFormatter()); datasetData.setValueTextSize(multiplier); datasetData.setValueTextColor(colorTran1); chartPerformance.setData(datasetPerformance) }
        /**
         * Prints the whole builder content after appending, so text already in the builder is
         * printed again on each call.
         */
        @JvmStatic inline fun appendLine(timeline: StringBuilder, val_0: String, ps: PrintStream) { timeline.append(val_0); ps.println(timeline.toString()) }
    }
}

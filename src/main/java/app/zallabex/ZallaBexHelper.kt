package app.zallabex

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.i0_2
import androidx.lifecycle.n_2

import app.payment.LayoutIds
import app.payment.ViewIds

import com.google.android.gms.internal.ads.a42
import com.google.android.gms.internal.ads.c10
import com.google.android.gms.internal.ads.hi
import com.google.android.gms.internal.ads.if1
import com.google.android.gms.internal.ads.vk1
import com.google.android.gms.internal.ads.w0_2
import com.google.android.gms.internal.ads.zd1

import ff.j0_2
import ff.t_2

import app.core.h_2
import app.core.x_2

import java.util.Arrays
import java.util.concurrent.ConcurrentSkipListMap

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View
import brinoria.tnpsc.AppOpenPopUpContent
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.WebviewActivity

import app.coroutine.d_2

class ZallaBexHelper : MapSupplier {
    companion object {
        lateinit var progressDialog: Dialog
        @Suppress("NewApi") fun openBookUrl(context: AppOpenPopUpContent, app_url: String) {
            if (app_url.isNotEmpty()) {
            // commit() writes synchronously, so the read just below sees this URL. Routing is by
            // substring, so query strings or prefixes around these addresses still match.
            val prefEditor = context.getSharedPreferences("brinoria_book_pref", 0).edit()
            prefEditor.putString("brinoria_book_app_url", app_url)
            prefEditor.commit()
            val s = context.getSharedPreferences("brinoria_book_pref",0).getString("brinoria_book_app_url",  "")!!

                if (s.contains("https://store.example/single.php")) {
                    val intent = Intent(context, BrinoriaBookStore_Books_View::class.java)
                    intent.putExtra("via_deeplink",1)
                    context.startActivity(intent)
                } else if (app_url.contains("https://store.example/call.php")) {
                    // Before the web view opens, the deep-link path sets a fixed title and resets
                    // the daily click counter.
                    val fprefEditor = context.getSharedPreferences("brinoria_book_pref", 0).edit()
                    fprefEditor.putString("brinoria_book_fess_title", "Reading Room")
                    fprefEditor.commit()
                    val prefEditor = context.getSharedPreferences("brinoria_book_pref", 0).edit()
                    prefEditor.putInt("brinoria_book_Main_Daily_Click", 0)
                    prefEditor.commit()

                    val intent = Intent(context, WebviewActivity::class.java)
                    intent.putExtra("title", "Reading Room")
                    intent.putExtra("message", app_url)
                    context.startActivity(intent)
                } else {
                    DialogUtils.openUrl(context, app_url)
                }
            } else {
                // An empty URL opens the store root.
                DialogUtils.openUrl(context, "https://store.example/")
            }
        }

        fun longestCommonSubsequence(str1: String, str2: String): String {
            val len1 = str1.length
            val len2 = str2.length
            val dp = Array(len1 + 1) { IntArray(len2 + 1) }

            // Fill the DP table
            for (i in 0 until len1) {
                for (j in 0 until len2) {
                    if (str1[i] == str2[j]) {
                        // If characters match,
                        // increment length of LCS
                        dp[i + 1][j + 1] = dp[i][j] + 1
                    } else {
                        // If characters don't match,
                        // take max length from top or left
                        dp[i + 1][j + 1] = maxOf(dp[i + 1][j], dp[i][j + 1])
                    }
                }
            }

            val lcsBuilder = StringBuilder()

            // Backtrack to find the LCS
            var i = len1
            var j = len2

            // Moving up is tried first, then left, and a character is taken only when the cell
            // differs from both neighbours, which can only happen on a match. This order decides
            // which LCS comes back when there are several. For "ABCBDAB" and "BDCABA" the length
            // is 4.
            while (i != 0 && j != 0) {
                // If characters match, add to LCS
                if (dp[i][j] == dp[i - 1][j]) {
                    i--
                } else if (dp[i][j] == dp[i][j - 1]) {
                    j--
                } else {
                    lcsBuilder.append(str1[i - 1])
                    i--
                    j--
                }
            }

            // Since the lcsBuilder will have the LCS in reverse order
            // we need to reverse it to get the correct LCS
            return lcsBuilder.reverse().toString()
        }

        // Maps a zero-based index to its one-based value, falling back to 1
        fun resolveStep(step: Int): Int {
            // For example, 0 gives 1, 5 gives 6, and 6 or -1 gives 1.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == step) return value
            }
            return 1
        }

        fun checkNotNull(key: Any?) {
            if (key == null) {
                throw IllegalStateException()
            }
        }

        fun logOmidError(exc: Exception?, message: String) {
            if1.a!!
            Log.e("OMIDLIB", message, exc)
        }


        /**
         * A null value hashes as 0 before mixing, so it gives the same result as any value whose
         * hashCode is 0.
         */
        fun safeHash(value: Any?): Int = (value?.hashCode() ?: 0).scrambleHash()

        /**
         * The multiplications overflow and wrap in Int arithmetic. The rotate spreads low bits
         * into high ones.
         */
        fun Int.scrambleHash(): Int {
            val firstMultiplier = -862048943
            val secondMultiplier = 461845907
            return Integer.rotateLeft(this * firstMultiplier, 15) * secondMultiplier
        }

        /**
         * Elements after toIndex are tested against the predicate, and the range fromIndex until
         * toIndex is removed without testing. The element at toIndex is never touched. Both loops
         * run backwards, and the tail goes first, so each removal leaves the lower indices still
         * to be visited unchanged. For size 10, from 2, to 5: indices 9 to 6 are tested, 5 stays,
         * and 4, 3 and 2 are removed.
         */
        fun removeMatchingRange(elements: MutableList<Any?>, predicate: vk1, fromIndex: Int, toIndex: Int) {
            for (i in elements.size - 1 downTo toIndex + 1) {
                if (predicate.d(elements[i])) {
                    elements.removeAt(i)
                }
            }
            for (i in toIndex - 1 downTo fromIndex) {
                elements.removeAt(i)
            }
        }

        /**
         * Valid indices are 0 to size-1, so a size of 0 rejects every index.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }

        fun getStatisticValue(db: SQLiteDatabase, statisticName: Int): Int {
            val value: Int
            val cursor: Cursor
            // Code 2 always yields 0 without touching the database. A missing row also yields 0,
            // and only the first matching row is read.
            if (statisticName == 2) return 0
            cursor = queryStatistic(db, statisticName)
            value = if (cursor.count > 0) {
                cursor.moveToNext()
                val i = cursor.getColumnIndexOrThrow("value")
                cursor.getInt(i)
            } else {
                0
            }
            cursor.close()
            return value
        }

        fun loadSerializedSignals(db: SQLiteDatabase): ArrayList<Any?> {
            val serializedSignals: ArrayList<Any?> = arrayListOf()
            val projection = arrayOf("serialized_proto_data")
            val cursor = db.query("offline_signal_contents", projection, null, null, null, null, null)
            // A row whose blob fails to parse is logged and skipped, so the list can hold fewer
            // items than the table has rows.
            while (cursor.moveToNext()) {
                val cursorIndex = cursor.getColumnIndexOrThrow("serialized_proto_data")
                val serializedData = cursor.getBlob(cursorIndex)
                try {
                    val proto = hi.H(serializedData)
                    serializedSignals.add(proto)
                } catch (e: a42) {
                    c10.d("Unable to deserialize proto from offline signals database:")
                    c10.d(e.message)
                }
            }
            cursor.close()
            return serializedSignals
        }

        /**
         * Reads a length from the stream and divides it by 18 to get the entry count, so a length
         * of 90 gives room for 5 entries. The end position is fixed before the loop, so the stream
         * always ends up there, even when reading stops early.
         */
        fun readTimestampPairs(data: zd1): w0_2 {
            data.f(1)
            val elementSizesBits: Int = data.q()
            val positionOffset: Long = data.b + elementSizesBits.toLong()
            val expectedSize: Int = elementSizesBits / 18
            var timestamps = LongArray(expectedSize)
            var frames: LongArray = LongArray(expectedSize)
            var count = 0
            while (count < expectedSize)
            {
                val timeUs: Long = data.v()
                // A value of -1 ends the list early, and both arrays are cut down to the entries
                // already read. The trailing bytes are then skipped by the final jump.
                if (timeUs == -1L)
                {
                    timestamps = Arrays.copyOf(timestamps, count)
                    frames = Arrays.copyOf(frames, count)
                    break
                }
                timestamps[count] = timeUs
                frames[count] = data.v()
                data.f(2)
                count++
            }
            // This is zero when every entry was read. It is positive when the loop stopped at -1
            // or when the length was not a multiple of 18.
            val bytesToSkip: Long = positionOffset - data.b
            data.f(bytesToSkip.toInt())
            return w0_2(timestamps, frames)
        }
// Function to insert a statistic
fun insertStatistic(db: SQLiteDatabase, statisticName: String) {
            val values = ContentValues().apply {
                put("statistic_name", statisticName)
                put("value", 0) // Initialize with 0
            }
            db.insert("offline_signal_statistics", null, values)
        }


        // Function to reset a statistic
fun resetStatistic(db: SQLiteDatabase, statisticName: String) {
            val values = ContentValues().apply {
                put("value", 0) // Reset value to 0
            }

            val selection = "statistic_name = ?"
            val selectionArgs = arrayOf(statisticName)

            db.update("offline_signal_statistics", values, selection, selectionArgs)
        }

        /**
         * Codes 0, 1 and 2 pick their own row, and any other code, such as 3 or -1, reads
         * completed_requests. The caller must close the returned cursor.
         */
        fun queryStatistic(db: SQLiteDatabase, statisticName: Int): Cursor {
    // Perform a SQL database query
    val projection = arrayOf<String>("value")
            val selectionArgs = arrayOf("")
    when (statisticName) {
    0 -> {
    selectionArgs[0] = "failed_requests"
}
    1 -> {
    selectionArgs[0] = "total_requests"
}
    2 -> {
    selectionArgs[0] = "last_successful_request_time"
}
    else -> {
    selectionArgs[0] = "completed_requests"
}
}
            return db.query("offline_signal_statistics", projection, "statistic_name = ?", selectionArgs, null, null, null)
        }

        /**
         * The update matches rows by timestamp text. If any row matches, every matching row is
         * overwritten and nothing is inserted. A new row is added only when no row matched.
         */
        fun upsertSignal(db: SQLiteDatabase, timestamp: Long, serializedProtoData: ByteArray) {
            val timestampString = timestamp.toString()
            val newValues = ContentValues().apply {
                put("timestamp", timestamp)
                put("serialized_proto_data", serializedProtoData)
            }
            val rowsAffected = db.update("offline_signal_contents", newValues, "timestamp = ?", arrayOf(timestampString))
            if (rowsAffected == 0) {
                db.insert("offline_signal_contents", null, newValues)
            }
        }


        /**
         * When completed is false, only total_requests goes up and succeeded is ignored. When
         * completed is true, completed_requests goes up, and failed_requests goes up as well if
         * the request did not succeed. The statistic names are fixed strings, never caller input.
         */
        fun recordRequestStat(db: SQLiteDatabase, succeeded: Boolean, completed: Boolean) {
            if (!completed) {
                db.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "total_requests"))
            } else {
                db.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "completed_requests"))
                if (!succeeded) {
                    db.execSQL(String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "failed_requests"))
                }
            }
        }
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }
        @Throws(IllegalArgumentException::class)
        fun checkArgumentWithMessage(errorMessage: String, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(errorMessage)
            }
        }
        fun logVerbose(message: String) {
            // 2 and 5 are Log.VERBOSE and Log.WARN, so each message is written only when that tag
            // is enabled at that level.
            if (Log.isLoggable("InstallReferrerClient", 2)) {
                Log.v("InstallReferrerClient", message)
            }
        }
        fun logWarning(message: String) {
            if (Log.isLoggable("InstallReferrerClient", 5)) {
                Log.w("InstallReferrerClient", message)
            }
        }
        fun checkState(condition: Boolean) {
            if (!condition) {
                throw IllegalStateException()
            }
        }
        fun Context.getDrawableCompat(resId: Int): Drawable? {
            return i0_2.d().f(this, resId)
        }

        fun View.setViewTreeLifecycleOwner(owner: n_2?) {
            setTag(l1.a_2.view_tree_lifecycle_owner, owner)
        }

        fun resumeWithDispatch(result: j0_2<Any?>, continuation: d_2<Any?>, undispatched: Boolean) {
            val completionFuture: Any? = result.f()
            val resultCompletionException: Throwable? = result.c(completionFuture)
            val resumeResultValue = if (resultCompletionException != null) {
                com.google.android.play.core.appupdate.d_2.p(resultCompletionException)
            } else {
                result.d(completionFuture)
            }
            if (!undispatched) {
                continuation.resumeWith(resumeResultValue)
            } else {
                val delegate = continuation as h_2<Any?>
                val delegatedContinuation = delegate.v
                val context = delegatedContinuation.context
                val oldValue = x_2.b(context, delegate.x)
                val isUnconfined = oldValue !== x_2.a_5
                val dispatcherToRestore = if (isUnconfined) t_2.b(delegatedContinuation, context) else null

                try {
                    delegatedContinuation.resumeWith(resumeResultValue)
                }
                finally {
                    if (dispatcherToRestore != null) {
                        dispatcherToRestore.W()
                        throw NullPointerException()
                    }
                    x_2.a(context, oldValue)
                }
            }
        }

        inline fun isWifiOrCellular(networkType: Int): Boolean {
            return networkType == 1 || networkType == 2
        }


        /**
         * Only Wi-Fi or cellular counts, so a network that has neither transport reports false, as
         * does having no active network. Before API level 23 the older NetworkInfo type is checked
         * instead.
         */
        inline fun Activity.isNetworkConnected(): Boolean {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val status: Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                status = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.run {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                        else -> false
                    }
                } ?: false
            } else {
                status = connectivityManager.activeNetworkInfo?.run {
                    when (type) {
                        ConnectivityManager.TYPE_WIFI -> true
                        ConnectivityManager.TYPE_MOBILE -> true
                        else -> false
                    }
                } ?: false
            }
            return status
        }

        /**
         * The given view itself is never matched, and a view that is not a ViewGroup gives null.
         * Children are searched in order, each with its own subtree, and the first hit wins.
         */
        fun findViewByIdRecursive(resId: Int, view: View?): View? {
            if (view !is ViewGroup) return null
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val foundView = child.findViewById<View?>(resId)
                if (foundView != null) {
                    return foundView
                }
            }
            return null
        }
        fun showNoInternetToast(activity: Activity) {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
        }



        /**
         * For example, 3_000_000_000L becomes Int.MAX_VALUE instead of wrapping to a negative
         * number.
         */
        fun Long.clampToInt(): Int {
            return if (this > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (this < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                this.toInt()
            }
        }

        /**
         * Each call replaces the shared progressDialog reference. If the mode preference is unset,
         * the tint follows the system night mode. If it is set, the CONFIG_MODE_CHANGE flag
         * (default true) picks the fixed tint. In every path the dialog cannot be cancelled.
         */
        fun showProgressDialog(context: Context, loadMsg: String) : Dialog {
            @Suppress("DEPRECATION")
            progressDialog = Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            progressDialog.setContentView(LayoutIds.brinoria_pdf_layout_loading)
            if (progressDialog.window != null) {
                progressDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val tvMsg : TextView = progressDialog.findViewById(ViewIds.title)
            val progressBar : ProgressBar = progressDialog.findViewById(ViewIds.progressBar)

            tvMsg.text = loadMsg
            val prefs = context.getSharedPreferences("pdfstore_lib_pref", Context.MODE_PRIVATE)
            val configMode = prefs.getString("PDF_STORE_LIB_CONFIG_MODE_CHANGE_FIRST", "")
            if (configMode == "") {
                val currentNightMode = context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
                when (currentNightMode) {
                    android.content.res.Configuration.UI_MODE_NIGHT_YES -> {
                        progressBar.indeterminateTintList =
                            ColorStateList.valueOf(Color.parseColor("#FFC642"))
                        progressDialog.setCancelable(false)
                        progressDialog.setCanceledOnTouchOutside(false)

                        return progressDialog
                    }
                }
            } else {
                if (prefs.getBoolean("PDF_STORE_LIB_"+"CONFIG_MODE_CHANGE", true)) {
                    progressBar.indeterminateTintList =
                        ColorStateList.valueOf(Color.parseColor("#FFC642"))
                    progressDialog.setCancelable(false)
                    progressDialog.setCanceledOnTouchOutside(false)

                    return progressDialog
                }
            }

            var hex = prefs.getString("PDF_STORE_LIB_"+"color_codee", "")
            // An empty colour is seeded once with a default and read back. Color.parseColor throws
            // IllegalArgumentException on a malformed value.
            if (hex == "") {
                val editor = context.getSharedPreferences("pdfstore_lib_pref", Context.MODE_PRIVATE).edit()
                editor.putString("PDF_STORE_LIB_"+"color_codee","#CC004C")
                editor.commit()
            }
            hex = prefs.getString("PDF_STORE_LIB_"+"color_codee", "")
            progressBar.indeterminateTintList =
                ColorStateList.valueOf(Color.parseColor(hex))

            progressDialog.setCancelable(false)
            progressDialog.setCanceledOnTouchOutside(false)

            return progressDialog
        }

    }
    /**
     * ConcurrentSkipListMap keeps keys sorted and rejects null keys and values, so keys must be
     * mutually comparable.
     */
    override fun createMap(): Any {
        return ConcurrentSkipListMap<Any?, Any?>()
    }
}

/*
 * Collects static helpers in one companion object: routing a book link to the right screen, a
 * longest-common-subsequence routine, argument and state checks, and logging. It also keeps
 * counters and payloads in the offline_signal tables of a SQLite database, checks connectivity,
 * offers view and lifecycle helpers, and builds a loading dialog tinted from preferences. The
 * statistic helpers work as a set: insertStatistic must create a row first, because
 * recordRequestStat and resetStatistic only update rows, and getStatisticValue reads them back
 * through queryStatistic's number codes. The one piece of shared state is mProgress, which each
 * showProgressDialog call replaces. The class itself supplies a concurrent sorted map as its
 * MapSupplier.
 */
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

import androidx.appcompat.widget.ResourceManagerInternal
import androidx.lifecycle.LifecycleOwner


import app.payment.LayoutIds
import pdfstore.ViewIds




import java.util.Arrays
import java.util.concurrent.ConcurrentSkipListMap

import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View
import brinoria.tnpsc.AppOpenPopUpContent
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.WebviewActivity


class ZallaBexHelper : MapSupplier {
    companion object {
        /**
         * Holds the dialog built by the latest showProgressDialog call; as a lateinit property,
         * reading it before the first call throws UninitializedPropertyAccessException.
         */
        lateinit var mProgress: Dialog
        /**
         * Routes a non-empty link by the path it contains: the single-book page opens the books
         * screen, the call page opens the web view, and any other link opens in a custom tab.
         */
        @Suppress("NewApi") fun openBookUrl(context: AppOpenPopUpContent, app_url: String) {
            if (app_url.isNotEmpty()) {
            // The link is committed to preferences and read back, so the first branch tests the
            // stored copy while the later branches test the argument itself.
            val prefEditor = context.getSharedPreferences("brinoria_book_pref", Context.MODE_PRIVATE).edit()
            prefEditor.putString("brinoria_book_app_url", app_url)
            prefEditor.commit()
            val s = context.getSharedPreferences("brinoria_book_pref", Context.MODE_PRIVATE).getString("brinoria_book_app_url",  "")!!

                if (s.contains("https://store.example/single.php")) {
                    val intent = Intent(context, BrinoriaBookStore_Books_View::class.java)
                    // The extra via_deeplink = 1 is the only data passed; the link itself reaches
                    // the books screen only through the preference written above.
                    intent.putExtra("via_deeplink",1)
                    context.startActivity(intent)
                } else if (app_url.contains("https://store.example/call.php")) {
                    // Before the web view opens, the title is saved and the daily click counter is
                    // reset to 0, each with its own synchronous commit.
                    val fprefEditor = context.getSharedPreferences("brinoria_book_pref", Context.MODE_PRIVATE).edit()
                    fprefEditor.putString("brinoria_book_fess_title", "Reading Room")
                    fprefEditor.commit()
                    val prefEditor = context.getSharedPreferences("brinoria_book_pref", Context.MODE_PRIVATE).edit()
                    prefEditor.putInt("brinoria_book_Main_Daily_Click", 0)
                    prefEditor.commit()

                    val intent = Intent(context, WebviewActivity::class.java)
                    intent.putExtra("title", "Reading Room")
                    intent.putExtra("message", app_url)
                    context.startActivity(intent)
                } else {
                    DialogUtils.openUrlInCustomTab(context, app_url)
                }
            } else {
                // An empty link falls back to the store home page instead of doing nothing.
                DialogUtils.openUrlInCustomTab(context, "https://store.example/")
            }
        }

        /**
         * Builds dp where dp[i][j] is the LCS length of the first i chars of str1 and the first j
         * of str2; row 0 and column 0 stay 0, and time and memory are len1*len2. For example,
         * "ABCB" and "BDCB" give "BCB", and an empty input gives "".
         */
        @JvmStatic fun longestCommonSubsequence(str1: String, str2: String): String {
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

            // The walk steps up while that keeps the length and steps left next; only when neither
            // neighbour equals dp[i][j] do the chars at i-1 and j-1 match. When several LCS exist,
            // this tie order fixes which one is returned.
            while (i != 0 && j != 0) {
                // If characters match, add to LCS
                if (dp[i][j] == dp[i - 1][j]) {
                    i--
                } else if (dp[i][j] == dp[i][j - 1]) {
                    j--
                } else {
                    // Chars are collected from the end backwards, which is why the builder is
                    // reversed on return.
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
            // Steps 0 to 5 map to 1 to 6, so 3 gives 4; any other step, including negatives and 6,
            // gives 1.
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


        /**
         * A null value hashes as 0, and scrambling 0 stays 0, so null always yields 0.
         */
        fun safeHash(value: Any?): Int = (value?.hashCode() ?: 0).scrambleHash()

        /**
         * Multiplies, rotates left by 15 bits, then multiplies again; Int overflow wraps silently,
         * so any input gives a result.
         */
        fun Int.scrambleHash(): Int {
            val firstMultiplier = -862048943
            val secondMultiplier = 461845907
            return Integer.rotateLeft(this * firstMultiplier, 15) * secondMultiplier
        }

        /**
         * The valid range is 0 to size-1, so a size of 0 rejects every index.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }

        /**
         * Code 2 returns 0 without querying. Other codes read the value column of the first
         * returned row, and a missing row gives 0. The cursor is closed on both paths before
         * returning.
         */
        fun getStatisticValue(db: SQLiteDatabase, statisticName: Int): Int {
            val value: Int
            val cursor: Cursor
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
         * Code 0 selects failed_requests, 1 total_requests, 2 last_successful_request_time, and
         * any other number completed_requests; the name is bound through the ? placeholder.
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
         * Tries an update keyed on the timestamp first and inserts only when 0 rows changed.
         * Calling twice with timestamp 1000 therefore leaves one row holding the second payload.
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
         * An uncompleted request bumps only total_requests, and succeeded is then ignored. A
         * completed one bumps completed_requests, plus failed_requests when it did not succeed.
         * These are plain UPDATEs, so counters without an inserted row stay absent.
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
            // Priority 2 is Log.VERBOSE and 5 is Log.WARN, so each message is written only when
            // the tag is enabled at that level.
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
            return ResourceManagerInternal.get().getDrawable(this, resId)
        }

        /**
         * Stores the owner under the lifecycle library's view-tree tag; passing null clears it.
         */
        fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
            setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, owner)
        }

        /**
         * Only types 1 and 2 count; every other value gives false.
         */
        inline fun isWifiOrCellular(networkType: Int): Boolean {
            return networkType == 1 || networkType == 2
        }


        /**
         * On API 23 and up it checks the active network's transports; older versions check the
         * active network's type. Only Wi-Fi or cellular counts, and no active network gives false.
         * It reports a transport, not whether the internet is actually reachable.
         */
        fun isNetworkConnected(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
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
         * Searches only the direct children of view, each through findViewById, which checks that
         * child and its descendants. The view itself is never matched, the first hit in child
         * order wins, and a non-ViewGroup gives null.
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
         * Saturates instead of truncating: 3_000_000_000L gives Int.MAX_VALUE, while toInt() would
         * wrap to a negative number.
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
         * Each call replaces the shared mProgress reference. If the mode preference is unset,
         * the tint follows the system night mode. If it is set, the CONFIG_MODE_CHANGE flag
         * (default true) picks the fixed tint. In every path the dialog cannot be cancelled.
         */
        fun showProgressDialog(context: Context, loadMsg: String) : Dialog {
            @Suppress("DEPRECATION")
            mProgress = Dialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
            // The layout must contain ViewIds.title and ViewIds.progressBar, or the !! lookups
            // below throw.
            mProgress.setContentView(LayoutIds.brinoria_pdf_layout_loading)
            if (mProgress.window != null) {
                mProgress.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val tvMsg : TextView = mProgress.findViewById(ViewIds.title)!!
            val progressBar : ProgressBar = mProgress.findViewById(ViewIds.progressBar)!!

            tvMsg.text = loadMsg
            val prefs = context.getSharedPreferences("pdfstore_lib_pref", Context.MODE_PRIVATE)
            val configMode = prefs.getString("PDF_STORE_LIB_CONFIG_MODE_CHANGE_FIRST", "")
            // An empty first-change flag defers to the system: night mode takes the fixed tint and
            // returns early, while day or undefined modes fall through to the stored colour below.
            if (configMode == "") {
                val currentNightMode = context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK
                when (currentNightMode) {
                    android.content.res.Configuration.UI_MODE_NIGHT_YES -> {
                        progressBar.indeterminateTintList =
                            ColorStateList.valueOf(Color.parseColor("#FFC642"))
                        mProgress.setCancelable(false)
                        mProgress.setCanceledOnTouchOutside(false)

                        return mProgress
                    }
                }
            } else {
                // Once the flag is set, CONFIG_MODE_CHANGE (default true) returns early with the
                // fixed tint; false falls through to the stored colour.
                if (prefs.getBoolean("PDF_STORE_LIB_"+"CONFIG_MODE_CHANGE", true)) {
                    progressBar.indeterminateTintList =
                        ColorStateList.valueOf(Color.parseColor("#FFC642"))
                    mProgress.setCancelable(false)
                    mProgress.setCanceledOnTouchOutside(false)

                    return mProgress
                }
            }

            // On first use the default colour code is committed, then re-read from the same prefs.
            // An invalid stored string makes Color.parseColor throw IllegalArgumentException.
            var hex = prefs.getString("PDF_STORE_LIB_"+"color_codee", "")
            if (hex == "") {
                val editor = context.getSharedPreferences("pdfstore_lib_pref", Context.MODE_PRIVATE).edit()
                editor.putString("PDF_STORE_LIB_"+"color_codee","#CC004C")
                editor.commit()
            }
            hex = prefs.getString("PDF_STORE_LIB_"+"color_codee", "")
            progressBar.indeterminateTintList =
                ColorStateList.valueOf(Color.parseColor(hex))

            mProgress.setCancelable(false)
            mProgress.setCanceledOnTouchOutside(false)

            return mProgress
        }

        /**
         * Alias that returns the same dialog object as showProgressDialog and also replaces
         * mProgress.
         */
        fun showProgress(context: Context, loadMsg: String): Dialog = showProgressDialog(context, loadMsg)
    }
    /**
     * Returns a new map on each call; with no comparator, keys must be mutually Comparable, and a
     * ConcurrentSkipListMap rejects null keys and values.
     */
    override fun createMap(): Any {
        return ConcurrentSkipListMap<Any?, Any?>()
    }
}

/*
 * Runs one of two deferred actions picked by kind. Kind 0 reports a finished WebView page to the
 * listener. Every other kind treats the target as a QueryState and finishes a bookmark lookup: it
 * dismisses the progress dialog, marks the score, counts active bookmarked questions for the
 * current selection, and then either opens Questions1_bamini in bookmark mode or shows a toast.
 * The callback and extra slots change meaning with kind, so callers must match them.
 */
package net.calnero.paytm.nativesdk

import Fragments.PieChartUtils
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.database.Cursor
import android.view.KeyEvent
import android.webkit.WebView
import net.calnero.paytm.nativesdk.base.EasyPayProvider
import brinoria.tnpsc.AppUtils
import brinoria.tnpsc.QueryState
import brinoria.tnpsc.Questions1_bamini

class PaymentActionTask(
    val target: Any?,
    val callback: KeyEvent.Callback?,
    val extra: Any?,
    val kind: Int
) : Runnable {
    override fun run() {

        when (kind)
        {
            // Here callback must be the WebView and extra the finished URL.
            0 -> (target as EasyPayProvider.NativeWebClientListener)
                .onWcPageFinish(callback as WebView, extra as String)
            else ->
                (target as QueryState).run {
                                            // In this branch callback is an optional progress
                                            // dialog, and extra is the Activity used for
                                            // preferences, toasts and starting the next screen.
                                            val pDialog: Dialog? = callback as ProgressDialog?
                                            val context = extra as Activity
                                            if (pDialog != null && pDialog.isShowing()) {
                                                pDialog.dismiss()
                                            }
                                            println("onPostExecute")
                                            // The key joins Value_add with the score, so a score
                                            // of 3 writes Value_add3 = 1.
                                            editor.putInt(context, "Value_add" + score, 1)
                                            println("qwedfghjSELECT COUNT(*) FROM questions WHERE isactive='1' AND bookmark='1' AND sub_cat1='" + selection + "'")
                                            var cur: Cursor = PieChartUtils.queryAndAppend(StringBuilder("select count(*) from questions where isactive='1' "

                                                    + " and bookmark='1' and sub_cat1='")
                                                , selection
                                                , "'"
                                                , dbHelper)

                                            // An empty cursor and a zero count both end in the
                                            // same toast.
                                            if (cur.count != 0) {
                                                cur.moveToPosition(0)
                                                var count = cur.getInt(0)
                                                if (count != 0) {
                                                    AppUtils.saveSubCategories(
                                                        context,
                                                        selection,
                                                        sortOrder,
                                                        orderBy,
                                                        tableName,
                                                        "",
                                                        1
                                                    )
                                                    // editor2 and editor3 both refer to the same history
                                                    // object, so both writes land on it.
                                                    var editor2 = history
                                                    editor2.putString(context, "questionmode", "bookmark")
                                                    var editor3 = editor2
                                                    editor3.putString(context, "newbook", "")
                                                    context.startActivity(
                                                        Intent(
                                                            context,
                                                            Questions1_bamini::class.java
                                                        )
                                                    )
                                                } else {
                                                    AppUtils.showToast(context, "No Bookmarks found")
                                                }
                                            } else {
                                                AppUtils.showToast(context, "No Bookmarks found")
                                            }
                                            // The cursor is closed after both the found and the
                                            // not-found branches.
                                            cur.close()
            }
        }
    }
}

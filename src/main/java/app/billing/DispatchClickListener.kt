/*
 * Routes one View click to one of several handlers chosen by the integer what, casting first and
 * second to the types that handler expects. Cases 0 to 4 and the fallback pass the click to
 * another listener or to a static or instance method. Cases 5 to 7 run inline, using the activity,
 * dialog or query state passed in. All three constructor values are vals, so an instance takes the
 * same route on every click. Each what must be paired with arguments of matching types, because a
 * mismatched pair fails with a cast exception only when the view is clicked.
 */
package app.billing

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.n_2
import com.android.billingclient.api.p_2
import com.android.billingclient.api.t_2
import com.android.billingclient.api.v_2
import com.android.billingclient.api.w_2
import com.google.android.gms.internal.play_billing.i

import java.net.URLEncoder
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

import brinoria.billing.Billing_Activity
import brinoria.billing.BuyClickListener
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.pdf.store.library.Payment_Webview
import brinoria.pdf.store.library.WebDetails
import brinoria.tnpsc.Main_Activity
import brinoria.tnpsc.Questions1_bamini
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.RateUs
import brinoria.tnpsc.SharedPreference1
import brinoria.tnpsc.Tnpsc_home_book
import brinoria.tnpsc.HomeBookOpenClickListener
import brinoria.tnpsc.WebviewActivity
import brinoria.tnpsc.QueryState
import brinoria.tnpsc.AppUtils

import app.payment.StringIds
import app.payment.PdfStorePrefs
import app.payment.PdfStoreUtils
import app.payment.PaymentUpdateThread
import app.payment.WebDetailsHandler

import Fragments.QueryUtils

import tasks.DispatchRunnable

// Click listener shared by several screens; [what] selects the handler and
// [first]/[second] carry the values it needs.
class DispatchClickListener(
    val what: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {
    /**
     * Casts happen at click time, not at construction. Any what outside 0 to 7, negatives
     * included, falls to the else branch.
     */
    override fun onClick(view: View) {
        when (what) {
            0 -> {
                // A new BuyClickListener is built on every click from the same two values and is
                // given the clicked view.
                BuyClickListener(first, second).onClick(view)
            }
            1 -> {
                // Here second is the bottom sheet and first the activity, the reverse of the order
                // used in case 2.
                Job_lib_JobsMainActivity.onFilterOption2Clicked(second as com.google.android.material.bottomsheet.BottomSheetDialog, first as Job_lib_JobsMainActivity, view)
            }
            2 -> {
                Job_lib_Single_Job_View_Activity_New.retryAndDismiss(first as com.google.android.material.bottomsheet.BottomSheetDialog, second as Job_lib_Single_Job_View_Activity_New, view)
            }
            3 -> {
                // String is non-nullable here, so a null second throws at the cast before the
                // method is called.
                Job_lib_Single_Job_View_Activity_New.startAudioApply(first as Job_lib_Single_Job_View_Activity_New, second as String, view)
            }
            // first must be an array of views that may hold nulls; it is passed with the clicked
            // view to the WebDetails instance in second.
            4 -> (second as WebDetails).payWithSelectedOption(first as Array<View?>, view) // moved into WebDetails.payWithSelectedOption
            5 -> {
                // Opens the rating screen when online.
                val mainActivity = first as Main_Activity; val dialog = second as Dialog; run {
                    if (AppUtils.isNetworkAvailable(mainActivity)) {
                        // rateFlag and "ratedRequesFrom" are set before RateUs starts. The dialog
                        // is dismissed whether or not the device is online. RateUs reads the
                        // request's source from SharedPreference1's file, as the quiz screens write it.
                        mainActivity.rateFlag = 1
                        SharedPreference1().putString(mainActivity, "ratedRequesFrom", "HomeScreen")
                        val intent1 = Intent(mainActivity, RateUs::class.java)
                        mainActivity.startActivity(intent1)
                    }
                    else {
                        AppUtils.showToast(mainActivity,
                            "\u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd ")
                    }
                    dialog.dismiss()
                }
            }
            6 -> {
                val questions = first as Questions1_previous; val dialog = second as Dialog; run {
                    // dialogHelper is asserted non-null, so if it was never set this throws before
                    // dismiss runs and the dialog stays open.
                    questions.dialogHelper!!.onConfirm(questions)
                    dialog.dismiss()
                }
            }
            7 -> {
                // Opens the bookmarked questions, if there are any.
                val state = first as QueryState; val activity = second as Activity; run {
                    // The key joins "Value_add" with state.score, so a score of 3 reads
                    // "Value_add3". A stored 0 takes the bookmar_table path; any other value takes
                    // the questions table path.
                    if (state.editor.getInt(activity, "Value_add" + state.score) == 0) {
                        val cur = state.database.rawQuery("select * from bookmar_table ", null)
                        // use closes the cursor after its row count is read, whatever the count
                        // is.
                        if (cur.use { it.getCount() } != 0) {
                            val dialog = ProgressDialog.show(activity, "Loading", "Please wait...", true)
                            val handler = Handler(Looper.getMainLooper())
                            val executor = Executors.newSingleThreadExecutor()
                            // The work runs on the executor's thread. The handler is tied to the
                            // main looper, so anything posted to it runs on the UI thread.
                            executor.execute(DispatchRunnable(state, handler, dialog, activity, 1))
                            // shutdown refuses new tasks but lets the one queued task finish,
                            // after which the executor's thread ends.
                            executor.shutdown()
                        }
                        else {
                            AppUtils.showToast(activity, "No Bookmarks found")
                        }
                    }
                    else {
                        val dbHelper = state.dbHelper
                        // The count covers only active, bookmarked questions whose sub_cat1 equals
                        // state.selection.
                        val cur = QueryUtils.appendAndQuery(StringBuilder(
                            "select count(*) from questions where isactive='1'  and bookmark='1' and sub_cat1='"),
                            state.selection, "'", dbHelper)
                        // Column 0 is read as the bookmark count only when a row came back; the
                        // cursor is closed on both branches.
                        if (cur.getCount() != 0) {
                            cur.moveToPosition(0)
                            val bookmarks = cur.getInt(0)
                            cur.close()
                            if (bookmarks != 0) {
                                // Category settings are saved, questionmode is set to "bookmark"
                                // and newbook is cleared, all before Questions1_bamini starts.
                                AppUtils.saveSubCategories(activity, state.selection, state.sortOrder, state.orderBy, state.tableName,
                                    "", 1)
                                val history = state.history
                                history.putString(activity, "questionmode", "bookmark")
                                history.putString(activity, "newbook", "")
                                val in0 = Intent(activity, Questions1_bamini::class.java)
                                activity.startActivity(in0)
                            }
                            else {
                                AppUtils.showToast(activity, "No Bookmarks found")
                            }
                        }
                        else {
                            cur.close()
                            AppUtils.showToast(activity, "No Bookmarks found")
                        }
                    }
                }
            }
            // Shows the home book page in the in-app web view (cut into brinoria.tnpsc.HomeBookOpenClickListener).
            else -> HomeBookOpenClickListener(first as Tnpsc_home_book.HomeBookClickTarget, second as Array<String>).onClick(view)
        }
    }
}

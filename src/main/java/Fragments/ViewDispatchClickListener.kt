/*
 * Routes one click to one of eleven actions chosen by the constructor's type code, casting
 * instance and extra to whatever each action needs. Several codes delegate to ClickActions, screen
 * helpers or other listeners, code 7 opens billing and code 8 shares to Telegram. Codes 6, 9 and
 * the fallback follow one sequence. Each builds a full-screen, non-cancelable preloaddialog on the
 * screen, posts l0_2 with a code and the screen to run 1200 ms later, shows the new dialog and
 * then dismisses the caller's dialog.
 */
package Fragments

import android.annotation.SuppressLint
import android.app.ActionBar
import android.app.Dialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.airbnb.lottie.l0_2
import app.payment.FeedbackUpdateThread
import app.payment.OrderResponseHandler
import app.payment.PdfStoreUtils
import app.payment.StringIds
import brinoria.ActivityNewSyllabus
import brinoria.ActivityTestTitle
import brinoria.billing.Billing_Activity
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.Payment_Webview
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.MainPadathittam
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.Questions_read
import brinoria.tnpsc.R
import brinoria.tnpsc.ST_Activity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.ArrayList

// Click listener that runs one of several screen actions, chosen by type
class ViewDispatchClickListener(
    private val type: Int,
    private val instance: Any,
    private val extra: Any
) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (type) {
            // Code 0 expects a ClickActions and the TextView it acts on.
            0 -> ClickActions.handleTextClick(instance as ClickActions, extra as TextView, v)
            // Code 1 passes a fixed title and the extra string to the syllabus screen's test
            // dialog.
            1 -> (instance as ActivityNewSyllabus)
                .showTestDialog("திறனாய்வு", extra as String)

            // A new TestTitleClickListener is built in PART mode with null as its last argument,
            // then fired at once with this click's view.
            2 -> brinoria.TestTitleClickListener(brinoria.TestTitleClickListener.PART, instance as ActivityTestTitle, extra as TextView, null).onClick(v) // moved into brinoria.TestTitleClickListener (PART)
            // The bottom sheet comes first here, the same argument order as code 4 in
            // SecondaryDispatchClickListener.
            3 -> Job_lib_JobsMainActivity.onFilterOption5Clicked(
                extra as com.google.android.material.bottomsheet.BottomSheetDialog, instance as Job_lib_JobsMainActivity, v
            )
            // Same call as code 5 in SecondaryDispatchClickListener.
            4 -> Job_lib_Single_Job_View_Activity_New.onSettextListClick(
                instance as Job_lib_Single_Job_View_Activity_New, extra as ArrayList<String>, v
            )

            // In this case instance is an array of views and extra is the MainActivity, so the
            // roles differ from the other codes.
            5 -> app.payment.PurchasePayClickListener(instance as Array<View?>, extra as MainActivity).onClick(v) // moved into app.payment.PurchasePayClickListener
            6 -> {
                // This bare cast smart-casts instance to MainPadathittam for the rest of the
                // branch.
                instance as MainPadathittam
                // A new dialog replaces whatever loadingDialog held before.
                instance.loadingDialog =
                    Dialog(instance, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                instance.loadingDialog.setContentView(R.layout.preloaddialog)
                instance.loadingDialog.setCancelable(false)
                // The !! assumes the dialog has a window. MATCH_PARENT in both directions makes it
                // cover the whole screen.
                instance.loadingDialog.window!!.setLayout(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
                // Handler() with no Looper binds to the current thread's looper, here the UI
                // thread that delivers the click, and l0_2 runs 1200 ms later with code 5.
                Handler().postDelayed(
                    l0_2(5, instance), 1200
                )
                // The new dialog is shown before the caller's dialog is dismissed, so the screen
                // stays covered.
                instance.loadingDialog.show()
                (extra as Dialog).dismiss()
            }
            7 -> {
                // Without a network the caller's dialog stays open and only a toast appears.
                if (DialogUtils.isNetworkAvailable(instance as Questions1_books)) {
                    (extra as Dialog).dismiss()
                    val billingActivity = Intent(instance, Billing_Activity::class.java)
                    // The billing screen opens through the screen's billingLauncher, so its result
                    // goes to the callback registered on that launcher.
                    instance.billingLauncher.launch(billingActivity)
                } else DialogUtils.showToast(
                    instance,
                    "இணையதள சேவையை சரிபார்க்கவும் "
                )
            }
            8 -> {
                // This is the same Telegram share as code 7 of SecondaryDispatchClickListener, but
                // run from Questions1_previous.
                if (DialogUtils.isAppInstalled(
                        instance as Questions1_previous,
                        "org.telegram.messenger"
                    )
                ) {
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.setPackage("org.telegram.messenger")
                    val shareBody: String =
                        (extra as EditText).text.toString()
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "TNPSC")
                    sharingIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        shareBody
                    )
                    instance.startActivity(Intent.createChooser(sharingIntent, "Share via"))
                } else DialogUtils.showToast(
                    instance,
                    "Telegram is not installed"
                )
            }
            9 -> {
                instance as Questions_read
                // Questions_read holds a nullable dialog, which is why each later use needs !!.
                // Any earlier dialog is overwritten.
                instance.dialog = Dialog(instance, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                instance.dialog!!.setContentView(R.layout.preloaddialog)
                instance.dialog!!.setCancelable(false)
                instance.dialog!!.window!!.setLayout(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
                // The same 1200 ms delay is used, but l0_2 is given code 7 for this screen.
                Handler().postDelayed(
                    l0_2(7, instance), 1200
                )
                instance.dialog!!.show()
                (extra as Dialog).dismiss()
            }
            else -> {
                // Any type code not matched above lands here, and instance is assumed to be an
                // ST_Activity.
                instance as ST_Activity
                instance.loadingDialog = Dialog(instance, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                instance.loadingDialog.setContentView(R.layout.preloaddialog)
                instance.loadingDialog.setCancelable(false)
                instance.loadingDialog.window!!.setLayout(
                    ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT
                )
                // The delayed task for this screen uses code 8.
                Handler().postDelayed(
                    l0_2(8, instance), 1200
                )
                instance.loadingDialog.show()
                (extra as Dialog).dismiss()
            }
        }
    }
}

/*
 * Routes one click to one of eight actions chosen by the constructor's type code, with a fallback
 * for any other code. Each action casts the untyped instance and extra to the types it needs.
 * Codes 0 to 5 hand the click to helpers on ClickActions or on screen classes. Code 6 checks the
 * network and starts a product check request. Code 7 shares text to Telegram, and the fallback
 * sets a choice on Questions1_previous. Every cast is unchecked, so a caller must pair each code
 * with matching instance and extra types, or the click throws ClassCastException.
 */
package Fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.clicks.ClickHandler
import app.clicks.MultiActionClickListener
import network.ApiClient
import network.PaymentTypeApi
import brinoria.ActivityNewSyllabus
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.tnpsc.listeners.DispatchClickListener
import brinoria.pdf.store.library.MainActivity
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.Questions1
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.R
import bookstore.AppUtils
import app.payment.PdfStoreUtils
import app.payment.StringIds
import java.util.ArrayList
import java.util.HashMap

// Click listener that runs one of several screen actions, chosen by type
class SecondaryDispatchClickListener(
    private val type: Int,
    private val instance: Any,
    private val extra: Any
) : View.OnClickListener {

    @SuppressLint("SetTextI18n")
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (type) {
            // Code 0 expects a ClickActions with a Context, and code 1 the same ClickActions with
            // a FragmentActivity.
            0 -> ClickActions.handleContextClick(instance as ClickActions, extra as Context, v)
            1 -> ClickActions.handleActivityClick(instance as ClickActions, extra as FragmentActivity, v)
            // moved into ActivityNewSyllabus.showTamilBookDialog
            2 -> (instance as ActivityNewSyllabus).showTamilBookDialog(v.context, (extra as TextView).text)
            3 -> (instance as brinoria.book.store.library.activity.BrinoriaBookStore_Check_out).onOrderConfirmClick(v, extra as android.app.Dialog) // moved into BrinoriaBookStore_Check_out.onOrderConfirmClick
            // The bottom sheet comes before the screen in this call, unlike the instance-first
            // order of code 5.
            4 -> Job_lib_JobsMainActivity.onFilterOption7Clicked(
                extra as com.google.android.material.bottomsheet.BottomSheetDialog, instance as Job_lib_JobsMainActivity, v
            )

            // The string list is passed through unchanged, and ViewDispatchClickListener code 4
            // makes the same call.
            5 -> Job_lib_Single_Job_View_Activity_New.onSettextListClick(
                instance as Job_lib_Single_Job_View_Activity_New, extra as ArrayList<String>, v
            )
            6 -> {
                val activity = instance as MainActivity
                // The caller's dialog is dismissed only when the network is up, so on failure it
                // stays open behind the toast.
                if (PdfStoreUtils.isNetworkAvailable(activity)) {
                    (extra as Dialog).dismiss()
                    val dialog = PdfStoreUtils.createLoadingDialog(activity, activity.resources.getString(StringIds.loading_page_pdf), false)

                    // The !! means a null from createLoadingDialog throws here, before any request
                    // is sent.
                    dialog!!.show()
                    val map: MutableMap<String?, String?> = HashMap()
                    map["action"] = "check"
                    map["mobile"] = "" + activity.txnId
                    // Because of the empty-string prefix, a null txnId is sent as the text "null"
                    // rather than failing.
                    map["send_otp"] = "1"
                    val call = activity.apiService.Get_product(map)
                    // enqueue runs the call off the calling thread. The loading dialog stays up
                    // here and is handed on only through the activity passed to PdfCheckCallback.
                    call.enqueue(MainActivity.PdfCheckCallback(activity))
                } else {
                    PdfStoreUtils.showToast(activity, activity.resources.getString(StringIds.no_network_pdf))
                }
            }
            // The Telegram package is checked first, so the share intent is never built when the
            // app is absent.
            7 -> if (DialogUtils.isAppInstalled(
                    instance as Questions1,
                    "org.telegram.messenger"
                )
            ) {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                // setPackage limits the send to Telegram, so the chooser offers no other targets.
                sharingIntent.setPackage("org.telegram.messenger")
                val shareBody: String =
                    (extra as EditText).text.toString()
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "TNPSC")
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    shareBody
                )
                // The shared text is read from the EditText at click time, not when the listener
                // was made.
                instance.startActivity(Intent.createChooser(sharingIntent, "Share via"))
            } else DialogUtils.showToast(
                instance, "Telegram is not installed"
            )

            else -> {
                (instance as Questions1_previous).selectedOption = 2
                (extra as Dialog).dismiss()
            }
        }

    }
}

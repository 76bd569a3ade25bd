/*
 * Routes a view click to one of several screen-specific actions chosen by an integer code, and the
 * meaning of the target and payload constructor arguments depends on that code. Each branch casts
 * both arguments to the types it expects. A listener built with a code and mismatched objects
 * therefore fails with a ClassCastException only when it is clicked, not when it is created. Some
 * branches act directly on a dialog and its owning screen, such as dismissing it and opening a
 * rating or payment screen. Others hand the same arguments to a dedicated listener or handler.
 */
package Fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import discreteseekbar.DiscreteSeekBar
import java.net.URLEncoder
import app.payment.ActivityUiHandler
import app.payment.PdfDownloadThread
import app.payment.PdfStoreUtils
import app.payment.StringIds
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity
import brinoria.pdf.store.library.Payment_Webview
import brinoria.pdf.store.library.WebDetailsSingle
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.Questions1_bamini
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.Questions1_model
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.RateUs
import brinoria.tnpsc.TimeSeekListener
import brinoria.tnpsc.QueryState
import brinoria.tnpsc.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The three constructor values are fixed for the listener's lifetime, so one instance always
 * performs the same action; target and payload are typed loosely so that one class can serve every
 * code.
 */
class ActionClickListener(
    val actionCode: Int,
    val target: KeyEvent.Callback,
    val payload: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Codes 0 to 7 have explicit branches; any other value, including negatives, falls through
        // to the timed-test listener at the end.
        when (actionCode) {
            0 -> {
                ClickActions.handleClick(
                    payload as ClickActions,
                    target as FragmentActivity,
                    view
                )
            }
            1 -> {
                val activity = payload as Job_lib_JobsMainActivity
                val onFilterOption8 = target as BottomSheetDialog
                Job_lib_JobsMainActivity.onFilterOption8Clicked(onFilterOption8, activity, view)
            }
            2 -> {
                // The first slot holds the currently selected payment-method view; null there
                // means no method has been chosen, which leads to the prompt at the bottom.
                val pays = payload as Array<View?>
                val single = target as WebDetailsSingle
                if (pays[0] != null) {
                    val t = pays[0]
                    // The view's tag decides the route: the tag text other_payment goes to the web
                    // payment page, and any other tag is used as the package identifier for a PDF
                    // download.
                    if (t != null && t.tag.toString() == "other_payment") {
                        if (PdfStoreUtils.isNetworkAvailable(single)) {
                            try {
                                // The phone number and campaign are appended to the stored
                                // parameters before they are read below; if reading or encoding
                                // throws, the exception is swallowed and the parameters are sent
                                // unchanged.
                                single.paymentParams =
                                    single.paymentParams +
                                        "&phonenumber=" +
                                        URLEncoder.encode(
                                            "" + single.sharedPreference
                                                .getString(single, "mobile_no"),
                                            "UTF-8"
                                        ) +
                                        "&campaign=" +
                                        single.callbackCode
                            } catch (e: Exception) {}
                            val p = single.paymentParams
                            val productId = single.productId
                            val i = Intent(single, Payment_Webview::class.java)
                            i.putExtra("url", "https://store.example/pdf_store/paytm/pgRedirect_app.php")
                            i.putExtra("post", p + "")
                            i.putExtra("product_id", productId)
                            single.startActivity(i)
                            // The payment dialog is closed only after the web screen has been
                            // started, and only when the network check passed.
                            single.paymentDialog.dismiss()
                        } else {
                            Toast.makeText(
                                single,
                                "Sorry, You have no internet access",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        if (PdfStoreUtils.isNetworkAvailable(single)) {
                            // Download on a worker thread; the handler receives the result on this looper
                            val payPackage = "" + pays[0]!!.tag
                            // A one-element array is passed to both the handler and the download
                            // thread, so both hold the same mutable string slot rather than
                            // separate copies.
                            val pdfUrl = arrayOf("")
                            val progressDialog = PdfStoreUtils.showProgressDialog(
                                single,
                                single.getResources().getString(StringIds.loading_page_pdf),
                                java.lang.Boolean.FALSE
                            )
                            progressDialog.show()
                            // The handler is bound to the looper of the thread running this click,
                            // so its messages are delivered back on that thread; the !! throws if
                            // the calling thread has no looper.
                            val looper = Looper.myLooper()!!
                            val h = ActivityUiHandler(single, pdfUrl, payPackage, looper)
                            val downloadThread = PdfDownloadThread(single, pdfUrl, h)
                            downloadThread.start()
                        } else {
                            Toast.makeText(
                                single,
                                "Sorry, You have no internet access",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    Toast.makeText(
                        single,
                        "Please select Any One Payment Method",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            3 -> {
                val practiceFrag = payload as Questions1_bamini
                val alertDialog = target as Dialog
                practiceFrag.practiceAd.show(practiceFrag)
                alertDialog.dismiss()
            }
            4 -> {
                val booksFrag = payload as Questions1_books
                val dialog = target as Dialog
                // The dialog is dismissed before the network check, so it closes whether or not
                // the rating screen opens; the stored key records that the rating request came
                // from the questions flow.
                dialog.dismiss()
                if (DialogUtils.isNetworkAvailable(booksFrag)) {
                    booksFrag.sharedPreference.putString(booksFrag, "ratedRequesFrom", "Questions")
                    val it = Intent(booksFrag, RateUs::class.java)
                    booksFrag.startActivity(it)
                } else {
                    DialogUtils.showToast(
                        booksFrag,
                        "இணையதள சேவையை சரிபார்க்கவும் "
                    )
                }
            }
            5 -> brinoria.tnpsc.ModelClickListener2.TelegramShareListener(target, payload).onClick(view) // cut into ModelClickListener2.TelegramShareListener
            6 -> {
                val modelFrag = payload as Questions1_model
                val alertDialog = target as Dialog
                alertDialog.dismiss()
                if (DialogUtils.isNetworkAvailable(modelFrag)) {
                    // This follows the same flow as code 4, but it stores the origin key through
                    // saveString rather than putString.
                    modelFrag.sharedPreference.saveString(modelFrag, "ratedRequesFrom", "Questions")
                    val it = Intent(modelFrag, RateUs::class.java)
                    modelFrag.startActivity(it)
                } else {
                    DialogUtils.showToast(
                        modelFrag,
                        "இணையதள சேவையை சரிபார்க்கவும் "
                    )
                }
            }
            7 -> {
                val prevFrag = payload as Questions1_previous
                val alertDialog = target as Dialog
                prevFrag.option3Card = 1
                alertDialog.dismiss()
            }
            else -> {
                // moved into AptitudeHomeClickListener.TimedTestClickListener
                brinoria.tnpsc.listeners.AptitudeHomeClickListener.TimedTestClickListener(target as Activity, payload as QueryState).onClick(view)
            }
        }
    }
}

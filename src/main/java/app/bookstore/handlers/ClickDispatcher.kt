package app.bookstore.handlers

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import utils.AppUtils
import java.util.Objects
import Fragments.UiHelper
import app.payment.PdfStoreFragment
import app.payment.PdfStoreUtils
import app.payment.StringIds
import brinoria.ActvityFeedback
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import brinoria.book.store.library.activity.BrinoriaBookStore_OnlinePaymentActivity
import brinoria.book.store.library.activity.BrinoriaBookStore_Payment_Webview
import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.jobs.career.placement.fragment.Job_lib_Preferred_Job_Location_Fragment
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.WebDetails
import brinoria.tnpsc.Main_Activity
import brinoria.tnpsc.PreviousClickListener
import brinoria.tnpsc.PreviousDismissListener
import brinoria.tnpsc.Questions1_model
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.R
import brinoria.tnpsc.ST_Activity
import brinoria.tnpsc.Utils
import notes.ActivityNotesAddEdit

/**
 * Routes a click by `kind` to a behaviour for one screen. `target` must be the exact type that
 * branch casts to, or the click throws ClassCastException. Any kind outside 0–10 falls into the
 * last branch, which expects ActivityNotesAddEdit.
 */
class ClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val instance = target as BrinoriaBookStore_Check_out

                // The online radio is only switched on when a network is available. Otherwise the
                // current radio choice stays as it is.
                if (AppUtils.isNetworkAvailable(instance)) {
                    instance.onlineRadio.isChecked = true
                    instance.codRadio.isChecked = false
                } else {
                    AppUtils.showToast(instance, "Please check your internet connection")
                }
                // Runs whether or not the network check passed, so totals match whichever radio is
                // checked.
                instance.loadPaymentTotals()
            }
            1 -> {
                val instance = target as BrinoriaBookStore_OnlinePaymentActivity
                // The tag of the first selected view picks the route. "other_payment" opens the
                // web view, "other_upi" opens a chooser, and any other tag is used as a package
                // name.
                if (instance.selectedViews[0] != null) {
                    if (instance.selectedViews[0]!!.tag.toString().equals("other_payment")) {
                        if (AppUtils.isNetworkAvailable(instance)) {
                            val intent = Intent(
                                instance,
                                BrinoriaBookStore_Payment_Webview::class.java
                            ).putExtra(
                                "url",
                                instance.paymentUrl
                            )
                            instance.startActivity(intent)
                        } else {
                            AppUtils.showToast(instance, "Please check your internet connection")
                        }
                    } else {
                        if (AppUtils.isNetworkAvailable(instance)) {
                            val packageName = "" + instance.selectedViews[0]!!.tag.toString()
                            println("pac name : $packageName")
                            // Builds a UPI deep link with payee (pa), name (pn), note (tn),
                            // reference (tr), amount (am) and currency (cu). For example, with
                            // referrer "x" and note "n", tn is "books/x/n". Without the referrer
                            // it is "books/none/n".
                            val uri = Uri.parse("upi://pay").buildUpon()
                                .appendQueryParameter("pa", "payee@example")
                                .appendQueryParameter("pn", "Example Merchant")
                                .appendQueryParameter(
                                    "tn",
                                    // referrer segment comes from the manifest meta-data, "none" when absent
                                    "books/" + (try {
                                        val bundle = instance.getPackageManager()
                                            .getApplicationInfo(
                                                instance.getPackageName(),
                                                PackageManager.GET_META_DATA
                                            ).metaData
                                        // A missing meta-data key gives "none/", so the note keeps
                                        // the same segment layout.
                                        if (bundle.getString("brinoria.book.store.library.UPI_REFERRER") != null) bundle.getString(
                                            "brinoria.book.store.library.UPI_REFERRER"
                                        ) + "/" else "none/"
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        // A failed package lookup also falls back to "none/"
                                        // rather than aborting the payment.
                                        e.printStackTrace(); "none/"
                                    }) + instance.transactionNote
                                )
                                .appendQueryParameter("tr", "" + instance.transactionRef)
                                .appendQueryParameter("am", "" + instance.amount)
                                .appendQueryParameter("cu", "INR")
                                .build()
                            val upiPayIntent = Intent(Intent.ACTION_VIEW)
                            upiPayIntent.data = uri
                            // "other_upi" lets the user pick an app. Nothing starts unless
                            // something resolves the chooser intent; a toast is shown instead.
                            if (packageName.equals("other_upi")) {
                                val chooser =
                                    Intent.createChooser(upiPayIntent, "Pay with")
                                if (null != chooser.resolveActivity(instance.getPackageManager())) {
                                    // Both UPI paths use request code 1000, so results arrive
                                    // under one code.
                                    instance.startActivityForResult(chooser, 1000)
                                } else {
                                    Toast.makeText(
                                        instance,
                                        "No UPI app found, please install one to continue",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                try {
                                    // Pinning the package limits the link to that one app. If it
                                    // isn't installed, startActivityForResult throws
                                    // ActivityNotFoundException, which is caught below.
                                    upiPayIntent.setPackage(packageName)
                                    instance.startActivityForResult(upiPayIntent, 1000)
                                } catch (e: ActivityNotFoundException) {
                                    Toast.makeText(
                                        instance,
                                        "Something went wrong... Please try again...",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        } else {
                            AppUtils.showToast(instance, "Please check your internet connection")
                        }
                    }
                } else {
                    // Reached only when no payment view has been selected.
                    Toast.makeText(instance, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show()
                }
            }
            2 -> Job_lib_Job_Filter_Activity.onFilterClick(`target` as Job_lib_Job_Filter_Activity, v)
            3 -> Job_lib_Single_Job_View_Activity_New.onSettextClick(
                `target` as Job_lib_Single_Job_View_Activity_New,
                v
            )
            4 -> Job_lib_Preferred_Job_Location_Fragment.onSubmitClick(
                `target` as Job_lib_Preferred_Job_Location_Fragment,
                v
            )
            5 -> {
                val instance = target as MainActivity
                // The preferences are reset before finishing. The shared adapter is refreshed only
                // if it exists.
                instance.getPref().putString3(instance, "view_pdf", "")
                instance.getPref().putString3(instance, "but_click_load", "onload")
                val pdfAdapter = PdfStoreFragment.pdfAdapter
                pdfAdapter?.notifyDataSetChanged()
                instance.finish()
                // finish() only schedules teardown, so the dialog is still dismissed during this
                // click.
                instance.getBottomDialog().dismiss()
            }
            6 -> {
                val instance = target as WebDetails
                // Without a network, none of the three button states below run.
                if (!PdfStoreUtils.isNetworkAvailable(instance)) {
                    PdfStoreUtils.showToast(
                        instance,
                        instance.getResources()
                            .getString(StringIds.no_network_pdf)
                    )
                } else if (instance.buyButton!!.text.toString() == "View PDF") {
                    val PDF_URL = "https://www.store.example/pdf_store/admin/" + instance.fileName
                    // The second path segment becomes the local file name. For example,
                    // "books/abc.pdf" gives "abc.pdf".
                    val parts =
                        instance.fileName!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    instance.downloadPdf(
                        PDF_URL,
                        parts.get(1),
                        "download_pdf",
                        instance.fileNameSize
                    )
                } else if (instance.buyButton!!.text.toString() == "View PDF1") {
                    val PDF_URL = "https://www.store.example/pdf_store/admin/" + instance.fileName
                    val parts =
                        instance.fileName!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                    instance.downloadPdf(
                        PDF_URL,
                        parts.get(1),
                        "download_pdf",
                        instance.fileNameSize
                    )
                } else {
                    val sp = instance.preferences
                    // An empty "status" leads to writing the purchase details to preferences
                    // before MainActivity is started. Any other value shows the payment options.
                    if (sp.getString3(instance, "status") == "") {
                        sp.putString3(
                            instance, "PDR_STORE_BUY_url",
                            "https://store.example/pdf_store/paytm/pgRedirect_app.php"
                        )
                        sp.putString3(instance, "PDR_STORE_BUY_product_id", instance.productId)
                        sp.putString3(instance, "PDR_STORE_BUY", "yes")
                        sp.putString3(instance, "view_pdf", "yes")
                        // String concatenation stores the amounts as text.
                        sp.putString3(instance, "PDR_STORE_BUY_amount", "" + instance.amount)
                        sp.putString3(
                            instance,
                            "PDR_STORE_BUY_dis_amount",
                            "" + instance.discountAmount
                        )
                        sp.putString3(instance, "PDR_STORE_BUY_title", "" + instance.productTitle)
                        sp.putString3(instance, "account_click", "no")

                        val i = Intent(instance, MainActivity::class.java)
                        instance.startActivity(i)
                    } else {
                        instance.showPaymentOptions(instance)
                    }
                }
            }
            7 -> {
                val instance = target as Main_Activity
                val intent = Intent(instance, ActvityFeedback::class.java)
                intent.putExtra("from", 1)
                instance.feedbackLauncher.a(intent)
            }
            8 -> {
                val instance = target as Questions1_model

                // The lifeline, the skip button and the options are disabled before scoring, so
                // the question can't be answered twice.
                instance.lifelineButton.isEnabled = false
                instance.skipButton.isEnabled = false
                instance.disableOptions()

                // The chosen answer is stored as the string "4" and compared as a string with the
                // correct answer.
                instance.selectedAnswers[instance.currentIndex] = "4"
                if (instance.correctAnswers[instance.currentIndex].equals("4")) {

                    instance.optionFour.setBackgroundResource(R.drawable.right_icon)
                    instance.optionFour.text = ""
                    val animation: Animation =
                        AnimationUtils.loadAnimation(instance, R.anim.right)
                    instance.animationTarget.startAnimation(animation)

                    instance.correctCount++
                } else {
                    instance.wrongCount++

                    instance.optionFour.setBackgroundResource(R.drawable.wrong_icon)
                    instance.optionFour.text = ""
                    val animation: Animation =
                        AnimationUtils.loadAnimation(instance, R.anim.right)
                    instance.animationTarget.startAnimation(animation)

                    // The correct option is revealed only after a wrong answer.
                    instance.showRightAnswer()
                }
                // Runs after both right and wrong answers.
                instance.onAnswered()
            }
            9 -> {
                val instance = target as Questions1_previous
                if (Utils.isNetworkAvailable(instance)) {

                    // The label has to match " 50 : 50 " exactly, including spaces. Any other text
                    // means the lifeline is unavailable.
                    if (UiHelper.textEquals(instance.lifelineButton, " 50 : 50 ")) {
                        if (instance.rewardedAd != null) {
                            // The timer is stopped before the reward dialog, so time doesn't run
                            // while it is open.
                            instance.timer.stop()
                            instance.rewardDialog = Dialog(
                                instance,
                                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
                            )
                            instance.rewardDialog.setContentView(R.layout.rewardeaddialog)

                            instance.rewardDialog.setCancelable(true)
                            // ColorDrawable(0) is fully transparent, so only the layout's own
                            // background shows.
                            Objects.requireNonNull(instance.rewardDialog.window)!!.setBackgroundDrawable(
                                ColorDrawable(0)
                            )

                            instance.rewardDialog.findViewById<TextView>(R.id.text_1)
                                .setOnClickListener(PreviousClickListener(instance, 2))

                            instance.rewardDialog.setOnDismissListener(PreviousDismissListener(instance))
                            // Skips showing a window on an activity that is already finishing.
                            if (!instance.isFinishing) {
                                instance.rewardDialog.show()
                            }
                        } else {
                            // With no ad loaded, the 50:50 applies straight away. When adState is
                            // 2, an ad load is started first.
                            if (instance.adState == 2) {
                                if (instance.rewardedAd == null) {
                                    instance.loadRewardedAd()
                                }
                                instance.applyFiftyFifty()
                            } else {
                                instance.applyFiftyFifty()
                            }
                        }
                    } else {
                        instance.onLifelineUnavailable()
                    }
                } else {
                    // Offline, the 50:50 applies without any ad step.
                    if (UiHelper.textEquals(instance.lifelineButton, " 50 : 50 ")) {
                        instance.applyFiftyFifty()
                    } else {
                        instance.onLifelineUnavailable()

                    }
                }
            }
            10 -> {
                val instance = target as ST_Activity
                instance.onBackPressedDispatcher.b()
            }
            else -> {
                // The fallback for every kind not listed above.
                val instance = target as ActivityNotesAddEdit
                instance.finish()
            }
        }
    }
}

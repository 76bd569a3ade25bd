/*
 * Routes a click to one of many screen actions, chosen by the integer code given at construction,
 * and casts the single target to the screen that code expects. Several branches first check
 * network reachability and fall back to a toast or an offline layout. Others step through quiz
 * questions, save a font choice, open a time picker or flip a checkbox. Any code outside 0 to 10
 * goes to the user-details submit handler, so the code and the target must match or the cast
 * throws on click.
 */
package brinoria.tnpsc.listeners

import Fragments.TextCompareHelper
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import app.api.ApiService
import app.api.RetrofitFactory
import brinoria.ActvityFeedback
import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity
import brinoria.jobs.career.placement.activity.Job_lib_Job_Search_Activity
import brinoria.pdf.store.library.Language_Activity
import brinoria.pdf.store.library.PayementStatus
import brinoria.pdf.store.library.WebDetailsSingle
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.DistrictSendCallback
import brinoria.tnpsc.Font_set
import brinoria.tnpsc.ModelClickListener
import brinoria.tnpsc.ModelDismissListener
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.Questions1_model
import brinoria.tnpsc.R
import brinoria.tnpsc.Settings
import brinoria.tnpsc.SettingsTimeSetListener
import brinoria.tnpsc.UserDetaildia
import app.payment.PdfStoreUtils
import app.payment.StringIds
import retrofit2.Retrofit

// type selects which screen's click action runs on the target
class MultiActionClickListener(val target: KeyEvent.Callback?, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ActvityFeedback).onPrivacyClick(view) // cut into ActvityFeedback.onPrivacyClick

            // Types 1 and 2 hand the cast target and the clicked view to static helpers on the job
            // screens.
            1 -> Job_lib_Job_Filter_Activity.onCategoryClicked(target as Job_lib_Job_Filter_Activity?, view)
            2 -> Job_lib_Job_Search_Activity.onBackButtonClick(target as Job_lib_Job_Search_Activity?, view)
            3 -> {
                // The target must be a Language_Activity. With a connection it reloads the
                // language list. Without one it shows a toast, hides that list and shows the
                // no-network text in the retry layout.
                val langActivity = target as Language_Activity?
                if (PdfStoreUtils.isNetworkAvailable(langActivity!!)) {
                    langActivity.loadLanguages()
                } else {
                    val noNetwork = langActivity.resources.getString(StringIds.no_network_text_pdf)
                    PdfStoreUtils.showToast(langActivity, noNetwork)
                    langActivity.langLayout!!.visibility = View.GONE
                    langActivity.messageView!!.text = langActivity.resources.getString(StringIds.no_network_text_pdf)
                    langActivity.checkInternetLayout!!.visibility = View.VISIBLE
                }
            }

            4 -> {
                // Offline, the status screen stays open and shows a toast. Online it always
                // closes. When the button reads "Done", it first stores "onload" under
                // but_click_load and tab position 1 in its prefs.
                val ps = target as PayementStatus?
                if (!PdfStoreUtils.isNetworkAvailable(ps!!)) {
                    PdfStoreUtils.showToast(ps, ps.resources.getString(StringIds.no_network_pdf))
                } else if (ps.buttonLabel == "Done") {
                    ps.prefs.putString(ps, "but_click_load", "onload")
                    ps.prefs.putInt(ps, "tabs_pos_but_click", 1)
                    ps.finish()
                } else {
                    ps.finish()
                }
            }

            5 -> {
                val ws = target as WebDetailsSingle?
                val isNetref = PdfStoreUtils.isNetworkAvailable(ws!!)
                if (!isNetref) {
                    PdfStoreUtils.showToast(ws, ws.resources.getString(StringIds.no_network_pdf))
                } else {
                    // Nothing happens for a null or empty sample filename. The stored path is
                    // appended to the store URL, and its last "/" segment becomes the local name.
                    // For example, "books/sample.pdf/" splits to ["books", "sample.pdf", ""], the
                    // trailing empty piece is dropped, and the name is "sample.pdf".
                    if (ws.samplePdfFilename1 != null && ws.samplePdfFilename1 != "") {
                        val fileName1Array = ws.samplePdfFilename1!!
                            .split("/".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        ws.downloadPdf(
                            "https://www.store.example/pdf_store/admin/" + ws.samplePdfFilename1,
                            fileName1Array[fileName1Array.size - 1],
                            "sample_pdf1",
                            ws.samplePdfFilename1Size
                        )
                    }
                }
            }

            6 -> {
                // Saves the screen's current fontSize string under "fontSize" and closes the
                // screen.
                val fontSet = target as Font_set?
                val fontSize1 = fontSet!!.fontSize
                fontSet.prefs.putString(fontSet, "fontSize", fontSize1)
                fontSet.finish()
            }

            7 -> {
                val q1Books = target as Questions1_books?
                if (q1Books!!.reviewMode == 1) {
                    if (q1Books.reviewPosition != 0) {
                        q1Books.reviewPosition = q1Books.reviewPosition - 1
                        q1Books.showReviewQuestion(q1Books.reviewPosition)
                    } else {
                        DialogUtils.showToast(q1Books, "அடுத்து வினாக்கள் ஏதும் இல்லை ")
                    }
                } else {
                    if (q1Books.position != 0) {
                        q1Books.position = q1Books.position - 1
                        q1Books.questionNumber = q1Books.questionNumber - 1
                        q1Books.showQuestion(q1Books.position)
                    } else {
                        DialogUtils.showToast(q1Books, "அடுத்து வினாக்கள் ஏதும் இல்லை ")
                    }
                }
            }

            8 -> {
                val qm = target as Questions1_model?
                val b = DialogUtils.isNetworkAvailable(qm!!)
                if (b) {
                    // Only the " 50 : 50 " lifeline, spaces included, can go through the ad path.
                    // Other lifelines are applied directly, online or offline.
                    if (TextCompareHelper.textEquals(qm.selectedLifeline, " 50 : 50 ")) {
                        println("hjvcxjhvzjxhcv")
                        // With an ad loaded, the quiz timer is stopped and a transparent reward
                        // dialog is built. Tapping its text goes to ModelClickListener type 1, and
                        // closing it goes to ModelDismissListener. The dialog is shown only while
                        // the activity is not finishing.
                        if (qm.rewardedAd != null) {
                            qm.timer.stop()
                            qm.rewardDialog = Dialog(
                                qm,
                                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
                            )
                            qm.rewardDialog!!.setContentView(R.layout.rewardeaddialog)
                            qm.rewardDialog!!.setCancelable(true)
                            qm.rewardDialog!!.window!!
                                .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            val textView = qm.rewardDialog!!.findViewById<TextView>(R.id.text_1)
                            textView!!.setOnClickListener(ModelClickListener(qm, 1))
                            qm.rewardDialog!!.setOnDismissListener(ModelDismissListener(qm))
                            if (!qm.isFinishing) {
                                qm.rewardDialog!!.show()
                            }
                        } else {
                            // With no ad loaded, the lifeline is granted anyway. When
                            // rewardLoadState is 2, a fresh ad load is also requested first.
                            if (qm.rewardLoadState == 2) {
                                if (qm.rewardedAd == null) {
                                    qm.loadRewardedAd()
                                }
                                qm.applyFiftyFifty()
                            } else {
                                qm.applyFiftyFifty()
                            }
                        }
                    } else {
                        qm.applyOtherLifeline()
                    }
                } else {
                    // Offline, the chosen lifeline is applied at once with no ad.
                    if (TextCompareHelper.textEquals(qm.selectedLifeline, " 50 : 50 ")) {
                        qm.applyFiftyFifty()
                    } else {
                        qm.applyOtherLifeline()
                    }
                }
            }

            9 -> {
                val s = target as Settings?
                if (s!!.pendingChangeState != 1) s.pendingChangeState = 1

                s.morningHour = s.morningPrefs.getString(s, "hour")
                    .toInt()
                s.morningMinute = s.morningPrefs.getString(s, "minute")
                    .toInt()
                val timePickerDialog = TimePickerDialog(
                    s,
                    SettingsTimeSetListener(s),
                    s.morningHour,
                    s.morningMinute,
                    false
                )
                timePickerDialog.show()
            }

            10 -> {
                // Flips the checkbox's state, so a different view can toggle the box.
                val checkBox = target as CheckBox?
                checkBox!!.isChecked = !checkBox.isChecked
            }

            else -> UserDetaildia.onSubmitClick(target as UserDetaildia, view)
        }
    }
}

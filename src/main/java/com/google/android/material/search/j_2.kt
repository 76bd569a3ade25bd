/*
 * Dispatches a click to one of many screens: the constructor pairs an integer case code r with a
 * target object s, and onClick casts s to the type that code expects and runs that screen's
 * handling. No state is shared between cases, and each branch touches only its own target. Because
 * of this, r and s must be created as a matching pair, or the cast throws ClassCastException at
 * click time. Codes 0 to 17 are each handled explicitly except 9. Any other code, including 9,
 * falls to the UserDetaildia cancel handler, which also needs a non-null view.
 */
package com.google.android.material.search

import Fragments.CoreHelpers
import Fragments.DialogStyler
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.payment2.ProductListAdapter
import com.google.android.material.textfield.u_2
import app.payment.PdfStoreUtils
import app.payment.StringIds
import brinoria.ActivityTestTitle
import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.pdf.store.library.Language_Activity
import brinoria.pdf.store.library.MainProductView
import brinoria.pdf.store.library.WebDetailsSingle
import brinoria.tnpsc.AnswerClickListener
import brinoria.tnpsc.AppUtils
import brinoria.tnpsc.Font_set
import brinoria.tnpsc.Main_Activity
import brinoria.tnpsc.Noti_Fragment
import brinoria.tnpsc.Questions1_bamini
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.Questions1_model
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.Questions2
import brinoria.tnpsc.R
import brinoria.tnpsc.Settings
import brinoria.tnpsc.TimeSetListener
import brinoria.tnpsc.TimerResumeListener2
import brinoria.tnpsc.UserDetaildia
import brinoria.tnpsc.listeners.ActionClickListener2
import brinoria.tnpsc.listeners.SwitchClickListener
import java.util.Calendar
import java.util.Objects

/**
 * Routes multiple UI events to the correct handler using a stored request code.
 */
class j_2(@JvmField val r: Int, @JvmField val s: Any) : View.OnClickListener {
    /**
     * The view is forwarded to the handlers that take it, and only the else branch asserts it
     * non-null with !!.
     */
    override fun onClick(view: View?) {
        val target = s
        // when picks exactly one branch by value, so the non-numeric order of the cases does not
        // change the result.
        when (r) {
            0 -> {
                // Clear search text
                val v = target as SearchView
                v.A.setText("")
                v.i()
            }
            1 -> {
                val v = target as u_2
                val editText = v.f
                // When the field is null, nothing happens: there is no toggle and no call to q.
                if (editText != null) {
                    // Save current selection.
                    val selectionEnd = editText.selectionEnd
                    // If a PasswordTransformationMethod is installed, it is removed so the text
                    // shows in clear; otherwise one is installed to mask it.
                    if (v.f != null && v.f.getTransformationMethod() is PasswordTransformationMethod) {
                        v.f!!.setTransformationMethod(null)
                    } else {
                        v.f!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }
                    // Restore selection.
                    if (selectionEnd >= 0) {
                        v.f!!.setSelection(selectionEnd)
                    }
                    v.q()
                }
            }
            // Codes 3 to 6 delegate to static helpers on the job screens, passing the target and
            // the clicked view.
            3 -> Job_lib_Job_Filter_Activity.onLocationClicked(target as Job_lib_Job_Filter_Activity, view)
            4 -> Job_lib_JobsMainActivity.onItemClicked(target as Job_lib_JobsMainActivity, view)
            5 -> Job_lib_Single_Job_View_Activity_New.onCreateClick(target as Job_lib_Single_Job_View_Activity_New, view)
            6 -> Job_lib_Single_Job_View_Activity_New.onApplyClick(target as Job_lib_Single_Job_View_Activity_New, view)
            10 -> {
                // Close activity
                val v = target as Font_set
                v.finish()
            }
            14 -> (target as Questions1_model).onGotoClick(view) // cut into Questions1_model.onGotoClick
            17 -> {
                val v = target as Settings
                // Marks the settings as changed; the guard only avoids rewriting the value when it
                // is already 1.
                if (v.mSettingChangeState != 1) {
                    v.mSettingChangeState = 1
                }
                // Hour and minute are stored as strings; a missing or non-numeric value falls
                // back to the current time.
                v.eveningHour = v.getSharedPreferences("", 0).getString("hour", "")!!.toIntOrNull()
                    ?: Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                // For example, a stored "07" parses to 7, while "abc" gives null from toIntOrNull
                // and so the current minute is used.
                v.eveningMinute = v.getSharedPreferences("", 0).getString("minute", "")!!.toIntOrNull()
                    ?: Calendar.getInstance().get(Calendar.MINUTE)
                // The picker opens at the resolved time in 12-hour mode because of the false flag,
                // and TimeSetListener receives the chosen time.
                val tpd = TimePickerDialog(v, TimeSetListener(v), v.eveningHour, v.eveningMinute, false)
                tpd.show()
            }
            // moved into brinoria.TestTitleClickListener (GT_GK_BOOKMARK)
            2 -> brinoria.TestTitleClickListener(brinoria.TestTitleClickListener.GT_GK_BOOKMARK, target as ActivityTestTitle, null, null).onClick(view)

            15 -> {
                val v = target as Questions1_previous
                // Both navigation buttons are disabled before the answer is scored, and nothing in
                // this branch enables them again.
                v.prevButton.isEnabled = false
                v.nextButton.isEnabled = false

                v.showQuestion()

                // Records option "2" for the current question, then compares it with the stored
                // correct answer to choose the icon and which counter to increment.
                v.answers[v.currentIndex] = "2"

                if (v.correctAnswers[v.currentIndex] == "2") {
                    v.resultIcon.setBackgroundResource(R.drawable.right_icon)
                    v.resultIcon.text = ""
                    val animation = AnimationUtils.loadAnimation(v, R.anim.right)
                    v.questionView.startAnimation(animation)
                    v.correctCount++
                } else {
                    v.wrongCount++
                    v.resultIcon.setBackgroundResource(R.drawable.wrong_icon)
                    v.resultIcon.text = ""
                    val animation = AnimationUtils.loadAnimation(v, R.anim.right)
                    v.questionView.startAnimation(animation)
                    v.onWrongAnswer()
                }

                // Progress is refreshed after whichever counter changed.
                v.updateProgress()
            }

            12 -> (target as Questions1_bamini).showGotoDialog() // cut into Questions1_bamini.showGotoDialog

            16 -> {
                val v = target as Questions2

                val dialog = Dialog(v, android.R.style.Theme_DeviceDefault_Dialog_MinWidth)
                dialog.setContentView(R.layout.gotoques)

                val window = dialog.window
                // The go-to dialog is sized to fill the screen; requireNonNull throws if the
                // dialog has no window instead of skipping the layout.
                Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                val button = DialogStyler.styleWindowAndFind(0, dialog.window, dialog, R.id.btnGo) as Button
                val text = dialog.findViewById<View>(R.id.txtContent) as TextView
                val editText = dialog.findViewById<View>(R.id.editTextGo) as EditText

                text.setText("நீங்கள் எந்த கேள்விக்கு செல்ல வேண்டும்?")
                button.setText("செல்ல")

                // SwitchClickListener with code 5 gets the edit text and dialog, so the typed
                // question number is read when the button is pressed, not now.
                button.setOnClickListener(SwitchClickListener(5, v, editText, dialog))
                dialog.show()
            }

            13 -> {
                val v = target as Questions1_books

                // There are three paths. Offline, the 50:50 label decides between proceed and
                // skipQuestion. Online with that label and no reward ad yet, proceed runs, with an
                // ad load started first when adLoadState is 2. Online with an ad already present,
                // the timer stops and a reward dialog is shown instead.
                if (AppUtils.isNetworkAvailable(v)) {
                    // textEquals compares against the exact spaced text, so any other label text
                    // leads to skipQuestion.
                    if (CoreHelpers.textEquals(v.fiftyFiftyText, " 50 : 50 ")
                    ) {
                        if (v.rewardAd == null) {
                            if (v.adLoadState == 2
                            ) {
                                println("uzygycuygzcuvzxcv=====")
                                if (v.rewardAd == null) {
                                    println("load success" + v.adLoadState)
                                    v.loadRewardAd()
                                    println("uyugadsfuiybduiyuicb=====")
                                }
                                v.proceed()
                                println("dhgvcjhzxvbcjhvb====")
                            } else {
                                v.proceed()
                            }
                        } else {
                            // The timer is stopped before the dialog shows; TimerResumeListener2
                            // is the dismiss listener, so closing or cancelling the dialog
                            // triggers it.
                            v.timer.stop()
                            v.rewardDialog =
                                Dialog(v, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                            v.rewardDialog.setContentView(R.layout.rewardeaddialog)
                            v.rewardDialog.setCancelable(true)
                            val window = v.rewardDialog.window
                            // ColorDrawable(0) is fully transparent, so only the layout's own
                            // background is visible.
                            Objects.requireNonNull(window).setBackgroundDrawable(ColorDrawable(0))
                            (v.rewardDialog.findViewById<View>(R.id.text_1) as TextView)
                                .setOnClickListener(AnswerClickListener(v, 1))
                            v.rewardDialog.setOnDismissListener(TimerResumeListener2(v))
                            // Showing a dialog on a finishing activity can throw, so the dialog is
                            // not shown in that case.
                            if (!v.isFinishing) {
                                v.rewardDialog.show()
                            }
                        }
                    } else {
                        v.skipQuestion()
                    }
                } else {
                    if (CoreHelpers.textEquals(v.fiftyFiftyText, " 50 : 50 ")
                    ) {
                        v.proceed()
                        println("jhbzbdciuuhzkhjxhcvb")
                    } else {
                        println("iygydsfbzxchbzcx")
                        v.skipQuestion()
                    }
                }
            }

            8 -> {
                val v = target as WebDetailsSingle
                if (PdfStoreUtils.isNetworkAvailable(v)) {
                    // A null or empty file name starts no download and shows no message.
                    if (v.samplePdfFilename != null && v.samplePdfFilename != "") {
                        val fileName = v.samplePdfFilename!!
                        // The last path segment is used as the local file name
                        val parts = fileName.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                        // For example, "docs/set/sample.pdf" splits into docs, set and sample.pdf,
                        // so the local name is sample.pdf; dropLastWhile removes empty trailing
                        // segments left by a final slash.
                        val sharedDir = parts
                            .toTypedArray()
                        // The full relative path is appended to the fixed base address while only
                        // the last segment names the file; the sample_pdf tag and the stored size
                        // are passed through unchanged.
                        v.downloadPdf(
                            "https://store.example/pdf_store/admin/" + v.samplePdfFilename,
                            sharedDir[sharedDir.size - 1],
                            "sample_pdf",
                            v.samplePdfFilenameSize
                        )
                    }
                } else {
                    PdfStoreUtils.showToast(v, v.resources.getString(StringIds.no_network_pdf));
                }
            }

            7 -> {
                val v = target as Language_Activity
                // When offline, a toast is shown and the screen stays open.
                if (!PdfStoreUtils.isNetworkAvailable(v)) {
                    val language = v.resources.getString(StringIds.no_network_text_pdf);
                    PdfStoreUtils.showToast(v, language)
                } else {
                    // With a non-empty fromScreen, the Language1 and Language_id1 values are
                    // copied into Language and Language_id and the activity closes; otherwise
                    // view_pdf is cleared and MainProductView is opened before finishing.
                    if (v.fromScreen != null && v.fromScreen != "") {
                        v.prefs.save(v, "lang_set_load", "onload")
                        // Concatenating with an empty string converts whatever get returns to text
                        // before it is saved.
                        v.prefs.save(v, "Language", "" + v.prefs.get(v, "Language1"))
                        v.prefs.save(v, "Language_id", "" + v.prefs.get(v, "Language_id1"))
                        v.finish()
                    } else {
                        v.prefs.save(v, "view_pdf", "")
                        val intent = Intent(v, MainProductView::class.java)
                        v.startActivity(intent)
                        v.finish()
                    }
                }
            }

            11 -> {
                val v = target as Main_Activity
                // Noti_Fragment is started as an activity and Main_Activity is not finished, so it
                // stays on the back stack.
                val intent = Intent(v, Noti_Fragment::class.java)
                v.startActivity(intent)
            }

            else -> UserDetaildia.onCancelClick(target as UserDetaildia, view!!)
        }
    }
}

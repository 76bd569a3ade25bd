/*
 * Dispatches a click to one of a dozen behaviours chosen by the integer action code, each branch
 * casting target to the type it needs. Some branches call a method on the target or build another
 * listener and run its onClick at once. Others do the work inline: validating a mobile number
 * before a confirmation dialog, recording a quiz answer and updating right and wrong counts,
 * building a question-report dialog, or opening the note editor. An action code must be paired
 * with a target of the matching type, or the cast fails when the view is tapped.
 */
package brinoria.tnpsc.listeners

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.bookstore.handlers.DismissClickListener
import app.payment.LayoutIds
import app.payment.PdfStoreUtils
import app.payment.StringIds
import pdfstore.ViewIds
import Fragments.DialogStyler
import Fragments.SecondaryDispatchClickListener
import brinoria.ActivityNewSyllabus
import brinoria.jobs.career.placement.fragment.Job_lib_Preferred_Job_Location_Fragment
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.WebDetails
import brinoria.tnpsc.AnswerCheckListener
import brinoria.tnpsc.AnswerExplainCheckListener
import brinoria.tnpsc.AppOpenPopUpContent
import utils.AppUtils
import brinoria.tnpsc.CheckedChangeListener
import brinoria.tnpsc.LoadingCardClickListener
import brinoria.tnpsc.NotiFragmentHandler
import brinoria.tnpsc.ActivityCheckListener
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.Questions1_model
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.R
import utils.ContentFullScreenCallback
import notes.ActivityNotesAddEdit
import notes.ActivityNotesHome

/**
 * Click listener whose body is selected by the [action] code; [target] is the
 * object that body acts on.
 */
class ActionClickListener(
    private val action: Int,
    private val target: Any
) : View.OnClickListener {

    /**
     * Nothing is checked at construction, so a wrong action and target pair surfaces as a
     * ClassCastException only inside this call.
     */
    override fun onClick(view: View) {
        when (action) {
            // moved into ActivityNewSyllabus.openBookmarks
            0 -> (target as ActivityNewSyllabus).openBookmarks()

            // moved into brinoria.TestTitleClickListener (TOGGLE)
            1 -> brinoria.TestTitleClickListener(brinoria.TestTitleClickListener.TOGGLE, null, target as CheckBox, null).onClick(view)

            // Hands the clicked view to the fragment's static city handler, passing the fragment
            // itself as the instance to act on.
            2 -> {
                Job_lib_Preferred_Job_Location_Fragment.onCityClick(
                    target as Job_lib_Preferred_Job_Location_Fragment,
                    view
                )
            }

            // Validates the typed mobile number before confirming it. With no network only a toast
            // appears. An empty value, or any length other than ten, only reveals the error view.
            // For example, "98765" has length 5 and shows the error without opening a dialog.
            3 -> {
                val paymentActivity = target as MainActivity
                // txnId takes the raw field text on every click, even when the checks below then
                // fail, so it always holds the last attempt.
                paymentActivity.txnId = paymentActivity.getMobileNumber().text.toString()
                // The keyboard is hidden before any check, whatever the outcome.
                val imm = paymentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(paymentActivity.getMobileNumber().windowToken, 0)
                if (PdfStoreUtils.isNetworkAvailable(paymentActivity)) {
                    if (!TextUtils.isEmpty(paymentActivity.txnId)) {
                        System.out.println("moile num length==" + paymentActivity.txnId.length)
                        // Length counts characters, so any ten characters pass, not just ten
                        // digits.
                        if (paymentActivity.txnId.length == 10) {
                            val dialog = Dialog(
                                paymentActivity,
                                android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
                            )
                            dialog.setContentView(LayoutIds.nodate_dia2_pdf)
                            dialog.setCanceledOnTouchOutside(false)
                            // Neither back press nor an outside touch closes the dialog, so it is
                            // left only through the two buttons wired below.
                            dialog.setCancelable(false)
                            val text_no = dialog.findViewById<TextView>(ViewIds.text_no)!!
                            val text_yes = dialog.findViewById<TextView>(ViewIds.text_yes)!!
                            val head = dialog.findViewById<AppCompatTextView>(ViewIds.text_head)!!
                            val content = dialog.findViewById<AppCompatTextView>(ViewIds.text_content)!!
                            text_no.text = paymentActivity.resources.getString(StringIds.con_txt_pdf)
                            text_yes.text = paymentActivity.resources.getString(StringIds.edit_txt_pdf)
                            head.text = paymentActivity.resources
                                .getString(StringIds.head_text_pdf)
                            // The heading text is set but then hidden, so only the body shows.
                            head.visibility = View.GONE
                            // The body is built as HTML. The number and both button labels sit in
                            // coloured font tags, and the message reuses the same con_txt_pdf and
                            // edit_txt_pdf strings the buttons display.
                            content.text = Html.fromHtml(
                                paymentActivity.resources
                                    .getString(StringIds.dia_one_pdf) +
                                    " <font color=#1CD682><u>" +
                                    paymentActivity.txnId +
                                    "</u></font> " +
                                    paymentActivity.resources
                                        .getString(StringIds.dia_mid_pdf) +
                                    " <font color=#1CD682> " +
                                    paymentActivity.resources
                                        .getString(StringIds.con_txt_pdf) +
                                    "</font> " +
                                    paymentActivity.resources
                                        .getString(StringIds.dia_mid_1_pdf) +
                                    " <font color=#1CD682> " +
                                    paymentActivity.resources
                                        .getString(StringIds.edit_txt_pdf) +
                                    " </font> " +
                                    paymentActivity.resources
                                        .getString(StringIds.dia_end_pdf)
                            )
                            // The con_txt_pdf button passes the activity and dialog to
                            // SecondaryDispatchClickListener with code 6. The edit_txt_pdf button
                            // gets DismissClickListener with code 2.
                            text_no.setOnClickListener(
                                SecondaryDispatchClickListener(
                                    6,
                                    paymentActivity,
                                    dialog
                                )
                            )
                            text_yes.setOnClickListener(
                                DismissClickListener(dialog, 2)
                            )
                            dialog.show()
                        } else {
                            paymentActivity
                                .getMobileNumberError().visibility = View.VISIBLE
                        }
                    } else {
                        paymentActivity.getMobileNumberError().visibility = View.VISIBLE
                    }
                } else {
                    PdfStoreUtils.showToast(
                        paymentActivity,
                        paymentActivity.resources
                            .getString(StringIds.no_network_pdf)
                    )
                }
            }

            4 -> (target as WebDetails).closePaymentDialog(view) // moved into WebDetails.closePaymentDialog

            // Wraps the target in a close listener and runs it on this same click.
            5 -> AppOpenPopUpContent.CloseClickListener(target).onClick(view)

            6 -> {
                val handler = target as NotiFragmentHandler
                handler.fragment.finish()
            }

            // Records option "2" for the current question. Both options are disabled first, so a
            // further tap cannot record again. The answer is stored at currentPosition and
            // compared with the correct answer at that index. A match raises rightCount; otherwise
            // wrongCount rises and onWrongAnswer runs. Both paths set an icon, clear its text and
            // start the same animation before afterAnswer.
            7 -> {
                val questions1_books = target as Questions1_books
                questions1_books.firstOption!!.isEnabled = false
                questions1_books.secondOption!!.isEnabled = false
                questions1_books.onOptionClicked()
                questions1_books.userAnswers[questions1_books.currentPosition] = "2"
                // Only a stored correct answer equal to "2" counts as right; every other value
                // counts as wrong.
                if (questions1_books.correctAnswers[questions1_books.currentPosition].equals("2")) {
                    questions1_books.resultIcon!!.setBackgroundResource(R.drawable.right_icon)
                    questions1_books.resultIcon!!.text = ""
                    val buttonClick = AnimationUtils.loadAnimation(questions1_books, R.anim.right)
                    questions1_books.resultView!!.startAnimation(buttonClick)
                    questions1_books.rightCount++
                } else {
                    questions1_books.wrongCount++
                    questions1_books.resultIcon!!.setBackgroundResource(R.drawable.wrong_icon)
                    questions1_books.resultIcon!!.text = ""
                    val buttonClick = AnimationUtils.loadAnimation(questions1_books, R.anim.right)
                    questions1_books.resultView!!.startAnimation(buttonClick)
                    questions1_books.onWrongAnswer()
                }
                questions1_books.afterAnswer()
            }

            // Same flow as the previous branch for Questions1_model, except that the recorded and
            // expected option is "1".
            8 -> {
                val questions1_model = target as Questions1_model
                questions1_model.firstOption!!.isEnabled = false
                questions1_model.secondOption!!.isEnabled = false
                questions1_model.onOptionClicked()
                questions1_model.userAnswers[questions1_model.currentPosition] = "1"
                if (questions1_model.correctAnswers[questions1_model.currentPosition].equals("1")) {
                    questions1_model.resultIcon!!.setBackgroundResource(R.drawable.right_icon)
                    questions1_model.resultIcon!!.text = ""
                    val buttonClick = AnimationUtils.loadAnimation(questions1_model, R.anim.right)
                    questions1_model.resultView!!.startAnimation(buttonClick)
                    questions1_model.rightCount++
                } else {
                    questions1_model.wrongCount++
                    questions1_model.resultIcon!!.setBackgroundResource(R.drawable.wrong_icon)
                    questions1_model.resultIcon!!.text = ""
                    val buttonClick = AnimationUtils.loadAnimation(questions1_model, R.anim.right)
                    questions1_model.resultView!!.startAnimation(buttonClick)
                    questions1_model.onWrongAnswer()
                }
                questions1_model.afterAnswer()
            }

            // Opens a report dialog for the current question. setLayout(-1, -1) passes
            // MATCH_PARENT for both width and height.
            9 -> {
                val previousActivity = target as Questions1_previous
                val dialog = Dialog(
                    previousActivity,
                    android.R.style.Theme_DeviceDefault_Dialog_MinWidth
                )
                dialog.setContentView(R.layout.report_question)
                dialog.window!!.setLayout(-1, -1)
                // The first radio button comes back from DialogStyler's call rather than from
                // findViewById. The other three are found directly and asserted non-null.
                val alt1 =
                    DialogStyler.styleWindowAndFind(0, dialog.window, dialog, R.id.radioButton1) as RadioButton
                val alt2 = dialog.findViewById<RadioButton>(R.id.radioButton2)!!
                val alt3 = dialog.findViewById<RadioButton>(R.id.radioButton3)!!
                val alt4 = dialog.findViewById<RadioButton>(R.id.radioButton4)!!
                val reportBtn = dialog.findViewById<EditText>(R.id.editText1)!!
                val subBtn = dialog.findViewById<Button>(R.id.button1)!!
                reportBtn.setText("")
                // answerStyle is reset to "WQues" each time the dialog opens, before the listeners
                // below are attached.
                previousActivity.answerStyle = "WQues"
                // Each option gets a different listener class; the first passes 0 and the other
                // three pass 1.
                alt1.setOnCheckedChangeListener(
                    ActivityCheckListener(previousActivity, 0)
                )
                alt2.setOnCheckedChangeListener(
                    AnswerCheckListener(previousActivity, 1)
                )
                alt3.setOnCheckedChangeListener(
                    AnswerExplainCheckListener(previousActivity, 1)
                )
                alt4.setOnCheckedChangeListener(
                    CheckedChangeListener(previousActivity, 1)
                )
                // The submit button gets the report field and the dialog, along with code 4.
                subBtn.setOnClickListener(
                    ContentFullScreenCallback(4, previousActivity, reportBtn, dialog)
                )
                dialog.show()
            }

            10 -> LoadingCardClickListener(target).onClick(view)

            else -> {
                // Any action code not matched above, negatives included, opens the note editor in
                // add mode. addNoteLauncher must already be set or the !! throws.
                val homeActivity = target as ActivityNotesHome
                val mIntent = Intent(homeActivity, ActivityNotesAddEdit::class.java)
                // Every extra is a string, position included, so the editor receives empty strings
                // for all the fields.
                mIntent.putExtra("purpose", "add")
                mIntent.putExtra("title", "")
                mIntent.putExtra("des", "")
                mIntent.putExtra("image", "")
                mIntent.putExtra("position", "")
                homeActivity.addNoteLauncher!!.launch(mIntent)
            }
        }
    }
}

/*
 * Handles a click by running one of seventeen behaviours, chosen by the action code given at
 * construction. Each behaviour casts the stored target to the screen type it needs. Codes 0 to 15
 * each map to one case, and any other value falls to the last branch, which expects an
 * ActivityNotesView. Several cases only forward to a method on the target or to another listener.
 * The rest build dialogs, toggle checkboxes, score quiz answers or write preferences inline.
 * Matching each code to the right target type is up to the caller: a mismatched target fails with
 * a ClassCastException only when clicked.
 */
package com.google.android.material.textfield

import Fragments.DialogStyler
import Fragments.SecondaryDispatchClickListener

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.cardview.widget.CardView

import java.io.File
import java.util.Objects

import net.calnero.paytm.nativesdk.directpages.NativePlusPayActivity
import net.calnero.paytm.nativesdk.directpages.OtpEditText

import brinoria.ActivityNewSyllabus
import brinoria.ActivityTestTitle
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity
import brinoria.pdf.store.library.GroupActivity
import brinoria.tnpsc.Main_Activity
import brinoria.tnpsc.Questions1
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.Questions2
import brinoria.tnpsc.R
import brinoria.tnpsc.ST_Activity_Bookmark
import brinoria.tnpsc.BookmarkShareClickListener
import brinoria.tnpsc.Settings
import brinoria.tnpsc.TouchImageView
import brinoria.tnpsc.UserDetaildia
import brinoria.tnpsc.OptionCheckedListener
import brinoria.tnpsc.EditTextCheckListener
import brinoria.tnpsc.ShareTargetClickListener
import brinoria.tnpsc.TimeSetListener3
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.RatingFaqClickListener
import brinoria.tnpsc.DialogClickListener6
import brinoria.tnpsc.FilterCheckListener

import notes.ActivityNotesAddEdit
import notes.ActivityNotesView
import notes.ui.DeleteImageListener

import app.bookstore.resources.BookStoreLayoutIds
import bookstore.BookStoreIds
import app.bookstore.handlers.DismissClickListener
import app.resources2.PlusPayIds
import ui.listeners.PaymentCancelListener
import helpers.AppUtils
import app.payment.StringIds
import app.payment.PdfStoreUtils
import brinoria.tnpsc.listeners.MenuClickListener
import brinoria.tnpsc.listeners.ClickHandler
import viewhelpers.ViewLookup

/**
 * action selects the branch in onClick, and target is the object that branch casts and acts on;
 * neither is checked until a click arrives.
 */
class a_2(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val delegate = target as e_2
                val editText = delegate.i
                // Nothing happens when the delegate's field i is null; otherwise the text is
                // cleared and q runs.
                if (editText != null) {
                    // The safe call skips the clear when the field has no text object, but q is
                    // still called afterwards.
                    editText.text?.clear()
                    delegate.q()
                }
            }
            1 -> {
                val activity = target as NativePlusPayActivity
                (activity.K(PlusPayIds.otpEditText) as OtpEditText).V = true
            }
            // moved into ActivityNewSyllabus.toggleCheckBox
            2 -> brinoria.ActivityNewSyllabus.toggleCheckBox(target as CheckBox)
            // moved into brinoria.TestTitleClickListener (BOOKMARK)
            3 -> brinoria.TestTitleClickListener(brinoria.TestTitleClickListener.BOOKMARK, target as ActivityTestTitle, null, null).onClick(view)
            4 -> {
                val checkBox: CompoundButton = target as AppCompatCheckBox
                // Inverts the current state, so two clicks return the box to where it started.
                checkBox.isChecked = !checkBox.isChecked
            }
            5 -> (target as brinoria.book.store.library.activity.BrinoriaBookStore_Check_out).onPlaceOrderClick(view) // moved into BrinoriaBookStore_Check_out.onPlaceOrderClick
            6 -> Job_lib_Job_Filter_Activity.onSkillsClicked(target as Job_lib_Job_Filter_Activity, view)
            7 -> Job_lib_JobsMainActivity.onSearchClicked(target as Job_lib_JobsMainActivity, view)
            8 -> {
                val activity = target as GroupActivity
                // With no network only a toast is shown, and no preference is written.
                if (!PdfStoreUtils.isNetworkAvailable(activity)) {
                    PdfStoreUtils.showToast(activity, activity.getResources().getString(StringIds.no_network_pdf))
                } else {
                    // Both values are written before finish, so they are already stored by the
                    // time this activity closes.
                    activity.prefs.putString(activity, "but_click_load", "onload")
                    activity.prefs.putInt(activity, "tabs_pos_but_click", 0)
                    activity.finish()
                }
            }
            9 -> {
                val activity = target as Main_Activity
                val dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth)
                dialog.setContentView(R.layout.activity_dialog_ad_remove)
                dialog.setCancelable(true)
                val window: Window? = dialog.getWindow()
                // requireNonNull throws at once if the dialog has no window, so the !! on the next
                // line is only reached with a real window.
                Objects.requireNonNull(window)
                // A ColorDrawable of 0 is fully transparent, so only the layout's own background
                // shows.
                window!!.setBackgroundDrawable(ColorDrawable(0))
                val textView: TextView = dialog.findViewById(R.id.text_1)
                val textview1: TextView = dialog.findViewById(R.id.test_des1)
                // A non-zero Add_remove value in the pref file selects the purchased state, with
                // new texts and RatingFaqClickListener. With 0 or no stored value, the layout's
                // texts stay and DialogClickListener6 handles taps.
                if (activity.getSharedPreferences("pref", 0).getInt("Add_remove", 0) != 0) {
                    textview1.setText(activity.getResources().getString(R.string.ad_purchase))
                    textView.setText("\u0b9a\u0bc7\u0bb5\u0bc8 \u0bae\u0bc8\u0baf\u0bae\u0bcd")
                    textView.setOnClickListener(RatingFaqClickListener(activity, dialog, 1))
                } else {
                    textView.setOnClickListener(DialogClickListener6(activity, dialog, 1))
                }
                // Showing a dialog from a finishing activity can fail with a bad window token, so
                // the show is skipped in that case.
                if (!activity.isFinishing()) {
                    dialog.show()
                }
            }
            10 -> {
                val activity = target as Questions1_previous
                // Both navigation buttons are disabled and the options locked before the answer is
                // scored, so nothing changes while the result is displayed.
                activity.nextButton.setEnabled(false)
                activity.previousButton.setEnabled(false)
                activity.lockOptions()
                // Marks the current question as answered with the string "1"; answerResults uses
                // the same string to mean a correct answer.
                activity.answeredFlags[activity.currentPosition] = "1"
                if (activity.answerResults[activity.currentPosition] == "1") {
                    activity.answerIcon.setBackgroundResource(R.drawable.right_icon)
                    activity.answerIcon.setText("")
                    activity.cardView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.right))
                    activity.correctCount++
                } else {
                    activity.wrongCount++
                    activity.answerIcon.setBackgroundResource(R.drawable.wrong_icon)
                    activity.answerIcon.setText("")
                    activity.cardView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.right))
                    // Both branches play the same animation; only the icon, the counter and this
                    // extra call differ.
                    activity.onWrongAnswer()
                }
                // Runs after either counter has been incremented, so the score shown includes this
                // answer.
                activity.updateScore()
            }
            11 -> {
                val fragment = target as Questions2
                val dialog = Dialog(fragment, android.R.style.Theme_DeviceDefault_Dialog_MinWidth)
                dialog.setContentView(R.layout.watsapp_share)
                val window: Window? = dialog.getWindow()
                Objects.requireNonNull(window)
                // -1 for both width and height is MATCH_PARENT, so the dialog fills the screen.
                window!!.setLayout(-1, -1)
                // styleWindowAndFind receives the window and dialog and must return the radio
                // button with id radioButton1a, or the cast fails.
                val radioButton: CompoundButton = DialogStyler.styleWindowAndFind(0, dialog.getWindow(), dialog, R.id.radioButton1a) as RadioButton
                val radioButton2: CompoundButton = dialog.findViewById<RadioButton>(R.id.radioButton2a)
                val radioButton3: CompoundButton = dialog.findViewById<RadioButton>(R.id.radioButton4a)
                val editText = dialog.findViewById<EditText>(R.id.editText1a)
                // Despite its name, editText2 is a Button; it is wired below to MenuClickListener
                // together with the dialog and text field.
                val editText2 = dialog.findViewById<Button>(R.id.button1a)
                val button = dialog.findViewById<Button>(R.id.button1b)
                editText.setText("")
                // Setting the mode before updateShareText fills the field for Q&O; the radio
                // listeners attached afterwards change the text when another option is picked.
                fragment.shareMode = "Q&O"
                fragment.updateShareText(editText)
                radioButton.setOnCheckedChangeListener(OptionCheckedListener(fragment, editText, 2))
                radioButton2.setOnCheckedChangeListener(EditTextCheckListener(fragment, editText, 1))
                radioButton3.setOnCheckedChangeListener(FilterCheckListener(fragment, editText, 1))
                editText2.setOnClickListener(MenuClickListener(5, fragment, dialog, editText))
                button.setOnClickListener(ClickHandler(6, fragment, editText))
                dialog.show()
            }
            // Share list of ST_Activity_Bookmark (cut into brinoria.tnpsc.BookmarkShareClickListener)
            12 -> BookmarkShareClickListener(target as ST_Activity_Bookmark).onClick(view)
            13 -> {
                val settingsActivity = target as Settings
                // alarmSet ends as 1 every time; the check only skips a redundant write.
                if (settingsActivity.alarmSet != 1) {
                    settingsActivity.alarmSet = 1
                }
                // Hour and minute are read as strings from the preferences file with an empty
                // name, then parsed. Both must already hold integer text, because the empty
                // default cannot be parsed.
                settingsActivity.eveningHour = Integer.parseInt(settingsActivity.getSharedPreferences("", 0).getString("hour", ""))
                settingsActivity.eveningMinute = Integer.parseInt(settingsActivity.getSharedPreferences("", 0).getString("minute", ""))
                // Passing false opens the picker in 12-hour mode; the chosen time goes to
                // TimeSetListener3.
                TimePickerDialog(settingsActivity, TimeSetListener3(settingsActivity), settingsActivity.eveningHour, settingsActivity.eveningMinute, false).show()
            }
            14 -> UserDetaildia.onCloseClick(target as UserDetaildia, view)
            15 -> {
                val activity = target as ActivityNotesAddEdit
                val builder = AlertDialog.Builder(activity)
                builder.setMessage("\u0b87\u0ba8\u0bcd\u0ba4\u0baa\u0bcd \u0baa\u0b9f\u0ba4\u0bcd\u0ba4\u0bc8 \u0ba8\u0bc0\u0b95\u0bcd\u0b95 \u0bb5\u0bc7\u0ba3\u0bcd\u0b9f\u0bc1\u0bae\u0bbe?")
                val deleteImageListener = DeleteImageListener(activity)
                // The positive button runs DeleteImageListener on this activity, and the negative
                // one gets PaymentCancelListener(1).
                builder.setPositiveButton("\u0b86\u0bae\u0bcd", deleteImageListener)
                val cancelListener = PaymentCancelListener(1)
                builder.setNegativeButton("\u0b87\u0bb2\u0bcd\u0bb2\u0bc8", cancelListener)
                val create: Dialog = builder.create()
                // Because the dialog is not cancelable, back presses and outside taps cannot
                // dismiss it; one of the two buttons must be used.
                create.setCancelable(false)
                create.show()
            }
            else -> {
                val activity = target as ActivityNotesView
                val dialog = Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
                val rootView = LayoutInflater.from(activity).inflate(R.layout.layout_touch_image, null, false)
                // The lookup searches the inflated tree; a missing view is reported with its
                // resource name instead of failing later on a null.
                val touchImageView = ViewLookup.findChildViewById(R.id.touchImageView, rootView) as TouchImageView?
                if (touchImageView == null) {
                    val resourceName = rootView.resources.getResourceName(R.id.touchImageView)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                // The cast requires the layout's root to be a RelativeLayout.
                dialog.setContentView(rootView as RelativeLayout)
                // In add mode, imagePath is cleared and the image view keeps the visibility set in
                // its layout.
                if (activity.mode == "add") {
                    activity.imagePath = ""
                } else if (activity.fileName.trim().startsWith("TNPSC/Image/notes_image_", false)) {
                    touchImageView.setImageURI(Uri.fromFile(File("" + activity.filesDir, activity.fileName)))
                    // 0 is VISIBLE and 8, below, is GONE, so a non-matching file name hides the
                    // view entirely and leaves imagePath empty.
                    touchImageView.setVisibility(0)
                    activity.imagePath = activity.fileName
                } else {
                    touchImageView.setVisibility(8)
                    activity.imagePath = ""
                }
                dialog.show()
            }
        }
    }
}

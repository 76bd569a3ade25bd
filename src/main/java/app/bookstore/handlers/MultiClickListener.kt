/*
 * Routes a click to one of many screens by an integer action chosen when the listener is built,
 * casting the untyped owner to the screen class that action expects. Some actions forward to a
 * handler on that screen or to another listener wrapping the owner. Others do the work inline:
 * stepping back through questions, validating daily test settings before saving, and saving or
 * updating a note before returning a result. Each owner must match the class its action casts to,
 * or the cast throws ClassCastException.
 */
package app.bookstore.handlers

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import app.payment.PdfStoreUtils
import app.payment.StringIds
import app.payment2.ProductListAdapter
import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.WebDetails
import brinoria.tnpsc.Font_set
import brinoria.tnpsc.Main_Activity
import brinoria.tnpsc.Questions1_model
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.ST_Activity_Bookmark
import brinoria.tnpsc.BookmarkCopyClickListener
import brinoria.tnpsc.Settings
import brinoria.tnpsc.DialogUtils
import notes.ActivityNotesAddEdit
import notes.ActivityNotesHome
import notes.ActivityNotesView
import notes.ui.NoteItem
import textutil.BaminiConverter

/**
 * owner is typed Any so one listener class can serve every screen; the pairing of action and owner
 * is checked only by the casts in onClick.
 */
class MultiClickListener(val action: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // The view is asserted non-null with !!, so a null view throws before the handler
            // runs; action 4 has the same requirement.
            0 -> (owner as brinoria.book.store.library.activity.BrinoriaBookStore_Check_out).onCodRadioClick(v!!) // moved into BrinoriaBookStore_Check_out.onCodRadioClick

            // Job_lib_Job_Filter_Activity - onGenderClicked
            1 -> {
                // The bare cast only checks the type, throwing on a mismatch, and lets owner be
                // passed as that activity type below.
                owner as Job_lib_Job_Filter_Activity
                Job_lib_Job_Filter_Activity.onGenderClicked(owner, v)
            }

            // Job_lib_JobsMainActivity - onNavigateBackClicked
            2 -> {
                owner as Job_lib_JobsMainActivity
                Job_lib_JobsMainActivity.onNavigateBackClicked(owner, v)
            }

            // Job_lib_Single_Job_View_Activity_New - openMap
            3 -> {
                owner as Job_lib_Single_Job_View_Activity_New
                Job_lib_Single_Job_View_Activity_New.openMap(owner, v)
            }

            // Downloads the bought PDF, or starts the purchase
            4 -> (owner as WebDetails).onSecondaryClick(v!!) // moved into WebDetails.onSecondaryClick

            // Purchase Dialog
            5 -> app.payment2.PurchaseDialogCloseListener(owner).onClick(v)

            // Opens the orders list, or the registration screen when not registered yet
            6 -> (owner as Main_Activity).openMyOrders() // moved into Main_Activity.openMyOrders

            7 -> {
                val o = owner as Questions1_model
                // The flag is set on the question screen before Font_set is started from it.
                o.fontSettingsOpened = 1
                o.startActivity(Intent(o, Font_set::class.java))
            }

            // Moves back to the previous question
            8 -> {
                val o = owner as Questions1_previous
                // With listMode 1 only modeIndex moves; otherwise questionIndex and questionNumber
                // step back together, e.g. index 3 and number 4 become index 2 and number 3.
                if (o.listMode == 1) {
                    if (o.modeIndex != 0) {
                        o.modeIndex--
                        o.showModeQuestion(o.modeIndex)
                    } else {
                        // At the first item nothing is decremented and a fixed message is toasted
                        // instead, so modeIndex never goes below 0.
                        DialogUtils.showToast(
                            o,
                            "\u0b85\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1 \u0bb5\u0bbf\u0ba9\u0bbe\u0b95\u0bcd\u0b95\u0bb3\u0bcd \u0b8f\u0ba4\u0bc1\u0bae\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8 "
                        )
                    }
                } else {
                    // Same guard for the normal list: at questionIndex 0 neither counter changes.
                    if (o.questionIndex != 0) {
                        o.questionIndex--
                        o.questionNumber--
                        o.showQuestion(o.questionIndex)
                    } else {
                        DialogUtils.showToast(
                            o,
                            "\u0b85\u0b9f\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1 \u0bb5\u0bbf\u0ba9\u0bbe\u0b95\u0bcd\u0b95\u0bb3\u0bcd \u0b8f\u0ba4\u0bc1\u0bae\u0bcd \u0b87\u0bb2\u0bcd\u0bb2\u0bc8 "
                        )
                    }
                }
            }

            // Copies the bookmark with the share text to the clipboard (cut into brinoria.tnpsc.BookmarkCopyClickListener)
            9 -> BookmarkCopyClickListener(owner as ST_Activity_Bookmark).onClick(v)

            // Validates the daily test settings before saving
            10 -> {
                val o = owner as Settings
                println("----time1 " + o.time1Text.text)
                println("----time2 " + o.time2Text.text)
                // The checks run in order and the first failure stops the save; times are compared
                // as trimmed text, so labels differing only in outer spaces still count as equal.
                if (o.time2Text.text.toString().trim().equals(o.time1Text.text.toString().trim())) {
                    DialogUtils.showToast(o, "Select Different Test Time")
                } else if (!o.eveningTestSwitch.isChecked && !o.morningTestSwitch.isChecked) {
                    // With both tests switched off, the screen's disable dialog is shown instead
                    // of saving.
                    o.showDisableDialog()
                } else if (o.morningTestSwitch.isChecked && !o.morningTopic1.isChecked && !o.morningTopic2.isChecked && !o.morningTopic3.isChecked) {
                    DialogUtils.showToast(o, "Select Test Topic in Morning Daily Test")
                } else if (o.eveningTestSwitch.isChecked && !o.eveningTopic1.isChecked && !o.eveningTopic2.isChecked && !o.eveningTopic3.isChecked) {
                    DialogUtils.showToast(o, "Select Test Topic in Evening Daily Test")
                } else {
                    // Reached only when every check above passes.
                    o.saveAllSettings()
                }
            }

            // Saves a new note or updates the edited one
            11 -> {
                val o = owner as ActivityNotesAddEdit
                val str_title = o.binding.editTitle.text.toString()
                // Trimming with it <= ' ' drops spaces and control characters, so a title of only
                // blanks counts as empty and returns without saving.
                if (TextUtils.isEmpty(str_title.trim { it <= ' ' })) {
                    DialogUtils.showToast(o, "Enter Your Title")
                    return
                } else if (o.imagePath == "") {
                    val str_desc = o.binding.editNote.text.toString()
                    if (TextUtils.isEmpty(str_desc.trim { it <= ' ' })) {
                        DialogUtils.showToast(o, "Enter Your Note or Add Image")
                        return
                    }
                }
                // Any mode other than "add" is treated as editing the existing note at position.
                if (o.mode != "add") {
                    ActivityNotesHome.notesUpdated = 1
                    DialogUtils.showToast(o, "Notes Updated Successfully!")
                    val str_titlee = o.binding.editTitle.text.toString().trim { it <= ' ' }
                    val str_desce = o.binding.editNote.text.toString().trim { it <= ' ' }
                    // position is parsed from its string form, so a non-numeric value throws
                    // NumberFormatException, and pos must be a valid index into notesList.
                    val pos: Int = Integer.parseInt(o.position.toString())
                    val editNotePosition: NoteItem =
                        ActivityNotesHome.notesList.get(pos) as NoteItem
                    // The item is changed in place, written through updateNote, then stored back
                    // into the shared list, with updatedPosition recording which entry changed.
                    editNotePosition.note = str_titlee
                    editNotePosition.desc = str_desce
                    editNotePosition.imagePath = o.imagePath
                    o.notesDb!!.updateNote(editNotePosition)
                    ActivityNotesHome.notesList.set(pos, editNotePosition)
                    ActivityNotesHome.updatedPosition = pos
                    val returnIntent: Intent = Intent()
                    // The purpose extra tells the caller whether an update or an add happened;
                    // setResult comes before finish so the result goes back with the closing
                    // screen.
                    returnIntent.putExtra("purpose", "update")
                    o.setResult(Activity.RESULT_OK, returnIntent)
                    o.finish()
                } else {
                    DialogUtils.showToast(o, "Notes Added Successfully!")
                    val str_titlee = o.binding.editTitle.text.toString().trim { it <= ' ' }
                    val str_desce = o.binding.editNote.text.toString().trim { it <= ' ' }
                    // insertNote's returned row id is passed straight to loadNote.
                    val lastInsertId: Long =
                        o.notesDb!!.insertNote(str_titlee, str_desce, o.imagePath)
                    o.notesDb!!.loadNote(lastInsertId)
                    val returnIntent: Intent = Intent()
                    returnIntent.putExtra("purpose", "add")
                    o.setResult(Activity.RESULT_OK, returnIntent)
                    o.finish()
                }
            }

            else -> {
                // Every action not matched above, not only 12, casts owner to ActivityNotesView
                // and closes it.
                val o = owner as ActivityNotesView
                o.finish()
            }
        }
    }
}

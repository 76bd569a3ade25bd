/*
 * Runs one of many screen-specific click actions, chosen by the integer kind fixed at
 * construction, on a target cast to the screen type that kind expects. Most kinds hand off to a
 * method on that screen. A few do the work here: a network-gated finish, dismissing a payment
 * dialog, a camera/gallery chooser dialog, and saving or updating a note. Each branch casts target
 * without a check, so a kind paired with the wrong target type throws ClassCastException.
 */
package com.google.android.material.search

import Fragments.ActionClickListener2
import Fragments.DialogButtonListener
import Fragments.DialogClickListener
import Fragments.DialogStyler
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import bookstore.AppUtils
import com.google.android.material.textfield.TextInputEditText
import java.util.Objects
import listeners.ReportCheckedListener
import brinoria.book.store.library.activity.BrinoriaBookStore_AddressViewActivity
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.pdf.store.library.GroupActivity
import brinoria.pdf.store.library.WebDetailsSingle
import brinoria.tnpsc.AnswerCheckedListener
import brinoria.tnpsc.CheckedChangeListener2
import brinoria.tnpsc.Main_Activity
import brinoria.tnpsc.OptionCheckListener
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.Questions1_model
import brinoria.tnpsc.R
import brinoria.tnpsc.SettingsCheckedListener
import brinoria.tnpsc.ST_Activity_Bookmark
import brinoria.tnpsc.SwitchCheckListener
import brinoria.tnpsc.SyllabusCheckListener
import brinoria.tnpsc.ToastHelper
import notes.ActivityNotesAddEdit
import notes.ActivityNotesHome
import notes.ActivityNotesView
import notes.ui.CameraPickListener
import notes.ui.GalleryPickListener
import notes.ui.NoteItem
import app.zallabex.ZallaBexHelper
import app.payment.PdfStoreUtils
import app.payment.StringIds

/** Unified View.OnClickListener; usages differ only by [kind]. */
class h_2(@JvmField val target: KeyEvent.Callback, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kinds 0 through 12 each select one branch. Any other value, negatives included, runs the
        // else branch, which expects an ActivityNotesView.
        when (kind) {
            0 -> (target as SearchView).k()
            1 -> (target as brinoria.book.store.library.activity.BrinoriaBookStore_Check_out).onChangeAddressClick(v) // moved into BrinoriaBookStore_Check_out.onChangeAddressClick
            2 -> Job_lib_Job_Filter_Activity.onJobModeClicked(target as Job_lib_Job_Filter_Activity, v)
            3 -> Job_lib_Single_Job_View_Activity_New.onSetTextSecondClick(target as Job_lib_Single_Job_View_Activity_New, v)
            4 -> Job_lib_Single_Job_View_Activity_New.openWebsite(target as Job_lib_Single_Job_View_Activity_New, v)
            5 -> { val ac = target as GroupActivity
                // With no network, only a toast is shown and the activity stays open. Otherwise
                // two events are logged through prefs before finish().
                if (!PdfStoreUtils.isNetworkAvailable(ac)) {
                    val pss = ac.getResources().getString(StringIds.no_network_pdf)
                    PdfStoreUtils.showToast(ac, pss)
                } else {
                    ac.prefs.logEvent(ac, "but_click_load", "onload")
                    // The value 1 is logged as given, with no dependence on which view was
                    // clicked.
                    ac.prefs.logEventValue(ac, "tabs_pos_but_click", 1)
                    ac.finish()
                } }
            6 -> { val single = target as WebDetailsSingle
                single.paymentDialog.dismiss() }
            7 -> (target as brinoria.tnpsc.Filter_Activity).finish()
            8 -> (target as Main_Activity).openNotes() // moved into Main_Activity.openNotes
            9 -> (target as Questions1_books).shareQuestion(v) // cut into Questions1_books.shareQuestion
            10 -> (target as Questions1_model).reportQuestion(v) // cut into Questions1_model.reportQuestion
            11 -> (target as ST_Activity_Bookmark).onCloseClick(v) // cut into ST_Activity_Bookmark.onCloseClick
            12 -> { val activityNotesAddEdit = target as ActivityNotesAddEdit
                // The dialog is built per click, so each tap creates and shows a fresh instance.
                val dialog = Dialog(
                    activityNotesAddEdit,
                    android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
                )
                val inflate: android.view.View = android.view.LayoutInflater.from(
                    activityNotesAddEdit
                ).inflate(R.layout.layout_dialog_choose_app, null as android.view.ViewGroup?, false)
                // i always holds the id of the view being looked up, so the exception below names
                // the view that was missing. For example, if layoutCameraPick is found but
                // layoutGalleryPick is not, i has already moved to R.id.layoutGalleryPick.
                var i = R.id.layoutCameraPick
                val layoutCameraPick =
                    ZallaBexHelper.findViewByIdRecursive(R.id.layoutCameraPick, inflate) as LinearLayout?
                if (layoutCameraPick != null) {
                    i = R.id.layoutGalleryPick
                    val layoutGalleryPick =
                        ZallaBexHelper.findViewByIdRecursive(R.id.layoutGalleryPick, inflate) as LinearLayout?
                    if (layoutGalleryPick != null) {
                        // The content view is set only once both pick rows exist, and the inflated
                        // root must be a LinearLayout or this cast throws.
                        dialog.setContentView(inflate as LinearLayout)
                        layoutCameraPick.setOnClickListener(
                            CameraPickListener(
                                dialog,
                                activityNotesAddEdit,
                                activityNotesAddEdit
                            )
                        )
                        layoutGalleryPick.setOnClickListener(
                            GalleryPickListener(
                                dialog,
                                activityNotesAddEdit,
                                activityNotesAddEdit
                            )
                        )
                        // Returning here skips the throw, so reaching the lines below means one of
                        // the two lookups returned null.
                        dialog.show()
                        return
                    }
                }
                val missingId = inflate.getResources().getResourceName(i)
                throw NullPointerException("Missing required view with ID: $missingId") }
            else -> { val notesView = target as ActivityNotesView
                // Text is trimmed of every char at or below a space before the emptiness test, so
                // whitespace-only input counts as empty. binding.x is tested first, so if it is
                // empty the title toast shows whatever binding.w holds.
                if (!TextUtils.isEmpty((notesView.binding.x as TextInputEditText).text.toString().trim { it <= ' ' })) {
                    if (TextUtils.isEmpty((notesView.binding.w as TextInputEditText).text.toString().trim { it <= ' ' })) {
                        ToastHelper.show(notesView, "Enter Your Note")
                        return
                    }
                    // Any mode other than exactly "add", null included, takes the update path.
                    if (notesView.mode != "add") {
                        ToastHelper.show(notesView, "Notes Updated Successfully!")
                        val title = (notesView.binding.x as TextInputEditText).text.toString().trim { it <= ' ' }
                        val content = (notesView.binding.w as TextInputEditText).text.toString().trim { it <= ' ' }
                        // position is stored as a string. A non-numeric value throws
                        // NumberFormatException, and an index outside notesList throws on the
                        // lookup below.
                        val position = Integer.parseInt(notesView.position)
                        val notes = ActivityNotesHome.notesList
                        val item = notes[position] as NoteItem
                        item.note = title
                        item.content = content
                        item.imagePath = notesView.imagePath
                        // The database row is updated through the same NoteItem object that stays
                        // in the list, so the list write below stores that same reference again.
                        notesView.dbHelper!!.updateNote(item)
                        notes[position] = item
                        // The edited index is kept in a static field of ActivityNotesHome,
                        // separate from the result intent.
                        ActivityNotesHome.updatedPosition = position
                        val intent = Intent()
                        intent.putExtra("purpose", "update")
                        // -1 equals Activity.RESULT_OK, and the "purpose" extra tells the caller
                        // "update" here and "add" on the insert path.
                        notesView.setResult(-1, intent)
                        notesView.finish()
                        return
                    }
                    ToastHelper.show(notesView, "Notes Added Successfully!")
                    val title = (notesView.binding.x as TextInputEditText).text.toString().trim { it <= ' ' }
                    val content = (notesView.binding.w as TextInputEditText).text.toString().trim { it <= ' ' }
                    // The id returned by insertNote is passed straight to onNoteInserted, so the
                    // two calls must stay in this order.
                    val insertedId = notesView.dbHelper!!.insertNote(title, content, notesView.imagePath)
                    notesView.dbHelper!!.onNoteInserted(insertedId)
                    val intent = Intent()
                    intent.putExtra("purpose", "add")
                    notesView.setResult(-1, intent)
                    notesView.finish()
                    return
                }
                // Reached only when the trimmed binding.x text is empty. Nothing is saved, and the
                // screen stays open.
                ToastHelper.show(notesView, "Enter Your Title") }
        }
    }
}

/*
 * Click listener with two modes: mode 0 forwards a phone-number item click to the single job
 * activity with the number array and position, and any other mode opens ActivityNotesView to view
 * a note.
 */
package brinoria.jobs.career.placement.activity

import android.content.Intent
import android.view.View
import notes.NoteActionHandler
import notes.ActivityNotesView
import notes.ui.NoteItem

class ViewActionClickListener(
    private val position: Int, private val mode: Int, private val firstArg: Any, private val secondArg: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (mode == 0) {
            Job_lib_Single_Job_View_Activity_New.onPhoneNumberItemClick(
                firstArg as Job_lib_Single_Job_View_Activity_New,
                secondArg as Array<String>, position, view
            )
        } else {
            val handler = firstArg as NoteActionHandler
            val note = secondArg as NoteItem
            val context = handler.context
            // Each extra is a string built with "" +, so a null field arrives as "null" and
            // position 3 as "3".
            val intent = Intent(
                context, ActivityNotesView::class.java
            )
            intent.putExtra("purpose", "view")
            intent.putExtra("title", "" + note.note)
            intent.putExtra("des", "" + note.desc)
            intent.putExtra("image", "" + note.imagePath)
            intent.putExtra("position", "" + position)
            context.startActivity(intent)
        }
    }
}

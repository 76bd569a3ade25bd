/*
 * Confirm button handler that reports Edit only when the action equals "Edit" exactly, reports
 * Delete for any other string, and then cancels the dialog.
 */
package notes.ui

import android.app.AlertDialog
import android.view.View
import notes.NoteActionHandler

class NoteActionConfirmListener(
    val action: String,
    val owner: NoteActionHandler,
    val position: Int,
    val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val isEdit = action == "Edit"

        if (isEdit) {
            owner.callback.onAction(position, "Edit")
        } else {
            owner.callback.onAction(position, "Delete")
        }
        dialog.cancel()
    }
}

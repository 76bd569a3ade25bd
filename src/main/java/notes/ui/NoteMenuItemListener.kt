/*
 * Forwards a popup menu choice to the owner's callback with the row's position. Every branch
 * returns false, so the click is never reported as consumed.
 */
package notes.ui

import android.view.MenuItem
import android.widget.PopupMenu
import brinoria.tnpsc.R
import notes.NoteActionHandler

class NoteMenuItemListener(
    val owner: NoteActionHandler,
    val position: Int
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                owner.callback.onAction(position, "Edit")
                return false
            }
            R.id.action_delete -> {
                owner.callback.onAction(position, "Delete")
                return false
            }
            else -> return false
        }
    }
}

/*
 * Handles a tap on a Noti_Bookmark row's checkbox: it clears allSelected, switches the options
 * menu to its selection set (delete and select-all shown, refresh and deselect hidden), then
 * records the row in selected and in deleteQuery according to the box's new checked state.
 */
package brinoria.tnpsc

import android.view.MenuItem
import android.view.View
import android.widget.CheckBox

/**
 * Checkbox of a Noti_Bookmark row (cut from app.payment2.PdfImageClickListener, its mode 1): marks
 * or unmarks the row and keeps deleteQuery in step.
 */
class NotificationCheckClickListener(val position: Int, val host: Noti_Bookmark.NotificationAdapter) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        val frag = host.context as Noti_Bookmark
        frag.allSelected = false

        val menu_del: MenuItem = frag.menu!!.findItem(R.id.action_delete)!!
        val menu_refresh: MenuItem = frag.menu!!.findItem(R.id.action_refresh)!!
        val menu_all: MenuItem = frag.menu!!.findItem(R.id.action_all)!!
        val menu_no: MenuItem = frag.menu!!.findItem(R.id.action_no)!!
        menu_del.setVisible(true)
        menu_no.setVisible(false)
        menu_all.setVisible(true)
        menu_refresh.setVisible(false)

        val v = v as CheckBox
        if (v.isChecked()) {
            frag.selected[position] = true
            // Each check appends one fragment, so idd 7 adds " or id='7'"; unchecking removes that
            // exact text, so both branches must build the fragment the same way.
            frag.deleteQuery = frag.deleteQuery + " or id='" + frag.notifications.get(position).get("idd") + "'"
        } else {
            frag.selected[position] = false
            frag.deleteQuery = frag.deleteQuery.replace(" or id='" + frag.notifications.get(position).get("idd") + "'", "")
        }
    }
}

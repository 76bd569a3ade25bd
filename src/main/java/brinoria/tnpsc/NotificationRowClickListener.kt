/*
 * Handles a tap on a whole Noti_Bookmark row. In selection mode it switches the menu the same way
 * the checkbox listener does, flips the row's checkbox itself and adds or removes the row's id
 * fragment in deleteQuery. Otherwise it saves the row position and id in prefs and opens
 * ST_Activity_Bookmark with the id and Noti_add 0.
 */
package brinoria.tnpsc

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * Row of Noti_Bookmark (cut from app.payment2.PdfViewClickListener, its mode 1): in selection mode
 * it toggles the row, otherwise it opens the saved notification in ST_Activity_Bookmark.
 */
class NotificationRowClickListener(val position: Int, val host: Noti_Bookmark.NotificationAdapter) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        val frag = host.context as Noti_Bookmark
        frag.allSelected = false

        if (frag.selectionMode) {
            val menu_del: MenuItem = frag.menu!!.findItem(R.id.action_delete)!!
            val menu_refresh: MenuItem = frag.menu!!.findItem(R.id.action_refresh)!!
            val menu_all: MenuItem = frag.menu!!.findItem(R.id.action_all)!!
            val menu_no: MenuItem = frag.menu!!.findItem(R.id.action_no)!!
            menu_del.setVisible(true)
            menu_no.setVisible(false)
            menu_all.setVisible(true)
            menu_refresh.setVisible(false)

            // The checkbox is flipped here by setChecked, which does not fire its click listener,
            // so selected and deleteQuery must be updated in this branch.
            val cbx = v!!.findViewById<AppCompatCheckBox>(R.id.checkk)!!
            if (!cbx.isChecked()) {
                cbx.setChecked(true)
                frag.selected[position] = true
                // The fragment format must match the replace below and
                // NotificationCheckClickListener, or deselecting leaves the id in del_query.
                frag.deleteQuery = frag.deleteQuery + " or id='" + frag.notifications.get(position).get("idd") + "'"
            } else {
                cbx.setChecked(false)
                frag.selected[position] = false
                frag.deleteQuery = frag.deleteQuery.replace(" or id='" + frag.notifications.get(position).get("idd") + "'", "")
            }
        } else {
            frag.prefs.putInt(frag, "poooos", position)
            frag.prefs.putInt(frag, "Noti_add", 0)
            val ActivityNotiBookmark = Intent(frag, ST_Activity_Bookmark::class.java)
            // idd is cast to Int, so the row map must hold it as an Int; the same id is also
            // passed as the Intent extra.
            frag.prefs.putInt(frag, "Noti_id", frag.notifications.get(position).get("idd") as Int)
            ActivityNotiBookmark.putExtra("idd", frag.notifications.get(position).get("idd") as Int)
            ActivityNotiBookmark.putExtra("Noti_add", 0)
            frag.startActivity(ActivityNotiBookmark)
            println("idddd" + (frag.notifications.get(position).get("idd") as Int))
        }
    }
}

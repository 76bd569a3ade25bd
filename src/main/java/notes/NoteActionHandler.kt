/*
 * Adapts a list of NoteItem rows to a RecyclerView, showing each note's title, text and timestamp.
 * Every bind gives the row three ways in: a tap handled by ViewNoteListener, a popup menu from the
 * menu icon handled by NoteMenuItemListener, and a long-press dialog whose two buttons get
 * NoteActionConfirmListener instances. Each of these listeners receives this adapter and the bound
 * position.
 */
package notes

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.widget.PopupMenu
import brinoria.tnpsc.R
import notes.ui.NoteActionConfirmListener
import notes.ui.NoteItem
import notes.ui.NoteMenuItemListener
import notes.ui.ViewNoteListener

/**
 * The notes list. A tap opens the note; the row's menu button, or a long press, offers Edit and
 * Delete, which go to callback with the row's position.
 */
class NoteActionHandler(
    val context: Context,
    private val notes: ArrayList<NoteItem>,
    val callback: Callback
) : RecyclerView.Adapter<NoteActionHandler.NoteHolder>() {

    interface Callback {
        fun onAction(position: Int, action: String)
    }

    override fun getItemCount(): Int = notes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteHolder =
        NoteHolder(LayoutInflater.from(parent.context).inflate(R.layout.notes_list_item, parent, false))

    /**
     * Listeners are replaced on every bind and capture this bind's position, so after items are
     * inserted or removed the adapter must be notified for the captured positions to match the
     * list again.
     */
    override fun onBindViewHolder(holder: NoteHolder, position: Int) {
        val note = notes[position]
        holder.title.text = note.note
        holder.desc.text = note.desc
        holder.time.text = note.timestamp
        holder.itemView.setOnClickListener(ViewNoteListener(this, note, position))
        holder.menu.setOnClickListener { v ->
            PopupMenu(context, v).apply {
                inflate(R.menu.popup_menu_notes)
                setOnMenuItemClickListener(NoteMenuItemListener(this@NoteActionHandler, position))
                show()
            }
        }
        holder.itemView.setOnLongClickListener {
            val view = LayoutInflater.from(context).inflate(R.layout.notes_action_dialog, null)
            val dialog = AlertDialog.Builder(context).setView(view).create()
            // The dialog is handed to both listeners together with the action name, "Edit" or
            // "Delete".
            view.findViewById<View>(R.id.notes_edit)!!.setOnClickListener(NoteActionConfirmListener("Edit", this, position, dialog))
            view.findViewById<View>(R.id.notes_delete)!!.setOnClickListener(NoteActionConfirmListener("Delete", this, position, dialog))
            dialog.show()
            // Returning true consumes the long press, so the row's tap listener does not also run
            // after it.
            true
        }
    }

    class NoteHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.notes_title)!!
        val desc: TextView = view.findViewById(R.id.notes_desc)!!
        val time: TextView = view.findViewById(R.id.notes_time)!!
        val menu: ImageView = view.findViewById(R.id.notes_menu)!!
    }
}

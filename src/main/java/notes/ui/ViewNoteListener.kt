/*
 * Opens ActivityNotesView for one note. It passes purpose "view", the title, description and image
 * path, with every extra sent as a string.
 */
package notes.ui

import android.content.Intent
import android.view.View
import notes.ActivityNotesView
import notes.NoteActionHandler

class ViewNoteListener(
    val owner: NoteActionHandler,
    val note: NoteItem,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val ctx = owner.context
        val intent = Intent(ctx, ActivityNotesView::class.java)
        intent.putExtra("purpose", "view")
        intent.putExtra("title", note.note.toString())
        intent.putExtra("des", note.desc.toString())
        intent.putExtra("image", note.imagePath.toString())
        // The position is sent as text, so the receiving activity has to parse it back to a
        // number.
        intent.putExtra("position", position.toString())
        ctx.startActivity(intent)
    }
}

/*
 * Keeps one static list, notesList, which the adapter shows and loadNotes refills from the
 * database. onCreate must set db, emptyText and adapter before its first loadNotes, since
 * loadNotes uses all three. Adding and editing both go through addNoteLauncher, and only a
 * RESULT_OK return reloads, so leaving the editor with back keeps the list as it was.
 */
package notes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import brinoria.tnpsc.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.File
import notes.ui.NoteItem
import notes.ui.NotesDatabaseHelper

/**
 * My notes, newest first. Add opens ActivityNotesAddEdit; Edit and Delete come back from the list
 * through onAction. The list is read again whenever the add or edit screen saves.
 */
class ActivityNotesHome : AppCompatActivity(), NoteActionHandler.Callback {

    lateinit var db: NotesDatabaseHelper
    lateinit var adapter: NoteActionHandler
    private lateinit var emptyText: TextView

    /**
     * Registered as a property initializer so it exists before the activity starts, which the
     * activity result API requires.
     */
    val addNoteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) loadNotes()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes_home)
        db = NotesDatabaseHelper(this)
        emptyText = findViewById<TextView>(R.id.notes_empty)!!
        val list = findViewById<RecyclerView>(R.id.notes_list)!!
        list.layoutManager = LinearLayoutManager(this)
        // The adapter keeps this same list object, so loadNotes can refill it without making a new
        // adapter.
        adapter = NoteActionHandler(this, notesList, this)
        list.adapter = adapter
        findViewById<FloatingActionButton>(R.id.notes_add)!!.setOnClickListener {
            addNoteLauncher.launch(Intent(this, ActivityNotesAddEdit::class.java).putExtra("purpose", "add"))
        }
        loadNotes()
    }

    companion object {
        /** The notes shown, shared with the note editor, which changes the edited one in place. */
        @JvmField
        var notesList = ArrayList<NoteItem>()
        /**
         * Set by the editor; being in the companion, they are static fields to Java and outlive
         * any one instance of this screen.
         */
        @JvmField
        var notesUpdated = 0
        @JvmField
        var updatedPosition = 0
    }

    fun loadNotes() {
        // Clearing and refilling in place keeps the object the adapter holds; assigning a new list
        // to notesList would leave the adapter showing the old one.
        notesList.clear()
        notesList.addAll(db.getAllNotes())
        adapter.notifyDataSetChanged()
        // The empty message shows only when the database returned no notes.
        emptyText.visibility = if (notesList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onAction(position: Int, action: String) {
        val note = notesList[position]
        // Any action other than "Edit" deletes the note.
        if (action == "Edit") {
            // The position goes as a string because the editor reads it with getStringExtra and
            // Integer.parseInt.
            addNoteLauncher.launch(
                Intent(this, ActivityNotesAddEdit::class.java)
                    .putExtra("purpose", "edit")
                    .putExtra("position", position.toString())
                    .putExtra("title", note.note)
                    .putExtra("des", note.desc)
                    .putExtra("image", note.imagePath)
            )
        } else {
            db.deleteNote(note.id)
            // The stored image goes with its note.
            if (!note.imagePath.isNullOrEmpty()) File(filesDir.toString() + note.imagePath).delete()
            // Reloads the whole list rather than removing one row, so the order again matches what
            // the database returns.
            loadNotes()
        }
    }
}

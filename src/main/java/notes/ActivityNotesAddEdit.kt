package notes

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import brinoria.tnpsc.R
import java.io.File
import notes.databinding.ActivityNotesAddEditBinding
import notes.ui.CameraPickListener
import notes.ui.DeleteImageListener
import notes.ui.GalleryPickListener
import notes.ui.NoteItem
import notes.ui.NotesDatabaseHelper

/**
 * Writes a new note (purpose "add") or changes one (purpose "edit", with its position in
 * ActivityNotesHome.notesList, title, des and image). A picked image is copied into filesDir; imagePath is its name there, starting with "/",
 * and empty while the note has none.
 */
class ActivityNotesAddEdit : AppCompatActivity() {

    lateinit var binding: ActivityNotesAddEditBinding
    var imagePath: String = ""
    var notesDb: NotesDatabaseHelper? = null
    /** "add" for a new note; anything else edits the note at position in ActivityNotesHome.notesList. */
    var mode: String = "add"
    var position: String? = null

    val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) keepImage(uri)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotesAddEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        notesDb = NotesDatabaseHelper(this)
        mode = intent.getStringExtra("purpose") ?: "add"
        if (mode != "add") {
            position = intent.getStringExtra("position")
            binding.editTitle.setText(intent.getStringExtra("title"))
            binding.editNote.setText(intent.getStringExtra("des"))
            imagePath = intent.getStringExtra("image") ?: ""
        }
        showImage()
        binding.pickImage.setOnClickListener { chooseImageSource() }
        binding.deleteImage.setOnClickListener {
            AlertDialog.Builder(this).setMessage(R.string.notes_delete_image)
                .setPositiveButton(R.string.notes_delete, DeleteImageListener(this))
                .setNegativeButton(R.string.notes_cancel, null).show()
        }
        binding.saveNote.setOnClickListener { save() }
        binding.backButton.setOnClickListener { finish() }
    }

    private fun chooseImageSource() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.notes_image_source_dialog)
        dialog.findViewById<View>(R.id.notes_camera)!!.setOnClickListener(CameraPickListener(dialog, this, this))
        dialog.findViewById<View>(R.id.notes_gallery)!!.setOnClickListener(GalleryPickListener(dialog, this, this))
        dialog.show()
    }

    private fun keepImage(uri: Uri) {
        val name = "/note_" + System.currentTimeMillis() + ".jpg"
        contentResolver.openInputStream(uri)?.use { input ->
            File(filesDir.toString() + name).outputStream().use { input.copyTo(it) }
        } ?: return
        // An image picked earlier in this visit goes; the note's saved one stays until the edit is saved.
        if (imagePath.isNotEmpty() && imagePath != intent.getStringExtra("image")) File(filesDir.toString() + imagePath).delete()
        imagePath = name
        showImage()
    }

    private fun showImage() {
        val file = File(filesDir.toString() + imagePath)
        if (imagePath.isNotEmpty() && file.exists()) {
            binding.imageView.setImageBitmap(BitmapFactory.decodeFile(file.path))
            binding.imageContainer.visibility = View.VISIBLE
        } else {
            binding.imageView.setImageResource(R.drawable.mock_test_pick_image)
            binding.imageContainer.visibility = View.GONE
        }
    }

    private fun toast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A title is needed, and a note unless there is an image. An edit changes the note in the
     * store and in ActivityNotesHome.notesList, and returns purpose "update"; a new note returns
     * purpose "add".
     */
    private fun save() {
        val title = binding.editTitle.text.toString().trim { it <= ' ' }
        val desc = binding.editNote.text.toString().trim { it <= ' ' }
        if (title.isEmpty()) {
            toast("Enter Your Title")
            return
        } else if (imagePath == "" && desc.isEmpty()) {
            toast("Enter Your Note or Add Image")
            return
        }
        val result = Intent()
        if (mode != "add") {
            ActivityNotesHome.notesUpdated = 1
            toast("Notes Updated Successfully!")
            val pos = Integer.parseInt(position.toString())
            val note: NoteItem = ActivityNotesHome.notesList[pos]
            note.note = title
            note.desc = desc
            if (!note.imagePath.isNullOrEmpty() && note.imagePath != imagePath) File(filesDir.toString() + note.imagePath).delete()
            note.imagePath = imagePath
            notesDb!!.updateNote(note)
            ActivityNotesHome.notesList[pos] = note
            ActivityNotesHome.updatedPosition = pos
            result.putExtra("purpose", "update")
        } else {
            toast("Notes Added Successfully!")
            notesDb!!.insertNote(title, desc, imagePath)
            result.putExtra("purpose", "add")
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}

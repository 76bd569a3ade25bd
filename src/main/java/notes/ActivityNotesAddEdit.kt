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
 * Writes a new note (purpose "add") or changes one (purpose "edit", with its id, title, des and
 * image). A picked image is copied into filesDir; imagePath is its name there, starting with "/",
 * and empty while the note has none.
 */
class ActivityNotesAddEdit : AppCompatActivity() {

    lateinit var binding: ActivityNotesAddEditBinding
    var imagePath: String = ""
    private var noteId = 0
    private var purpose = "add"

    val pickImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data
            if (result.resultCode == Activity.RESULT_OK && uri != null) keepImage(uri)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotesAddEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        purpose = intent.getStringExtra("purpose") ?: "add"
        if (purpose == "edit") {
            noteId = intent.getIntExtra("id", 0)
            binding.noteTitle.setText(intent.getStringExtra("title"))
            binding.noteDesc.setText(intent.getStringExtra("des"))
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
        if (imagePath.isNotEmpty()) File(filesDir.toString() + imagePath).delete()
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

    private fun save() {
        val title = binding.noteTitle.text.toString().trim()
        val desc = binding.noteDesc.text.toString().trim()
        if (title.isEmpty() && desc.isEmpty()) {
            Toast.makeText(this, R.string.notes_empty_note, Toast.LENGTH_SHORT).show()
            return
        }
        val db = NotesDatabaseHelper(this)
        if (purpose == "edit") {
            val note = NoteItem()
            note.id = noteId
            note.note = title
            note.desc = desc
            note.imagePath = imagePath
            db.updateNote(note)
        } else {
            db.insertNote(title, desc, imagePath)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }
}

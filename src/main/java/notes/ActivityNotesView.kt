/*
 * Fills the note screen from the launching intent's extras: title and text go straight into their
 * text views, and the image is decoded from a file only when its path is usable, otherwise the
 * image view is hidden.
 */
package notes

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import brinoria.tnpsc.R
import java.io.File

/**
 * Shows one note: its title, its text and its image (the "image" extra is the path under filesDir).
 */
class ActivityNotesView : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notes_view)
        findViewById<TextView>(R.id.notes_view_title)!!.text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.notes_view_desc)!!.text = intent.getStringExtra("des")
        val image = findViewById<ImageView>(R.id.notes_view_image)!!
        val path = intent.getStringExtra("image") ?: ""
        // No separator is added here, so a path such as "/a.jpg" resolves to a file directly
        // inside filesDir.
        val file = File(filesDir.toString() + path)
        if (path.isNotEmpty() && path != "null" && file.exists()) {
            image.setImageBitmap(BitmapFactory.decodeFile(file.path))
        } else {
            image.visibility = View.GONE
        }
    }
}

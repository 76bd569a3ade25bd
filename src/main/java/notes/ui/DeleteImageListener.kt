/*
 * Confirms removal of a note's image. It clears the owner's imagePath, hides the image container,
 * restores the placeholder drawable and then deletes the image file under filesDir if one exists.
 */
package notes.ui

import android.content.DialogInterface
import android.view.View
import brinoria.tnpsc.R
import notes.ActivityNotesAddEdit
import java.io.File

class DeleteImageListener(
    val owner: ActivityNotesAddEdit
) : DialogInterface.OnClickListener {

    val mode: Int = 1

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val context = owner
        val f1 = context.filesDir
        val path = context.imagePath
        // The file is resolved before imagePath is cleared below. No separator is added, so a
        // filesDir of /x/files and a path of /a.jpg give /x/files/a.jpg.
        val toDelete = File(f1.toString() + path)

        if (mode == 1) {
            owner.imagePath = ""
            owner.binding.imageContainer.visibility = View.GONE
            owner.binding.imageView.setImageResource(R.drawable.mock_test_pick_image)
        }

        if (toDelete.exists()) {
            toDelete.delete()
        }
    }
}

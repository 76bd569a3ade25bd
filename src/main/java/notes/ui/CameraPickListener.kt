/*
 * Handles a click in the image source dialog by closing it and building an image picker intent for
 * the camera with cropping at a 3:4 ratio. The result goes to the owner's pickImageLauncher, which
 * is where the picked image arrives.
 */
package notes.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import imagepicker.ImagePickerBuilder
import imagesource.ImageSource
import notes.ActivityNotesAddEdit

class CameraPickListener(
    val dialog: Dialog,
    val owner: ActivityNotesAddEdit,
    context: ActivityNotesAddEdit
) : View.OnClickListener {

    val mode: Int = 1
    val context: Context = context

    override fun onClick(v: View) {
        val fin = dialog
        // The chooser dialog is closed before the picker starts, so it is already gone when the
        // picker returns.
        fin.dismiss()

        // mode is fixed at 1, so this branch runs on every click.
        if (mode == 1) {
            val imgd = context as Activity
            val builder = ImagePickerBuilder(imgd)
            builder.cropX = 3f
            builder.cropY = 4f
            builder.crop = true
            builder.imageSource = ImageSource.CAMERA

            val cameraIntent = builder.createIntent()
            owner.pickImageLauncher.launch(cameraIntent)
        }
    }
}

/*
 * Handles a click in the image source dialog by closing it and launching the image picker on the
 * gallery with a 3:4 crop. The picked image is delivered through the owner's pickImageLauncher, in
 * the same way as the camera option.
 */
package notes.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.View
import imagepicker.ImagePickerBuilder
import imagesource.ImageSource
import notes.ActivityNotesAddEdit

class GalleryPickListener(
    val dialog: Dialog,
    val owner: ActivityNotesAddEdit,
    context: ActivityNotesAddEdit
) : View.OnClickListener {

    val mode: Int = 1
    val context: Context = context

    override fun onClick(v: View) {
        dialog.dismiss()

        // mode is always 1, so every click launches the picker.
        if (mode == 1) {
            val activityContext = context as Activity
            val optionsBuilder = ImagePickerBuilder(activityContext)
            // cropX 3 and cropY 4 give a crop that is three units wide for every four units of
            // height.
            optionsBuilder.cropX = 3f
            optionsBuilder.cropY = 4f
            optionsBuilder.crop = true
            optionsBuilder.imageSource = ImageSource.GALLERY

            val galleryIntent = optionsBuilder.createIntent()
            owner.pickImageLauncher.launch(galleryIntent)
        }
    }
}

/*
 * Glide bitmap target that shows the loaded image in warningImg as a circular drawable rather than
 * the raw bitmap.
 */
package brinoria.jobs.career.placement.activity

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

class JobLibSingleJobViewActivityNewInfoDialogTarget(
    private val warningImg: ImageView,
    private val activity: Job_lib_Single_Job_View_Activity_New
) : BitmapImageViewTarget(warningImg) {
    public override fun setResource(resource: Bitmap?) {
        // Built with the activity's resources so the drawable scales the bitmap for the display
        // density.
        val bitmapDrawable = RoundedBitmapDrawableFactory.create(activity.resources, resource)
        // Corner radius of half the shorter side makes the drawable circular
        bitmapDrawable.isCircular = true
        bitmapDrawable.invalidateSelf()
        warningImg.setImageDrawable(bitmapDrawable)
    }
}

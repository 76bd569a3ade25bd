package brinoria.jobs.career.placement.activity

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import o0.b

class JobLibSingleJobViewActivityNewInfoDialogTarget(
    private val warningImg: ImageView,
    private val activity: Job_lib_Single_Job_View_Activity_New
) : BitmapImageViewTarget(warningImg) {
    /**
     * Replaces Glide's default, which sets the bitmap as it is, so warningImg gets the wrapped
     * drawable.
     */
    public override fun setResource(resource: Bitmap?) {
        val bitmapDrawable = b(activity.resources, resource)
        bitmapDrawable.k = true
        bitmapDrawable.j = true
        val bitmapShader = bitmapDrawable.e
        val paint = bitmapDrawable.d

        // Corner radius of half the shorter side makes the drawable circular
        bitmapDrawable.g = (minOf(bitmapDrawable.m, bitmapDrawable.l) / 2).toFloat()
        paint.setShader(bitmapShader)
        // Invalidated after its fields change so the view redraws with them.
        bitmapDrawable.invalidateSelf()
        warningImg.setImageDrawable(bitmapDrawable)
    }
}

/*
 * Keeps a single selected option view and check icon in element 0 of arrays shared by every
 * listener given them. Each click repaints the remembered pair as deselected, records and paints
 * the clicked pair as selected, and zooms the view and the title. Here the check icon is set last,
 * after both animations start.
 */
package app.payment

import pdfstore.DrawableIds
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import brinoria.pdf.store.library.MainActivity

class MainSelectSimpleListener(
    private val clickedViews: Array<View?>,
    private val preClickedViews: Array<View?>,
    private val activity: MainActivity,
    private val selectedImages: Array<ImageView?>,
    private val selectedCheckIcon: ImageView?,
    private val preSelectedImages: Array<ImageView?>,
    private val titleView: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        clickedViews[0] = v
        if (preClickedViews[0] != null) {
            preClickedViews[0]!!.background = activity.resources.getDrawable(DrawableIds.deselect_payment)
            // Clearing the old view's animation stops its zoom, so only the newly chosen view
            // animates.
            preClickedViews[0]!!.clearAnimation()
            preClickedViews[0] = clickedViews[0]
        } else {
            preClickedViews[0] = v
        }

        selectedImages[0] = selectedCheckIcon
        if (preSelectedImages[0] != null) {
            preSelectedImages[0]!!.setImageResource(DrawableIds.deselect_check)
            preSelectedImages[0] = selectedImages[0]
        } else {
            preSelectedImages[0] = selectedCheckIcon
        }

        clickedViews[0]!!.background = activity.resources.getDrawable(DrawableIds.select_payment)
        clickedViews[0]!!.startAnimation(AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out_one_time))
        val bounce4 = AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out)
        titleView.startAnimation(bounce4)

        // If selectedCheckIcon is null this throws, but only after the background and animations
        // have already been applied.
        selectedImages[0]!!.setImageResource(DrawableIds.select_check)
    }
}

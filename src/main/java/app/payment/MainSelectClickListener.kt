/*
 * Keeps one highlighted choice among clickable option views. Each click repaints the previously
 * chosen view and check icon as deselected, paints the clicked view and this listener's check icon
 * as selected, then plays zoom animations on the view and the title. The choice lives in element 0
 * of the arrays passed in, so all listeners built with the same arrays share one current and one
 * previous selection across clicks.
 */
package app.payment

import pdfstore.DrawableIds
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import brinoria.pdf.store.library.MainActivity

class MainSelectClickListener(
    private val clickedViews: Array<View?>,
    private val preClickedViews: Array<View?>,
    private val activity: MainActivity,
    private val selectedImages: Array<ImageView?>,
    private val selectedCheckIcon: ImageView?,
    private val preSelectedImages: Array<ImageView?>,
    private val titleView: TextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If A is clicked and then B, the first pass finds no previous view and records A. The
        // second pass deselects A, stops its animation, then records B.
        clickedViews[0] = v
        if (preClickedViews[0] != null) {
            preClickedViews[0]!!.background = activity.resources.getDrawable(DrawableIds.deselect_payment)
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
        selectedImages[0]!!.setImageResource(DrawableIds.select_check)
        clickedViews[0]!!.startAnimation(AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out_one_time))
        val bounce4 = AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out)
        titleView.startAnimation(bounce4)
    }
}

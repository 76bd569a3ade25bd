/*
 * Swaps the selected payment view and check icon through element 0 of arrays shared with other
 * listeners. On each click the remembered pair is repainted as deselected. Then the clicked view
 * and this listener's icon are remembered, painted as selected, and zoom animations run on the
 * view and on the title. Listeners given the same arrays therefore act as one group with a single
 * selection.
 */
package app.payment

import pdfstore.DrawableIds
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import brinoria.pdf.store.library.MainActivity

/**
 * Marks the clicked payment option in MainActivity as selected and the previous one as deselected.
 */
class MainSelectCopyListener(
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
        val selected_view = preClickedViews[0]
        // Clicking the view that is already selected deselects it and selects it again in the same
        // pass, so it ends selected with its zoom animation restarted.
        if (selected_view != null) {
            preClickedViews[0]!!.setBackground(activity.resources.getDrawable(DrawableIds.deselect_payment))
            preClickedViews[0]!!.clearAnimation()
            preClickedViews[0] = clickedViews[0]
        } else {
            preClickedViews[0] = v
        }

        selectedImages[0] = selectedCheckIcon
        val selected_image = preSelectedImages[0]
        if (selected_image != null) {
            preSelectedImages[0]!!.setImageResource(DrawableIds.deselect_check)
            preSelectedImages[0] = selectedImages[0]
        } else {
            preSelectedImages[0] = selectedCheckIcon
        }

        clickedViews[0]!!.setBackground(activity.resources.getDrawable(DrawableIds.select_payment))
        // selectedCheckIcon must not be null, or this !! throws after the view has already been
        // painted as selected.
        selectedImages[0]!!.setImageResource(DrawableIds.select_check)
        clickedViews[0]!!.startAnimation(
            AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out_one_time)
        )
        val bounce4 = AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out)
        titleView.startAnimation(bounce4)
    }
}

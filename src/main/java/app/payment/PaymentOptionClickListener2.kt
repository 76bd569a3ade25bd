/*
 * Keeps a single selected payment view and check icon in element 0 of arrays shared with any other
 * listener built from them. Each click repaints the old pair as deselected and the clicked pair as
 * selected, then zooms the view and the title. The two branches run identical steps and differ
 * only in which Context supplies drawables and animations: the host activity itself, or the
 * adapter's context. kind is fixed at construction, so a given listener always takes the same
 * branch.
 */
package app.payment

import pdfstore.DrawableIds
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.payment2.ProductListAdapter
import brinoria.pdf.store.library.WebDetails

/**
 * Marks the clicked payment option as selected and the previous one as deselected:
 *   kind 0 → target is a WebDetails activity
 *   any other kind → target is a ProductListAdapter
 */
class PaymentOptionClickListener2(
    private val selectedViews: Array<View?>,
    private val preSelectedViews: Array<View?>,
    private val target: Any,
    private val selectedImages: Array<ImageView?>,
    private val selectedCheckIcon: ImageView?,
    private val preSelectedImages: Array<ImageView?>,
    private val titleView: TextView,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // If target is not a WebDetails, this cast throws ClassCastException before any
                // view or array is touched, so the shared selection stays as it was.
                val activity = target as WebDetails
                selectedViews[0] = view
                val selected_view = preSelectedViews[0]
                // When nothing is chosen yet, the clicked view simply becomes the previous one.
                // Otherwise the old view is repainted and its running zoom is cleared before it is
                // replaced.
                if (selected_view != null) {
                    preSelectedViews[0]!!.setBackground(
                        activity.resources.getDrawable(DrawableIds.deselect_payment)
                    )
                    preSelectedViews[0]!!.clearAnimation()
                    preSelectedViews[0] = selectedViews[0]
                } else {
                    preSelectedViews[0] = view
                }
                // The icon bookkeeping mirrors the view bookkeeping, so after both blocks the
                // previous slots point at the clicked pair, ready for the next click.
                selectedImages[0] = selectedCheckIcon
                val selected_image = preSelectedImages[0]
                if (selected_image != null) {
                    preSelectedImages[0]!!.setImageResource(DrawableIds.deselect_check)
                    preSelectedImages[0] = selectedImages[0]
                } else {
                    preSelectedImages[0] = selectedCheckIcon
                }
                selectedViews[0]!!.setBackground(
                    activity.resources.getDrawable(DrawableIds.select_payment)
                )
                // A null selectedCheckIcon makes this !! throw after the view has already been
                // painted as selected.
                selectedImages[0]!!.setImageResource(DrawableIds.select_check)
                selectedViews[0]!!.startAnimation(
                    AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out_one_time)
                )
                val bounce4 = AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out)
                titleView.startAnimation(bounce4)
            }
            else -> {
                // Any kind other than 0, negative values included, lands here. target must then be
                // a ProductListAdapter, or the cast throws before any state changes.
                val adapter = target as ProductListAdapter
                selectedViews[0] = view
                val selected_view = preSelectedViews[0]
                if (selected_view != null) {
                    preSelectedViews[0]!!.setBackground(
                        adapter.context.resources.getDrawable(DrawableIds.deselect_payment)
                    )
                    preSelectedViews[0]!!.clearAnimation()
                    preSelectedViews[0] = selectedViews[0]
                } else {
                    preSelectedViews[0] = view
                }
                selectedImages[0] = selectedCheckIcon
                val selected_image = preSelectedImages[0]
                if (selected_image != null) {
                    preSelectedImages[0]!!.setImageResource(DrawableIds.deselect_check)
                    preSelectedImages[0] = selectedImages[0]
                } else {
                    preSelectedImages[0] = selectedCheckIcon
                }
                selectedViews[0]!!.setBackground(
                    adapter.context.resources.getDrawable(DrawableIds.select_payment)
                )
                selectedImages[0]!!.setImageResource(DrawableIds.select_check)
                selectedViews[0]!!.startAnimation(
                    AnimationUtils.loadAnimation(adapter.context, AnimationIds.zoom_out_one_time)
                )
                // loadAnimation builds a fresh Animation on each click, so the title restarts its
                // zoom every time an option is chosen.
                val bounce4 = AnimationUtils.loadAnimation(adapter.context, AnimationIds.zoom_out)
                titleView.startAnimation(bounce4)
            }
        }
    }
}

/*
 * Marks the clicked payment row as the only selected one. It returns the previously chosen row and
 * its check image to their deselected drawables, then highlights and animates the new pair. The
 * one-element arrays are shared mutable slots, so every listener built with the same arrays reads
 * and updates the same current and previous selection. The owner is cast according to mode and
 * supplies the resources and Context for drawables and animations; in the else branch the
 * WebDetailsSingle itself is passed to AnimationUtils as the Context.
 */
package app.payment2

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.payment.AnimationIds
import pdfstore.DrawableIds
import brinoria.pdf.store.library.WebDetailsSingle

/**
 * Only index 0 of each array is ever read or written. selectedImage is this row's check image,
 * copied into the shared slot when the row is clicked.
 */
class DetailsClickListener(
    private val selectedViews: Array<View?>,
    private val preSelectedViews: Array<View?>,
    private val owner: Any,
    private val selectedImages: Array<ImageView?>,
    private val selectedImage: ImageView,
    private val preSelectedImages: Array<ImageView?>,
    private val titleView: TextView,
    private val mode: Int // 0 and 1: owner is a ProductListAdapter; otherwise a WebDetailsSingle
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Modes 0 and 1 run the same steps. A cast throws ClassCastException if owner is not the
        // type the chosen branch expects.
        when (mode) {
            0 -> {
                val ownerAdapter = owner as ProductListAdapter
                selectedViews[0] = view
                // Deselect comes before select, so clicking the same row twice first gives it the
                // deselect drawable and then the select drawable, and it ends selected. Example: a
                // first click on row A finds the slot null and just records A; a later click on B
                // resets A and records B.
                if (preSelectedViews[0] != null) {
                    preSelectedViews[0]?.background = ownerAdapter.context.resources.getDrawable(DrawableIds.deselect_payment)
                    // clearAnimation stops any zoom still attached to the old row.
                    preSelectedViews[0]?.clearAnimation()
                    preSelectedViews[0] = selectedViews[0]
                } else {
                    preSelectedViews[0] = view
                }

                selectedImages[0] = selectedImage
                // The check images follow the same previous-then-current handover, so the old
                // row's check shows deselect_check.
                if (preSelectedImages[0] != null) {
                    preSelectedImages[0]?.setImageResource(DrawableIds.deselect_check)
                    preSelectedImages[0] = selectedImages[0]
                } else {
                    preSelectedImages[0] = selectedImage
                }

                selectedViews[0]?.background = ownerAdapter.context.resources.getDrawable(DrawableIds.select_payment)
                selectedImages[0]?.setImageResource(DrawableIds.select_check)

                // zoom_out_one_time plays on the chosen row and zoom_out on titleView; both
                // animations are loaded anew on each click.
                selectedViews[0]?.startAnimation(
                    AnimationUtils.loadAnimation(ownerAdapter.context, AnimationIds.zoom_out_one_time)
                )
                titleView.startAnimation(
                    AnimationUtils.loadAnimation(ownerAdapter.context, AnimationIds.zoom_out)
                )
            }

            1 -> {
                val ownerAdapter = owner as ProductListAdapter
                selectedViews[0] = view
                if (preSelectedViews[0] != null) {
                    preSelectedViews[0]?.background = ownerAdapter.context.resources.getDrawable(DrawableIds.deselect_payment)
                    preSelectedViews[0]?.clearAnimation()
                    preSelectedViews[0] = selectedViews[0]
                } else {
                    preSelectedViews[0] = view
                }

                selectedImages[0] = selectedImage
                if (preSelectedImages[0] != null) {
                    preSelectedImages[0]?.setImageResource(DrawableIds.deselect_check)
                    preSelectedImages[0] = selectedImages[0]
                } else {
                    preSelectedImages[0] = selectedImage
                }

                selectedViews[0]?.background = ownerAdapter.context.resources.getDrawable(DrawableIds.select_payment)
                selectedImages[0]?.setImageResource(DrawableIds.select_check)

                selectedViews[0]?.startAnimation(
                    AnimationUtils.loadAnimation(ownerAdapter.context, AnimationIds.zoom_out_one_time)
                )
                titleView.startAnimation(
                    AnimationUtils.loadAnimation(ownerAdapter.context, AnimationIds.zoom_out)
                )
            }

            else -> {
                val ownerAdapter = owner as WebDetailsSingle
                val previousPosition = WebDetailsSingle.DEFAULT_INT
                selectedViews[0] = view
                if (preSelectedViews[0] != null) {
                    preSelectedViews[0]?.background = ownerAdapter.resources.getDrawable(DrawableIds.deselect_payment)
                    preSelectedViews[0]?.clearAnimation()
                    preSelectedViews[0] = selectedViews[0]
                } else {
                    preSelectedViews[0] = view
                }

                selectedImages[0] = selectedImage
                if (preSelectedImages[0] != null) {
                    preSelectedImages[0]?.setImageResource(DrawableIds.deselect_check)
                    preSelectedImages[0] = selectedImages[0]
                } else {
                    preSelectedImages[0] = selectedImage
                }

                selectedViews[0]?.background = ownerAdapter.resources.getDrawable(DrawableIds.select_payment)
                selectedImages[0]?.setImageResource(DrawableIds.select_check)

                selectedViews[0]?.startAnimation(
                    AnimationUtils.loadAnimation(ownerAdapter, AnimationIds.zoom_out_one_time)
                )
                titleView.startAnimation(
                    AnimationUtils.loadAnimation(ownerAdapter, AnimationIds.zoom_out)
                )
            }
        }
    }
}

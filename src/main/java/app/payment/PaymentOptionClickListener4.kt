/*
 * Moves a payment option's highlight from the last tapped option to the newly tapped one. Slot 0
 * of each array keeps the current and previous view and check image between clicks, so every
 * listener built over the same arrays shares one selection. Each click deselects the old pair,
 * selects the new pair and replays the zoom animations.
 */
package app.payment

import brinoria.tnpsc.R
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.payment2.ProductListAdapter
import brinoria.pdf.store.library.WebDetailsSingle

class PaymentOptionClickListener4(
    val selectedViews: Array<View?>,
    val preSelectedViews: Array<View?>,
    val owner: Any,
    val selectedImages: Array<ImageView?>,
    val selectedImage: ImageView,
    val preSelectedImages: Array<ImageView?>,
    val caption: TextView,
    val mode: Int // 0 - WebDetailsSingle, otherwise ProductListAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // In mode 0, owner must be a WebDetailsSingle or this cast throws
                // ClassCastException; it only supplies resources and the animation context.
                val activity = owner as WebDetailsSingle
                selectedViews[0] = v
                // The old option is deselected before the new one is selected, so a view tapped
                // twice is first reset here and then selected again below, which restarts its
                // animation.
                if (preSelectedViews[0] != null) {
                    preSelectedViews[0]?.background = activity.resources.getDrawable(R.drawable.deselect_payment)
                    // Stops the one-shot zoom that an earlier click started on this view.
                    preSelectedViews[0]!!.clearAnimation()
                    preSelectedViews[0] = selectedViews[0]
                } else {
                    preSelectedViews[0] = v
                }
                selectedImages[0] = selectedImage
                // The check image follows the same rule: after tapping A and then B, A's check
                // becomes deselect_check and preSelectedImages[0] now holds B's image.
                if (preSelectedImages[0] != null) {
                    preSelectedImages[0]?.setImageResource(R.drawable.deselect_check)
                    preSelectedImages[0] = selectedImages[0]
                } else {
                    preSelectedImages[0] = selectedImage
                }
                selectedViews[0]!!.background = activity.resources.getDrawable(R.drawable.select_payment)
                selectedImages[0]!!.setImageResource(R.drawable.select_check)
                selectedViews[0]!!.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out_one_time))
                caption.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out))
            }
            else -> {
                // Any mode other than 0 reads owner as a ProductListAdapter and takes resources
                // and animations from its context.
                val adapter = owner as ProductListAdapter
                val context = adapter.context
                selectedViews[0] = v
                if (preSelectedViews[0] != null) {
                    preSelectedViews[0]?.background = context.resources.getDrawable(R.drawable.deselect_payment)
                    preSelectedViews[0]!!.clearAnimation()
                    preSelectedViews[0] = selectedViews[0]
                } else {
                    preSelectedViews[0] = v
                }
                selectedImages[0] = selectedImage
                if (preSelectedImages[0] != null) {
                    preSelectedImages[0]?.setImageResource(R.drawable.deselect_check)
                    preSelectedImages[0] = selectedImages[0]
                } else {
                    preSelectedImages[0] = selectedImage
                }
                selectedViews[0]!!.background = context.resources.getDrawable(R.drawable.select_payment)
                selectedImages[0]!!.setImageResource(R.drawable.select_check)
                selectedViews[0]!!.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_out_one_time))
                caption.startAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_out))
            }
        }
    }
}

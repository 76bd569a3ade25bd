/*
 * Handles a tap on one payment option so that only the tapped option appears selected. The
 * caller's one-element arrays carry the previous and current selection across clicks. Each click
 * resets the stored view and check image, then highlights the tapped view, swaps in its check and
 * animates it together with the caption.
 */
package app.payment

import brinoria.tnpsc.R
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.payment2.ProductListAdapter
import brinoria.pdf.store.library.WebDetailsSingle

class PaymentOptionClickListenerAlt(
    val selectedViews: Array<View?>,
    val preSelectedViews: Array<View?>,
    val owner: Any,
    val selectedImages: Array<ImageView?>,
    val selectedImage: ImageView,
    val preSelectedImages: Array<ImageView?>,
    val caption: TextView,
    val mode: Int, // 0 - WebDetailsSingle, otherwise ProductListAdapter
) : View.OnClickListener {

    /**
     * Both modes do the same work; mode only decides where the Resources and the animation Context
     * come from.
     */
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = owner as WebDetailsSingle
                // The tapped view becomes current first, so the previous-selection slot can be
                // pointed at it once the old view has been reset.
                selectedViews[0] = v
                if (preSelectedViews[0] != null) {
                    preSelectedViews[0]?.background = activity.resources.getDrawable(R.drawable.deselect_payment)
                    preSelectedViews[0]!!.clearAnimation()
                    // From here on the slot holds the tapped view; on the very first click the
                    // else branch stores it directly, because there is nothing to reset.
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
                // This runs after the reset above, so a view tapped twice ends up selected, not
                // deselected.
                selectedViews[0]!!.background = activity.resources.getDrawable(R.drawable.select_payment)
                selectedImages[0]!!.setImageResource(R.drawable.select_check)
                selectedViews[0]!!.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out_one_time))
                caption.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.zoom_out))
            }

            else -> {
                // Whenever mode is not 0, owner must be a ProductListAdapter, or this cast throws.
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

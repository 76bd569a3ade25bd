/*
 * Highlights the clicked payment row and its check image as the current choice and returns the
 * previously chosen pair to their deselected look. The one-element arrays are slots shared with
 * other listeners of the list. After each click, index 0 holds the latest pick, which is the pair
 * to undo on the next click. The owner adapter's context supplies the drawables and animations.
 */
package app.payment2

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.payment.AnimationIds
import pdfstore.DrawableIds

class SelectionClickListener(
    private val selectedViews: Array<View?>,
    private val preSelectedViews: Array<View?>,
    private val owner: ProductListAdapter,
    private val selectedImages: Array<ImageView?>,
    private val selectedImage: ImageView,
    private val preSelectedImages: Array<ImageView?>,
    private val titleView: TextView,
    private val mode: Int
) : View.OnClickListener {

    /**
     * Every mode value reaches one of two branches that run the same steps, so mode does not
     * change the outcome.
     */
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                selectedViews[0] = view
                // On the first click nothing is restored. Afterwards the old row gets
                // deselect_payment and loses its animation before the slot moves to the new view.
                if (preSelectedViews[0] != null) {
                    preSelectedViews[0]?.background = owner.context.resources.getDrawable(DrawableIds.deselect_payment)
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

                // This is applied after the reset, so re-clicking the current row leaves it
                // selected rather than deselected.
                selectedViews[0]?.background = owner.context.resources.getDrawable(DrawableIds.select_payment)
                selectedImages[0]?.setImageResource(DrawableIds.select_check)

                // The row plays a one-time zoom while titleView gets zoom_out.
                selectedViews[0]?.startAnimation(AnimationUtils.loadAnimation(owner.context, AnimationIds.zoom_out_one_time))
                titleView.startAnimation(AnimationUtils.loadAnimation(owner.context, AnimationIds.zoom_out))
            }
            else -> {
                selectedViews[0] = view
                if (preSelectedViews[0] != null) {
                    preSelectedViews[0]?.background = owner.context.resources.getDrawable(DrawableIds.deselect_payment)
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

                selectedViews[0]?.background = owner.context.resources.getDrawable(DrawableIds.select_payment)
                selectedImages[0]?.setImageResource(DrawableIds.select_check)

                selectedViews[0]?.startAnimation(AnimationUtils.loadAnimation(owner.context, AnimationIds.zoom_out_one_time))
                titleView.startAnimation(AnimationUtils.loadAnimation(owner.context, AnimationIds.zoom_out))
            }
        }
    }
}

/*
 * Makes the clicked row the selected payment option, with no mode switch. The previous row and
 * check image held in the shared one-element slots are reset to their deselected drawables. The
 * new pair is then highlighted and animated using the adapter's context.
 */
package app.payment2

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.payment.AnimationIds
import pdfstore.DrawableIds

class SingleSelectClickListener(
    private val selectedViews: Array<View?>,
    private val preSelectedViews: Array<View?>,
    private val owner: ProductListAdapter,
    private val selectedImages: Array<ImageView?>,
    private val selectedImage: ImageView,
    private val preSelectedImages: Array<ImageView?>,
    private val titleView: TextView
) : View.OnClickListener {

    override fun onClick(view: View) {
        selectedViews[0] = view

        // A null slot means there is no earlier selection, so only the new view is recorded.
        if (preSelectedViews[0] != null) {
            preSelectedViews[0]?.background =
                owner.context.resources.getDrawable(DrawableIds.deselect_payment)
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

        // Select comes after deselect, so clicking the already selected row still leaves it
        // highlighted.
        selectedViews[0]?.background =
            owner.context.resources.getDrawable(DrawableIds.select_payment)
        selectedImages[0]?.setImageResource(DrawableIds.select_check)

        selectedViews[0]?.startAnimation(
            AnimationUtils.loadAnimation(owner.context, AnimationIds.zoom_out_one_time)
        )

        // Each click loads a new zoom_out animation for titleView.
        val animation: Animation = AnimationUtils.loadAnimation(owner.context, AnimationIds.zoom_out)
        titleView.startAnimation(animation)
    }
}

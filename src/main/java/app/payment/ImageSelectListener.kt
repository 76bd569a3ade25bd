/*
 * Marks a tapped payment row as the single selected one in WebDetails. The one-element arrays are
 * shared holders, so every listener built over the same arrays sees the last selection. The
 * previous row and check icon are reset to their deselected drawables before the tapped row and
 * this listener's icon take the selected ones. The row then plays a one-time zoom and the text a
 * zoom animation.
 */
package app.payment

import brinoria.tnpsc.R
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import brinoria.pdf.store.library.WebDetails

class ImageSelectListener(

    private val linearView: Array<View?>,
    private val preLinearView: Array<View?>,
    private val context: WebDetails,
    private val imageView: Array<ImageView?>,
    private val imageSelect: ImageView,
    private val preImageSelect: Array<ImageView?>,
    private val textView: TextView

) : View.OnClickListener {

    override fun onClick(v: View) {

        // Set the current selection
        linearView[0] = v

        // --- Handle previous selection ---
        if (preLinearView[0] != null) {
            preLinearView[0]!!.background =
                context.resources.getDrawable(R.drawable.deselect_payment)
            preLinearView[0]!!.clearAnimation()
            // Both branches leave the tapped view as the previous one for the next click, so
            // tapping the same row again deselects it and at once reselects it.
            preLinearView[0] = linearView[0]
        } else {
            preLinearView[0] = v
        }

        // --- Handle icons ---
        val tempCurrent = imageSelect
        imageView[0] = tempCurrent

        if (preImageSelect[0] != null) {
            preImageSelect[0]!!.setImageResource(R.drawable.deselect_check)
            preImageSelect[0] = imageView[0]
        } else {
            preImageSelect[0] = tempCurrent
        }

        // --- Set visuals ---
        linearView[0]!!.background =
            context.resources.getDrawable(R.drawable.select_payment)
        imageView[0]!!.setImageResource(R.drawable.select_check)

        // --- Animate selected view ---
        linearView[0]!!.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.zoom_out_one_time)
        )

        // --- Animate text ---
        val zoomAnim = AnimationUtils.loadAnimation(context, R.anim.zoom_out)
        textView.startAnimation(zoomAnim)
    }
}

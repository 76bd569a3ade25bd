/*
 * Gives a group of payment option rows single-choice highlighting. The one-element arrays act as
 * shared mutable slots, so every listener built with the same arrays knows which row and check
 * image were selected last. Each click clears the highlight on that pair, then highlights and
 * animates the clicked row and its check image.
 */
package app.payment

import brinoria.tnpsc.R
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import brinoria.pdf.store.library.MainActivity

internal class PaymentOptionClickListener3(
    private val view: Array<View?>, private val preSelectedView: Array<View?>,
    private val mainActivity: MainActivity, private val image: Array<ImageView?>,
    private val img: ImageView, private val preSelectedImageView: Array<ImageView?>,
    private val txtview: TextView
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        view[0] = v
        // The first click only records the row. Later clicks first restore the previous row's
        // background and stop its animation. Clicking the same row again resets it and then
        // highlights it again.
        if (preSelectedView[0] == null) preSelectedView[0] = view[0]
        else {
            if (preSelectedView[0] != null) {
                (preSelectedView[0])!!.background =
                    mainActivity.resources.getDrawable(R.drawable.deselect_payment)
                preSelectedView[0]!!.clearAnimation()
            }
            preSelectedView[0] = view[0]
        }

        image[0] = img
        if (preSelectedImageView[0] == null) preSelectedImageView[0] = image[0]
        else {
            if (preSelectedImageView[0] != null) {
                preSelectedImageView[0]!!.setImageResource(R.drawable.deselect_check)
            }
            preSelectedImageView[0] = image[0]
        }
        (view[0])!!.background = mainActivity.resources.getDrawable(R.drawable.select_payment)
        (image[0])!!.setImageResource(R.drawable.select_check)
        (view[0])!!.startAnimation(
            AnimationUtils.loadAnimation(
                mainActivity,
                R.anim.zoom_out_one_time
            )
        )
        // The label animation restarts on every click, and this listener never clears it.
        val animation =
            AnimationUtils.loadAnimation(mainActivity, R.anim.zoom_out)
        txtview.startAnimation(animation)
    }
}

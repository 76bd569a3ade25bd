/*
 * Gives payment rows the same single-choice highlighting as the other click listener, but works
 * with two hosts. The type value decides whether the untyped host is cast to WebDetailsSingle or
 * to ProductListAdapter. That host supplies the resources and context for the drawables and
 * animations. The one-element arrays are shared slots that hold the last selected row and check
 * image for every listener built with them.
 */
package app.payment

import brinoria.tnpsc.R
import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import brinoria.pdf.store.library.WebDetailsSingle
import app.payment2.ProductListAdapter

internal class SelectableOptionClickListener(
    private val view: Array<View?>, private val preSelectedView: Array<View?>,
    private val mainActivity: Any, private val image: Array<ImageView?>,
    private val img: ImageView, private val preSelectedImageView: Array<ImageView?>,
    private val txtview: TextView, private val type: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {

        // Type 0 needs a WebDetailsSingle host and any other value needs a ProductListAdapter; a
        // mismatched host throws ClassCastException at the cast.
        when (type) {
            0 -> {
                val activity = mainActivity as WebDetailsSingle
                view[0] = v
                // On the first click there is nothing to restore, so the row is only recorded.
                // After that, the previous row gets the deselected background and its running
                // animation is stopped.
                if (preSelectedView[0] == null) preSelectedView[0] = view[0]
                else {
                    if (preSelectedView[0] != null) {
                        (preSelectedView[0])!!.background =
                            activity.resources.getDrawable(R.drawable.deselect_payment)
                        preSelectedView[0]!!.clearAnimation()
                    }
                    preSelectedView[0] = view[0]
                }
                image[0] = img
                // The previous check image is switched back to the unchecked drawable before this
                // row's image takes its place.
                if (preSelectedImageView[0] == null) preSelectedImageView[0] = image[0]
                else {
                    if (preSelectedImageView[0] != null) {
                        preSelectedImageView[0]!!.setImageResource(R.drawable.deselect_check)
                    }
                    preSelectedImageView[0] = image[0]
                }
                (view[0])!!.background =
                    activity.resources.getDrawable(R.drawable.select_payment)
                (image[0])!!.setImageResource(R.drawable.select_check)
                (view[0])!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        activity,
                        R.anim.zoom_out_one_time
                    )
                )
                val animation =
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
                txtview.startAnimation(animation)
            }
            else -> {
                val adapter =
                    mainActivity as ProductListAdapter
                view[0] = v
                // Resources and animations come from the adapter's context here, because this host
                // is not an activity.
                val context: Context = adapter.context
                if (preSelectedView[0] == null) preSelectedView[0] = view[0]
                else {
                    if (preSelectedView[0] != null) {
                        (preSelectedView[0])!!.background =
                            context.resources.getDrawable(R.drawable.deselect_payment)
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
                (view[0])!!.background =
                    context.resources.getDrawable(R.drawable.select_payment)
                (image[0])!!.setImageResource(R.drawable.select_check)
                (view[0])!!.startAnimation(
                    AnimationUtils.loadAnimation(
                        context,
                        R.anim.zoom_out_one_time
                    )
                )
                // The label animation restarts on each click, including a repeat click on the same
                // row.
                val animation =AnimationUtils.loadAnimation(context,R.anim.zoom_out)
                txtview.startAnimation(animation)

            }
        }
    }
}

/*
 * Marks a tapped payment row as the only selected one, for either a WebDetails screen (type 0) or
 * a ProductListAdapter (any other type). The two branches differ only in where resources and
 * animations are loaded from. The one-element arrays act as holders shared by the listeners of one
 * list. The row and icon in prevViews and prevIcons are set back to the deselected look, the
 * tapped row and newIcon become the current selection, and the row and rotateIcon each start a
 * zoom animation.
 */
package app.payment

import brinoria.tnpsc.R
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import brinoria.pdf.store.library.WebDetails
import app.payment2.ProductListAdapter

class PaymentSelectListener(
    private val selViews: Array<View?>,
    private val prevViews: Array<View?>,
    private val context: Any,
    private val selIcons: Array<ImageView?>,
    private val newIcon: ImageView,
    private val prevIcons: Array<ImageView?>,
    private val rotateIcon: TextView,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {

            // =====================================================
            // TYPE 0 - WebDetails (PaymentSelectListener)
            // =====================================================
            0 -> {
                val act = context as WebDetails

                // Both branches below leave prevViews holding the tapped view, so the next click
                // resets this row.
                selViews[0] = v

                if (prevViews[0] != null) {
                    prevViews[0]!!.background =
                        act.resources.getDrawable(R.drawable.deselect_payment)
                    // clearAnimation stops any zoom still running on the old row.
                    prevViews[0]!!.clearAnimation()
                    prevViews[0] = selViews[0]
                } else {
                    prevViews[0] = v
                }

                selIcons[0] = newIcon
                // On the first click nothing is deselected, and the holders just start tracking
                // the new icon.
                if (prevIcons[0] != null) {
                    prevIcons[0]!!.setImageResource(R.drawable.deselect_check)
                    prevIcons[0] = selIcons[0]
                } else {
                    prevIcons[0] = selIcons[0]!!
                }

                // Applied after the reset, so tapping the already selected row ends with it
                // selected again.
                selViews[0]!!.background =
                    act.resources.getDrawable(R.drawable.select_payment)
                selIcons[0]!!.setImageResource(R.drawable.select_check)

                selViews[0]!!.startAnimation(
                    AnimationUtils.loadAnimation(act, R.anim.zoom_out_one_time)
                )

                rotateIcon.startAnimation(
                    AnimationUtils.loadAnimation(act, R.anim.zoom_out)
                )
            }

            // =====================================================
            // TYPE 1 - ProductListAdapter (PaymentSelectListener)
            // =====================================================
            else -> {
                // Here context must be a ProductListAdapter, whose context supplies the drawables
                // and animations.
                val adapter = context as ProductListAdapter
                selViews[0] = v

                if (prevViews[0] != null) {
                    prevViews[0]!!.background =
                        adapter.context.resources.getDrawable(R.drawable.deselect_payment)
                    prevViews[0]!!.clearAnimation()
                    prevViews[0] = selViews[0]
                } else {
                    prevViews[0] = v
                }

                selIcons[0] = newIcon
                if (prevIcons[0] != null) {
                    prevIcons[0]!!.setImageResource(R.drawable.deselect_check)
                    prevIcons[0] = selIcons[0]
                } else {
                    prevIcons[0] = selIcons[0]!!
                }

                selViews[0]!!.background =
                    adapter.context.resources.getDrawable(R.drawable.select_payment)
                selIcons[0]!!.setImageResource(R.drawable.select_check)

                selViews[0]!!.startAnimation(
                    AnimationUtils.loadAnimation(adapter.context, R.anim.zoom_out_one_time)
                )

                // rotateIcon is animated on every click, whichever row was tapped.
                rotateIcon.startAnimation(
                    AnimationUtils.loadAnimation(adapter.context, R.anim.zoom_out)
                )
            }
        }
    }
}

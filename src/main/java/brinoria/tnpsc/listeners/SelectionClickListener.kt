/*
 * One listener class serves two unrelated clicks, and the constructor used fixes which one. The
 * shared untyped fields are cast back to their real types in onClick. For the payment case,
 * single-element arrays act as slots that several listeners can share, holding the current and
 * previous option view and check image. This lets a new tap undo the highlight left by the
 * previous one.
 */
package brinoria.tnpsc.listeners

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import brinoria.ActivityNewSyllabus
import brinoria.pdf.store.library.WebDetails
import app.payment.AnimationIds
import pdfstore.DrawableIds

// type 0 opens a syllabus topic, type 1 marks the tapped payment option as selected
class SelectionClickListener : View.OnClickListener {
    /**
     * Set to 0 or 1 by the constructor used, and it decides how every other field is cast.
     */
    val type: Int
    val owner: Any?
    val related: Any?
    val label: TextView?
    val firstValue: Any?
    val middleValue: Any?
    val lastValue: Any?
    val callbackTarget: Any?

    constructor(
        owner: ActivityNewSyllabus,
        related: Context,
        label: TextView,
        firstValue: String,
        middleValue: String,
        lastValue: String,
        callbackTarget: TextView
    ) {
        // Syllabus form: the strings and views are stored as given, for showTopicDialog.
        this.type = 0
        this.owner = owner
        this.related = related
        this.label = label
        this.firstValue = firstValue
        this.middleValue = middleValue
        this.lastValue = lastValue
        this.callbackTarget = callbackTarget
    }

    constructor(
        owner: Array<View?>,
        related: Array<View?>,
        callbackTarget: WebDetails,
        firstValue: Array<ImageView?>,
        middleValue: ImageView,
        lastValue: Array<ImageView?>,
        label: TextView
    ) {
        // Payment form: owner and related hold the current and previous option view. firstValue
        // and lastValue hold the current and previous check image. middleValue is this option's
        // own check image, and label is the view animated on selection.
        this.type = 1
        this.owner = owner
        this.related = related
        this.callbackTarget = callbackTarget
        this.firstValue = firstValue
        this.middleValue = middleValue
        this.lastValue = lastValue
        this.label = label
    }

    override fun onClick(view: View) {
        when (type) {
            // Passes the label text, a fixed "1", the three strings and the callback TextView's
            // text, all read at click time rather than at construction.
            0 -> (owner as ActivityNewSyllabus).showTopicDialog(
                related as Context,
                label!!.text.toString(),
                "1",
                firstValue as String,
                middleValue as String,
                lastValue as String,
                (callbackTarget as TextView).text.toString()
            )

            1 -> {
                val selectedViews = owner as Array<View?>
                val previousViews = related as Array<View?>
                val webDetails = callbackTarget as WebDetails
                val selectedImages = firstValue as Array<ImageView?>
                val imgDesili = middleValue as ImageView
                val previousImages = lastValue as Array<ImageView?>

                // Only index 0 of each slot array is ever used.
                selectedViews[0] = view

                // If an earlier option was highlighted, its background is reset and its animation
                // cleared before the slot moves to this view. On the first tap there is nothing to
                // undo.
                if (previousViews[0] != null) {
                    val drawable: Drawable = webDetails.resources.getDrawable(DrawableIds.deselect_payment)
                    previousViews[0]!!.background = drawable
                    previousViews[0]!!.clearAnimation()
                    previousViews[0] = selectedViews[0]
                } else {
                    previousViews[0] = view
                }

                selectedImages[0] = imgDesili

                // Same swap for the check images: the earlier image is reset to the deselect icon
                // before the slot takes this option's image.
                if (previousImages[0] != null) {
                    previousImages[0]!!.setImageResource(DrawableIds.deselect_check)
                    previousImages[0] = selectedImages[0]
                } else {
                    previousImages[0] = imgDesili
                }

                // Highlighting runs after the reset, so tapping the option that is already
                // selected leaves it selected.
                val selectDrawable: Drawable = webDetails.resources.getDrawable(DrawableIds.select_payment)
                selectedViews[0]!!.background = selectDrawable
                selectedImages[0]!!.setImageResource(DrawableIds.select_check)

                // Plays a one-time zoom on the chosen option and a zoom on label.
                val viewAnimation = AnimationUtils.loadAnimation(webDetails, AnimationIds.zoom_out_one_time)
                selectedViews[0]!!.startAnimation(viewAnimation)

                val imgMovAnim = AnimationUtils.loadAnimation(webDetails, AnimationIds.zoom_out)
                label!!.startAnimation(imgMovAnim)
            }
        }
    }
}

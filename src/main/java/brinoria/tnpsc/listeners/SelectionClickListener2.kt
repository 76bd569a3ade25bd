/*
 * Handles two kinds of selection click. Action 0 forwards a topic choice to the syllabus activity.
 * Other codes move a "selected" highlight between payment cards. The payment paths keep the
 * current card and check icon in one-element arrays passed into the constructor, so each click can
 * reset whatever an earlier click stored in the same array. The two constructors fill the same
 * eight fields with unrelated values, and onClick reads them back by action code.
 */
package brinoria.tnpsc.listeners

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.payment.AnimationIds
import pdfstore.DrawableIds
import Fragments.UiHelper
import brinoria.ActivityNewSyllabus
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.WebDetailsSingle

class SelectionClickListener2 : View.OnClickListener {
    /**
     * What each field holds depends on the constructor. For action 0 they carry topic data; on the
     * payment paths they hold the slot arrays, a card's check icon and the button label.
     */
    private val action: Int
    private val target: Any
    private val value: Any
    private val label: TextView
    private val extra1: Any
    private val extra2: Any
    private val extra3: Any
    private val context: Any

    /**
     * Always sets action 0 and binds the syllabus activity and topic values for the type-selection
     * call.
     */
    constructor(
        syllabusActivity: ActivityNewSyllabus,
        topic: String,
        selectorLabel: TextView,
        topicDialogContext: Context,
        submodule: String,
        paper: String,
        term: String
    ) {
        action = 0
        target = syllabusActivity
        value = topic
        label = selectorLabel
        context = topicDialogContext
        extra1 = submodule
        extra2 = paper
        extra3 = term
    }

    /**
     * The parameter names do not match the names onClick gives the same fields. selectedSlots is
     * read as prevSelectedBg, deselectedSlots as prevSelectedCheck, prevSelectedBg as selectedBg,
     * plan as checkIcon and prevSelectedCheck as selectedCheck.
     */
    constructor(
        selectedSlots: Array<View?>,
        deselectedSlots: Array<View?>,
        paymentActivity: AppCompatActivity,
        prevSelectedBg: Array<ImageView?>,
        plan: ImageView,
        prevSelectedCheck: Array<ImageView?>,
        button: TextView,
        action: Int
    ) {
        this.action = action
        target = selectedSlots
        value = deselectedSlots
        label = button
        extra1 = paymentActivity
        extra2 = prevSelectedBg
        extra3 = plan
        context = prevSelectedCheck
    }

    override fun onClick(view: View) {
        when (action) {
            // moved into ActivityNewSyllabus.onTypeClick
            0 -> (target as ActivityNewSyllabus).onTypeClick(context as Context, value as String, label, extra1 as String, extra2 as String, extra3 as String)

            // Moves the selected styling to the tapped card, with the host cast to MainActivity.
            1 -> {
                val prevSelectedBg = target as Array<View?>
                val prevSelectedCheck = value as Array<View?>
                val activity = extra1 as MainActivity
                val select_payment = activity.resources.getDrawable(DrawableIds.select_payment)
                val selectedBg: Array<ImageView?> = extra2 as Array<ImageView?>
                val checkIcon: ImageView = extra3 as ImageView
                val selectedCheck: Array<ImageView?> = context as Array<ImageView?>
                // After the swaps, both card slots hold the clicked view and both icon slots hold
                // this card's icon. The old occupant is reset only when its slot was non-null.
                prevSelectedBg[0] = view
                // On the first tap, on card A, the slots are null, so A is just stored. On a later
                // tap on card B, A gets the deselect background and loses its animation, then B
                // takes the slot. Tapping A twice resets A and restyles it in the same call, so it
                // stays selected.
                if (prevSelectedCheck[0] != null) {
                    val deselect_payment =
                        activity.resources.getDrawable(DrawableIds.deselect_payment)
                    prevSelectedCheck[0]!!.background = deselect_payment
                    prevSelectedCheck[0]!!.clearAnimation()
                    prevSelectedCheck[0] = prevSelectedBg[0]
                } else {
                    prevSelectedCheck[0] = view
                }
                selectedBg[0] = checkIcon
                // The same swap for icons: the old icon shows deselect_check, then the slot takes
                // this card's icon.
                if (selectedCheck[0] != null) {
                    selectedCheck[0]!!.setImageResource(DrawableIds.deselect_check)
                    selectedCheck[0] = selectedBg[0]
                } else {
                    selectedCheck[0] = checkIcon
                }
                // The styling comes after the swaps, so the clicked card ends up selected even
                // when it was also the previous one.
                prevSelectedBg[0]!!.background = select_payment
                selectedBg[0]!!.setImageResource(DrawableIds.select_check)
                prevSelectedBg[0]!!.startAnimation(
                    AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out_one_time)
                )
                // label is the button passed to the payment constructor, and it plays zoom_out on
                // every selection.
                label.startAnimation(
                    AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out)
                )
            }

            else -> {
                // Any action other than 0 or 1 runs the same steps as action 1, with the host cast
                // to WebDetailsSingle instead of MainActivity.
                val prevSelectedBg = target as Array<View?>
                val prevSelectedCheck = value as Array<View?>
                val activity = extra1 as WebDetailsSingle
                val select_payment = activity.resources.getDrawable(DrawableIds.select_payment)
                val selectedBg: Array<ImageView?> = extra2 as Array<ImageView?>
                val checkIcon: ImageView = extra3 as ImageView
                val selectedCheck: Array<ImageView?> = context as Array<ImageView?>
                prevSelectedBg[0] = view
                if (prevSelectedCheck[0] != null) {
                    val deselect_payment =
                        activity.resources.getDrawable(DrawableIds.deselect_payment)
                    prevSelectedCheck[0]!!.background = deselect_payment
                    prevSelectedCheck[0]!!.clearAnimation()
                    prevSelectedCheck[0] = prevSelectedBg[0]
                } else {
                    prevSelectedCheck[0] = view
                }
                selectedBg[0] = checkIcon
                if (selectedCheck[0] != null) {
                    selectedCheck[0]!!.setImageResource(DrawableIds.deselect_check)
                    selectedCheck[0] = selectedBg[0]
                } else {
                    selectedCheck[0] = checkIcon
                }
                prevSelectedBg[0]!!.background = select_payment
                selectedBg[0]!!.setImageResource(DrawableIds.select_check)
                prevSelectedBg[0]!!.startAnimation(
                    AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out_one_time)
                )
                label.startAnimation(
                    AnimationUtils.loadAnimation(activity, AnimationIds.zoom_out)
                )
            }
        }
    }
}

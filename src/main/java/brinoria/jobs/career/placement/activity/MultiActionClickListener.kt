/*
 * One click listener serves three screens by switching on mode, holding four untyped slots that
 * each branch casts to the types it needs. Mode 0, built by the secondary constructor, forwards a
 * filter card click; mode 1 starts a UPI payment through WebDetails; any other mode checks a typed
 * question count and starts a test.
 */
package brinoria.jobs.career.placement.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.google.android.gms.internal.ads.z70
import discreteseekbar.DiscreteSeekBar
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel
import brinoria.pdf.store.library.WebDetails
import brinoria.tnpsc.QueryState
import brinoria.tnpsc.Questions1_bamini
import app.payment.UpiPaymentCallback2
import app.zallabex.ZallaBexHelper
import payment.PaymentRequest

class MultiActionClickListener(private val target: Any, private val first: KeyEvent.Callback, private val second: KeyEvent.Callback, private val third: KeyEvent.Callback, private val mode: Int) : View.OnClickListener {

    /**
     * The second and third arguments are swapped when stored, so field second holds the last
     * CardView and field third holds the ImageView.
     */
    constructor(
        target: Job_lib_Job_Filter_Activity, first: CardView, second: ImageView, third: CardView
    ) : this(target, first, third, second, 0)

    override fun onClick(view: View) {
        when (mode) {
            // Casting third to ImageView and second to CardView puts the arguments back in the
            // order the constructor received them.
            0 -> Job_lib_Job_Filter_Activity.onSingleCardClicked(
                target as Job_lib_Job_Filter_Activity,
                first as CardView,
                third as ImageView,
                second as CardView,
                view
            )

            // A wrong type in any slot throws ClassCastException; the List cast checks only that
            // target is a List, not its element type.
            1 -> (second as WebDetails).payWithSelectedUpiApp(target as List<Boolean>, first as Activity, third as Dialog) // moved into WebDetails.payWithSelectedUpiApp

            else -> {
                val queryState = target as QueryState
                val num1 = first as EditText
                val activity2 = second as Activity
                val seekbar = third as DiscreteSeekBar
                // An empty field or one that is not a whole number gets "Invalid total questions".
                val num = num1.getText().toString().toIntOrNull()
                if (num == null) {
                    brinoria.tnpsc.DialogUtils.showToast(activity2, "Invalid total questions")
                    return
                }
                val test_rem = QueryState.totalQuestions
                // Checks run in this order, so with zero total questions a typed 5 reports
                // "Invalid total questions" and only a typed 0 or less reaches "Select any topic
                // and start test".
                if (num > test_rem) {
                    brinoria.tnpsc.DialogUtils.showToast(activity2, "Invalid total questions")
                } else if (test_rem == 0) {
                    brinoria.tnpsc.DialogUtils.showToast(
                        activity2, "Select any topic and start test"
                    )
                } else if (seekbar.getProgress() == 0) {
                    brinoria.tnpsc.DialogUtils.showToast(activity2, "Minimum question is 1")
                } else {
                    val prefs = queryState.history
                    prefs.putString(activity2, "testtype", "test")
                    prefs.putString(activity2, "questionmode", "test")
                    prefs.putString(
                        activity2, "query", " and " + queryState.filter.substring(3)
                    )
                    // The raw text is stored, so "007" is saved as typed though it parsed as 7.
                    prefs.putString(activity2, "userQues", "" + num1.getText().toString())
                    prefs.putString(activity2, "usertime", "")
                    activity2.startActivity(
                        Intent(
                            activity2, Questions1_bamini::class.java
                        )
                    )
                }
            }
        }
    }
}

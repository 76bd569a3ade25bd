/*
 * Routes clicks from many screens through one View.OnClickListener, choosing the action by the
 * integer kind and casting the stored target to the screen type that kind expects. Kinds 0 to 7
 * hand the click to a method on that screen. Kind 8 scores a quiz answer in place, kind 9 decides
 * how the 50:50 lifeline is granted, kind 10 goes to the back dispatcher, and every other kind
 * finishes a notes screen. Each branch casts without checking, so a mismatched kind and target
 * throws ClassCastException only when the view is clicked.
 */
package app.bookstore.handlers

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import utils.AppUtils
import java.util.Objects
import Fragments.UiHelper
import app.payment.PdfStoreFragment
import app.payment.PdfStoreUtils
import app.payment.StringIds
import brinoria.book.store.library.activity.BrinoriaBookStore_OnlinePaymentActivity
import brinoria.book.store.library.activity.BrinoriaBookStore_Payment_Webview
import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.jobs.career.placement.fragment.Job_lib_Preferred_Job_Location_Fragment
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.WebDetails
import brinoria.tnpsc.Main_Activity
import brinoria.tnpsc.PreviousClickListener
import brinoria.tnpsc.PreviousDismissListener
import brinoria.tnpsc.Questions1_model
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.R
import brinoria.tnpsc.ST_Activity
import brinoria.tnpsc.Utils
import notes.ActivityNotesAddEdit

/**
 * Both values are fixed at construction and never checked; any kind outside 0 to 10, such as 11 or
 * -1, reaches the else branch and treats target as ActivityNotesAddEdit.
 */
class ClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as brinoria.book.store.library.activity.BrinoriaBookStore_Check_out).onOnlineRadioClick(v) // moved into BrinoriaBookStore_Check_out.onOnlineRadioClick
            1 -> (target as BrinoriaBookStore_OnlinePaymentActivity).onPayClick(v)
            2 -> Job_lib_Job_Filter_Activity.onFilterClick(`target` as Job_lib_Job_Filter_Activity, v)
            3 -> Job_lib_Single_Job_View_Activity_New.onSettextClick(
                `target` as Job_lib_Single_Job_View_Activity_New,
                v
            )
            4 -> Job_lib_Preferred_Job_Location_Fragment.onSubmitClick(
                `target` as Job_lib_Preferred_Job_Location_Fragment,
                v
            )
            // A new PurchaseCloseClickListener is built on every click, used once and then
            // dropped.
            5 -> app.payment.PurchaseCloseClickListener(target as MainActivity).onClick(v) // moved into app.payment.PurchaseCloseClickListener
            6 -> (target as WebDetails).onBuyClick(v) // moved into WebDetails.onBuyClick
            7 -> (target as Main_Activity).openFeedback() // moved into Main_Activity.openFeedback
            8 -> {
                val instance = target as Questions1_model

                // The lifeline, skip and option controls are disabled before scoring, so they
                // cannot be pressed again while the result is shown.
                instance.lifelineButton.isEnabled = false
                instance.skipButton.isEnabled = false
                instance.disableOptions()

                // The choice is stored as the string "4" at currentIndex and compared as a string,
                // so only a stored correct answer equal to "4" counts as right.
                instance.selectedAnswers[instance.currentIndex] = "4"
                if (instance.correctAnswers[instance.currentIndex].equals("4")) {

                    instance.optionFour.setBackgroundResource(R.drawable.right_icon)
                    instance.optionFour.text = ""
                    val animation: Animation =
                        AnimationUtils.loadAnimation(instance, R.anim.right)
                    instance.animationTarget.startAnimation(animation)

                    instance.correctCount++
                } else {
                    instance.wrongCount++

                    instance.optionFour.setBackgroundResource(R.drawable.wrong_icon)
                    instance.optionFour.text = ""
                    // Both branches play R.anim.right on the same view; only the background icon
                    // differs.
                    val animation: Animation =
                        AnimationUtils.loadAnimation(instance, R.anim.right)
                    instance.animationTarget.startAnimation(animation)

                    // The correct option is revealed only after a wrong choice.
                    instance.showRightAnswer()
                }
                // Runs after either branch, once the right or wrong count has already changed.
                instance.onAnswered()
            }
            9 -> {
                val instance = target as Questions1_previous
                // When offline, no ad is offered and the lifeline is applied directly if the
                // button label still allows it.
                if (Utils.isNetworkAvailable(instance)) {

                    // The exact label " 50 : 50 ", spaces included, marks the lifeline as still
                    // usable; any other text goes to onLifelineUnavailable.
                    if (UiHelper.textEquals(instance.lifelineButton, " 50 : 50 ")) {
                        if (instance.rewardedAd != null) {
                            // The timer is stopped before the reward dialog opens, so the question
                            // clock does not run while the offer is on screen.
                            instance.timer.stop()
                            instance.rewardDialog = Dialog(
                                instance,
                                android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth
                            )
                            instance.rewardDialog.setContentView(R.layout.rewardeaddialog)

                            instance.rewardDialog.setCancelable(true)
                            Objects.requireNonNull(instance.rewardDialog.window)!!.setBackgroundDrawable(
                                ColorDrawable(0)
                            )

                            // Taps on text_1 go to PreviousClickListener with kind 2, and closing
                            // the dialog goes to PreviousDismissListener.
                            instance.rewardDialog.findViewById<TextView>(R.id.text_1)
                                .setOnClickListener(PreviousClickListener(instance, 2))

                            instance.rewardDialog.setOnDismissListener(PreviousDismissListener(instance))
                            // The dialog is not shown on a finishing activity, since a dialog
                            // attached to a closing window can fail.
                            if (!instance.isFinishing) {
                                instance.rewardDialog.show()
                            }
                        } else {
                            // With no ad loaded, the lifeline is granted anyway; adState 2
                            // additionally starts a new ad load first.
                            if (instance.adState == 2) {
                                if (instance.rewardedAd == null) {
                                    instance.loadRewardedAd()
                                }
                                instance.applyFiftyFifty()
                            } else {
                                instance.applyFiftyFifty()
                            }
                        }
                    } else {
                        instance.onLifelineUnavailable()
                    }
                } else {
                    if (UiHelper.textEquals(instance.lifelineButton, " 50 : 50 ")) {
                        instance.applyFiftyFifty()
                    } else {
                        instance.onLifelineUnavailable()

                    }
                }
            }
            10 -> {
                val instance = target as ST_Activity
                instance.onBackPressedDispatcher.b()
            }
            else -> {
                val instance = target as ActivityNotesAddEdit
                instance.finish()
            }
        }
    }
}

package androidx.appcompat.widget

import com.android.billingclient.api.PurchasesResponseListener

import app.billing.BillingManager

import brinoria.tnpsc.PreviousHandler

/**
 * Runs one of several actions chosen by kind, casting target to the type that branch needs; a
 * mismatched target throws ClassCastException. 3: the billing client is ready, so ask for the
 * owned in-app purchases, whose answer goes to BillingManager.onPurchasesUpdated; 5: the pause after a previous-paper answer is over
 * (PreviousHandler): next question or the result.
 */
class x0_2(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val manager = target as BillingManager
                manager.billingClient.queryPurchasesAsync("inapp",
                    PurchasesResponseListener { result, purchases -> manager.onPurchasesUpdated(result, purchases) })
            }
            5 -> {
                val previous = (target as PreviousHandler).activity
                if (previous.questionIndex != previous.questionCount - 1) {
                    previous.questionIndex++
                    previous.showQuestion(previous.questionIndex)
                } else {
                    previous.finishTest()
                }
            }
            else -> throw IllegalArgumentException("x0_2: no action for kind $kind")
        }
    }
}

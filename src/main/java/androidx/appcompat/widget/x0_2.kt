package androidx.appcompat.widget

import app.billing.BillingManager
import com.android.billingclient.api.PurchasesResponseListener

/**
 * Merged runnable; r picks the action and s must be of the matching type.
 * 3: the billing client is connected (BillingManager): look up the owned in-app purchases and hand
 * them to BillingManager.onPurchasesUpdated, which records whether ads stay.
 */
class x0_2(val r: Int, val s: Any) : Runnable {
    override fun run() {
        when (r) {
            3 -> {
                val manager = s as BillingManager
                manager.billingClient.queryPurchasesAsync("inapp",
                    PurchasesResponseListener { result, purchases -> manager.onPurchasesUpdated(result, purchases) })
            }
            else -> {}
        }
    }
}

package actions

import brinoria.billing.Billing_Activity

/**
 * A Runnable posted for later; [kind] selects what it does with [target] and [data].
 * 3: shows the products the billing query found on the purchase screen (BoundCallback.refreshList).
 */
class DeferredAction(val kind: Int, val target: Any, val data: Any?) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as Billing_Activity).showProducts(data as List<*>)
        }
    }
}

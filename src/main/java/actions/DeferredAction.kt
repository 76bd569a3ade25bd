package actions

import brinoria.billing.Billing_Activity

/**
 * Merged runnable; r picks the action and s, t must be of the matching types.
 * 3: the billing screen's product query has answered (BoundCallback.refreshList): show the products
 * found (t) in Billing_Activity (s).
 */
class DeferredAction(val r: Int, val s: Any, val t: Any) : Runnable {
    override fun run() {
        when (r) {
            3 -> (s as Billing_Activity).showProducts(t as List<*>)
            else -> {}
        }
    }
}

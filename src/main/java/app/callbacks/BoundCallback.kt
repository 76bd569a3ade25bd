package app.callbacks

import actions.DeferredAction
import brinoria.billing.Billing_Activity
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener

class BoundCallback(val target: Any) : ProductDetailsResponseListener {

    override fun onProductDetailsResponse(result: BillingResult, productDetails: List<ProductDetails>) {
        refreshList(ArrayList(productDetails))
    }

    fun refreshList(list: ArrayList<*>) {
        val r = target as Billing_Activity
        r.displayList.clear()
        r.handler.postDelayed(DeferredAction(3, r, list), 2000L)
    }

}

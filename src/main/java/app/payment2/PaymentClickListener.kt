/*
 * Handles the confirm tap of a purchase dialog, reading the chosen payment method from
 * selectedViews[0]. A tag of "other_payment" builds a query string and hands it to
 * host.startPayment. Any other tag saves the product's id, discount and title to preferences and
 * passes the tag to MainProductView.startPaymentMethod. Both paths show a toast when offline, and
 * a null selection only shows a toast.
 */
package app.payment2

import android.view.View
import android.widget.Toast
import app.payment.PdfStoreUtils
import brinoria.pdf.store.library.MainProductView
import java.io.UnsupportedEncodingException

class PaymentClickListener(
    val selectedViews: Array<View?>,
    val host: ProductListAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val selectedView = selectedViews[0]
        val context = host.context
        var url = ""
        if (selectedView != null) {
            val other = selectedView.tag.toString()
            if (other == "other_payment") {
                if (PdfStoreUtils.isNetworkAvailable(context)) {
                    try {
                        // Phone, action, product id and campaign are URL-encoded.
                        val phone = java.net.URLEncoder.encode(host.preferences.getString3(context, "mobile_no") + "", "UTF-8")
                        val action = java.net.URLEncoder.encode("payment", "UTF-8")
                        val productId = java.net.URLEncoder.encode(host.items.get(position)["id"].toString() + "", "UTF-8")
                        val campaign = java.net.URLEncoder.encode(host.preferences.getString3(context, "campaign") + "", "UTF-8")
                        url = "phonenumber=$phone&action=$action&productid=$productId&campaign=$campaign"
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    // If encoding threw, url is still empty here and is passed on as it is.
                    host.startPayment(url, host.items.get(position)["id"].toString() + "")
                    // purchaseDialog must be non-null, or !! throws after the payment has already
                    // started.
                    host.purchaseDialog!!.dismiss()
                } else {
                    Toast.makeText(context, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                }
            } else {
                // These values are stored before the network check, so the keys are written even
                // when the device is offline.
                host.preferences.putString3(context, "PDR_STORE_BUY_product_id", host.items.get(position)["id"].toString() + "")
                host.preferences.putString3(context, "PDR_STORE_BUY_dis_amount", host.items.get(position)["discount_amount"].toString() + "")
                host.preferences.putString3(context, "PDR_STORE_BUY_title", host.items.get(position)["title"].toString() + "")
                if (PdfStoreUtils.isNetworkAvailable(context)) {
                    MainProductView.startPaymentMethod(context, host.purchaseDialog, selectedViews[0]!!.tag.toString() + "")
                } else {
                    Toast.makeText(context, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toast.makeText(context, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show()
        }
    }
}

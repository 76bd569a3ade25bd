/*
 * Handles the confirm tap of a purchase dialog by reading the tag of the view held in
 * selectedView[0] when the tap happens. With the tag "other_payment" and a network, it builds a
 * URL-encoded form body from the stored mobile number, the word "payment", the item's id and the
 * stored campaign. It passes that body to owner.startPayment and then dismisses
 * owner.purchaseDialog. Any other tag stores the item's id, discount amount and title, then, when
 * online, passes the tag as text to MainProductView.startPurchase. With no selection or no
 * network, it only shows a toast.
 */
package app.payment2

import android.view.View
import android.widget.Toast
import app.payment.PdfStoreUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import brinoria.pdf.store.library.MainProductView

class PaymentClickListener2(
    val selectedView: Array<View?>,
    val owner: ProductListAdapter,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = owner.context
        if (selectedView[0] != null) {
            if (selectedView[0]!!.tag.toString() == "other_payment") {
                if (PdfStoreUtils.isNetworkAvailable(context)) {
                    var postdetails = ""
                    try {
                        val encodedMobile =
                            URLEncoder.encode("" + owner.preferences.getString3(context, "mobile_no"), "UTF-8")
                        val encodedAction = URLEncoder.encode("payment", "UTF-8")
                        val encodedProduct =
                            URLEncoder.encode("" + owner.items!![position]!!["id"], "UTF-8")

                        // Example: mobile 5551234, id 12 and campaign spring give
                        // "phonenumber=5551234&action=payment&productid=12&campaign=spring".
                        // URLEncoder turns a space inside a value into "+".
                        postdetails =
                            "phonenumber=" + encodedMobile + "&action=" + encodedAction +
                                "&productid=" + encodedProduct + "&campaign=" +
                                URLEncoder.encode("" + owner.preferences.getString3(context, "campaign"), "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }

                    owner.startPayment(postdetails, "" + owner.items!![position]!!["id"])
                    // Because of the !!, purchaseDialog must already be set before this path runs.
                    owner.purchaseDialog!!.dismiss()
                } else {
                    Toast.makeText(context, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                }
            } else {
                // These three values are written before the network check, so they are saved even
                // when offline.
                owner.preferences.putString3(context, "PDR_STORE_BUY_product_id", owner.items!![position]!!["id"].toString())
                owner.preferences.putString3(context, "PDR_STORE_BUY_dis_amount", owner.items[position]!!["discount_amount"].toString())
                owner.preferences.putString3(context, "PDR_STORE_BUY_title", owner.items[position]!!["title"].toString())
                if (PdfStoreUtils.isNetworkAvailable(context)) {
                    MainProductView.startPurchase(context, owner.purchaseDialog, "" + selectedView[0]!!.tag)
                } else {
                    Toast.makeText(context, "Sorry, You have no internet access", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            Toast.makeText(context, "Please select Any One Payment Method", Toast.LENGTH_SHORT).show()
        }
    }
}

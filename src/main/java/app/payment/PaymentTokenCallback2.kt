/*
 * Handles the order-token response. When the first returned item has a non-empty token, it stores
 * the payment details on the WebDetails activity and builds a production PaytmSDK instance. It
 * then collects the installed UPI apps plus three fixed card and banking entries and shows them in
 * a dialog. The option list and the selection flags go to the activity, whose
 * payWithSelectedUpiApp runs when the pay card is tapped. Both callbacks end by dismissing the
 * shared progress dialog.
 */
package app.payment

import brinoria.tnpsc.R
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.widget.ListView
import android.widget.TextView
import androidx.cardview.widget.CardView
import net.calnero.paytm.nativesdk.BasePaytmSDK
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.Utils.Server
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import brinoria.pdf.store.library.WebDetails
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import progress.ProgressUtils
import models.CategoryItem

class PaymentTokenCallback2(private val details: WebDetails) : Callback<List<CategoryItem>> {

    override fun onResponse(call: Call<List<CategoryItem>>, response: Response<List<CategoryItem>>) {
        println("==== map output : " + json.JsonSerializer().toJson(response.body()))
        // Only the first item is used. A null body or an empty list counts as an item with no
        // token.
        val orderDetails = response.body()?.firstOrNull() ?: CategoryItem()
        val token = orderDetails.token ?: ""
        if (token.length > 0) {
            // A non-empty token requires CALLBACK_URL to be present; otherwise the !! throws
            // before the progress dialog is dismissed.
            val callBackUrl = orderDetails.CALLBACK_URL!!
            details.paymentUrl = callBackUrl
            // Values are stored through string templates, so a null field becomes the text "null"
            // in params.
            details.params.put("upi_mid", "${orderDetails.mid}")
            details.params.put("upi_order_id", "${orderDetails.ORDER_ID}")
            details.params.put("upi_token", "${orderDetails.token}")
            details.params.put("upi_amount", "${orderDetails.TXN_AMOUNT}")
            println("upi_status : ${details.params}")
            val mid = "${details.params["upi_mid"]}"
            val orderId = "${details.params["upi_order_id"]}"
            val txnToken = "${details.params["upi_token"]}"
            // TXN_AMOUNT must be a plain number string, such as "49.00", which becomes 49.0; any
            // other text throws NumberFormatException.
            val amount = "${details.params["upi_amount"]}".toDouble()
            val builder = PaytmSDK.Builder(details, mid, orderId, txnToken, amount, details)
            BasePaytmSDK.setServer(Server.PRODUCTION)
            details.paytmSdk = builder.build()
            // The raw string is kept for display, so "49.00" shows as "PAY NOW ₹ 49.00".
            val prd_org_price = "${details.params["upi_amount"]}"
            try {
                val upiSchemes = "upi"
                val upiValue = "pay"
                val uri = Uri.Builder().scheme(upiSchemes).authority(upiValue)
                // If the lookup throws, the error is only printed and the list falls back to empty
                // below, which leaves just the three fixed entries.
                details.upiOptions = BasePaytmSDK.getPaymentsHelper().getUpiAppsInstalled(details)
                if (details.upiOptions != null) {
                    println("upiAppsInstalled.size  : " + details.upiOptions!!.size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (details.upiOptions == null) details.upiOptions = ArrayList()
            val payIcon = androidx.core.content.ContextCompat.getDrawable(details, R.drawable.brinoria_pdf_image_credit_card)
            // These entries pass null as the first constructor argument; only their names and
            // icons are set.
            val upiOptionsModel = UpiOptionsModel(null, "Debit Card", payIcon)
            val upiOptionsModel1 = UpiOptionsModel(null, "Credit Card", androidx.core.content.ContextCompat.getDrawable(details, R.drawable.brinoria_pdf_image_credit_card))
            val upiOptionsModel2 = UpiOptionsModel(null, "Net Banking", androidx.core.content.ContextCompat.getDrawable(details, R.drawable.brinoria_pdf_image_cashless_payment))
            details.upiOptions?.add(upiOptionsModel)
            details.upiOptions?.add(upiOptionsModel1)
            details.upiOptions?.add(upiOptionsModel2)
            // Move GPay to the top of the list and PhonePe right after it
            var gpayData: UpiOptionsModel? = null
            for (i in details.upiOptions!!.indices) {
                println("upi app name " + details.upiOptions!![i].r)
                if (details.upiOptions!![i].r == "GPay") {
                    // The match is copied into a new model, removed from index i and put back at
                    // index 0.
                    val options = UpiOptionsModel(details.upiOptions!![i].u, details.upiOptions!![i].r, details.upiOptions!![i].s)
                    gpayData = options
                    details.upiOptions?.removeAt(i)
                    details.upiOptions?.add(0, options)
                }
                if (details.upiOptions!![i].r == "PhonePe") {
                    val options = UpiOptionsModel(details.upiOptions!![i].u, details.upiOptions!![i].r, details.upiOptions!![i].s)
                    details.upiOptions?.removeAt(i)
                    // This looks for the exact instance inserted for GPay. If GPay was found
                    // earlier, PhonePe goes to index 1 behind it; otherwise it goes to index 0.
                    if (details.upiOptions!!.contains(gpayData)) {
                        details.upiOptions?.add(1, options)
                    } else {
                        details.upiOptions?.add(0, options)
                    }
                }
            }
            val dialog = Dialog(details, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(R.layout.brinoria_pdf_layout_payment_choose_dialog)
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            val card: CardView = dialog.findViewById(R.id.pay_crd)!!
            val amntTxt: TextView = dialog.findViewById(R.id.amount_txt)!!
            val intimateTxt: TextView = dialog.findViewById(R.id.intimate_text)!!
            val payment_list: ListView = dialog.findViewById(R.id.payment_list)!!
            amntTxt.text = "PAY NOW ₹ $prd_org_price"
            intimateTxt.text = "₹ $prd_org_price"
            // This holds one false flag per option. The same list object is passed to both the
            // adapter and payWithSelectedUpiApp.
            val selectid = ArrayList<Boolean>()
            for (i in 0 until details.upiOptions!!.size) {
                selectid.add(i, false)
            }
            val adapter = WebDetails.PaymentOptionAdapter()
            adapter.options = details.upiOptions!!
            adapter.context = details
            adapter.selected = selectid
            payment_list.setAdapter(adapter)
            card.setOnClickListener { details.payWithSelectedUpiApp(selectid, details, dialog) }
            dialog.setCancelable(true)
            // Pressing back dismisses the dialog, but a touch outside it does not.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        // This is also reached with an empty token, in which case it only closes the progress
        // dialog and shows no options.
        ProgressUtils.mProgress.dismiss()
    }

    override fun onFailure(call: Call<List<CategoryItem>>, t: Throwable) {
        ProgressUtils.mProgress.dismiss()
        // Only the throwable's message is logged, and no dialog is shown.
        call.cancel()
        println("==== map error : " + t.message)
    }
}

/*
 * Handles the reply of a Retrofit request whose body is a list of CategoryItem. On success it
 * copies the first item's callback URL, mid, order id, token and amount into the activity, builds
 * the PaytmSDK object from those values, and gathers the installed UPI apps plus three fixed card
 * and net banking entries into activity.upiOptions. It then shows a dialog that lists these
 * options with a shared list of checked flags, and the pay card hands both to UpiAppClickListener.
 * The activity's fields are the shared state that later steps read. The progress indicator in
 * ProgressUtils is dismissed on every path.
 */
package app.payment

import pdfstore.DrawableIds
import pdfstore.ViewIds
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.widget.ListView
import android.widget.TextView
import androidx.cardview.widget.CardView
import progress.ProgressUtils
import net.calnero.paytm.nativesdk.BasePaytmSDK
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.Utils.Server
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import brinoria.pdf.store.library.WebDetailsSingle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import models.CategoryItem

class PaymentTokenCallback(val activity:WebDetailsSingle):Callback<List<CategoryItem>>{
    /**
     * A failed request dismisses the progress, cancels the call and only logs the message, so no
     * dialog is shown and no activity field changes.
     */
    override fun onFailure(call: Call<List<CategoryItem>>, t: Throwable) {
        ProgressUtils.mProgress.dismiss()
        call.cancel()
        println("==== map error : ${t.message}")
    }

    override fun onResponse(call: Call<List<CategoryItem>>, response: Response<List<CategoryItem>>) {
        // Only the first item is read. A null body, an empty list or a missing or empty token
        // skips the dialog, but the progress is still dismissed below.
        if (!response.body().isNullOrEmpty() && !response.body()!![0].token.isNullOrEmpty()) {
            // The !! throws NullPointerException if CALLBACK_URL is null, even though the token
            // check above passed.
            activity.callback_url =
                (response.body()!! as List<CategoryItem>)[0].CALLBACK_URL!!
            activity.extraParams["upi_mid"] =
                "${(response.body()!! as List<CategoryItem>)[0].mid}"
            activity.extraParams["upi_order_id"] =
                "${(response.body()!! as List<CategoryItem>)[0].ORDER_ID}"
            activity.extraParams["upi_token"] =
                "${(response.body()!! as List<CategoryItem>)[0].token}"
            activity.extraParams["upi_amount"] =
                "${(response.body()!! as List<CategoryItem>)[0].TXN_AMOUNT}"
            // The log prints every extra parameter except the token.
            println("upi_status : ${activity.extraParams.filterKeys { it != "upi_token" }}")
            val amount = "${activity.extraParams["upi_amount"]}"
            val paytmSdkBuilder: PaytmSDK.Builder =
                PaytmSDK.Builder(
                    activity,
                    "${activity.extraParams["upi_mid"]}",
                    "${activity.extraParams["upi_order_id"]}",
                    "${activity.extraParams["upi_token"]}",
                    "${activity.extraParams["upi_amount"]}".toDouble(),
                    activity
                )
            // The server is set before build, so the SDK object built next uses production.
            BasePaytmSDK.setServer(Server.PRODUCTION)
            activity.paytmSdk = paytmSdkBuilder.build()
            try {
                Uri.Builder()
                    .scheme("upi")
                    .authority("pay")
                activity.upiOptions = BasePaytmSDK.getPaymentsHelper().getUpiAppsInstalled(activity)
                activity.upiOptions?.let {
                    println("upiAppsInstalled.size  : ${it.size}")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            // If the lookup failed or returned null, an empty list is created so the three fixed
            // entries below can still be added.
            if (activity.upiOptions == null) activity.upiOptions = ArrayList()
            activity.upiOptions?.add(UpiOptionsModel(null,"Debit Card",
                androidx.core.content.ContextCompat.getDrawable(
                    activity,
                    DrawableIds.brinoria_pdf_image_credit_card)))
            activity.upiOptions?.add(UpiOptionsModel(null,"Credit Card",
                androidx.core.content.ContextCompat.getDrawable(
                    activity,
                    DrawableIds.brinoria_pdf_image_credit_card)))
            activity.upiOptions?.add(UpiOptionsModel(null,"Net Banking",
                androidx.core.content.ContextCompat.getDrawable(
                    activity,
                    DrawableIds.brinoria_pdf_image_cashless_payment)))
            // Reordering: the entry whose r is "GPay" is copied into model and moved to index 0.
            // An entry whose r is "PhonePe" goes to index 1 when the list contains model,
            // otherwise to index 0.
            var model: UpiOptionsModel? = null
            activity.upiOptions!!.run{
                for (i in indices){
                    println("upi app name ${this[i].r}")
                    if(this[i].r == "GPay"){
                        model = UpiOptionsModel(this[i].u,this[i].r,this[i].s)
                        removeAt(i)
                        add(0,model!!)
                    }
                    if(this[i].r == "PhonePe"){
                        val model_phnpe = UpiOptionsModel(this[i].u,this[i].r,this[i].s)
                        removeAt(i)
                        if(contains(model)){
                            add(1,model_phnpe)
                        }else{
                            add(0,model_phnpe)
                        }
                    }
                }
            }
            val dialog = Dialog(activity,android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(LayoutIds.brinoria_pdf_layout_payment_choose_dialog)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val paynow = dialog.findViewById<TextView>(ViewIds.amount_txt)!!
            val install_this_app = dialog.findViewById<TextView>(ViewIds.intimate_text)!!
            val payment_list = dialog.findViewById<ListView>(ViewIds.payment_list)!!
            paynow.text = "PAY NOW ₹ ".plus(amount)
            install_this_app.text = "₹ ".plus(amount)
            // Each option gets one false flag, in the same order. The same list object goes to the
            // adapter and to the click listener, so both see the same selection.
            val checked_states = ArrayList<Boolean>()
            for (i in 0 until activity.upiOptions!!.size){
                checked_states.add(i, false)
            }
            val adapter = WebDetailsSingle.PaymentOptionsAdapter()
            adapter.context = activity
            adapter.options = activity.upiOptions!!
            adapter.checkedStates = checked_states
            payment_list.setAdapter(adapter)
            dialog.findViewById<CardView>(ViewIds.pay_crd)!!
                .setOnClickListener(UpiAppClickListener(checked_states,activity,this@PaymentTokenCallback.activity,dialog))
            // The back key can close the dialog, but a touch outside it cannot.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        // This runs whether or not the dialog was shown, so an empty or tokenless response still
        // clears the progress.
        ProgressUtils.mProgress.dismiss()
    }
}

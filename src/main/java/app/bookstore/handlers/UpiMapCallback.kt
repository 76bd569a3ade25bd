/*
 * Takes the UPI setup reply and, on success, builds the payment SDK and shows a dialog for
 * choosing a payment method. The mid, order id, token and amount are stored in the activity's
 * paymentParams, and the SDK builder and the dialog text read them back from there. The installed
 * UPI apps are loaded into activity.upiOptions. Three card and net-banking entries are appended,
 * two named entries are moved to the top, and the list feeds the adapter. A parallel list of
 * selection flags is shared with the pay button's listener. The shared progress dialog is
 * dismissed at the end of each response.
 */
package app.bookstore.handlers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.ListView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import listeners.PaymentClickListener
import model3.TransactionParams
import net.calnero.paytm.nativesdk.BasePaytmSDK
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.Utils.Server
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import app.bookstore.resources.BookStoreLayoutIds
import app.bookstore.resources.DrawableIds
import pdfstore.ViewIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import utils.AppUtils

class UpiMapCallback(val activity: BrinoriaBookStore_Check_out) : Callback<List<TransactionParams>> {
    override fun onFailure(call: Call<List<TransactionParams>>, t: Throwable) {
        AppUtils.progressDialog!!.dismiss()
        call.cancel()
        println("==== map error : " + t.message)

    }

    override fun onResponse(
        call: Call<List<TransactionParams>>,
        response: Response<List<TransactionParams>>
    ) {
        println("==== map output : " + response.body()?.map { it.status })
        // Safe calls let a null body, an empty list or a non-success status skip straight to the
        // final dismiss.
        if (response.body()?.getOrNull(0)?.status.equals("success")) {
            activity.webUrl = response.body()!![0].responceurl!!
            activity.paymentParams["upi_mid"] = response.body()!![0].mid.toString()
            activity.paymentParams["upi_order_id"] = response.body()!![0].getORDER_ID().toString()
            activity.paymentParams["upi_token"] = response.body()!![0].token.toString()
            activity.paymentParams["upi_amount"] = response.body()!![0].pay.toString()
            // The token is filtered out of the logged map.
            println("upi_status : " + activity.paymentParams.filterKeys { it != "upi_token" })
            val builder = PaytmSDK.Builder(
                this.activity,
                activity.paymentParams["upi_mid"].toString(),
                activity.paymentParams["upi_order_id"].toString(),
                activity.paymentParams["upi_token"].toString(),
                activity.paymentParams["upi_amount"].toString().toDouble(),
                activity
            )
            // The server is selected before build() so the built SDK uses production.
            BasePaytmSDK.setServer(Server.PRODUCTION)
            activity.paytmSdk = builder.build()
            val txtAmount = activity.paymentParams["upi_amount"].toString()
            val dialog: Dialog
            try {
                val upiBuilder = Uri.Builder()
                upiBuilder.scheme("upi").authority("pay")
                // If this lookup throws, the error is only logged and upiOptions keeps whatever
                // value it held before.
                activity.upiOptions = BasePaytmSDK.getPaymentsHelper()
                    .getUpiAppsInstalled(activity)
                if (activity.upiOptions != null) {
                    println("upiAppsInstalled.size  : " + (activity.upiOptions)!!.size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This holds the entry moved to the front, so a later match can be placed right behind
            // it.
            var temp: UpiOptionsModel? = null
            val model1 = UpiOptionsModel(
                null,
                "Debit Card",
                ContextCompat.getDrawable(
                    this.activity,
                    DrawableIds.brinoria_book_store_cardpay_2,
                )
            )
            val model2 = UpiOptionsModel(
                null,
                "Credit Card",
                ContextCompat.getDrawable(
                    this.activity,
                    DrawableIds.brinoria_book_store_cardpay_2
                )
            )
            val model3 = UpiOptionsModel(
                null,
                "Net Banking",
                ContextCompat.getDrawable(
                    this.activity,
                    DrawableIds.brinoria_book_store_netbank_2
                )
            )
            activity.upiOptions?.add(model1)
            activity.upiOptions?.add(model2)
            activity.upiOptions?.add(model3)
            // The size is captured once. Each move removes one entry and inserts one, so the size
            // stays constant and index i stays in range.
            val range = (activity.upiOptions)!!.size.toInt()
            // Move GPay to the front, and PhonePe right after it
            run {
                var i = 0
                // Trace [P, G, D], where G is the label checked first. At i=0, P is not in front
                // yet (temp is null), so it goes to index 0. At i=1, G moves to index 0, giving
                // [G, P, D]. P, now at index 1, is removed and reinserted at index 1. The result
                // is [G, P, D].
                while (i < range) {
                    println("upi app name " + (activity.upiOptions)!!.get(i).r)
                    if ((activity.upiOptions)!!.get(i).r.equals("GPay")) {

                        temp = UpiOptionsModel(
                            (activity.upiOptions)!!.get(i).u,
                            (activity.upiOptions)!!.get(i).r,
                            (activity.upiOptions)!!.get(i).s
                        )
                        activity.upiOptions?.removeAt(i)
                        activity.upiOptions?.add(0, temp!!)
                    }
                    if ((activity.upiOptions)!!.get(i).r.equals("PhonePe")) {

                        val temp1 = UpiOptionsModel(
                            (activity.upiOptions)!!.get(i).u,
                            (activity.upiOptions)!!.get(i).r,
                            (activity.upiOptions)!!.get(i).s
                        )
                        activity.upiOptions?.removeAt(i)
                        // contains finds temp because that same instance was inserted earlier.
                        // This is only true once the first label has already been moved.
                        if ((activity.upiOptions)!!.contains(temp)) {
                            activity.upiOptions?.add(1, temp1)
                        } else {
                            activity.upiOptions?.add(0, temp1)
                        }
                    }
                    i++
                }
            }

            // The window background is made transparent below, so only the layout's own card shape
            // shows.
            dialog = Dialog(
                activity,
                android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth
            )
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

            dialog.setContentView(BookStoreLayoutIds.brinoria_book_layout_payment_choose_dialog)
            if (dialog.window != null) {
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            val pay_crd: CardView
            val amount_txt: TextView
            val intimate_text: TextView
            val listView: ListView
            pay_crd = dialog.findViewById<View?>(ViewIds.pay_crd) as CardView
            amount_txt = dialog.findViewById<View?>(ViewIds.amount_txt) as TextView
            intimate_text = dialog.findViewById<View?>(ViewIds.intimate_text) as TextView
            listView = dialog.findViewById<View?>(ViewIds.payment_list) as ListView
            val amount = "PAY NOW ₹ $txtAmount"
            amount_txt.setText(amount)
            val at = "₹ $txtAmount"
            intimate_text.setText(at)
            val mycheckarrayList = ArrayList<Boolean>()
            // Each option gets one false flag. The same list instance goes to the adapter and to
            // the click listener, so both see the same flags.
            for (i in 0 until (activity.upiOptions)!!.size) {
                mycheckarrayList.add(i, false)
            }
            val adapter = BrinoriaBookStore_Check_out.PaymentOptionsAdapter(this.activity, activity.upiOptions!!)
            adapter.context = this.activity
            adapter.options = (activity.upiOptions!!)
            adapter.selectedFlags = mycheckarrayList
            listView.adapter = adapter

            pay_crd.setOnClickListener(PaymentClickListener(mycheckarrayList, activity, activity, dialog, 1))
            dialog.setCancelable(true)
            // The back key closes the dialog, but a tap outside it does not.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        // This runs whether or not the status was "success", and after the dialog has been shown.
        AppUtils.progressDialog!!.dismiss()
    }

}

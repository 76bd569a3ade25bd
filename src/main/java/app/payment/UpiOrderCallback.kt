/*
 * Turns the UPI order reply into a payment chooser. The first element's merchant id, order id,
 * token and amount go into the activity's payloadMap, a Paytm SDK instance is built from them for
 * the production server, and a dialog lists the payment options. Those options, kept in
 * activity.upiOptions, are the installed UPI apps the SDK reports plus three fixed card and
 * net-banking entries, reordered so GPay and PhonePe lead. A list of flags, one per option, is
 * shared by the list adapter and the pay button listener. The progress indicator is dismissed
 * after every reply and on failure.
 */
package app.payment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.widget.ListView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import Fragments.CommonHelpers
import json.JsonSerializer
import models.CategoryItem
import net.calnero.paytm.nativesdk.BasePaytmSDK
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.Utils.Server
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import brinoria.pdf.store.library.MainActivity
import brinoria.tnpsc.R
import progress.ProgressUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpiOrderCallback(val activity: MainActivity) : Callback<List<CategoryItem>> {
	override fun onFailure(call: Call<List<CategoryItem>>, t: Throwable) {
		ProgressUtils.mProgress.dismiss()
		call.cancel()
		println("==== map error : " + t.message)
	}

	override fun onResponse(call: Call<List<CategoryItem>>, response: Response<List<CategoryItem>>) {
		println(CommonHelpers.concatStrings("==== map output : ", JsonSerializer().toJson(response.body())))
		// Only the first element is read. A null body, an empty list or a missing or empty token
		// skips the dialog, and the progress is still dismissed below.
		if (!response.body().isNullOrEmpty() && !response.body()!![0].getToken().isNullOrEmpty()) {
			// The callback URL must be non-null here because of the assertion; it is kept in
			// paymentUrl.
			activity.paymentUrl = response.body()!![0].getCALLBACK_URL()!!
			// Each value is prefixed with an empty string, so a null field is stored as the text
			// "null".
			activity.payloadMap["upi_mid"] = ("" + response.body()!![0].getMid())
			activity.payloadMap["upi_order_id"] = ("" + response.body()!![0].getORDER_ID())
			activity.payloadMap["upi_token"] = ("" + response.body()!![0].getToken())
			activity.payloadMap["upi_amount"] = ("" + response.body()!![0].getTXN_AMOUNT())
			println("upi_status : " + activity.payloadMap)
			var paytmSdkBuilder = PaytmSDK.Builder(activity, "" + activity.payloadMap["upi_mid"], "" + activity.payloadMap["upi_order_id"], "" + activity.payloadMap["upi_token"], ("" + activity.payloadMap["upi_amount"]).toDouble(), activity)
			BasePaytmSDK.setServer(Server.PRODUCTION)
			activity.paytmSdk = paytmSdkBuilder.build()
			var amount = "" + activity.payloadMap["upi_amount"]

			// Installed UPI apps are optional; a failure here is only logged
			try {
				Uri.Builder().scheme("upi").authority("pay")
				activity.upiOptions = BasePaytmSDK.getPaymentsHelper().getUpiAppsInstalled(activity)
				if (activity.upiOptions != null) {
					println("upiAppsInstalled.size  : " + activity.upiOptions!!.size)
				}
			} catch (e: Exception) {
				e.printStackTrace()
			}
			// When the lookup yields null, or throws while no earlier list is set, an empty list
			// takes its place.
			if (activity.upiOptions == null) activity.upiOptions = ArrayList()

			var upiOptions1 = UpiOptionsModel(null, "Debit Card", ContextCompat.getDrawable(activity, R.drawable.brinoria_pdf_image_credit_card))
			var upiOptions2 = UpiOptionsModel(null, "Credit Card", ContextCompat.getDrawable(activity, R.drawable.brinoria_pdf_image_credit_card))
			var upiOptions3 = UpiOptionsModel(null, "Net Banking", ContextCompat.getDrawable(activity, R.drawable.brinoria_pdf_image_cashless_payment))

			// An empty list stands in when the installed-app lookup produced none, so these
			// entries are always added.
			activity.upiOptions?.add(upiOptions1)
			activity.upiOptions?.add(upiOptions2)
			activity.upiOptions?.add(upiOptions3)

			// Move GPay to the front and PhonePe right behind it
			var gpayOption: UpiOptionsModel? = null
			// The range is fixed before the loop, but each move removes and re-inserts one item,
			// so the size stays the same and every index stays valid. Example: [GPay, Other,
			// PhonePe, Debit Card, ...] keeps GPay at 0. At index 2, PhonePe is removed and, since
			// the GPay copy is in the list, inserted at 1, giving [GPay, PhonePe, Other, ...].
			for (i in 0..activity.upiOptions!!.size - 1) {
				System.out.println("upi app name " + activity.upiOptions!![i].r)
				if ((activity.upiOptions!![i]).r.equals("GPay")) {
					gpayOption = UpiOptionsModel(activity.upiOptions!![i].u, activity.upiOptions!![i].r, activity.upiOptions!![i].s)
					activity.upiOptions?.removeAt(i)
					activity.upiOptions?.add(0, gpayOption)
				}
				if ((activity.upiOptions!![i]).r.equals("PhonePe")) {
					val phonePeOption = UpiOptionsModel(activity.upiOptions!![i].u, activity.upiOptions!![i].r, activity.upiOptions!![i].s)
					activity.upiOptions?.removeAt(i)
					if (activity.upiOptions!!.contains(gpayOption)) {
						activity.upiOptions?.add(1, phonePeOption)
					} else {
						activity.upiOptions?.add(0, phonePeOption)
					}
				}
			}
			var bottomDialog3 = Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
			bottomDialog3.requestWindowFeature(1)
			bottomDialog3.setContentView(R.layout.brinoria_pdf_layout_payment_choose_dialog)
			if (bottomDialog3.getWindow() != null)
				bottomDialog3.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

			// The layout must contain these four views; each assertion throws if its view is
			// missing.
			var pay_crd = bottomDialog3.findViewById<CardView>(R.id.pay_crd)!!
			var amount_txt = bottomDialog3.findViewById<TextView>(R.id.amount_txt)!!
			var intimate_text = bottomDialog3.findViewById<TextView>(R.id.intimate_text)!!
			var i_chooser_payment_list = bottomDialog3.findViewById<ListView>(R.id.payment_list)!!

			amount_txt.text = "PAY NOW ₹ " + "" + amount
			intimate_text.text = "₹ " + "" + amount

			// There is one false flag per option, built after the reordering so the flags line up
			// with the list order.
			val selected = ArrayList<Boolean>()
			for (i in 0..activity.upiOptions!!.size - 1) {
				selected.add(i, false)
			}
			val objPaymentOptionsAdapter = MainActivity.PaymentOptionsAdapter()
			objPaymentOptionsAdapter.context = activity
			// The adapter and the pay listener receive the same selected list, so both see one set
			// of flags.
			objPaymentOptionsAdapter.options = activity.upiOptions!!
			objPaymentOptionsAdapter.selected = selected

			i_chooser_payment_list.adapter = objPaymentOptionsAdapter

			pay_crd.setOnClickListener(UpiAppPayClickListener(selected, activity, activity))

			// Neither the back key nor a touch outside closes this dialog.
			bottomDialog3.setCancelable(false)
			bottomDialog3.setCanceledOnTouchOutside(false)
			bottomDialog3.show()

		}
		// Runs after every reply, including one that builds no dialog.
		ProgressUtils.mProgress.dismiss()
	}
}

/*
 * Reacts to the payment-type reply for the product whose id is stored under
 * PDR_STORE_BUY_product_id in the activity's preferences. On success with type "new" and an
 * unowned product, it posts a UPI order request whose reply goes to UpiOrderCallback. Otherwise,
 * when the PDR_STORE_BUY flag is "yes", it builds a full-screen payment dialog whose five option
 * listeners and pay listener share one-element arrays holding the current and earlier selection.
 * An owned product with the flag gets a toast before the activity finishes, and without the flag
 * the activity simply finishes. A failed call or an unsuccessful reply dismisses the shared
 * progress indicator.
 */
package app.payment

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import network.ApiClient
import Fragments.CommonHelpers
import json.JsonSerializer
import models.PaymentType
import brinoria.pdf.store.library.MainActivity
import brinoria.tnpsc.R
import progress.ProgressUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLEncoder

/**
 * Type "new" requests a UPI order for a product the login does not own. Otherwise a pending buy flag shows the payment-method dialog,
 * and anything else closes the activity.
 */
class PurchaseCallback(val activity: MainActivity, val context: Context) : Callback<List<PaymentType>> {
	/**
	 * Nothing is shown to the user on failure; the message is only printed.
	 */
	override fun onFailure(call: Call<List<PaymentType>>, t: Throwable) {
		ProgressUtils.mProgress.dismiss()
		call.cancel()
		println("==== map error : " + t.message)
	}

	override fun onResponse(call: Call<List<PaymentType>>, response: Response<List<PaymentType>>) {
		println(CommonHelpers.concatStrings("==== map output : ", JsonSerializer().toJson(response.body())))
		// Only the first element is read. An empty list or a non-"success" status dismisses
		// the progress and shows a message.
		if (!response.body().isNullOrEmpty() && response.body()!![0].getStatus().equals("success")) {
			// A login that owns the product being bought is told so below under either payment type, with no new order.
			val owned = ("" + activity.purchasedBooks).split(",").contains("" + activity.getPref().getString3(activity, "PDR_STORE_BUY_product_id"))
			// Example: purchasedBooks "12,15" with product id "15" splits to ["12","15"], so owned
			// is true and the else branch runs; a null purchasedBooks concatenates to the text
			// "null".
			if (response.body()!![0].getType().equals("new") && !owned) {
				var map = HashMap<String, String>()
				map["action"] = "payment"
				map["payment_type"] = "upi_payment"
				map["productid"] = "" + activity.getPref().getString3(activity, "PDR_STORE_BUY_product_id")
				val pref = activity.prefCache
				// The mobile number is URL-encoded as UTF-8 before it goes into the request map.
				map["phonenumber"] = "" + URLEncoder.encode("" + pref.getString3(activity, "mobile_no"), "UTF-8")
				map["campaign"] = "" + pref.getString3(activity, "campaign")
				println("==== map input : " + map)
				// The progress indicator stays up here; UpiOrderCallback dismisses it when the
				// order reply or a failure arrives.
				ApiClient.getApiService().upiPayment(map).enqueue(UpiOrderCallback(activity))
			} else {
				if (activity.getPref().getString3(activity, "PDR_STORE_BUY").equals("yes")) {
					// The flag is cleared before anything else, so a later reply opens the dialog
					// again only if the flag is set to "yes" anew.
					activity.getPref().putString3(activity, "PDR_STORE_BUY", "")
					// Close right away if this product is already among the purchased books
					val purchased = ("" + activity.purchasedBooks).split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
					for (bookId in purchased) {
						if (bookId == "" + activity.getPref().getString3(activity, "PDR_STORE_BUY_product_id")) {
							PdfStoreUtils.showToast(activity, "PDF already purchased ")
							activity.getPref().putString3(activity, "view_pdf", "")
							activity.getPref().putString3(activity, "but_click_load", "onload")
							// The adapter reference may be null, in which case no refresh happens.
							PdfStoreFragment.pdfAdapter?.notifyDataSetChanged()
							activity.finish()
							return
						}
					}
					activity.bottomDialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
					activity.bottomDialog.setContentView(R.layout.payment_dialog)
					var intimate_text: TextView
					var btn_ok: TextView
					var img_myacc_home: ImageView
					var pay_crd: LinearLayout
					var net_pay: LinearLayout
					var g_pay: LinearLayout
					var p_pay: LinearLayout
					var other_pay: LinearLayout
					var src_gpay_img: ImageView
					var src_ppay_img: ImageView
					var src_othpay_img: ImageView
					var src_netpay_img: ImageView
					// These four one-element arrays act as mutable slots shared by every option
					// listener below. A tap on one option can therefore clear the highlight of the
					// earlier one, and the pay listener reads the chosen view from selectedViews.
					val selectedViews = arrayOfNulls<View>(1)
					val preSelectedViews = arrayOfNulls<View>(1)
					val selectedImages = arrayOfNulls<ImageView>(1)
					val preSelectedImages = arrayOfNulls<ImageView>(1)
					var src_cardpay_img: ImageView
					img_myacc_home = activity.bottomDialog.findViewById<View>(R.id.img_close) as ImageView
					g_pay = activity.bottomDialog.findViewById<View>(R.id.g_pay) as LinearLayout
					p_pay = activity.bottomDialog.findViewById<View>(R.id.p_pay) as LinearLayout
					other_pay = activity.bottomDialog.findViewById<View>(R.id.other_pay) as LinearLayout
					net_pay = activity.bottomDialog.findViewById<View>(R.id.net_pay) as LinearLayout
					pay_crd = activity.bottomDialog.findViewById<View>(R.id.card_pay) as LinearLayout
					src_gpay_img = activity.bottomDialog.findViewById<View>(R.id.select_gpay_img) as ImageView
					src_ppay_img = activity.bottomDialog.findViewById<View>(R.id.select_ppay_img) as ImageView
					src_othpay_img = activity.bottomDialog.findViewById<View>(R.id.select_othpay_img) as ImageView
					src_netpay_img = activity.bottomDialog.findViewById<View>(R.id.select_netpay_img) as ImageView
					src_cardpay_img = activity.bottomDialog.findViewById<View>(R.id.select_cardpay_img) as ImageView
					intimate_text = activity.bottomDialog.findViewById<View>(R.id.intimate_text) as TextView
					btn_ok = activity.bottomDialog.findViewById<View>(R.id.btn_ok) as TextView
					// The discounted amount appears both in the notice text and on the pay button.
					intimate_text.text = "₹ " + activity.getPref().getString3(activity, "PDR_STORE_BUY_dis_amount")
					btn_ok.text = "PAY ₹ " + activity.getPref().getString3(activity, "PDR_STORE_BUY_dis_amount")

					// The GPay and PhonePe rows are hidden unless their app packages are installed
					// on the device; the other three rows always show.
					if (!PdfStoreUtils.isPackageInstalled(activity, "com.google.android.apps.nbu.paisa.user")) {
						g_pay.visibility = View.GONE
					}
					if (!PdfStoreUtils.isPackageInstalled(activity, "com.phonepe.app")) {
						p_pay.visibility = View.GONE
					}
					// SelectionClickListener2 (its case 1) does here what MainSelectClickListener does; its case 0 needs the syllabus screen.
					g_pay.setOnClickListener(MainSelectClickListener(selectedViews, preSelectedViews, activity, selectedImages, src_gpay_img, preSelectedImages, btn_ok))
					p_pay.setOnClickListener(MainSelectClickListener(selectedViews, preSelectedViews, activity, selectedImages, src_ppay_img, preSelectedImages, btn_ok))
					other_pay.setOnClickListener(MainSelectCopyListener(selectedViews, preSelectedViews, activity, selectedImages, src_othpay_img, preSelectedImages, btn_ok))
					net_pay.setOnClickListener(MainSelectSimpleListener(selectedViews, preSelectedViews, activity, selectedImages, src_netpay_img, preSelectedImages, btn_ok))
					pay_crd.setOnClickListener(PaymentOptionClickListener3(selectedViews, preSelectedViews, activity, selectedImages, src_cardpay_img, preSelectedImages, btn_ok))
					img_myacc_home.setOnClickListener(PurchaseCloseClickListener(activity))
					btn_ok.setOnClickListener(PurchasePayClickListener(selectedViews, activity))

					// The dialog is shown only while the activity is not finishing, but the
					// back-key listener is attached in both cases.
					if (!activity.isFinishing()) {
						activity.bottomDialog.show()
					}
					activity.bottomDialog.setOnKeyListener(BackKeyListener(activity))
					return
				}
				// Reached when the type is not "new" or the product is owned, and the buy flag is
				// not "yes": the activity records onload, resets the tab position to 0 and
				// finishes.
				activity.getPref().putString3(activity, "but_click_load", "onload")
				activity.getPref().putInt2(activity, "tabs_pos_but_click", 0)
				activity.finish()
			}
		} else {
			// Covers a null or empty body and a first element whose status is not "success".
			ProgressUtils.mProgress.dismiss()
			PdfStoreUtils.showToast(activity, "Something went wrong, please try again")
		}
	}
}

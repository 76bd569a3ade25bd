/*
 * Handles the reply to a payment-type request for one entry of a ProductListAdapter. A successful
 * "new" reply passes the entry's id to the adapter's callback to start a UPI payment. Any other
 * successful type sets a "view_pdf" preference and builds a full-screen payment dialog whose
 * option rows and pay button are wired to listeners that share single-slot arrays, so a selection
 * made in one listener is visible to the others. Failures and non-success replies only close the
 * progress indicator and log.
 */
package app.payment2

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import json.JsonSerializer
import models.PaymentType
import progress.ProgressUtils
import app.payment.LayoutIds
import app.payment.PaymentOptionClickListener2
import app.payment.PaymentOptionClickListener4
import app.payment.PdfStoreUtils
import app.payment.SelectableOptionClickListener
import pdfstore.ViewIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * position indexes callImplemented.items, and both success branches read that entry, so it must
 * still be in range when the reply arrives.
 */
class PaymentResponseCallback
    (val callImplemented: ProductListAdapter, val position: Int) : Callback<List<PaymentType>> {
    override fun onFailure(call: Call<List<PaymentType>>, t: Throwable) {

        // The progress is dismissed before the call is cancelled; the only other trace of the
        // failure is the logged message.
        ProgressUtils.mProgress.dismiss()
        call.cancel()
        println("==== map error : " + t.message)
    }
    override fun onResponse(call: Call<List<PaymentType>>, response: Response<List<PaymentType>>) {
        // The "new" type goes on to the order request, whose reply (PaymentResponseHandler) closes
        // the progress; every other reply closes it here.
        if (response.body()?.firstOrNull()?.let { it.status == "success" && it.type == "new" } != true) {
            ProgressUtils.mProgress.dismiss()
        }

        println("==== map output : " + JsonSerializer().toJson(response.body()))
        // Only the first PaymentType in the list decides the path; any later entries are ignored.
        if (response.body() != null) {
            val getStatus = response.body()!![0].status
            if (getStatus == "success") {
                val getType = response.body()!![0].type
                if (getType == "new") {
                    // The entry's "id" value goes through toString, and a null callback means the
                    // safe call does nothing.
                    callImplemented.callback?.startUpiPayment(callImplemented.items!![position]["id"].toString())
                } else {

                    // The "view_pdf" flag is written before the dialog is built, so it is set even
                    // if the dialog is never used to pay.
                    callImplemented.preferences.putString3(callImplemented.context,"view_pdf","yes")

                    // The dialog is stored on the adapter rather than in a local so that
                    // PurchaseDialogCloseListener and the option listeners, which only receive the
                    // adapter, can reach it.
                    callImplemented.purchaseDialog = Dialog(callImplemented.context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    callImplemented.purchaseDialog!!.setContentView(LayoutIds.payment_dialog)

                    // Single-slot holders shared by the option click listeners
                    var selectedOption = arrayOfNulls<View>(1)
                    // Each array is created once per dialog and the same instance goes to every
                    // listener below; paymentOptionViews also goes to the pay button listener.
                    var paymentOptionViews = arrayOfNulls<View>(1)
                    var selectImg = arrayOfNulls<ImageView>(1)
                    var arrowImg = arrayOfNulls<ImageView>(1)

                    // Each lookup uses !!, so a layout missing any of these ids throws a
                    // NullPointerException before the dialog is shown.
                    var close = callImplemented.purchaseDialog!!.findViewById<ImageView>(ViewIds.img_close)!!
                    var gpayBtn = callImplemented.purchaseDialog!!.findViewById<LinearLayout>(ViewIds.g_pay)!!
                    var ppayBtn = callImplemented.purchaseDialog!!.findViewById<LinearLayout>(ViewIds.p_pay)!!
                    var otherpayBtn = callImplemented.purchaseDialog!!.findViewById<LinearLayout>(ViewIds.other_pay)!!
                    var netpayBtn = callImplemented.purchaseDialog!!.findViewById<LinearLayout>(ViewIds.net_pay)!!
                    var cardBtn = callImplemented.purchaseDialog!!.findViewById<LinearLayout>(ViewIds.card_pay)!!

                    var selectGimg = callImplemented.purchaseDialog!!.findViewById<ImageView>(ViewIds.select_gpay_img)!!
                    var selectPimg = callImplemented.purchaseDialog!!.findViewById<ImageView>(ViewIds.select_ppay_img)!!
                    var selectOtherImg = callImplemented.purchaseDialog!!.findViewById<ImageView>(ViewIds.select_othpay_img)!!
                    var selectNImg = callImplemented.purchaseDialog!!.findViewById<ImageView>(ViewIds.select_netpay_img)!!
                    var selectC = callImplemented.purchaseDialog!!.findViewById<ImageView>(ViewIds.select_cardpay_img)!!
                    var textView = callImplemented.purchaseDialog!!.findViewById<TextView>(ViewIds.intimate_text)!!
                    var btnText = callImplemented.purchaseDialog!!.findViewById<TextView>(ViewIds.btn_ok)!!

                    // The amount is taken straight from the entry map: a "discount_amount" of 99
                    // gives "₹ 99", and a missing key gives "₹ null" because string concatenation
                    // prints null.
                    textView.text = "₹ " + callImplemented.items!![position]["discount_amount"]
                    btnText.text = "PAY ₹ " + callImplemented.items!![position]["discount_amount"]

                    // The Google Pay row is hidden when its package is not installed; the other,
                    // card, net banking and PhonePe rows are handled separately.
                    if (!PdfStoreUtils.isPackageInstalled(
                            callImplemented.context,
                            "com.google.android.apps.nbu.paisa.user"
                        )) {
                        gpayBtn.visibility = View.GONE
                    }
                    // PhonePe follows the same rule; the other, net banking and card rows stay
                    // visible regardless of installed apps.
                    if (!PdfStoreUtils.isPackageInstalled(callImplemented.context, "com.phonepe.app")) {
                        ppayBtn.visibility = View.GONE
                    }

                    // The five option listeners take identical arguments except for their own
                    // selection ImageView, so their differing behaviour comes only from the
                    // listener class.
                    gpayBtn.setOnClickListener(
                        PaymentOptionClickListener2(
                            paymentOptionViews,
                            selectedOption,
                            callImplemented,
                            arrowImg,
                            selectGimg,
                            selectImg,
                            btnText,
                            1
                        )
                    )
                    ppayBtn.setOnClickListener(
                        SelectableOptionClickListener(
                            paymentOptionViews,
                            selectedOption,
                            callImplemented,
                            arrowImg,
                            selectPimg,
                            selectImg,
                            btnText,
                            1
                        )
                    )
                    otherpayBtn.setOnClickListener(
                        PaymentOptionClickListener4(
                            paymentOptionViews,
                            selectedOption,
                            callImplemented,
                            arrowImg,
                            selectOtherImg,
                            selectImg,
                            btnText,
                            1
                        )
                    )
                    netpayBtn.setOnClickListener(
                        SelectionClickListener(
                            paymentOptionViews,
                            selectedOption,
                            callImplemented,
                            arrowImg,
                            selectNImg,
                            selectImg,
                            btnText,
                            1
                        )
                    )
                    cardBtn.setOnClickListener(
                        DetailsClickListener(
                            paymentOptionViews,
                            selectedOption,
                            callImplemented,
                            arrowImg,
                            selectC,
                            selectImg,
                            btnText,
                            1
                        )
                    )

                    close.setOnClickListener(PurchaseDialogCloseListener(callImplemented))
                    // The pay button listener gets paymentOptionViews and the position but not
                    // selectedOption or the image holders.
                    btnText.setOnClickListener(PaymentClickListener2(paymentOptionViews, callImplemented, position))
                    // The dialog is shown only after every listener is attached, so no row can be
                    // tapped before it is wired.
                    callImplemented.purchaseDialog!!.show()

                }
            }
        }

    }

}

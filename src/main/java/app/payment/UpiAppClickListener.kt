/*
 * Starts a UPI payment for the option marked in checkList. A tap is rejected with a toast when no
 * entry is true or when the network is unavailable. For each true index, it either launches the
 * installed app held at that index of paymentScreen.upiOptions, or builds a payment-page request
 * from paymentScreen.extraParams when that option has no resolveInfo. After either branch,
 * classDialog is dismissed.
 */
package app.payment

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Toast

import com.google.android.gms.internal.ads.z70

import progress.ProgressUtils

import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel

import payment.PaymentRequest

import Fragments.TextBuilders

import brinoria.pdf.store.library.WebDetailsSingle

class UpiAppClickListener(
    val checkList: MutableList<Boolean>,
    val context: Activity,
    val paymentScreen: WebDetailsSingle,
    val classDialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Indexes in checkList line up with paymentScreen.upiOptions; an empty list also ends up
        // here, since it contains no true.
        if (!checkList.contains(true)) {
            Toast.makeText(context, "Select any one of the Payment method", Toast.LENGTH_SHORT)
                .show()
        } else if (!PdfStoreUtils.isNetworkAvailable(context)) {
            PdfStoreUtils.showToast(context, context.resources.getString(StringIds.no_network_pdf))
        } else {
            // Every true index starts its own payment and dismisses the dialog; with a single true
            // entry, exactly one request goes out.
            for (i in checkList.indices) {
                if (checkList[i]) {
                    // An installed UPI app was chosen: pay through that app
                    if (paymentScreen.upiOptions!![i].resolveInfo != null) {
                        // A non-null resolveInfo identifies an app resolved on the device, and its
                        // activityInfo tells the request which activity to open.
                        val pd = ProgressUtils.showProgressDialog(paymentScreen, "Processing...")
                        pd.show()
                        val upiRequest = UpiIntentRequestModel(
                            "NONE", paymentScreen.upiOptions!![i].appName,
                            paymentScreen.upiOptions!![i].resolveInfo.activityInfo
                        )
                        paymentScreen.paytmSdk?.startTransaction(
                            paymentScreen,
                            upiRequest
                        );
                    } else {
                        // Otherwise open the Paytm payment page
                        val urlString = TextBuilders.appendMapValue(
                            paymentScreen.extraParams,
                            "upi_order_id",
                            StringBuilder("https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=")
                        )
                        // Each value is read with toString(), so a key missing from extraParams
                        // becomes the text "null" instead of failing here.
                        val paytmRequest = z70(
                            paymentScreen.extraParams["upi_order_id"].toString(),
                            paymentScreen.extraParams["upi_mid"].toString(),
                            paymentScreen.extraParams["upi_token"].toString(),
                            paymentScreen.extraParams["upi_amount"].toString(),
                            urlString,
                        )

                        // The handler is built around paymentScreen and passed to the request
                        // together with the order details.
                        val upiPaymentResponseHandler = UpiPaymentResponseHandler(paymentScreen)
                        val pgController =
                            PaymentRequest(paytmRequest, upiPaymentResponseHandler)
                        pgController.appInvokeEnabled = false
                        pgController.paymentPageUrl = "https://securegw.paytm.in/theia/api/v1/showPaymentPage"
                        pgController.startTransaction(paymentScreen)
                    }
                    // Dismissal runs after either branch has started its request; a failure to
                    // dismiss is reported with a toast and a stack trace instead of crashing the
                    // click.
                    try {
                        classDialog.dismiss()
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            "Please verify, if account added / registered in that app",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}

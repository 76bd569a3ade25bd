/*
 * Handles the pay button of a dialog that lists payment options. target holds one Boolean flag per
 * entry of parent.upiOptions, matched by index. With no flag set, or with no network, the user
 * only sees a toast. For each set flag, an option whose u is present starts a transaction through
 * paytmSdk behind a progress dialog. Any other option builds a PaymentRequest from the fragment's
 * paymentParams and starts it with UpiPaymentCallback. The dialog is dismissed after each start.
 */
package app.payment

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import checkout.PaymentRequest
import com.google.android.gms.internal.ads.z70
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel
import progress.ProgressUtils

/**
 * The pay card of the PDF store's payment-choice dialog (moved here from the merged
 * brinoria.tnpsc.listeners.PaymentClickListener, its last case, which now hands on to it): target is the
 * list of option flags, anchor the activity, query the PdfStoreFragment and host the dialog.
 */
class UpiOptionPayClickListener(val target: Any?, val anchor: KeyEvent.Callback?, val query: Any?, val host: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        // The casts are unchecked. Index i of selectedItem must line up with index i of
        // parent.upiOptions, and activity, parent and dialog are forced non-null where they are
        // used.
        val selectedItem = target as MutableList<Boolean?>
        val activity = anchor as Activity?
        val parent = query as PdfStoreFragment?
        val dialog = host as Dialog?
        if (!selectedItem.contains(true)) {
            Toast.makeText(activity, "Select any one of the Payment method", Toast.LENGTH_SHORT)
                .show()
        } else if (PdfStoreUtils.isNetworkAvailable(activity!!)) {
            // The loop does not stop at the first match, so each flag that is true starts its own
            // payment and dismisses the dialog.
            for (i in 0 until selectedItem.size) {
                if (selectedItem.get(i) == true) {
                    if (parent!!.upiOptions!!.get(i).u != null) {
                        // With u present, a progress dialog is shown, and paytmSdk starts a
                        // transaction built from "NONE", the option's r and u.activityInfo.
                        val progressDialog = ProgressUtils.showProgressDialog(parent.requireActivity(), "Processing...")
                        progressDialog.show()
                        val paymentRequestModel = UpiIntentRequestModel(
                            "NONE", parent.upiOptions!!.get(i).r,
                            parent.upiOptions!!.get(i).u.activityInfo
                        )

                        parent.paytmSdk?.startTransaction(
                            parent.requireActivity(),
                            paymentRequestModel
                        )
                    } else {
                        // Otherwise the fragment's paymentParams supply the order id, mid, token
                        // and amount, in that order. The callback address carries the same order
                        // id.
                        val paytmParams = parent.paymentParams
                        val outputString = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + paytmParams["upi_order_id"]

                        val request = z70(
                            paytmParams["upi_order_id"].toString(),
                            paytmParams["upi_mid"].toString(),
                            paytmParams["upi_token"].toString(),
                            paytmParams["upi_amount"].toString(),
                            outputString
                        )

                        // UpiPaymentCallback(parent) receives the result. appSwitchEnabled and
                        // showPaymentUrl are set before start.
                        val paymentRequest = PaymentRequest(request, UpiPaymentCallback(parent))
                        paymentRequest.appSwitchEnabled = false
                        paymentRequest.showPaymentUrl =
                            "https://securegw.paytm.in/theia/api/v1/showPaymentPage"
                        paymentRequest.start(parent.requireActivity())
                    }

                    // Any exception from dismiss is caught and shown as a toast asking the user to
                    // check the account, so the loop carries on.
                    try {
                        dialog!!.dismiss()
                    } catch (e: Exception) {
                        val toast = Toast.makeText(activity, "Please verify, if account added / registered in that app", Toast.LENGTH_SHORT)
                        toast.show()
                        e.printStackTrace()
                    }
                }
            }
        } else {
            Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_SHORT).show()
        }
    }
}

package listeners

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View

import com.google.android.gms.internal.ads.z70

import app.bookstore.handlers.PaymentResponseListener

import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel

import payment.PaymentRequest

import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out

import utils.AppUtils

/**
 * The checkout's pay button in the payment options dialog (moved here from
 * brinoria.tnpsc.listeners.ClickDispatcher's last case): payload is the list of option flags, view
 * an Activity, context the BrinoriaBookStore_Check_out and control the options Dialog. kind is
 * the caller's code; there is one action.
 */
class PaymentClickListener(
    val payload: Any,
    val view: KeyEvent.Callback,
    val context: Context,
    val control: KeyEvent.Callback,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(clicked: View) {
             
                val check_oarray=payload as List<Boolean>
                val context=view as Activity
                val bs=this.context as BrinoriaBookStore_Check_out
                val spb=control as android.app.Dialog
                
             // A selection is required before connectivity is checked, so with nothing ticked the
             // network is never queried.
             if (check_oarray.contains(true)) {
             if (AppUtils.isInternetOn(context)) {


                 // Position i in the flags matches position i in upiOptions, and every
                 // checked entry starts its own transaction.
                 for (i in  check_oarray.indices) {
                     if(check_oarray.get(i)){
                     
                     // An installed UPI app pays through its intent, otherwise the Paytm payment page is opened
                     if (bs.upiOptions!![i].resolveInfo != null) {
                         val pd = AppUtils.loadingDialog(bs, "Loading...", false)
                         pd!!.show()
                         bs.paytmSdk?.startTransaction(
                             bs,
                             UpiIntentRequestModel("NONE", bs.upiOptions!![i].appName, bs.upiOptions!![i].resolveInfo!!.activityInfo)
                         )
                     } else {
                         val orderId1="https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="+bs.paymentParams["upi_order_id"].toString()
                         
                         val order= z70(bs.paymentParams["upi_order_id"].toString(),bs.paymentParams["upi_mid"].toString(),bs.paymentParams["upi_token"].toString(),bs.paymentParams["upi_amount"].toString(),orderId1)
                         val transactionCallback= PaymentResponseListener(bs)
                         val transactionManager=PaymentRequest(order, transactionCallback);
                         transactionManager.appInvokeEnabled=false
                         transactionManager.paymentPageUrl="https://securegw.paytm.in/theia/api/v1/showPaymentPage"
                         transactionManager.startTransaction(bs);
                     }
                     // The dialog is dismissed after each started transaction, and a failure here
                     // only shows a toast.
                     try {
                         spb.dismiss()
                     } catch (e: Exception) {
                         AppUtils.showToast(context, "Please verify, if account added / registered in that app")
                         e.printStackTrace()
                     }
                     } }
            }else {
              AppUtils.showToast(context, "Please check your internet connection")
             }
                 
             } else {
                 AppUtils.showToast(context, "Select any one of the Payment method")
             }
             
    }
}

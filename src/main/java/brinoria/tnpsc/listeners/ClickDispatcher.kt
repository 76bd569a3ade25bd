package brinoria.tnpsc.listeners

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText

import com.google.android.gms.internal.ads.z70

import discreteseekbar.DiscreteSeekBar

import app.bookstore.handlers.PaymentResponseListener

import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel

import payment.PaymentRequest

import brinoria.ActivityTestTitle
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import brinoria.tnpsc.Questions1
import brinoria.tnpsc.ToastUtils

import utils.CommonUtils

/**
 * kind picks the branch: 0 expects an ActivityTestTitle payload, an EditText view and a
 * DiscreteSeekBar control. Any other value expects a List<Boolean> payload, an Activity view, a
 * BrinoriaBookStore_Check_out context and a Dialog control. Other types throw ClassCastException on
 * the cast.
 */
class ClickDispatcher(
    val payload: Any,
    val view: KeyEvent.Callback,
    val context: Context,
    val control: KeyEvent.Callback,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(clicked: View) {
     when(kind){
        
         0 -> {
           

            val at=payload as ActivityTestTitle
            val ev=view as EditText
            val dsb=control as DiscreteSeekBar

            // Checks run in order and only the first failure is shown. The typed count must not
            // exceed totalQuestions.
            if (ev.text.toString().toInt().compareTo(ActivityTestTitle.totalQuestions) > 0) {
                ToastUtils.showToast(context, "Invalid total questions")
            } else if (ActivityTestTitle.totalQuestions == 0) {
                ToastUtils.showToast(context, "Select any topic and start test")
            } else if (dsb.progress == 0) {
                ToastUtils.showToast(context, "Minimum question is 1")
            } else {
                
                println("Query Final : " + ActivityTestTitle.selectedFilter)

                at.sharedPreference.putString(context,"testtype","test")
                at.sharedPreference.putString(context,"questionmode","test")
                // The stored query drops the first three characters of selectedFilter.
                at.sharedPreference.putString(context,"query",ActivityTestTitle.selectedFilter.substring(3))
                at.sharedPreference.putString(context,"userQues",ev.text.toString()+"")
                at.startActivity(Intent(context, Questions1::class.java))
            }

         }
         
         else ->{
             
                val check_oarray=payload as List<Boolean>
                val context=view as Activity
                val bs=this.context as BrinoriaBookStore_Check_out
                val spb=control as android.app.Dialog
                
             // A selection is required before connectivity is checked, so with nothing ticked the
             // network is never queried.
             if (check_oarray.contains(true)) {
             if (CommonUtils.isInternetOn(context)) {


                 // Position i in the flags matches position i in installedUpiAppsList, and every
                 // checked entry starts its own transaction.
                 for (i in  check_oarray.indices) {
                     if(check_oarray.get(i)){
                     
                     // An installed UPI app pays through its intent, otherwise the Paytm payment page is opened
                     if (bs.installedUpiAppsList!![i].resolveInfo != null) {
                         val pd = CommonUtils.loadingDialog(bs, "Loading...", false)
                         pd!!.show()
                         bs.paytmSDK?.startTransaction(
                             bs,
                             UpiIntentRequestModel("NONE", bs.installedUpiAppsList!![i].appName, bs.installedUpiAppsList!![i].resolveInfo!!.activityInfo)
                         )
                     } else {
                         val orderId1="https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="+bs.upiDetails["upi_order_id"].toString()
                         
                         val order= z70(bs.upiDetails["upi_order_id"].toString(),bs.upiDetails["upi_mid"].toString(),bs.upiDetails["upi_token"].toString(),bs.upiDetails["upi_amount"].toString(),orderId1)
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
                         CommonUtils.showToast(context, "Please verify, if account added / registered in that app")
                         e.printStackTrace()
                     }
                     } }
            }else {
              CommonUtils.showToast(context, "Please check your internet connection")
             }
                 
             } else {
                 CommonUtils.showToast(context, "Select any one of the Payment method")
             }
             
         }
     }
    }
}

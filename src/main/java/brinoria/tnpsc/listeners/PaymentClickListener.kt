package brinoria.tnpsc.listeners

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import checkout.PaymentRequest
import com.google.android.gms.internal.ads.z70
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel
import brinoria.ActivityNewSyllabus
import brinoria.tnpsc.Content_Show
import app.zallabex.ZallaBexHelper
import app.payment.PdfStoreFragment
import app.payment.UpiPaymentCallback

/**
 * Fields are untyped. Kind 0 reads them as syllabus activity, topic TextView, category id and
 * context; any other kind reads them as selection flags, activity, PdfStoreFragment and dialog.
 */
class PaymentClickListener(val target: Any?, val anchor: KeyEvent.Callback?, val query: Any?, val host: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val syllabus = target as ActivityNewSyllabus?
                val tv = anchor as TextView?
                val cid = query as String?
                val c = host as Context?
                try {
                    // quotes are doubled so the values stay inside their SQL string literals
                    val topic = tv!!.text.toString().replace("'", "''")
                    val catId = cid?.replace("'", "''")
                    // Example: topic "it's" becomes "it''s". A null category id is concatenated as
                    // the text null. The subquery counts rows for the topic across all categories.
                    syllabus!!.listCursor = syllabus.dbHelper.runQuery("select content, sub_cat2_id as noteposition,(select count(*) from books_new where sub_cat2='" + topic + "')as tottopics from books_new where sub_cat2='" + topic + "'and catid='" + catId + "' ")

                    println("###########################c1.getCount()" + syllabus.listCursor.count)

                    println("###########################c1 select content, sub_cat2_id as noteposition,(select count(*) from books_new where sub_cat2='" + topic + "')as tottopics from books_new where sub_cat2='" + topic + "'and catid='" + catId + "' ")

                    if (syllabus.listCursor != null) {
                        // Only the first row's content is used.
                        syllabus.listCursor.moveToFirst()

                        val contentByte = syllabus.listCursor.getString(syllabus.listCursor.getColumnIndexOrThrow("content"))

                        println("===========================contentByte$contentByte")

                        val url = "file:///android_asset/$contentByte"
                        val intent = Intent(c, Content_Show::class.java)
                        intent.putExtra("query", url)
                        intent.putExtra("query1", "")
                        c!!.startActivity(intent)
                    }
                } finally {
                    // Runs even when the query or startActivity throws, so the cursor is always
                    // closed.
                    if (syllabus!!.listCursor != null) {
                        syllabus.listCursor.close()
                    }
                }
            }

            else -> {
                val selectedItem = target as MutableList<Boolean?>
                val activity = anchor as Activity?
                val parent = query as PdfStoreFragment?
                val dialog = host as Dialog?
                if (!selectedItem.contains(true)) {
                    Toast.makeText(activity, "Select any one of the Payment method", Toast.LENGTH_SHORT)
                        .show()
                } else if (ZallaBexHelper.isNetworkConnected(activity)) {
                    // Every index flagged true starts a payment. An option with resolveInfo
                    // launches that UPI app through the Paytm SDK; otherwise the payment page flow
                    // is built from paymentParams.
                    for (i in 0 until selectedItem.size) {
                        if (selectedItem.get(i) == true) {
                            if (parent!!.upiOptions!!.get(i).resolveInfo != null) {
                                val progressDialog = ZallaBexHelper.showProgressDialog(parent.requireActivity(), "Processing...")
                                progressDialog.show()
                                val paymentRequestModel = UpiIntentRequestModel(
                                    "NONE", parent.upiOptions!!.get(i).appName,
                                    parent.upiOptions!!.get(i).resolveInfo.activityInfo
                                )

                                parent.paytmSdk?.startTransaction(
                                    parent.requireActivity(),
                                    paymentRequestModel
                                )
                            } else {
                                val paytmParams = parent.paymentParams
                                // The callback URL carries the order id, e.g. ORDER_ID=123 for
                                // upi_order_id 123.
                                val outputString = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + paytmParams["upi_order_id"]

                                val request = z70(
                                    paytmParams["upi_order_id"].toString(),
                                    paytmParams["upi_mid"].toString(),
                                    paytmParams["upi_token"].toString(),
                                    paytmParams["upi_amount"].toString(),
                                    outputString
                                )

                                val paymentRequest = PaymentRequest(request, UpiPaymentCallback(parent))
                                paymentRequest.appSwitchEnabled = false
                                paymentRequest.showPaymentUrl =
                                    "https://securegw.paytm.in/theia/api/v1/showPaymentPage"
                                paymentRequest.start(parent.requireActivity())
                            }

                            // A failed dismiss only shows a toast; the payment has already been
                            // started.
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
                    ZallaBexHelper.showNoInternetToast(activity)
                }
            }
        }
    }
}

/*
 * Handles two asynchronous results for the store fragment: a Retrofit response with payment setup
 * data, and the payment SDK's transaction callbacks. onResponse copies the first CategoryItem's
 * merchant id, order id, token and amount into fragment.paymentParams. It then builds the SDK with
 * this object as listener and shows a chooser dialog of installed UPI apps plus card and net
 * banking entries. When the SDK later reports a transaction, onTransactionResponse flattens its
 * fields into a form-encoded map and hands it to fragment.launchPaymentWebview. The other listener
 * callbacks and onFailure only dismiss the shared ProgressUtils.mProgress dialog if it is showing,
 * then show a toast or log.
 */
package app.payment

import pdfstore.DrawableIds
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Window
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity

import androidx.core.content.ContextCompat
import pdfstore.ViewIds
import progress.ProgressUtils
import Fragments.CommonHelpers
import json.JsonSerializer
import models.CategoryItem

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import net.calnero.paytm.nativesdk.BasePaytmSDK
import net.calnero.paytm.nativesdk.PaytmSDK
import net.calnero.paytm.nativesdk.Utils.Server
import net.calnero.paytm.nativesdk.app.CardProcessTransactionListener
import net.calnero.paytm.nativesdk.instruments.upicollect.models.UpiOptionsModel
import net.calnero.paytm.nativesdk.paymethods.model.processtransaction.ProcessTransactionInfo
import net.calnero.paytm.nativesdk.transcation.model.TransactionInfo

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One instance serves as both the Retrofit callback and the SDK listener, because onResponse
 * passes this to the SDK builder.
 */
class PaymentResponseHandler(val fragment: PdfStoreFragment, activity: FragmentActivity) : Callback<List<CategoryItem>>, CardProcessTransactionListener {
    /**
     * The activity is kept as a Context for PaytmSDK.Builder.
     */
    val context: Context = activity

    override fun onCardProcessTransactionResponse(processTransactionInfo: ProcessTransactionInfo?) {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(fragment.requireActivity(), "Payment on Card Process Transaction Response", Toast.LENGTH_SHORT).show()
    }

    override fun onGenericError(errorCode: Int, errorMessage: String?) {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(fragment.requireActivity(), "Payment on generic error", Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressedCancelTransaction() {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(fragment.requireActivity(), "Payment on back pressed cancel transaction", Toast.LENGTH_SHORT).show()
    }

    override fun networkError() {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        Toast.makeText(fragment.requireActivity(), "Payment network error", Toast.LENGTH_SHORT).show()
    }

    /**
     * When inResponse or its txnInfo is null, the method only starts progressTimer and leaves the
     * progress dialog as it is.
     */
    override fun onTransactionResponse(inResponse: TransactionInfo?) {
        System.out.print("onTransactionResponse called")
        fragment.progressTimer!!.start()
        if (inResponse != null && inResponse.txnInfo != null) {
            // The try keeps a failure while cancelling the timer or dismissing the dialog from
            // stopping the map being built.
            try {
                fragment.progressTimer!!.cancel()
                if (ProgressUtils.mProgress.isShowing) {
                    ProgressUtils.mProgress.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val txnInfo: String = JsonSerializer().toJson(inResponse.txnInfo)
            System.out.println(CommonHelpers.concatStrings("onTransactionResponse from UPI APPS: ", txnInfo))
            // Unwrap the doubly nested "nameValuePairs" of the serialized transaction info
            val strResponse = txnInfo.replace("{\"nameValuePairs\":{\"nameValuePairs\":", "").replace("}}}}", "}}")
            // JSONObject throws JSONException if the stripped text is not valid JSON; the try
            // below catches only UnsupportedEncodingException.
            val value = JSONObject(strResponse).getJSONObject("nameValuePairs")
            System.out.println("value: " + value)
            // Every value comes from optString, so none is null even though the map type allows
            // it.
            val responseList = HashMap<String, String?>()
            try {
                // Values are form-encoded, so "Txn Success" is stored as "Txn+Success". A missing
                // key is stored as an empty string.
                responseList["TXN_STATUS"] = URLEncoder.encode(value.optString("STATUS"), "UTF-8")
                responseList["TXN_CHECKSUMHASH"] = URLEncoder.encode(value.optString("CHECKSUMHASH"), "UTF-8")
                responseList["TXN_ORDERID"] = URLEncoder.encode(value.optString("ORDERID"), "UTF-8")
                responseList["TXN_AMOUNT"] = URLEncoder.encode(value.optString("TXNAMOUNT"), "UTF-8")
                responseList["TXN_MID"] = URLEncoder.encode(value.optString("MID"), "UTF-8")
                responseList["TXN_ID"] = URLEncoder.encode(value.optString("TXNID"), "UTF-8")
                responseList["TXN_RESPCODE"] = URLEncoder.encode(value.optString("RESPCODE"), "UTF-8")
                responseList["TXN_BANKTXNID"] = URLEncoder.encode(value.optString("BANKTXNID"), "UTF-8")
                responseList["TXN_CURRENCY"] = URLEncoder.encode(value.optString("CURRENCY"), "UTF-8")
                responseList["TXN_RESPMSG"] = URLEncoder.encode(value.optString("RESPMSG"), "UTF-8")
                System.out.println("onTransactionResponse from UPI APPS: " + responseList)
                // The cast relies on generic erasure; the map still holds only strings.
                fragment.launchPaymentWebview(responseList as HashMap<String, Any>)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                System.out.println("onTransactionResponse error : " + e.message)
            }
        }
    }

    override fun onFailure(call: Call<List<CategoryItem>>, t: Throwable) {
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
        // The call is cancelled after the failure is reported, so it is not reused.
        call.cancel()
        System.out.println("==== map error : " + t.message)
    }

    override fun onResponse(call: Call<List<CategoryItem>>, response: Response<List<CategoryItem>>) {
        val map = JsonSerializer().toJson(response.body())
        System.out.println(CommonHelpers.concatStrings("==== map output : ", map))
        // The SDK and the chooser dialog are set up only for a non-empty token on the first item;
        // a null or empty body counts as no token. The progress dialog is dismissed either way at
        // the end.
        val data = response.body()
        if (!data.isNullOrEmpty() && !data[0].token.isNullOrEmpty()) {
            // A null CALLBACK_URL throws here, before any paymentParams entry is written.
            fragment.paymentUrl = (response.body()!! as List<CategoryItem>)[0].CALLBACK_URL!!
            // toString on a null field stores the text "null" rather than failing.
            fragment.paymentParams["upi_mid"] = (response.body()!! as List<CategoryItem>)[0].mid.toString()
            fragment.paymentParams["upi_order_id"] = (response.body()!! as List<CategoryItem>)[0].ORDER_ID.toString()
            fragment.paymentParams["upi_token"] = (response.body()!! as List<CategoryItem>)[0].token.toString()
            fragment.paymentParams["upi_amount"] = (response.body()!! as List<CategoryItem>)[0].TXN_AMOUNT.toString()
            System.out.println("upi_status : " + fragment.paymentParams)
            val builder = PaytmSDK.Builder(context, fragment.paymentParams["upi_mid"].toString(), fragment.paymentParams["upi_order_id"].toString(), fragment.paymentParams["upi_token"].toString(), fragment.paymentParams["upi_amount"].toString().toDouble(), this)
            // The server must be chosen before build so the built SDK uses production.
            BasePaytmSDK.setServer(Server.PRODUCTION)
            fragment.paytmSdk = builder.build()
            val activity = fragment.requireActivity()
            val amt = fragment.paymentParams["upi_amount"].toString()
            try {
                Uri.Builder().scheme("upi").authority("pay")
                // The also block stores the result in upiOptions before the null check; if the
                // lookup throws, upiOptions keeps whatever it held before.
                if (BasePaytmSDK.getPaymentsHelper().getUpiAppsInstalled(activity).also { fragment.upiOptions = it } != null) {
                    System.out.println("upiAppsInstalled.size  : " + fragment.upiOptions!!.size)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A non-null list is needed so the three fixed entries below can be appended.
            if (fragment.upiOptions == null) fragment.upiOptions = ArrayList()
            // Debit and credit card share this one image.
            val img: Int = DrawableIds.brinoria_pdf_image_credit_card
            var modelUPI = UpiOptionsModel(null, "Debit Card", ContextCompat.getDrawable(activity, img))
            fragment.upiOptions?.add(modelUPI)
            modelUPI = UpiOptionsModel(null, "Credit Card", ContextCompat.getDrawable(activity, img))
            fragment.upiOptions?.add(modelUPI)
            modelUPI = UpiOptionsModel(null, "Net Banking", ContextCompat.getDrawable(activity, DrawableIds.brinoria_pdf_image_cashless_payment))
            fragment.upiOptions?.add(modelUPI)
            // Move GPay and PhonePe to the front of the options
            var gpayModel: UpiOptionsModel? = null
            // Example trace: [A, GPay, PhonePe]. At i=1, GPay moves to the front, giving [GPay, A,
            // PhonePe], and the PhonePe check at i=1 sees A. At i=2, PhonePe is removed and
            // inserted at 1, giving [GPay, PhonePe, A].
            for (i in fragment.upiOptions!!.indices) {
                System.out.println("upi app name " + fragment.upiOptions!![i].r)
                if (fragment.upiOptions!![i].r == "GPay") {
                    // This new instance is the one inserted at 0, so the contains check below
                    // finds it.
                    gpayModel = UpiOptionsModel(fragment.upiOptions!![i].u, fragment.upiOptions!![i].r, fragment.upiOptions!![i].s)
                    fragment.upiOptions?.removeAt(i)
                    fragment.upiOptions?.add(0, gpayModel)
                }
                if (fragment.upiOptions!![i].r == "PhonePe") {
                    val tmp = UpiOptionsModel(fragment.upiOptions!![i].u, fragment.upiOptions!![i].r, fragment.upiOptions!![i].s)
                    fragment.upiOptions?.removeAt(i)
                    // If GPay has not been seen yet, PhonePe goes to index 0 instead.
                    if (fragment.upiOptions!!.contains(gpayModel)) {
                        fragment.upiOptions?.add(1, tmp)
                    } else {
                        fragment.upiOptions?.add(0, tmp)
                    }
                }
            }
            val dialog = Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(LayoutIds.brinoria_pdf_layout_payment_choose_dialog)
            if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Each lookup uses !!, so a layout lacking one of these views throws here.
            val payCard = dialog.findViewById<CardView>(ViewIds.pay_crd)!!
            val title = dialog.findViewById<TextView>(ViewIds.amount_txt)!!
            val intimateText = dialog.findViewById<TextView>(ViewIds.intimate_text)!!
            val payList = dialog.findViewById<ListView>(ViewIds.payment_list)!!
            title.text = "PAY NOW ₹ " + amt
            intimateText.text = "₹ " + amt
            // There is one false flag per option. The same list instance goes to the adapter and
            // to the click listener, so selections made in the list are seen when Pay is tapped.
            val paymentSelection = ArrayList<Boolean>()
            for (i in fragment.upiOptions!!.indices) {
                paymentSelection.add(i, false)
            }
            val adapter = PdfStoreFragment.PaymentOptionsAdapter()
            adapter.context = activity
            adapter.options = fragment.upiOptions!!
            adapter.selectedFlags = paymentSelection
            payList.adapter = adapter
            payCard.setOnClickListener(UpiOptionPayClickListener(paymentSelection, activity, fragment, dialog))
            dialog.setCancelable(true)
            // The back button can close the dialog, but a touch outside it cannot.
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
        // This dismissal runs whether or not a token was present.
        if (ProgressUtils.mProgress.isShowing) {
            ProgressUtils.mProgress.dismiss()
        }
    }
}

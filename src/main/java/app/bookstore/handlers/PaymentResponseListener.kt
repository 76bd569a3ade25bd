/*
 * Implements the PaymentCallback callbacks. The error and cancel callbacks only log. A transaction
 * response is flattened from its Bundle into a JSONObject, and ten of its fields are URL-encoded
 * into a map with TXN_-prefixed keys. That map is handed to the activity's launchPaymentWebView.
 */
package app.bookstore.handlers

import android.os.Bundle
import android.util.Log
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import org.json.JSONException
import org.json.JSONObject
import payment.PaymentCallback
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

/**
 * Logs the payment gateway callbacks and hands a completed transaction to the checkout screen.
 */
class PaymentResponseListener(private val activity: BrinoriaBookStore_Check_out) : PaymentCallback {
    override fun onUiError() {
        Log.e("TAG UPI PAYMENT", "Response  UI error " + "Some error occured while initializing UI of Payment Gateway Activity")
    }

    override fun onWebLoadError(description: String, failingUrl: String) {
        Log.e("TAG UPI PAYMENT", "Response error loading web " + description + "--" + failingUrl)
    }

    override fun onNetworkUnavailable() {
        Log.e("TAG UPI PAYMENT", "Response network not available ")
    }

    override fun onTransactionResponse(response: Bundle?) {
        // A null response is ignored, with no log entry and no call to the activity.
        if (response != null) {
            Log.e("TAG", "Response (onTransactionResponse) : " + response)
            val obj = JSONObject()
            for (key in response.keySet()) {
                try {
                    // A value that JSONObject.wrap cannot convert comes back null, and putting
                    // null removes the key; a JSONException skips only that key.
                    obj.put(key, JSONObject.wrap(response.get(key)))
                } catch (e: JSONException) {
                }
            }
            println("value: $obj")
            val txnReturn = HashMap<String, Any>()
            // Every field is required. If any one is absent, obj.get throws JSONException, the
            // remaining puts are skipped and launchPaymentWebView is not called.
            try {
                // URLEncoder turns spaces into '+' and other reserved characters into %XX; for
                // example, a RESPMSG of "Txn Success" is stored as "Txn+Success".
                txnReturn.put("TXN_STATUS", URLEncoder.encode(obj.get("STATUS").toString(), "UTF-8"))
                txnReturn.put("TXN_CHECKSUMHASH", URLEncoder.encode(obj.get("CHECKSUMHASH").toString(), "UTF-8"))
                txnReturn.put("TXN_ORDERID", URLEncoder.encode(obj.get("ORDERID").toString(), "UTF-8"))
                txnReturn.put("TXN_AMOUNT", URLEncoder.encode(obj.get("TXNAMOUNT").toString(), "UTF-8"))
                txnReturn.put("TXN_MID", URLEncoder.encode(obj.get("MID").toString(), "UTF-8"))
                txnReturn.put("TXN_ID", URLEncoder.encode(obj.get("TXNID").toString(), "UTF-8"))
                txnReturn.put("TXN_RESPCODE", URLEncoder.encode(obj.get("RESPCODE").toString(), "UTF-8"))
                txnReturn.put("TXN_BANKTXNID", URLEncoder.encode(obj.get("BANKTXNID").toString(), "UTF-8"))
                txnReturn.put("TXN_CURRENCY", URLEncoder.encode(obj.get("CURRENCY").toString(), "UTF-8"))
                txnReturn.put("TXN_RESPMSG", URLEncoder.encode(obj.get("RESPMSG").toString(), "UTF-8"))
                println("onTransactionResponse from other payment mode : $txnReturn")
                // Reached only when all ten fields are present and have been encoded.
                activity.launchPaymentWebView(txnReturn)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            } catch (e: JSONException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            }
        }
    }

    override fun onErrorProcess() {
        Log.e("TAG UPI PAYMENT", "Response onErrorProcess " + "Please retry with valid parameters")
    }

    /**
     * A cancel is only logged, and the checkout screen is not notified.
     */
    override fun onTransactionCancel(errorMessage: String) {
        Log.e("TAG UPI PAYMENT", "Response transaction cancel $errorMessage")
    }
}

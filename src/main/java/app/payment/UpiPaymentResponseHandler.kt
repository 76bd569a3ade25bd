/*
 * Receives payment gateway callbacks and logs the ones that carry no transaction result. A
 * transaction result, or a null bundle in its place, becomes a map of ten URL-encoded TXN_ fields
 * that is passed to webDetails.openPaymentWebview. With a bundle, the values are copied into a
 * JSONObject and read by gateway key. Without one, a failure record is built from the upi_ entries
 * in webDetails.extraParams.
 */
package app.payment

import android.os.Bundle
import android.util.Log
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kc.PaymentCallback
import brinoria.pdf.store.library.WebDetailsSingle
import org.json.JSONException
import org.json.JSONObject

/**
 * webDetails receives the result map and also supplies the order values used when no bundle
 * arrives.
 */
class UpiPaymentResponseHandler(val webDetails: WebDetailsSingle) : PaymentCallback {
    override fun onUiInitFailed() {
        Log.e("TAG UPI PAYMENT", "Response  UI error " + java.lang.String.valueOf("Some error occured while initializing UI of Payment Gateway Activity"))
    }

    override fun onWebLoadError(s: String, s1: String) {
        Log.e("TAG UPI PAYMENT", "Response error loading web " + s + "--" + s1)
    }

    override fun onNetworkUnavailable() {
        Log.e("TAG UPI PAYMENT", "Response network not available " )
    }

    override fun onTransactionResponse(bundle: Bundle?) {
        if (bundle != null) {
            Log.e("TAG", "Response (onTransactionResponse) : $bundle")
            // Copying into JSON lets optString read each key below, returning an empty string for
            // any missing key instead of throwing.
            val json = JSONObject()
            for (key in bundle.keySet()) {
                try {
                    json.put(key, JSONObject.wrap(bundle.get(key)))
                } catch (e: JSONException) {
                    // values that cannot be stored are skipped
                }
            }
            println("value: $json")
            val params = HashMap<String, String>()
            // Each gateway key is renamed with a TXN_ prefix, for example TXNAMOUNT becomes
            // TXN_AMOUNT. Each value is URL-encoded as UTF-8, so "Txn Success" becomes
            // "Txn+Success".
            try {
                params.put("TXN_STATUS", URLEncoder.encode(json.optString("STATUS"), "UTF-8"))
                params.put("TXN_CHECKSUMHASH", URLEncoder.encode(json.optString("CHECKSUMHASH"), "UTF-8"))
                params.put("TXN_ORDERID", URLEncoder.encode(json.optString("ORDERID"), "UTF-8"))
                params.put("TXN_AMOUNT", URLEncoder.encode(json.optString("TXNAMOUNT"), "UTF-8"))
                params.put("TXN_MID", URLEncoder.encode(json.optString("MID"), "UTF-8"))
                params.put("TXN_ID", URLEncoder.encode(json.optString("TXNID"), "UTF-8"))
                params.put("TXN_RESPCODE", URLEncoder.encode(json.optString("RESPCODE"), "UTF-8"))
                params.put("TXN_BANKTXNID", URLEncoder.encode(json.optString("BANKTXNID"), "UTF-8"))
                params.put("TXN_CURRENCY", URLEncoder.encode(json.optString("CURRENCY"), "UTF-8"))
                params.put("TXN_RESPMSG", URLEncoder.encode(json.optString("RESPMSG"), "UTF-8"))

                println("onTransactionResponse from other payment mode : $params")
                // This runs only after all ten puts succeed. An encoding failure skips it, and the
                // error is only printed.
                webDetails.openPaymentWebview(params)

            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            }
        }else{
            // A null bundle is reported as TXN_FAILURE. Order id, mid and amount come from
            // extraParams, and the fields only the gateway could supply are left empty.
            val params = HashMap<String, String>()
            try {
                val orderId=webDetails.extraParams.get("upi_order_id").toString()
                val mid=webDetails.extraParams.get("upi_mid").toString()
                val amount=webDetails.extraParams.get("upi_amount").toString()
                params.put("TXN_STATUS", URLEncoder.encode("TXN_FAILURE", "UTF-8"))
                params.put("TXN_CHECKSUMHASH", URLEncoder.encode("", "UTF-8"))
                params.put("TXN_ORDERID", URLEncoder.encode(orderId, "UTF-8"))
                params.put("TXN_AMOUNT", URLEncoder.encode(amount, "UTF-8"))
                params.put("TXN_MID", URLEncoder.encode(mid, "UTF-8"))
                params.put("TXN_ID", URLEncoder.encode("", "UTF-8"))
                params.put("TXN_RESPCODE", URLEncoder.encode("", "UTF-8"))
                params.put("TXN_BANKTXNID", URLEncoder.encode("", "UTF-8"))
                params.put("TXN_CURRENCY", URLEncoder.encode("", "UTF-8"))
                // This is sent as "User+has+not+completed+transaction", because URLEncoder turns
                // spaces into plus signs.
                params.put("TXN_RESPMSG", URLEncoder.encode("User has not completed transaction", "UTF-8"))

                println("onTransactionResponse from other payment mode : $params")
                webDetails.openPaymentWebview(params)

            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            }
        }
    }

    override fun onProcessError() {
        Log.e("TAG UPI PAYMENT", "Response onErrorProcess " + java.lang.String.valueOf("Please retry with valid parameters") )
    }

    override fun onTransactionCancel(s: String?) {
        // s may be null, in which case String.valueOf logs the text "null".
        Log.e("TAG UPI PAYMENT", "Response transaction cancel " + java.lang.String.valueOf(s) )
    }

}

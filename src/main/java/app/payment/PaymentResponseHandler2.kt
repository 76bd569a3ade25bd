/*
 * Receives payment gateway callbacks for MainActivity, and the error, network and cancel callbacks
 * only log. A transaction response is turned into a map of ten TXN_ keys, each value URL-encoded
 * as UTF-8, and handed to launchPaymentWebview. When the response bundle is null, a failure map is
 * built instead from the order id, mid and amount stored in the activity's payloadMap.
 */
package app.payment

import android.os.Bundle
import android.util.Log
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap
import gateway.PaymentCallback
import brinoria.pdf.store.library.MainActivity
import org.json.JSONException
import org.json.JSONObject

class PaymentResponseHandler2(
    private val context: MainActivity
) : PaymentCallback {

    companion object {
        private const val TAG = "TAG UPI PAYMENT"
    }

    override fun onUiError() {
        val s = "Some error occured while initializing UI of Payment Gateway Activity"
        Log.e(TAG, "Response  UI error $s")
    }

    override fun onLoadError(code: String, message: String) {
        Log.e(TAG, "Response error loading web $code--$message")
    }

    override fun onNetworkUnavailable() {
        Log.e(TAG, "Response network not available ")
    }

    override fun onTransactionResponse(bundle: Bundle?) {
        // Logs before the null check, so a null response is logged as null.
        Log.e("TAG", "Response (onTransactionResponse) : $bundle")
        val act = context

        if (bundle != null) {
            Log.e("TAG", "Response (onTransactionResponse) : $bundle")
            // Copies every bundle extra into a JSON object so fields can be read with optString;
            // an extra that put rejects is skipped silently.
            val json = JSONObject()
            val keys = bundle.keySet()
            for (key in keys) {
                try {
                    json.put(key, JSONObject.wrap(bundle.get(key)))
                } catch (_: JSONException) {}
            }

            println("value: $json")

            try {
                val map = HashMap<String, String>()

                // A key missing from the bundle becomes an empty string. Values are
                // URL-encoded: a space becomes "+", and a null extra becomes the text "null".
                map["TXN_STATUS"] = URLEncoder.encode(json.optString("STATUS"), "UTF-8")
                map["TXN_CHECKSUMHASH"] = URLEncoder.encode(json.optString("CHECKSUMHASH"), "UTF-8")
                map["TXN_ORDERID"] = URLEncoder.encode(json.optString("ORDERID"), "UTF-8")
                // The gateway field TXNAMOUNT is stored under TXN_AMOUNT, and an amount such as
                // 10.00 encodes unchanged.
                map["TXN_AMOUNT"] = URLEncoder.encode(json.optString("TXNAMOUNT"), "UTF-8")
                map["TXN_MID"] = URLEncoder.encode(json.optString("MID"), "UTF-8")
                map["TXN_ID"] = URLEncoder.encode(json.optString("TXNID"), "UTF-8")
                map["TXN_RESPCODE"] = URLEncoder.encode(json.optString("RESPCODE"), "UTF-8")
                map["TXN_BANKTXNID"] = URLEncoder.encode(json.optString("BANKTXNID"), "UTF-8")
                map["TXN_CURRENCY"] = URLEncoder.encode(json.optString("CURRENCY"), "UTF-8")
                map["TXN_RESPMSG"] = URLEncoder.encode(json.optString("RESPMSG"), "UTF-8")

                println("onTransactionResponse from other payment mode : $map")
                act.launchPaymentWebview(map)

            } catch (e: UnsupportedEncodingException) {
                // An encoding failure only prints the error, and launchPaymentWebview is then not
                // called for this response.
                e.printStackTrace()
                println("onTransactionResponse error : ${e.message}")
            }

        } else {
            val map = HashMap<String, String>()
            // A null value read from payloadMap becomes the text null in these templates, so the
            // failure map still carries all ten keys.
            val o_id = "${act.payloadMap["upi_order_id"]}"
            val mid = "${act.payloadMap["upi_mid"]}"
            val amount = "${act.payloadMap["upi_amount"]}"

            try {
                // The null-bundle case is reported as TXN_FAILURE with an empty checksum, ids,
                // response code and currency.
                map["TXN_STATUS"] = URLEncoder.encode("TXN_FAILURE", "UTF-8")
                map["TXN_CHECKSUMHASH"] = URLEncoder.encode("", "UTF-8")
                map["TXN_ORDERID"] = URLEncoder.encode(o_id, "UTF-8")
                map["TXN_AMOUNT"] = URLEncoder.encode(amount, "UTF-8")
                map["TXN_MID"] = URLEncoder.encode(mid, "UTF-8")
                map["TXN_ID"] = URLEncoder.encode("", "UTF-8")
                map["TXN_RESPCODE"] = URLEncoder.encode("", "UTF-8")
                map["TXN_BANKTXNID"] = URLEncoder.encode("", "UTF-8")
                map["TXN_CURRENCY"] = URLEncoder.encode("", "UTF-8")
                // Spaces encode as plus signs, so this message is sent as
                // User+has+not+completed+transaction.
                map["TXN_RESPMSG"] = URLEncoder.encode("User has not completed transaction", "UTF-8")

                println("onTransactionResponse from other payment mode : $map")
                // Both branches end in the same launchPaymentWebview call, so the activity gets
                // one map shape whether or not the gateway returned data.
                act.launchPaymentWebview(map)

            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : ${e.message}")
            }
        }
    }

    override fun onErrorProcess() {
        val s = "Please retry with valid parameters"
        Log.e(TAG, "Response onErrorProcess $s")
    }

    override fun onTransactionCancel(msg: String) {
        Log.e(TAG, "Response transaction cancel $msg")
    }
}

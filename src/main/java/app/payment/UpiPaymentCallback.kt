/*
 * Receives the results of a payment through the kc.j_2 callbacks for a PdfStoreFragment. The
 * methods a, b, c, e and onTransactionCancel only write a log line. d is the one that acts: it
 * turns the result bundle into a map of ten URL-encoded TXN_ fields and passes it to
 * activity.launchPaymentWebview. When the bundle is null, it builds the same ten keys as a failure
 * from activity.paymentParams.
 */
package app.payment

import android.os.Bundle
import android.util.Log
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import org.json.JSONException
import org.json.JSONObject

class UpiPaymentCallback(val activity: PdfStoreFragment) : kc.j_2 {
    override fun a() {
        Log.e("TAG UPI PAYMENT", "Response  UI error ".plus("Some error occured while initializing UI of Payment Gateway Activity"))
    }

    /**
     * Both strings are joined with "--" into a single log message.
     */
    override fun b(s: String, s1: String) {
        Log.e("TAG UPI PAYMENT", "Response error loading web $s--$s1")
    }

    override fun c() {
        Log.e("TAG UPI PAYMENT", "Response network not available ")
    }

    /**
     * s may be null, and plus then appends the text "null".
     */
    override fun onTransactionCancel(s: String?) {
        Log.e("TAG UPI PAYMENT", "Response transaction cancel ".plus(s))
    }

    override fun e() {
        Log.e("TAG UPI PAYMENT", "Response onErrorProcess ".plus("Please retry with valid parameters"))
    }

    /**
     * Both branches fill the same keys in the same order, so launchPaymentWebview receives one map
     * shape either way.
     */
    override fun d(bundle: Bundle?) {
        if (bundle != null) {
            Log.e("TAG", "Response (onTransactionResponse) : $bundle")
            val jsonObject = JSONObject()
            // Each value passes through JSONObject.wrap before put. A put that throws
            // JSONException is skipped without a log, so that key is missing and optString below
            // turns it into an empty string.
            for (key in bundle.keySet()) {
                try {
                    jsonObject.put(key, JSONObject.wrap(bundle[key]))
                } catch (e: JSONException) {
                }
            }
            println("value: $jsonObject")
            val params = HashMap<String, Any>()
            // A key missing from the bundle becomes an empty string. Values are URL-encoded as
            // UTF-8, e.g. "Txn Success" becomes "Txn+Success".
            try {
                // textElement is reused for every field, and each encoded value is stored at once
                // under its TXN_ name.
                var textElement: String
                textElement =
                    URLEncoder.encode(jsonObject.optString("STATUS"), "UTF-8")
                params["TXN_STATUS"] = textElement
                textElement =
                    URLEncoder.encode(jsonObject.optString("CHECKSUMHASH"), "UTF-8")
                params["TXN_CHECKSUMHASH"] = textElement
                textElement =
                    URLEncoder.encode(jsonObject.optString("ORDERID"), "UTF-8")
                params["TXN_ORDERID"] = textElement
                textElement =
                    URLEncoder.encode(jsonObject.optString("TXNAMOUNT"), "UTF-8")
                params["TXN_AMOUNT"] = textElement
                textElement =
                    URLEncoder.encode(jsonObject.optString("MID"), "UTF-8")
                params["TXN_MID"] = textElement
                textElement =
                    URLEncoder.encode(jsonObject.optString("TXNID"), "UTF-8")
                params["TXN_ID"] = textElement
                textElement =
                    URLEncoder.encode(jsonObject.optString("RESPCODE"), "UTF-8")
                params["TXN_RESPCODE"] = textElement
                textElement =
                    URLEncoder.encode(jsonObject.optString("BANKTXNID"), "UTF-8")
                params["TXN_BANKTXNID"] = textElement
                textElement =
                    URLEncoder.encode(jsonObject.optString("CURRENCY"), "UTF-8")
                params["TXN_CURRENCY"] = textElement
                textElement =
                    URLEncoder.encode(jsonObject.optString("RESPMSG"), "UTF-8")
                params["TXN_RESPMSG"] = textElement
                println("onTransactionResponse from other payment mode : $params")
                // launchPaymentWebview is reached only when every encoding succeeded. An
                // UnsupportedEncodingException is printed and no map is passed on.
                activity.launchPaymentWebview(params)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : ${e.message}")
            }
        } else {
            // With a null bundle the status is fixed to TXN_FAILURE and the fields filled from the
            // bundle in the other branch stay empty. Order id, mid and amount come from
            // activity.paymentParams.
            val params = HashMap<String, Any>()
            try {
                var textElement: String
                // These three values are read as text through string templates before encoding.
                val order_id = "${activity.paymentParams["upi_order_id"]}"
                val mid = "${activity.paymentParams["upi_mid"]}"
                val amount = "${activity.paymentParams["upi_amount"]}"
                textElement =
                    URLEncoder.encode("TXN_FAILURE", "UTF-8")
                params["TXN_STATUS"] = textElement
                textElement =
                    URLEncoder.encode("", "UTF-8")
                params["TXN_CHECKSUMHASH"] = textElement
                textElement =
                    URLEncoder.encode(order_id, "UTF-8")
                params["TXN_ORDERID"] = textElement
                textElement =
                    URLEncoder.encode(amount, "UTF-8")
                params["TXN_AMOUNT"] = textElement
                textElement =
                    URLEncoder.encode(mid, "UTF-8")
                params["TXN_MID"] = textElement
                textElement =
                    URLEncoder.encode("", "UTF-8")
                params["TXN_ID"] = textElement
                textElement =
                    URLEncoder.encode("", "UTF-8")
                params["TXN_RESPCODE"] = textElement
                textElement =
                    URLEncoder.encode("", "UTF-8")
                params["TXN_BANKTXNID"] = textElement
                textElement =
                    URLEncoder.encode("", "UTF-8")
                params["TXN_CURRENCY"] = textElement
                // Spaces become "+", so this message is sent as
                // "User+has+not+completed+transaction".
                textElement =
                    URLEncoder.encode("User has not completed transaction", "UTF-8")
                params["TXN_RESPMSG"] = textElement
                println("onTransactionResponse from other payment mode : $params")
                activity.launchPaymentWebview(params)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : ${e.message}")
            }
        }
    }
}

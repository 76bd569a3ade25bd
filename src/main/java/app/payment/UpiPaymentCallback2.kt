/*
 * Turns a payment result into the ten TXN_ fields that WebDetails.startPaymentWebview receives.
 * Only d builds that map; each of the other overrides only writes a log line. When d gets a
 * Bundle, its entries are copied into a JSONObject, ten known keys are read back and URL-encoded
 * as UTF-8, and each is stored under a TXN_-prefixed name. When the Bundle is null, the map
 * instead holds a TXN_FAILURE status, a fixed message, the order id, mid and amount from
 * webDetails.params, and blanks for the rest, so the web view receives the same key set in both
 * cases.
 */
package app.payment

import android.os.Bundle
import android.util.Log
import kc.j_2
import brinoria.pdf.store.library.WebDetails
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

class UpiPaymentCallback2(private val webDetails: WebDetails) : j_2 {

    override fun a() {
        // Handle UI initialization error
        Log.e("TAG UPI PAYMENT", "Response  UI error "+"Some error occured while initializing UI of Payment Gateway Activity")
    }

    override fun b(error: String, optionalErrorString: String) {
        // Handle web page load error
        Log.e("TAG UPI PAYMENT", "Response error loading web "+error+"--"+optionalErrorString)
    }

    override fun c() {
        // Handle network unavailability
        Log.e("TAG UPI PAYMENT", "Response network not available ")
    }

    override fun d(inResponse: Bundle?) {


        if (inResponse != null) {
            Log.e("TAG", "Response (onTransactionResponse) : $inResponse")
            val json = JSONObject()
            // Each Bundle value goes through JSONObject.wrap, which turns arrays, collections and
            // maps into JSON types. A value it cannot convert comes back as null, and putting null
            // removes the key, so that field later reads as empty.
            val keys = inResponse.keySet()
            for (key in keys) {
                try {
                    json.put(key, JSONObject.wrap(inResponse.get(key)))
                } catch (e: JSONException) {

                }
            }
            println("value: $json")
            val map = HashMap<String, String>()
            try {
                // All ten keys are read with json.optString, so a missing key becomes empty. Encoding
                // turns, for example, a RESPMSG of "Txn Success" into "Txn+Success".
                val c = URLEncoder.encode(json.optString("STATUS", ""), "UTF-8")
                // The reply's key names are not reused: STATUS is stored as TXN_STATUS, ORDERID as
                // TXN_ORDERID, and so on for all ten.
                map["TXN_STATUS"] = c
                val th = URLEncoder.encode(json.optString("CHECKSUMHASH", ""), "UTF-8")
                map["TXN_CHECKSUMHASH"] = th
                val oi = URLEncoder.encode(json.optString("ORDERID", ""), "UTF-8")
                map["TXN_ORDERID"] = oi
                val ta = URLEncoder.encode(json.optString("TXNAMOUNT", ""), "UTF-8")
                map["TXN_AMOUNT"] = ta
                val tm = URLEncoder.encode(json.optString("MID", ""), "UTF-8")
                map["TXN_MID"] = tm
                val bi = URLEncoder.encode(json.optString("TXNID", ""), "UTF-8")
                map["TXN_ID"] = bi
                val bis = URLEncoder.encode(json.optString("RESPCODE", ""), "UTF-8")
                map["TXN_RESPCODE"] = bis
                val bis1 = URLEncoder.encode(json.optString("BANKTXNID", ""), "UTF-8")
                map["TXN_BANKTXNID"] = bis1
                val bis2 = URLEncoder.encode(json.optString("CURRENCY", ""), "UTF-8")
                map["TXN_CURRENCY"] = bis2
                val bis3 = URLEncoder.encode(json.optString("RESPMSG", ""), "UTF-8")
                map["TXN_RESPMSG"] = bis3

                println("onTransactionResponse from other payment mode : $map")

                // The web view is opened only after all ten fields are encoded. An encoding
                // failure skips this call and only prints the error.
                webDetails.startPaymentWebview(map)


            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            }
        }else{
            val map = HashMap<String, String>()
            try {

                // These three values come from webDetails.params under the upi_ keys, so without a
                // reply they describe the order being paid.
                val TXN_ORDERID = java.lang.String.valueOf(webDetails.params["upi_order_id"])
                val TXN_MID = java.lang.String.valueOf(webDetails.params["upi_mid"])
                val TXN_AMOUNT = java.lang.String.valueOf(webDetails.params["upi_amount"])
                // The fixed texts are encoded the same way as reply values. For example, User has
                // not completed transaction becomes User+has+not+completed+transaction.
                val c = URLEncoder.encode("TXN_FAILURE", "UTF-8")
                map["TXN_STATUS"] = c
                // Encoding an empty string yields an empty string, so the checksum, transaction
                // id, response code, bank transaction id and currency fields arrive present but
                // blank.
                val th = URLEncoder.encode("", "UTF-8")
                map["TXN_CHECKSUMHASH"] = th
                val oi = URLEncoder.encode(TXN_ORDERID, "UTF-8")
                map["TXN_ORDERID"] = oi
                val ta = URLEncoder.encode(TXN_AMOUNT, "UTF-8")
                map["TXN_AMOUNT"] = ta
                val tm = URLEncoder.encode(TXN_MID, "UTF-8")
                map["TXN_MID"] = tm
                val bi = URLEncoder.encode("", "UTF-8")
                map["TXN_ID"] = bi
                val bis = URLEncoder.encode("", "UTF-8")
                map["TXN_RESPCODE"] = bis
                val bis1 = URLEncoder.encode("", "UTF-8")
                map["TXN_BANKTXNID"] = bis1
                val bis2 = URLEncoder.encode("", "UTF-8")
                map["TXN_CURRENCY"] = bis2
                val bis3 = URLEncoder.encode("User has not completed transaction", "UTF-8")
                map["TXN_RESPMSG"] = bis3

                println("onTransactionResponse from other payment mode : $map")

                // Because both branches end here with the same ten keys, startPaymentWebview gets
                // a failure status, rather than no call at all, when d receives no Bundle.
                webDetails.startPaymentWebview(map)


            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                println("onTransactionResponse error : " + e.message)
            }
        }


        // Handle transaction response
    }

    override fun e() {
        // Handle error during processing
        Log.e("TAG UPI PAYMENT", "Response onErrorProcess "+"Please retry with valid parameters")
    }

    override fun onTransactionCancel(inMessage: String) {
        // Handle transaction cancellation
        Log.e("TAG UPI PAYMENT", "Response transaction cancel $inMessage")
    }


}

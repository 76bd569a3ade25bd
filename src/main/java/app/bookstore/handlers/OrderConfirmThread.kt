/*
 * Background worker for the cash-on-delivery confirmation. It builds a cod_order_confirm request
 * from the activity's delivery address, the device ANDROID_ID and the stored user id, and adds any
 * stored campaign pairs. It writes the reply into slot 0 of the array shared with
 * OrderResultHandler and then sends message 0.
 */
package app.bookstore.handlers

import android.os.Handler
import android.provider.Settings
import network.ApiClient
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import org.json.JSONException
import org.json.JSONObject
import utils.AppUtils
import java.util.ArrayList

/**
 * Sends the cash-on-delivery order confirmation, with any stored campaign parameters,
 * and notifies the handler when done.
 */
class OrderConfirmThread(private val activity: BrinoriaBookStore_Check_out, private val codResult: Array<String>, handler: OrderResultHandler) : Thread() {
    private var mHandler: Handler? = null

    init {
        this.mHandler = handler
    }

    override fun run() {
        try {
            println("feedback_update_thread starts")
            ApiClient()
            var argsJson: JSONObject = JSONObject()
            try {
                argsJson.put("action", "cod_order_confirm")
                // String concatenation turns a null address into the text "null" instead of
                // leaving the field out.
                argsJson.put("user_address", "" + activity.deliveryAddress)
                argsJson.put("aid", "" + Settings.Secure.getString(activity.getContentResolver(), "android_id"))
                argsJson.put("user_id", activity.preferences!!.getString2(activity, "books_user_id"))
                if (activity.preferences!!.getString2(activity, "books_campaign") != null && activity.preferences!!.getString2(activity, "books_campaign").length != 0) {
                    val fromLink = JSONObject()
                    // Campaign is stored as "key=value&key=value&screen"; the screen ("single", "grid") has no value
                    val parts = activity.preferences!!.getString2(activity, "books_campaign").split("\\&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val pairs = ArrayList<Array<String>>()
                    for (part in parts) {
                        // dropLastWhile removes empty trailing pieces, so "a=" becomes a
                        // one-element array and is skipped below.
                        pairs.add(part.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
                    }
                    for (pair in pairs) {
                        // Segments without a value are dropped. For example, "a=1&b=2&single"
                        // yields from_link {"a":"1","b":"2"}, and "k=v=w" keeps only k mapped to
                        // v.
                        if (pair.size > 1) fromLink.put(pair[0], pair[1])
                    }
                    argsJson.put("from_link", fromLink)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            codResult[0] = ApiClient.makeServiceCall(argsJson, AppUtils.data)
            println("feedback_update_thread ends")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sent after success or failure alike; on failure slot 0 is left as it was.
        mHandler!!.sendEmptyMessage(0)
    }
}

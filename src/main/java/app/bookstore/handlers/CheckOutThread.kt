/*
 * Background worker that builds a check_out request with the stored user id and sends it through
 * ApiClient.makeServiceCall. It stores the reply in slot 0 of the array it shares with
 * CheckOutResultHandler, then sends message 0 so that handler can read it.
 */
package app.bookstore.handlers

import android.os.Handler
import android.util.Log
import network.ApiClient
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import org.json.JSONException
import org.json.JSONObject
import utils.AppUtils

/**
 * Fetches the checkout data in the background and notifies the handler when done.
 */
class CheckOutThread(private val activity: BrinoriaBookStore_Check_out, private val responseArr: Array<String?>, handler: CheckOutResultHandler) : Thread() {
    private var handler: Handler? = null

    init {
        this.handler = handler
    }

    override fun run() {
        try {
            println("feedback_update_thread starts")
            ApiClient()
            var argsJson: JSONObject = JSONObject()
            try {
                argsJson.put("action", "check_out")
                // A JSONException here is only logged, and the request still goes out with
                // whatever fields were already set.
                argsJson.put("user_id", activity.preferences!!.getString2(activity, "books_user_id"))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            responseArr[0] = ApiClient.makeServiceCall(argsJson, AppUtils.data)
            println("response : single_view" + responseArr[0])
            Log.i("EVENT", "response : single_view" + responseArr[0])
            println("feedback_update_thread ends")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sent after failure too, so the handler always runs; on failure slot 0 keeps whatever it
        // held before.
        handler!!.sendEmptyMessage(0)
    }
}

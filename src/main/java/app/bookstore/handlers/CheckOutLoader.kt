/*
 * Builds a check-out request on a background thread and sends it, then signals the handler with
 * message 0. The raw reply is written into params[0], where the handler's runnable can read it on
 * the UI thread. The request holds the action, the saved user id and, when a campaign string is
 * stored, its pairs as a nested "from_link" object.
 */
package app.bookstore.handlers

import android.os.Handler
import android.util.Log
import network.ApiClient
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import org.json.JSONException
import org.json.JSONObject
import utils.AppUtils

class CheckOutLoader(
    val activity: BrinoriaBookStore_Check_out,
    val params: Array<String?>,
    handler: CheckOutHandler
) : Thread() {

    val handler: Handler = handler

    override fun run() {
        val p = params
        val r = activity

        try {
            ApiClient()
            val obj1 = JSONObject()
            try {
                obj1.put("action", "check_out")
                obj1.put("user_id", r.preferences!!.getString2(r, "books_user_id"))

                val campaign = r.preferences!!.getString2(r, "books_campaign")
                if (campaign != null && !campaign.isEmpty()) {
                    val from_link = JSONObject()
                    // The campaign is stored as key=value pairs joined by '&'
                    val ttt = campaign.split(Regex("\\&")).dropLastWhile { it.isEmpty() }.toTypedArray()
                    for (tttt1 in ttt.indices) {
                        // Only parts with both a key and a value are kept. For example,
                        // "src=mail&x" gives {"src":"mail"}, and "a=b=c" splits into [a, b, c], so
                        // only a→b is stored.
                        val tt = ttt[tttt1].split(Regex("=")).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (tt.size > 1) from_link.put(tt[0], tt[1])
                    }
                    obj1.put("from_link", from_link)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // params needs at least one slot, because the reply, or any earlier value if sending
            // throws, is left in params[0].
            p[0] = ApiClient.send(obj1, AppUtils.baseUrl)
            println(r.logTag + " " + r.threadResponsePrefix + p[0])
            Log.i(r.logTag, r.threadResponsePrefix + "=== first_load ===" + p[0])
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(r.logTag, r.cartExceptionPrefix + "=== first_load ===" + e)
        }
        // This runs after both success and a caught exception, so the handler is always notified.
        handler.sendEmptyMessage(0)
    }
}

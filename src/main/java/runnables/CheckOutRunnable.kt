package runnables

import android.util.Log
import android.view.View
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import org.json.JSONArray
import org.json.JSONException

/**
 * Shows the check_out reply on the checkout screen (moved here from androidx.fragment.app.c_2's
 * case 1): params[0] is the raw reply; its profile, addresses and both payment totals are stored,
 * then the online totals are shown and the loader gives way to the content. kind is the caller's
 * code; there is one action.
 */
class CheckOutRunnable(
    val kind: Int,
    val params: Array<String?>?,
    val activity: BrinoriaBookStore_Check_out,
) : Runnable {
    override fun run() {
        val brinoriaBookStore_check_out = activity
        val f = params!!
        System.out.println("onPostExecute")
        val jsonArray: JSONArray?
        val response = f[0]
        if (response != null) {
            // A JSONException stops the remaining writes, keeps the values already stored, and
            // still lets selectOnlinePayment run.
            try {
                jsonArray = JSONArray(response)
                val meg = jsonArray.getJSONObject(0)
                brinoriaBookStore_check_out.preferences!!.putString2(
                    brinoriaBookStore_check_out,
                    "books_profile",
                    meg.getString("profile")
                )
                brinoriaBookStore_check_out.preferences!!.putString2(
                    brinoriaBookStore_check_out,
                    "books_address",
                    meg.getString("address")
                )
                brinoriaBookStore_check_out.preferences!!.putString2(
                    brinoriaBookStore_check_out,
                    "onlinepayment",
                    meg.getString("onlinepayment")
                )
                brinoriaBookStore_check_out.preferences!!.putString2(
                    brinoriaBookStore_check_out,
                    "cashondelivery",
                    meg.getString("cashondelivery")
                )
            } catch (e: JSONException) {
                e.printStackTrace()
                Log.i("EVENT", "response : $e")
            }
            brinoriaBookStore_check_out.selectOnlinePayment()
        }
        // This runs whether or not a response arrived. Any exception here, including one from a !!
        // on a null field, is printed rather than thrown.
        try {
            brinoriaBookStore_check_out.loadingImage.visibility = View.GONE
            brinoriaBookStore_check_out.loadingAnimation!!.stop()
            brinoriaBookStore_check_out.scrollList!!.visibility = View.VISIBLE
            brinoriaBookStore_check_out.bottomLayout!!.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

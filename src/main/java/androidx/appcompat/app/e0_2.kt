package androidx.appcompat.app

import android.content.Intent
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity
import org.json.JSONArray
import utils.AppUtils

/**
 * Merged UI-thread runnable; kind picks the action and fixes what s and t must be. Kind 5
 * (OrderResultHandler): s is the cod_order_confirm reply slot, t the BrinoriaBookStore_Check_out.
 * Kind 6 (app.tasks.UiTask, Questions1_books) is its screen's case.
 */
class e0_2(@JvmField val kind: Int, @JvmField val s: Any?, @JvmField val t: Any?) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val codResult = s as Array<String?>
                val activity = t as BrinoriaBookStore_Check_out
                try {
                    AppUtils.progressDialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The reply is [ {status, order_id} ]; a placed order opens My Orders on the
                    // store home, anything else keeps the checkout open.
                    val reply = JSONArray(codResult[0]).getJSONObject(0)
                    if (reply.getString("status") == "success") {
                        AppUtils.showMessage(activity, "Order placed successfully")
                        AppUtils.openPage = "my_orders"
                        // A cart screen left beneath (no store home was there to clear it) reloads: the order emptied it.
                        AppUtils.refreshCart = true
                        val home = Intent(activity, BrinoriaBookStore_MainBookActivity::class.java)
                        home.putExtra("via_deeplink", false)
                        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        activity.finish()
                        activity.startActivity(home)
                    } else {
                        AppUtils.showMessage(activity, "Order not placed, please try again")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtils.showMessage(activity, "Something went wrong!, Please try again...")
                }
            }
        }
    }
}

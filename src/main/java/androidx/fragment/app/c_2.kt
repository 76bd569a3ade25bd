package androidx.fragment.app

import android.util.Log
import android.view.View
import android.view.animation.Animation
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import brinoria.tnpsc.Main_Activity
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.Questions1_model
import org.json.JSONArray
import org.json.JSONException
import brinoria.tnpsc.listeners.PrefsStore

/**
 * r selects one of five actions, and any value other than 0 to 3 runs run4. s and t must have the
 * types that the chosen action casts to.
 */
class c_2(
    @JvmField val r: Int,
    @JvmField val s: Any,
    @JvmField val t: Any,
) : Runnable {
    override fun run() {
        when (r) {
            0 -> run0()
            1 -> run1()
            2 -> run2()
            3 -> run3()
            else -> run4()
        }
    }

    private fun run0() {
        val transitionInfo = s as f_2.c_2
        val operation = t as r0_2.b
        transitionInfo.a()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Transition for operation $operation has completed")
        }
    }

    private fun run1() {
        val brinoriaBookStore_check_out = s as BrinoriaBookStore_Check_out
        val f = t as Array<String?>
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

    private fun run2() {
        val i = s as Main_Activity.PremiumStatusTask
        val preferences = t as PrefsStore
        // Only this exact stored value counts as registered; any other value shows the
        // registration screen.
        if (preferences.getPreference(i.activity, "PREMIUM_USER_REG_STATUS") == "PREMIUM_USER_REG_STATUS_COMPLETE") {
            i.activity.onPremiumRegistered(i.activity)
        } else {
            i.activity.showPremiumRegistration()
        }
    }

    private fun run3() {
        val holderRecyclerClass = s as Questions1_books
        val animation = t as Animation
        holderRecyclerClass.animatedView.startAnimation(animation)
    }

    private fun run4() {
        val holderRecyclerClass = s as Questions1_model
        val animation = t as Animation
        holderRecyclerClass.animatedView.startAnimation(animation)
    }
}

/*
 * Runnable that chooses one of five tasks by the kind r and casts s and t to that task's types.
 * The tasks are finishing a transition and logging it, replying to the checkout screen, checking
 * premium status, or starting an animation on a question list item's view. Any r other than 0 to 3
 * runs the last kind.
 */
package androidx.fragment.app

import android.util.Log
import android.view.View
import android.view.animation.Animation
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import runnables.CheckOutRunnable
import brinoria.tnpsc.Main_Activity
import brinoria.tnpsc.Questions1_books
import brinoria.tnpsc.Questions1_model
import org.json.JSONArray
import org.json.JSONException
import brinoria.tnpsc.listeners.PrefsStore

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
        // The message is built and logged only when verbose output is enabled for the
        // FragmentManager tag. Otherwise the transition just completes.
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Transition for operation $operation has completed")
        }
    }

    private fun run1() {
        // Moved to runnables.CheckOutRunnable (the checkout screen's reply).
        CheckOutRunnable(1, t as Array<String?>, s as BrinoriaBookStore_Check_out).run()
    }

    private fun run2() {
        (s as Main_Activity.PurchaseListener).checkPremiumStatus(t as PrefsStore)
    }

    private fun run3() {
        val holderRecyclerClass = s as Questions1_books
        val animation = t as Animation
        holderRecyclerClass.animatedView.startAnimation(animation)
    }

    private fun run4() {
        val holderRecyclerClass = s as Questions1_model
        // Same body as kind 3, but for a Questions1_model item. The animation restarts on
        // animatedView each time this runs.
        val animation = t as Animation
        holderRecyclerClass.animatedView.startAnimation(animation)
    }
}

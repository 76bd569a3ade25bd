/*
 * Runs on the given looper and, for any message, posts a CheckOutRunnable with code 4, the shared
 * response array and the activity onto the activity's UI thread. A null looper throws at
 * construction.
 */
package app.bookstore.handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import runnables.CheckOutRunnable

/**
 * Hands the checkout response back to the UI thread.
 */
class CheckOutResultHandler(private val activity: BrinoriaBookStore_Check_out, private val responseArr: Array<String?>, looper: Looper?) : Handler(looper!!) {
    override fun handleMessage(msg: Message) {
        activity.runOnUiThread(
            CheckOutRunnable(4, responseArr, activity)
        )
    }

    companion object {
        val WHAT_REFRESH: Int = 0
    }
}

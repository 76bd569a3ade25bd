/*
 * Runs on the given looper and, whatever the message, posts an e0_2 built from code 5, the shared
 * COD result array and the activity onto the activity's UI thread.
 */
package app.bookstore.handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.e0_2
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out

/**
 * Hands the COD order response back to the UI thread.
 */
class OrderResultHandler(private val activity: BrinoriaBookStore_Check_out, private val codResult: Array<String>, looper: Looper?) : Handler(looper!!) {
    override fun handleMessage(msg: Message) {
        activity.runOnUiThread(
            e0_2(
                5,
                codResult,
                activity
            )
        )
    }

    companion object {
        val WHAT_REFRESH: Int = 0
    }
}

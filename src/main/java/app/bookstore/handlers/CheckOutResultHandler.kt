package app.bookstore.handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.fragment.app.c_2
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out

/**
 * Hands the checkout response back to the UI thread.
 */
class CheckOutResultHandler(private val activity: BrinoriaBookStore_Check_out, private val responseArr: Array<String?>, looper: Looper?) : Handler(looper!!) {
    override fun handleMessage(msg: Message) {
        activity.runOnUiThread(
            c_2(1, activity, responseArr)
        )
    }

    companion object {
        val WHAT_REFRESH: Int = 0
    }
}

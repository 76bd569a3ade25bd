package app.bookstore.handlers

import android.os.Handler
import android.os.Looper
import android.os.Message
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import runnables.CheckOutRunnable

class CheckOutHandler(
    val activity: BrinoriaBookStore_Check_out,
    val params: Array<String?>?,
    looper: Looper
) : Handler(looper) {

    /**
     * msg.what is ignored; every message runs CheckOutRunnable with code 4 on the UI thread, and
     * params may be null.
     */
    override fun handleMessage(msg: Message) {
        val p = params
        val r = activity
        // The process of obtaining results in a background thread is completed, so that the results are presented on the interface thread
        r.runOnUiThread(CheckOutRunnable(4, p, r))
    }

    companion object {
        @JvmField
        val CHECK_OUT_STATE_DETAILS_LOADED: Int = 0
    }
}

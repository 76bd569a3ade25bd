/*
 * For every message, posts an ActivityRunnable with the shared response array and package to the
 * WebDetails UI thread; msg.what is never read, so defaultWhat is not checked here.
 */
package app.payment

import android.os.Handler
import android.os.Looper
import android.os.Message
import aa.ActivityRunnable
import brinoria.pdf.store.library.WebDetails

internal class WebDetailsHandler(private val details: WebDetails, private val response: Array<String?>,
    private val pay_package: String?, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        details.runOnUiThread(ActivityRunnable(2, response, details, pay_package))

    }
    companion object{
        const val defaultWhat=0
    }
}

/*
 * Takes any message on the given looper, ignores its contents, and posts an OrderResponseRunnable
 * to the activity's UI thread to read the shared response array.
 */
package app.payment

import android.os.Handler
import android.os.Looper
import android.os.Message
import brinoria.pdf.store.library.MainActivity

internal class OrderResponseHandler(
    private val mainActivity: MainActivity,
    private val response: Array<String?>,
    private val pay_package: String?,
    looper : Looper ) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        mainActivity.runOnUiThread(
            OrderResponseRunnable(
                response,
                mainActivity,
                pay_package
            )
        )
    }
}

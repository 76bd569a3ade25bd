package app.payment

import android.os.Handler
import android.os.Looper
import android.os.Message
import brinoria.pdf.store.library.WebDetailsSingle

/**
 * Every message is forwarded, whatever its what value. Each one posts a PostExecuteRunnable to
 * the UI thread with the constructor's array, string and the flag 1.
 */
class ActivityUiHandler(val activity: WebDetailsSingle, val gson_str_arr: Array<String>, val value_str: String, loprq: Looper) : Handler(loprq){
    companion object{
        const val runMessage = 0
    }
    override fun handleMessage(msg: Message) {
        activity.runOnUiThread(
            PostExecuteRunnable(
                gson_str_arr,
                activity,
                value_str, 1
            )
        )
    }
}

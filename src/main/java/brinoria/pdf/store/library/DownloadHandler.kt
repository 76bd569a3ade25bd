package brinoria.pdf.store.library

import Fragments.TaskRunnable
import android.app.ProgressDialog
import android.os.Handler
import android.os.Looper
import android.os.Message

class DownloadHandler(
    private val activity: WebDetailsSingle,
    private val pathHolder: Array<String>,
    private val dialog: ProgressDialog,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(message: Message) {
        activity.runOnUiThread(TaskRunnable(2, pathHolder, activity, dialog))
    }

    companion object {
        const val WHAT_DONE = 0
    }
}

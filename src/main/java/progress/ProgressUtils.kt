package progress

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context

/** The PDF store's shared "loading" dialog: shown while a payment call runs, dismissed by its reply. */
object ProgressUtils {
    @JvmStatic
    lateinit var mProgress: Dialog

    @JvmStatic
    fun showProgressDialog(context: Context, message: String): Dialog {
        val dialog = ProgressDialog(context)
        dialog.setMessage(message)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        mProgress = dialog
        return dialog
    }

    @JvmStatic
    fun showProgress(context: Context, message: String): Dialog = showProgressDialog(context, message)
}

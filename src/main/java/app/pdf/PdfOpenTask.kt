package app.pdf

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import remoteconfig.RemoteConfigListener

class PdfOpenTask(
    val mode: Int,
    val payload: Any,
    val owner: Any,
    val dialog: Any
) : Runnable {

    // mode 0 hands a config value to its listener; any other mode opens the downloaded PDF
    override fun run() {
        when (mode) {
            0 -> (payload as RemoteConfigListener).accept(owner as String, dialog as com.google.firebase.remoteconfig.internal.a)
            else -> {
                // Other modes need a String array with the file path first, a ProductListAdapter
                // and a ProgressDialog; other types throw ClassCastException.
                val statusArr: Array<String> = payload as Array<String>
                val adapter = owner as app.payment2.ProductListAdapter
                val progress: ProgressDialog = dialog as ProgressDialog

                println("onPostExecute")

                // An empty path opens nothing.
                if (statusArr[0] != "") {
                    val ctx = adapter.context
                    // Saved before launching, so it is set even when no viewer exists.
                    adapter.sharedPreference.putString(ctx, "view_pdf", "yes")

                    val pkg = "" + adapter.context.packageName
                    val fileUri: Uri? =
                        androidx.core.content.FileProvider.a(adapter.context, pkg)
                            .b(java.io.File(statusArr[0]))
                    println("FileProvider : $fileUri")

                    val viewIntent = Intent("android.intent.action.VIEW")
                    viewIntent.setDataAndType(fileUri, "application/pdf")
                    // FLAG_GRANT_READ_URI_PERMISSION
                    viewIntent.flags = 1

                    // Throws when no app handles application/pdf; the toast reports it.
                    try {
                        ctx.startActivity(viewIntent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            adapter.context,
                            "" + adapter.context.resources.getString(app.payment.StringRes.no_activity_pdf),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Runs on every path here, including an empty path or a failed launch.
                progress.dismiss()
            }
        }
    }
}

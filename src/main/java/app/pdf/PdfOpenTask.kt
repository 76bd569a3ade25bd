/*
 * Runs after a PDF download finishes. It reads the saved file's path from the first element of a
 * string array and turns it into a content URI through FileProvider. It hands that URI to any app
 * that views PDFs and dismisses the progress dialog once the outcome is shown.
 */
package app.pdf

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.widget.Toast

class PdfOpenTask(
    val mode: Int,
    val payload: Any,
    val owner: Any,
    val dialog: Any
) : Runnable {

    // Opens the downloaded PDF. (Mode 0, Firebase Remote Config's listener dispatch, is a library
    // case left out: that library is not part of the build.)
    override fun run() {
        when (mode) {
            else -> {
                // Every mode value falls into this single branch, so the payload, owner and dialog
                // must always be a string array, a ProductListAdapter and a ProgressDialog, or
                // these casts throw.
                val statusArr: Array<String> = payload as Array<String>
                val adapter = owner as app.payment2.ProductListAdapter
                val progress: ProgressDialog = dialog as ProgressDialog

                println("onPostExecute")

                // An empty path (a failed download) opens nothing and says so.
                if (statusArr[0] != "") {
                    val ctx = adapter.context
                    // The flag is stored before the viewer is launched, so it is set even when no
                    // viewer app is found.
                    adapter.preferences.putString3(ctx, "view_pdf", "yes")

                    val pkg = "" + adapter.context.packageName
                    // The package name serves as the provider authority, so a FileProvider must be
                    // registered under that authority and its paths must cover the file's
                    // directory.
                    val fileUri: Uri? =
                        androidx.core.content.FileProvider.getUriForFile(adapter.context, pkg, java.io.File(statusArr[0]))
                    println("FileProvider : $fileUri")

                    val viewIntent = Intent("android.intent.action.VIEW")
                    viewIntent.setDataAndType(fileUri, "application/pdf")
                    // FLAG_GRANT_READ_URI_PERMISSION
                    viewIntent.flags = 1

                    try {
                        // When no installed app handles application/pdf, this throws, and the
                        // catch shows a toast instead.
                        ctx.startActivity(viewIntent)
                    } catch (e: Exception) {
                        Toast.makeText(
                            adapter.context,
                            "" + adapter.context.resources.getString(app.payment.StringIds.no_activity_pdf),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(adapter.context, adapter.context.resources.getString(app.payment.StringIds.try_again_pdf), Toast.LENGTH_SHORT).show()
                }

                // Reached on both branches, so the dialog closes after success, after a missing
                // viewer and after a failed download.
                progress.dismiss()
            }
        }
    }
}

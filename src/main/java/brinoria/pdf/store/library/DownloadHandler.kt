/*
 * Opens a downloaded PDF when a message reaches this handler, reading the file path from the first
 * slot of the shared pathHolder array. The work is posted to the activity's UI thread. A non-empty
 * path becomes a FileProvider content URI that is handed to an external viewer, and the path must
 * be stored before the message is sent.
 */
package brinoria.pdf.store.library

import android.app.ProgressDialog
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import androidx.core.content.FileProvider
import app.payment.StringIds
import java.io.File

class DownloadHandler(
    private val activity: WebDetailsSingle,
    private val pathHolder: Array<String>,
    private val dialog: ProgressDialog,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(message: Message) {
        activity.runOnUiThread {
            println("onPostExecute")
            // An empty path means the download produced no file. Nothing opens and the screen says so; the dialog
            // is still dismissed.
            if (pathHolder[0] != "") {
                // The package name serves as the FileProvider authority, so the manifest's
                // provider must declare that same authority.
                val provider = "" + activity.packageName
                val newFile = File(pathHolder[0])
                val outputUri = FileProvider.getUriForFile(activity, provider, newFile)
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(outputUri, "application/pdf")
                // The viewer gets read access only to this URI.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // If no installed app can show a PDF, startActivity throws and a toast appears
                // instead.
                try {
                    activity.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(activity, "" + activity.getResources().getString(StringIds.no_activity_pdf), Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(activity, activity.getResources().getString(StringIds.try_again_pdf), Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
        }
    }

    companion object {
        const val WHAT_DONE = 0
    }
}

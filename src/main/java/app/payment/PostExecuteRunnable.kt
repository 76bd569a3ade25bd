/*
 * Finishes two kinds of background work on the host activity. With kind 0, values[0] is a local
 * file path: it is shared through a FileProvider and sent in a view intent for PDFs, a toast
 * appears when the path is empty or no viewer exists, and the ProgressDialog passed as extra is
 * closed either way. With any other kind, values[0] is a JSON reply. Its first object supplies the
 * order id and last id stored on the WebDetailsSingle, and the UPI payment then starts with the
 * String passed as extra. The progress dialog held in PdfStoreUtils is closed afterwards.
 */
package app.payment

import android.app.ProgressDialog
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File
import brinoria.pdf.store.library.WebDetails
import brinoria.pdf.store.library.WebDetailsSingle
import org.json.JSONArray
import org.json.JSONException

/**
 * Work done after a background task finishes:
 *   kind 0 → opens the downloaded PDF from WebDetails and closes the progress dialog
 *   any other kind → reads the order reply for WebDetailsSingle and starts the payment
 */
class PostExecuteRunnable(
    private val values: Array<out String?>,
    private val host: AppCompatActivity,
    private val extra: Any?,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // host and extra must match kind, or these casts throw ClassCastException before
                // any UI work and the dialog is never dismissed.
                val details = host as WebDetails
                val extra_pDialog = extra as ProgressDialog
                println("onPostExecute")
                // An empty path (a failed download) skips the viewer and says so; the progress dialog below is still
                // dismissed.
                if (values[0] != "") {
                    // The authority is the package name, so a FileProvider must be declared under
                    // exactly that authority with a path covering the file, or getUriForFile
                    // throws.
                    val nsd = "" + details.packageName
                    val file = File(values[0])
                    val contentUri = FileProvider.getUriForFile(details, nsd, file)
                    val pdfint = Intent(Intent.ACTION_VIEW)
                    pdfint.setDataAndType(contentUri, "application/pdf")
                    // This grant lets the receiving viewer read the content URI without broader
                    // storage access.
                    pdfint.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    try {
                        details.startActivity(pdfint)
                    } catch (e: Exception) {
                        val NOPDF = "" + details.getResources().getString(StringIds.no_activity_pdf)
                        val toast = Toast.makeText(details, NOPDF, Toast.LENGTH_SHORT)
                        toast.show()
                    }
                } else {
                    Toast.makeText(details, details.getResources().getString(StringIds.try_again_pdf), Toast.LENGTH_SHORT).show()
                }
                extra_pDialog.dismiss()
            }
            else -> {
                val wsd = host as WebDetailsSingle
                val extra_key = extra as String
                val d = ActivityUiHandler.runMessage
                println("onPostExecute")
                // A null reply skips parsing and payment without any message; only the dialog
                // below is closed.
                if (values[0] != null) {
                    try {
                        // For example, the reply [{"ORDER_ID":"A1","last_id":"9"}] stores orderId
                        // A1 and lastId 9. An empty array or a missing key throws JSONException
                        // instead, which shows the retry toast and starts no payment.
                        val jsonArray = JSONArray(values[0])
                        val json_data = jsonArray.getJSONObject(0)
                        val ORDER_ID = json_data.getString("ORDER_ID")
                        wsd.orderId = ORDER_ID
                        val last_id2 = json_data.getString("last_id")
                        wsd.lastId = last_id2
                        wsd.startUpiPayment(extra_key)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(wsd, wsd.getResources().getString(StringIds.try_again_pdf), Toast.LENGTH_SHORT).show()
                    }
                }
                // This dismisses the dialog held in PdfStoreUtils, not extra. Any exception from
                // the call is printed and ignored.
                try {
                    PdfStoreUtils.progressDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

package aa

import android.widget.Toast
import brinoria.pdf.store.library.WebDetails
import app.payment.PdfStoreUtils
import app.payment.StringIds
import org.json.JSONArray
import org.json.JSONException

/**
 * Runs on the UI thread once PaymentUpdateThread has the order reply (WebDetailsHandler).
 * Mode 2: the reply is a JSON array whose first object holds ORDER_ID and last_id; both are kept on
 * the screen and the chosen UPI app is started with them. The shared progress dialog is closed.
 */
class ActivityRunnable(
    private val mode: Int,
    private val response: Array<String?>,
    private val details: WebDetails,
    private val payPackage: String?
) : Runnable {
    override fun run() {
        when (mode) {
            2 -> {
                if (response[0] != null) {
                    try {
                        val order = JSONArray(response[0]).getJSONObject(0)
                        details.orderId = order.getString("ORDER_ID")
                        details.lastId = order.getString("last_id")
                        details.startUpiPayment("" + payPackage)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        Toast.makeText(details, details.getResources().getString(StringIds.try_again_pdf), Toast.LENGTH_SHORT).show()
                    }
                }
                try {
                    PdfStoreUtils.progressDialog.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}

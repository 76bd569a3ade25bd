/*
 * Parses the server reply left in response[0], stores its order ID and last ID on the activity,
 * then starts the UPI intent for the chosen package.
 */
package app.payment

import android.widget.Toast
import brinoria.pdf.store.library.MainActivity
import org.json.JSONArray
import org.json.JSONException

internal class OrderResponseRunnable(
    private val response: Array<String?>, private val mainActivity: MainActivity,
    private val pay_package: String?
) :
    Runnable {

    override fun run() {
        println("onPostExecute")
        try {
            val array = JSONArray(response[0])
            // An empty array or a missing key throws JSONException, which skips the intent and
            // shows the retry toast instead.
            val jsonObject = array.getJSONObject(0)
            mainActivity.orderId = jsonObject.getString("ORDER_ID")
            mainActivity.lastId = jsonObject.getString("last_id")

            mainActivity.startUpiIntent(pay_package)

        } catch (e: JSONException) {
            e.printStackTrace()
            Toast.makeText(mainActivity, mainActivity.getResources().getString(StringIds.try_again_pdf), Toast.LENGTH_SHORT).show()
        }

        // This has its own try so the progress dialog is also dismissed after a JSON failure.
        try {
            PdfStoreUtils.progressDialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

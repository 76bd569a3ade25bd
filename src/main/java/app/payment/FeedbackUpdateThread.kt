/*
 * Sends a payment request from a background thread and hands the reply back through a Handler. The
 * form fields come from stored preferences. The reply is written into slot 0 of the shared
 * response array before message 0 is sent, so whatever reads the array on the handler side sees
 * the write.
 */
package app.payment

import android.os.Handler
import brinoria.pdf.store.library.MainActivity

class FeedbackUpdateThread(
    private val mainActivity: MainActivity, private val response: Array<String?>,
    private val handler: Handler
) : Thread() {

    override fun run() {
        try {
            println("feedback_update_thread starts")
            val httpClient = HttpClient()

            val typePost = "payment"
            val nameValuePairs = ArrayList<HashMap<String, String>>()
            val postData = HashMap<String, String>()
            postData.put("action", typePost)
            // The campaign value gets a "_UPI" suffix, so a stored "spring" is posted as
            // "spring_UPI".
            postData.put("campaign", "${mainActivity.getPref().getString3(mainActivity, "campaign")}_UPI")
            postData.put(
                "productid",
                "${mainActivity.getPref().getString3(mainActivity, "PDR_STORE_BUY_product_id")}"
            )
            postData.put("phonenumber", "${mainActivity.getPref().getString3(mainActivity, "mobile_no")}")
            nameValuePairs.add(postData)

            val php_url = "https://www.store-host.example/pdf_store/paytm/pgRedirect_gpay.php"

            val res = httpClient.makeServiceCall(php_url, nameValuePairs)

            response[0] = res
            println("feedback_update_thread ends " + response[0])
        } catch (ex: Exception) {
        }
        // This also runs after a swallowed exception, in which case response[0] keeps its earlier
        // value.
        handler.sendEmptyMessage(0)

    }
}

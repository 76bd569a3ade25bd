/*
 * Handles a tap on a product row's main buy button. Offline it only shows a toast, and a "View
 * PDF" or "View PDF1" label downloads the item's "filename" PDF. Any other label starts a
 * purchase: with an empty "status" preference the purchase details are saved and MainActivity
 * opens. Otherwise a progress dialog appears and a payment-type request is sent, with
 * PaymentResponseCallback given the adapter and position to continue from the response.
 */
package app.payment2

import Fragments.TextBuilders
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import progress.ProgressUtils
import app.payment.PdfStoreUtils
import app.payment.StringIds
import network.ApiClient
import brinoria.pdf.store.library.MainActivity
import java.util.regex.Pattern

class PdfViewClickListener2(
    private val adapter: ProductListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = adapter.context
        if (!PdfStoreUtils.isNetworkAvailable(context)) {
            PdfStoreUtils.showToast(context, context.resources.getString(StringIds.no_network_pdf))
            return
        }
        val productViewHolder = holder as ProductListAdapter.ProductViewHolder
        // Both labels run the identical download with tag "download_pdf"; only the text they match
        // differs.
        if (productViewHolder.buyButton.text.toString() == "View PDF") {
            val fileUrl = TextBuilders.appendMapValue(
                adapter.items[position],
                "filename",
                StringBuilder("https://www.pdfshop.example/pdf_store/admin/"),
            )
            val fileName = adapter.items[position]["filename"].toString()
            // Index 1 is the part after the first slash, e.g. "pdfs/a.pdf" gives "a.pdf"; a name
            // without a slash throws here, as it does in the branch below.
            val fileParts = Pattern.compile("/").split(fileName)
            adapter.downloadPdf(
                fileUrl,
                fileParts[1],
                "download_pdf",
                adapter.items[position]["filename_size"].toString(),
            )
        } else if (productViewHolder.buyButton.text.toString() == "View PDF1") {
            val fileUrl = TextBuilders.appendMapValue(
                adapter.items[position],
                "filename",
                StringBuilder("https://www.pdfshop.example/pdf_store/admin/"),
            )
            val fileName = adapter.items[position]["filename"].toString()
            val fileParts = Pattern.compile("/").split(fileName)
            adapter.downloadPdf(
                fileUrl,
                fileParts[1],
                "download_pdf",
                adapter.items[position]["filename_size"].toString(),
            )
        } else {
            val preferences = adapter.preferences
            // Unlike the second button's flow, this path also writes "account_click" as "no"
            // before MainActivity starts.
            if (preferences.getString3(context, "status") == "") {
                preferences.putString3(context, "view_pdf", "yes")
                preferences.putString3(context, "PDR_STORE_BUY_url", "https://pdfshop.example/pdf_store/paytm/pgRedirect_app.php")
                preferences.putString3(context, "PDR_STORE_BUY_product_id", TextBuilders.appendMapValue(adapter.items[position], "id", StringBuilder("")))
                preferences.putString3(context, "PDR_STORE_BUY", "yes")
                preferences.putString3(context, "PDR_STORE_BUY_amount", TextBuilders.appendMapValue(adapter.items[position], "amount", StringBuilder("")))
                preferences.putString3(context, "PDR_STORE_BUY_dis_amount", TextBuilders.appendMapValue(adapter.items[position], "discount_amount", StringBuilder("")))
                preferences.putString3(context, "PDR_STORE_BUY_title", TextBuilders.appendMapValue(adapter.items[position], "title", StringBuilder("")))
                preferences.putString3(context, "account_click", "no")
                val intent = Intent(context, MainActivity::class.java)
                context.startActivity(intent)
            } else {
                // The dialog is created and shown but not kept, so this method cannot dismiss it.
                ProgressUtils.showProgressDialog(context, "Loading...").show()
                val map = HashMap<String, Any>()
                // The request holds only the action key; no item data is sent, and the position
                // travels with the callback instead.
                map["action"] = "get_payment_type"
                println("==== map input : $map")
                // The call is enqueued rather than run here, so onClick returns before any
                // response arrives.
                ApiClient.getService().getPaymentTypes(map).enqueue(PaymentResponseCallback(adapter, position))
            }
        }
    }
}

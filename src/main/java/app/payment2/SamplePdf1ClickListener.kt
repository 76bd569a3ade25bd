/*
 * Downloads a product's second sample PDF. When online and spdf_filename1 is not empty, it builds
 * the download URL, takes the file name from the stored path and calls host.downloadPdf tagged
 * "sample_pdf1" with spdf_filename1_size. Offline it shows the no-network toast, and an empty name
 * does nothing.
 */
package app.payment2

import android.view.View
import app.payment.PdfStoreUtils
import app.payment.StringIds
import java.util.regex.Pattern

class SamplePdf1ClickListener(val host: ProductListAdapter, val position: Int) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        val context = host.context

        val isNetwork = PdfStoreUtils.isNetworkAvailable(context)
        if (!isNetwork) {
            PdfStoreUtils.showToast(context, context.getResources().getString(StringIds.no_network_pdf))
        } else {
            if (host.items.get(position).get("spdf_filename1").toString() != "") {
                val downloadUrl = "https://www.pdfshop.example/pdf_store/admin/${host.items.get(position).get("spdf_filename1")}"
                val lastSlash = host.items.get(position).get("spdf_filename1").toString()
                // split the stored path on "/" and drop trailing empty parts; the file name is the second part
                val parts = Pattern.compile("/").split(lastSlash)
                val items = parts.toMutableList()
                val lastNonEmptyIndex = items.indexOfLast { it.isNotEmpty() }
                val resultString = parts.take(lastNonEmptyIndex + 1).toTypedArray()
                // For "pdf/sample2.pdf" this gives "sample2.pdf", but for "a/b/c.pdf" it gives
                // "b". A path with no "/" has only one part, so indexing [1] throws.
                val filename = resultString[1]

                host.downloadPdf(downloadUrl, filename, "sample_pdf1", host.items.get(position).get("spdf_filename1_size").toString()+"")
            }
        }
    }
}

/*
 * Downloads a product's sample PDF when online, preferring spdf_filename and falling back to
 * spdf_filename1 only when the first is empty. The chosen name supplies both the download URL path
 * and, through its second "/"-separated part, the saved file name. host.downloadPdf then gets the
 * matching tag ("sample_pdf" or "sample_pdf1") and size. With both names empty nothing happens,
 * and offline only a toast is shown.
 */
package app.payment2

import android.view.View
import app.payment.PdfStoreUtils
import app.payment.StringIds
import java.util.regex.Pattern

class SamplePdfClickListener(val host: ProductListAdapter, val position: Int) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        val context = host.context

        val isNetwork = PdfStoreUtils.isNetworkAvailable(context)
        if (!isNetwork) {
            PdfStoreUtils.showToast(context, context.getResources().getString(StringIds.no_network_pdf))
        } else {
            val data = host.items
            var downloadUrl = ""
            var filename = ""

            if (data.get(position).get("spdf_filename").toString() != "") {
                downloadUrl = "https://www.pdfshop.example/pdf_store/admin/${data.get(position).get("spdf_filename")}"
                val lastSlash = data.get(position).get("spdf_filename").toString()
                // split the stored path on "/" and drop trailing empty parts; the file name is the second part
                val parts = Pattern.compile("/").split(lastSlash)
                val items = parts.toMutableList()
                val lastNonEmptyIndex = items.indexOfLast { it.isNotEmpty() }
                val resultString = parts.take(lastNonEmptyIndex + 1).toTypedArray()
                // For example, "pdf/sample.pdf" yields "sample.pdf". A name without "/" leaves one
                // part, so [1] throws.
                filename = resultString[1]

                host.downloadPdf(downloadUrl, filename, "sample_pdf", data.get(position).get("spdf_filename_size").toString()+"")
            } else if (data.get(position).get("spdf_filename1").toString() != "") {
                downloadUrl = "https://www.pdfshop.example/pdf_store/admin/${data.get(position).get("spdf_filename1")}"
                val lastSlash = data.get(position).get("spdf_filename1").toString()
                val parts = Pattern.compile("/").split(lastSlash)
                val items = parts.toMutableList()
                val lastNonEmptyIndex = items.indexOfLast { it.isNotEmpty() }
                val resultString = parts.take(lastNonEmptyIndex + 1).toTypedArray()
                filename = resultString[1]

                host.downloadPdf(downloadUrl, filename, "sample_pdf1", data.get(position).get("spdf_filename1_size").toString()+"")
            }
        }
    }
}

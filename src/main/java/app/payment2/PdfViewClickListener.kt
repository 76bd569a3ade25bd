/*
 * Reacts to a tap on a product row. With mode 0 it copies the row's map entries into extras and
 * opens WebDetails. With any other mode it hands the click to NotificationRowClickListener,
 * casting host to Noti_Bookmark.NotificationAdapter. The mode-0 path also records "view_pdf" as
 * "yes" in preferences before launching, and every extra is the map value's toString(), so a
 * missing key arrives as the text "null".
 */
package app.payment2

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import brinoria.pdf.store.library.WebDetails
import brinoria.tnpsc.Noti_Bookmark
import brinoria.tnpsc.NotificationRowClickListener
import brinoria.tnpsc.R
import brinoria.tnpsc.ST_Activity_Bookmark
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Same contract as PdfImageClickListener: mode 0 needs a ProductListAdapter host, any other mode a
 * Noti_Bookmark.BookmarkHolder.
 */
class PdfViewClickListener(val position: Int, val mode: Int, val host: Any) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        when (mode) {
            0 -> {
                val screen = host as ProductListAdapter
                val data = screen.items
                val context = screen.context

                // Written on every mode-0 click, before the intent is built.
                screen.preferences.putString3(context, "view_pdf", "yes")

                var post_details = ""
                try {
                    val action = URLEncoder.encode("payment", "UTF-8")
                    val productid = URLEncoder.encode(data.get(position).get("id").toString(), "UTF-8")
                    // For id 42 this gives "action=payment&productid=42". If encoding throws,
                    // post_details stays empty and the activity still opens.
                    post_details = "action=$action&productid=$productid"
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                var sample1 = ""
                // Only an empty string leaves sample1 blank; a missing key gives "null", which is
                // not empty. The stored name is appended unencoded after the fixed admin folder
                // path.
                if (data.get(position).get("spdf_filename").toString() != "")
                    sample1 = "https://www.pdfshop.example/pdf_store/admin/${data.get(position).get("spdf_filename")}"

                // The same rule applies to the second sample. A blank sample URL is still sent, as
                // an empty extra.
                var sample2 = ""
                if (data.get(position).get("spdf_filename1").toString() != "")
                    sample2 = "https://www.pdfshop.example/pdf_store/admin/${data.get(position).get("spdf_filename1")}"

                // Every value goes in as a String, including the sizes and amounts, so the
                // receiving screen gets text rather than numbers.
                val webDetails = Intent(context, WebDetails::class.java)
                webDetails.putExtra("details", data.get(position).get("description").toString())
                webDetails.putExtra("postdetails", post_details)
                webDetails.putExtra("sample1", sample1)
                webDetails.putExtra("sample2", sample2)
                webDetails.putExtra("title", data.get(position).get("title").toString())
                webDetails.putExtra("product_id", data.get(position).get("id").toString())
                webDetails.putExtra("filename", data.get(position).get("filename").toString())
                webDetails.putExtra("filename1", data.get(position).get("filename1").toString())
                webDetails.putExtra("filename_size", data.get(position).get("filename_size").toString())
                webDetails.putExtra("spdf_filename_size", data.get(position).get("spdf_filename_size").toString())
                webDetails.putExtra("filename1_size", data.get(position).get("filename1_size").toString())
                webDetails.putExtra("spdf_filename1_size", data.get(position).get("spdf_filename1_size").toString())
                webDetails.putExtra("amount", data.get(position).get("amount").toString())
                webDetails.putExtra("discount_amount", data.get(position).get("discount_amount").toString())
                // The launch uses the adapter's context as given, with no extra intent flags.
                context.startActivity(webDetails)
            }
            // Noti_Bookmark rows: cut into brinoria.tnpsc.NotificationRowClickListener
            else -> NotificationRowClickListener(position, host as Noti_Bookmark.NotificationAdapter).onClick(v)
        }
    }
}

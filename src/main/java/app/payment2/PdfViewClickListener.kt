package app.payment2

import android.content.Intent
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import brinoria.pdf.store.library.WebDetails
import brinoria.tnpsc.Noti_Bookmark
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

                // view_pdf is set to "yes" before the details screen is started.
                screen.preferences.putString3(context, "view_pdf", "yes")

                var post_details = ""
                try {
                    val action = URLEncoder.encode("payment", "UTF-8")
                    val productid = URLEncoder.encode(data.get(position).get("id").toString(), "UTF-8")
                    // For product id 42 this gives "action=payment&productid=42".
                    post_details = "action=$action&productid=$productid"
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                var sample1 = ""
                // An empty file name leaves the sample URL as "". Both sample extras are always
                // sent, with "" meaning no sample.
                if (data.get(position).get("spdf_filename").toString() != "")
                    sample1 = "https://www.pdfshop.example/pdf_store/admin/${data.get(position).get("spdf_filename")}"

                var sample2 = ""
                if (data.get(position).get("spdf_filename1").toString() != "")
                    sample2 = "https://www.pdfshop.example/pdf_store/admin/${data.get(position).get("spdf_filename1")}"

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
                context.startActivity(webDetails)
            }
            else -> {
                val frag = (host as Noti_Bookmark.NotificationAdapter).context as Noti_Bookmark
                frag.allSelected = false

                // While ll_select is visible, a row tap toggles selection; otherwise it opens the
                // bookmark.
                if (frag.selectionMode) {
                    val menu_del: MenuItem = frag.menu!!.findItem(R.id.action_delete)!!
                    val menu_refresh: MenuItem = frag.menu!!.findItem(R.id.action_refresh)!!
                    val menu_all: MenuItem = frag.menu!!.findItem(R.id.action_all)!!
                    val menu_no: MenuItem = frag.menu!!.findItem(R.id.action_no)!!
                    menu_del.setVisible(true)
                    menu_no.setVisible(false)
                    menu_all.setVisible(true)
                    menu_refresh.setVisible(false)

                    // The click comes from the row, not the checkbox, so its state is flipped here
                    // by hand.
                    val cbx = v!!.findViewById<AppCompatCheckBox>(R.id.checkk)!!
                    if (!cbx.isChecked()) {
                        cbx.setChecked(true)
                        frag.selected[position] = true
                        // The fragment format must match the replace below and
                        // PdfImageClickListener, or deselecting leaves the id in del_query.
                        frag.deleteQuery = frag.deleteQuery + " or id='" + frag.notifications.get(position).get("idd") + "'"
                    } else {
                        cbx.setChecked(false)
                        frag.selected[position] = false
                        frag.deleteQuery = frag.deleteQuery.replace(" or id='" + frag.notifications.get(position).get("idd") + "'", "")
                    }
                } else {
                    // The position and flags go to prefs before the activity starts.
                    frag.prefs.putInt(frag, "poooos", position)
                    frag.prefs.putInt(frag, "Noti_add", 0)
                    val ActivityNotiBookmark = Intent(frag, ST_Activity_Bookmark::class.java)
                    // idd is cast to Int, so a value of any other type throws ClassCastException.
                    frag.prefs.putInt(frag, "Noti_id", frag.notifications.get(position).get("idd") as Int)
                    ActivityNotiBookmark.putExtra("idd", frag.notifications.get(position).get("idd") as Int)
                    ActivityNotiBookmark.putExtra("Noti_add", 0)
                    frag.startActivity(ActivityNotiBookmark)
                    println("idddd" + (frag.notifications.get(position).get("idd") as Int))
                }
            }
        }
    }
}

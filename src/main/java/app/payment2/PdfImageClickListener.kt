/*
 * With mode 0, shows a product's image in a full-screen translucent dialog, loading the row's
 * image_url with Glide into a zoomable TouchImageView. Any other mode forwards the click to
 * NotificationCheckClickListener, casting host to Noti_Bookmark.NotificationAdapter.
 */
package app.payment2

import android.app.Dialog
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.CheckBox
import pdfstore.DrawableIds
import app.payment.LayoutIds
import pdfstore.ViewIds
import com.bumptech.glide.Glide
import brinoria.pdf.store.library.imageslider.TouchImageView
import brinoria.tnpsc.Noti_Bookmark
import brinoria.tnpsc.NotificationCheckClickListener
import brinoria.tnpsc.R

/**
 * Mode 0 expects host to be a ProductListAdapter and any other mode a Noti_Bookmark.BookmarkHolder; a
 * mismatched host throws ClassCastException at the cast.
 */
class PdfImageClickListener(val position: Int, val mode: Int, val host: Any) : View.OnClickListener
{
    override fun onClick(v: View?)
    {
        when (mode) {
            0 -> {
                val screen = host as ProductListAdapter
                val context = screen.context
                val thumbnail_url = screen.items.get(position).get("image_url").toString()
                // A new dialog is built on every click, and nothing in this method keeps a
                // reference to it.
                val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(LayoutIds.image_view_dialog_pdf)

                // The layout must contain ViewIds.image, or !! throws before anything is shown.
                val photoView: TouchImageView = dialog.findViewById(ViewIds.image)!!
                // The logo is shown both while loading and when the load fails. A missing
                // image_url also ends up here, because toString() turns it into "null".
                Glide.with(context)
                    .load(thumbnail_url)
                    .placeholder(DrawableIds.brinoria_logo_pdf)
                    .error(DrawableIds.brinoria_logo_pdf)
                    .skipMemoryCache(false)
                    .into(photoView)

                dialog.show()
            }
            // Noti_Bookmark rows: cut into brinoria.tnpsc.NotificationCheckClickListener
            else -> NotificationCheckClickListener(position, host as Noti_Bookmark.NotificationAdapter).onClick(v)
        }
    }
}

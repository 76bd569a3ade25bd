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
                val dialog = Dialog(context, android.R.style.Theme_Translucent_NoTitleBar)
                // The window feature must be requested before setContentView, or Android throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(LayoutIds.image_view_dialog_pdf)

                val photoView: TouchImageView = dialog.findViewById(ViewIds.image)!!
                // The same logo drawable is shown while the image loads and if loading fails.
                Glide.with(context)
                    .load(thumbnail_url)
                    .placeholder(DrawableIds.brinoria_logo_pdf)
                    .error(DrawableIds.brinoria_logo_pdf)
                    .skipMemoryCache(false)
                    .into(photoView)

                dialog.show()
            }
            else -> {
                val frag = (host as Noti_Bookmark.NotificationAdapter).context as Noti_Bookmark
                // Any single checkbox toggle clears all_Selected.
                frag.allSelected = false

                val menu_del: MenuItem = frag.menu!!.findItem(R.id.action_delete)!!
                val menu_refresh: MenuItem = frag.menu!!.findItem(R.id.action_refresh)!!
                val menu_all: MenuItem = frag.menu!!.findItem(R.id.action_all)!!
                val menu_no: MenuItem = frag.menu!!.findItem(R.id.action_no)!!
                menu_del.setVisible(true)
                menu_no.setVisible(false)
                menu_all.setVisible(true)
                menu_refresh.setVisible(false)

                // A CheckBox has already flipped its state when onClick runs, so isChecked is the
                // new state.
                val v = v as CheckBox
                if (v.isChecked()) {
                    frag.selected[position] = true
                    // This appends a fragment such as " or id='7'" for idd 7. Unchecking removes
                    // that exact text, so both strings must be built identically.
                    frag.deleteQuery = frag.deleteQuery + " or id='" + frag.notifications.get(position).get("idd") + "'"
                } else {
                    frag.selected[position] = false
                    frag.deleteQuery = frag.deleteQuery.replace(" or id='" + frag.notifications.get(position).get("idd") + "'", "")
                }
            }
        }
    }
}

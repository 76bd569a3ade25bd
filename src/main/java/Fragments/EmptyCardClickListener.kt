package Fragments

import android.view.View
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.Noti_Bookmark
import brinoria.tnpsc.R
import brinoria.tnpsc.ST_Activity_Bookmark

/**
 * Merged click listener: kind 2 reloads BrinoriaBookStore_Check_out from its empty card; kind 11
 * is the save / remove button of ST_Activity_Bookmark. Kind 6 (WebDetails' second sample) has no
 * body in any file; WebDetails.openSample2 does that job.
 */
class EmptyCardClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Retry on the checkout's empty card: the screen loads again.
            2 -> (target as BrinoriaBookStore_Check_out).recreate()
            11 -> {
                val bookmark = target as ST_Activity_Bookmark
                val args = arrayOf(bookmark.title.toString(), bookmark.message.toString())
                val cursor = bookmark.db.rawQuery("select * from save_noti where title =? and message=?", args)
                val saved = cursor.count != 0
                cursor.close()
                // The button label follows the row: "நீக்கு" (remove) while it is saved, "சேமி" (save) otherwise.
                if (saved) {
                    bookmark.db.execSQL("delete from save_noti where title =? and message=?", args)
                    bookmark.noti.setImageBitmap(ST_Activity_Bookmark.textToBitmap("சேமி", bookmark.resources.getDimension(R.dimen.txt_25)))
                    DialogUtils.showToast(bookmark, "நீக்கப்பட்டது")
                } else {
                    bookmark.db.execSQL("INSERT INTO save_noti(title,message) values (?,?);", args)
                    bookmark.noti.setImageBitmap(ST_Activity_Bookmark.textToBitmap("நீக்கு", bookmark.resources.getDimension(R.dimen.txt_25)))
                    DialogUtils.showToast(bookmark, "சேமிக்கப்பட்டது")
                }
                // The saved list reloads once when it is shown again.
                Noti_Bookmark.needsReload = 1
            }
        }
    }
}

/*
 * On back, clears the saved view_pdf value, sets but_click_load to onload, refreshes the shared
 * PDF adapter when present, then finishes MainActivity and dismisses its bottom dialog.
 */
package app.payment

import android.content.DialogInterface
import android.view.KeyEvent
import brinoria.pdf.store.library.MainActivity

class BackKeyListener(
    private val context: MainActivity
) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        val act = context

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            act.getPref().putString3(act, "view_pdf", "")
            act.getPref().putString3(act, "but_click_load", "onload")
            if (PdfStoreFragment.pdfAdapter != null) {
                PdfStoreFragment.pdfAdapter!!.notifyDataSetChanged()
            }
            act.finish()
            act.bottomDialog!!.dismiss()
        }

        // Returning true consumes every key, back or not.
        return true
    }
}

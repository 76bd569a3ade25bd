package brinoria.tnpsc

import android.content.DialogInterface

/**
 * Dialog button listener that cancels the dialog; [mode] 0 is used by
 * [Questions1_books], the other modes elsewhere.
 */
class DialogClickListener5(private val mode: Int) : DialogInterface.OnClickListener {

    /**
     * Every mode, and every button index, simply cancels the dialog.
     */
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (mode) {
            0 -> {
                dialogInterface.cancel()
            }

            else -> dialogInterface.cancel()
        }
    }
}

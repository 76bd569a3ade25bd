/*
 * Handles a dialog button by the kind code. Kind 0 cancels the dialog and moves focus to the
 * feedback activity's mobile field; any other kind cancels it and finishes the Settings host. A
 * host that does not match its kind throws on the cast.
 */
package brinoria.tnpsc.listeners

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import brinoria.ActvityFeedback
import brinoria.tnpsc.Settings

class DialogButtonListener(private val host: AppCompatActivity, private val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val activity = host as ActvityFeedback
                dialog.cancel()
                activity.edittextmobile.requestFocus()
            }
            else -> {
                val activity = host as Settings
                dialog.cancel()
                activity.finish()
            }
        }
    }
}

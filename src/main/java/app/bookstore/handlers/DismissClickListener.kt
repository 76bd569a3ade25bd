/*
 * Closes a dialog when a view is clicked; the integer action fixed at construction selects how,
 * and only action 1 behaves differently.
 */
package app.bookstore.handlers

import android.app.Dialog
import android.view.View
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New

class DismissClickListener(
    val dialog: Dialog,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }

            // Hands both the dialog and the clicked view, which may be null, to the activity's
            // static handler instead of dismissing it here.
            1 -> {
                Job_lib_Single_Job_View_Activity_New.dismissDialogClick(dialog, p0)
            }

            2 -> {
                dialog.dismiss()
            }

            3 -> {
                dialog.dismiss()
            }

            4 -> {
                dialog.dismiss()
            }

            5 -> {
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}

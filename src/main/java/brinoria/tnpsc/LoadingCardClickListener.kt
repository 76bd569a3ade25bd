package brinoria.tnpsc

import android.view.View
import utils.AppUtils

/**
 * The loading dialog's card (DialogUtils.showLoadingDialog). This was case 10 of
 * brinoria.tnpsc.listeners.ActionClickListener, whose other cases wait for screens not yet in the
 * build; that class now hands case 10 here.
 */
class LoadingCardClickListener(val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Here target is a Boolean. When it is false the click does nothing. When it is
        // true, progressDialog must be non-null.
        val controller = target as Boolean
        if (controller) {
            AppUtils.progressDialog!!.dismiss()
        }
    }
}

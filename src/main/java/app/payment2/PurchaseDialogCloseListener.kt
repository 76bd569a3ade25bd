package app.payment2

import android.view.View

/**
 * The purchase dialog's close button (moved here from the merged app.bookstore.handlers.MultiClickListener,
 * case 5, which hands on to it). owner must be the ProductListAdapter that opened the dialog.
 */
class PurchaseDialogCloseListener(val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        val adapter = owner as ProductListAdapter
        adapter.purchaseDialog!!.dismiss()
    }
}

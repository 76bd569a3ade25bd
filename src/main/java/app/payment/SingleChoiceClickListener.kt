/*
 * Click handler that keeps a single payment option selected in the adapter's shared selectedFlags,
 * then redraws the list.
 */
package app.payment

import android.view.View

class SingleChoiceClickListener(private val adapter: PdfStoreFragment.PaymentOptionsAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checkedStates = adapter.selectedFlags
        val size = checkedStates.size
        // Clear every flag first so any earlier pick is dropped.
        for (i in 0 until size) {
            checkedStates.set(i, false)
        }
        checkedStates.set(position, true)
        adapter.notifyDataSetChanged();
    }
}

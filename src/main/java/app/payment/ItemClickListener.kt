/*
 * Handles a tap on a list item, with type choosing how context is cast and what happens. Types 0
 * and 1 make the item at position the only selected payment option in the adapter's flag array,
 * then redraw the list. Any other type forwards an action to a NoteActionHandler.
 */
package app.payment

import android.view.View
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.WebDetailsSingle
import notes.NoteActionHandler

class ItemClickListener(
    private val position: Int,
    private val type: Int,
    private val context: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {

            // =====================================================================
            // 1. PaymentOptionsAdapter (MainActivity)
            // =====================================================================
            0 -> {
                val adapter = context as MainActivity.PaymentOptionsAdapter
                val sel = adapter.selected
                val count = sel.size

                // Clearing every flag before setting one keeps exactly one option selected, and
                // position must be a valid index into the flags. For flags [false, true, false]
                // and position 2, the result is [false, false, true].
                for (i in 0 until count) sel[i] = false
                sel[position] = true
                adapter.notifyDataSetChanged()
            }

            // =====================================================================
            // 2. WebDetailsSingle.PaymentOptionsAdapter
            // =====================================================================
            1 -> {
                val adapter = context as WebDetailsSingle.PaymentOptionsAdapter
                val arr = adapter.checkedStates
                val size = arr.size

                // Same single-choice rule as type 0, applied to the checkedStates flags.
                for (i in 0 until size) arr[i] = false
                arr[position] = true
                adapter.notifyDataSetChanged()
            }

            // =====================================================================
            // 3. NoteActionHandler (notes package)
            // =====================================================================
            else -> {
                val handler = context as NoteActionHandler
                // Any other type always sends "Delete" for this position, to the list's callback.
                handler.callback.onAction(position, "Delete")
            }
        }
    }
}

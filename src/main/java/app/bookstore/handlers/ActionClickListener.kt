package app.bookstore.handlers

import android.view.View
import brinoria.tnpsc.Main_Activity
import notes.NoteActionHandler

/**
 * Click listener shared by several lists; [type] picks the action and [position] is the clicked row.
 */
class ActionClickListener(private val position: Int, private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as brinoria.book.store.library.activity.BrinoriaBookStore_Check_out.PaymentOptionsAdapter).onPaymentOptionClick(position) // moved into BrinoriaBookStore_Check_out.PaymentOptionsAdapter.onPaymentOptionClick
            1 -> (target as Main_Activity.ContactAdapter).onItemClick(position) // moved into Main_Activity.ContactAdapter.onItemClick
            else -> {
                val adapter = target as NoteActionHandler
                adapter.handleAction(position, "Edit")
            }
        }
    }
}

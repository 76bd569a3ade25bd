package app.bookstore.handlers

import android.content.Intent
import android.net.Uri
import android.view.View
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.Main_Activity
import notes.NoteActionHandler

/**
 * Click listener shared by several lists; [type] picks the action and [position] is the clicked row.
 */
class ActionClickListener(private val position: Int, private val type: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as brinoria.book.store.library.activity.BrinoriaBookStore_Check_out.PaymentOptionsAdapter).onPaymentOptionClick(position) // moved into BrinoriaBookStore_Check_out.PaymentOptionsAdapter.onPaymentOptionClick
            1 -> {
                val adapter = target as Main_Activity.ContactAdapter
                val item = adapter.items.get(position)
                val id = item.id
                val ctx = adapter.context
                val appCtx = adapter.appContext
                if (id == 1) {
                    if (DialogUtils.isNetworkAvailable(appCtx)) {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.setType("plain/text")
                        intent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Acme TNPSC - Tamil Subscription")
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@acme.example"))
                        ctx.startActivity(Intent.createChooser(intent, "Send mail..."))
                    } else {
                        DialogUtils.showToast(appCtx, "இணையதள சேவையை சரிபார்க்கவும் ")
                    }
                } else if (adapter.items.get(position).id == 2) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.setData(Uri.parse("tel:+910000000000"))
                    ctx.startActivity(intent)
                }
            }
            else -> {
                val adapter = target as NoteActionHandler
                adapter.handleAction(position, "Edit")
            }
        }
    }
}

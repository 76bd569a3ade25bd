/*
 * Picks a click action by kind. Kind 0 opens a topic note on the syllabus screen, casting host to
 * Context, anchor to TextView and query to a nullable String. Any other kind passes all four
 * values to a new UpiOptionPayClickListener on each click.
 */
package brinoria.tnpsc.listeners

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import brinoria.ActivityNewSyllabus
import brinoria.tnpsc.Content_Show
import app.payment.UpiOptionPayClickListener

class PaymentClickListener(val target: Any?, val anchor: KeyEvent.Callback?, val query: Any?, val host: Any?, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // moved into ActivityNewSyllabus.openTopicNote
            0 -> (target as ActivityNewSyllabus).openTopicNote(host as Context, anchor as TextView, query as String?)

            else -> UpiOptionPayClickListener(target, anchor, query, host).onClick(view) // moved into app.payment.UpiOptionPayClickListener
        }
    }
}

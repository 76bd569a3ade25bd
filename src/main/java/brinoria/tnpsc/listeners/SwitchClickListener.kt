/*
 * Dispatches a click to one of six actions picked by kind, casting host, extra and payload
 * differently in each branch. Each kind therefore needs its own argument types in that order, or
 * the click throws ClassCastException. Branches 1 and 2 forward to listeners built on each click,
 * and 0 opens a group dialog. Branch 3 shares typed text through the system chooser, 4 sends typed
 * text on a background thread when the network is available, and 5 jumps to a question number. Any
 * other kind saves practice-mode settings and then starts Questions1_bamini.
 */
package brinoria.tnpsc.listeners

import Fragments.CoreHelpers
import Fragments.TextBuilders
import Fragments.UiHelper
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.internal.ads.z70
import java.util.Objects
import kc.q_2
import net.calnero.paytm.nativesdk.dataSource.models.UpiIntentRequestModel
import brinoria.ActivityNewSyllabus
import brinoria.ActivityTestTitle
import brinoria.pdf.store.library.MainActivity
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.Questions1
import brinoria.tnpsc.Questions1PreviousBackgroundThread
import brinoria.tnpsc.Questions1PreviousHandler
import brinoria.tnpsc.Questions1_bamini
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.Questions2
import brinoria.tnpsc.QueryState
import brinoria.tnpsc.R
import brinoria.tnpsc.Utils
import app.zallabex.ZallaBexHelper
import app.payment.PaymentResponseHandler2

// One listener for several screens; kind selects the action and the meaning of host, extra and payload.
class SwitchClickListener(
    val kind: Int,
    val host: Any?,
    val extra: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * Shortcut for kind 1 that fixes the payload string. AnimRes then receives the
     * ActivityTestTitle, the given string and that fixed string.
     */
    constructor(host: ActivityTestTitle, extra: String) : this(1, host, extra, "nghJj; jkpo;;")

    override fun onClick(view: View) {
        val kind = this.kind
        val payload = this.payload
        val extra = this.extra
        val host = this.host
        when (kind) {
            0 -> {
                // Kind 0: extra is the Context and payload is the category string. Both are passed
                // to showGroupDialog with the fixed code "pra" and a fixed title.
                val syllabus = host as ActivityNewSyllabus
                val context = extra as Context
                val category = payload as String
                val unused = ActivityNewSyllabus.DEFAULT_PROGRESS
                syllabus.showGroupDialog(context, "pra", "\u0baa\u0bca\u0ba4\u0bc1\u0b85\u0bb1\u0bbf\u0bb5\u0bc1", category)
                return
            }
            1 -> {
                // moved into Fragments.AnimRes
                Fragments.AnimRes(host as ActivityTestTitle, extra as String, payload as String).onClick(view)
                return
            }
            2 -> {
                // Moved into app.payment.UpiAppPayClickListener (MainActivity UPI-app dialog).
                app.payment.UpiAppPayClickListener(host as List<*>, extra as Activity, payload as MainActivity).onClick(view)
                return
            }
            3 -> {
                val context = host as Questions1
                val dialog = extra as Dialog
                val text = payload as EditText
                val unused = Questions1.defaultFlag
                dialog.dismiss()
                val intent = Intent("android.intent.action.SEND")
                intent.setType("text/*")
                intent.putExtra("android.intent.extra.SUBJECT", "TNPSC")
                intent.putExtra("android.intent.extra.TEXT", text.getText().toString())
                context.startActivity(Intent.createChooser(intent, "Share via"))
                return
            }
            4 -> {
                val questions1Previous = host as Questions1_previous
                val text = extra as EditText
                val dialog = payload as Dialog
                val unused = Questions1_previous.DEFAULT_FLAG
                // Input that is empty or only whitespace just shows a toast. In that case, and
                // when the network is unavailable, the dialog stays open.
                if (text.getText().toString().trim().length != 0) {
                    if (DialogUtils.isNetworkAvailable(questions1Previous)) {
                        // The handler is built with the clicking thread's looper. requireNonNull
                        // throws before the handler is built if that thread has no looper.
                        val looper = Looper.myLooper()
                        Objects.requireNonNull(looper)
                        val handler = Questions1PreviousHandler(questions1Previous, looper)
                        // The thread is started, then the dialog closes and a toast shows at once,
                        // without waiting for the thread to finish.
                        Questions1PreviousBackgroundThread(questions1Previous, text, handler).start()
                        dialog.dismiss()
                        DialogUtils.showToast(questions1Previous,
                            "\u0b85\u0bb1\u0bbf\u0b95\u0bcd\u0b95\u0bc8 \u0b85\u0ba9\u0bc1\u0baa\u0bcd\u0baa\u0baa\u0bcd\u0baa\u0b9f\u0bcd\u0b9f\u0ba4\u0bc1, \u0ba8\u0ba9\u0bcd\u0bb1\u0bbf ..")
                    } else {
                        DialogUtils.showToast(questions1Previous,
                            "\u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd ")
                    }
                } else {
                    DialogUtils.showToast(questions1Previous,
                        "\u0b89\u0b99\u0bcd\u0b95\u0bb3\u0bcd \u0b95\u0bb0\u0bc1\u0ba4\u0bcd\u0ba4\u0bc1\u0b95\u0bb3\u0bc8 \u0b89\u0bb3\u0bcd\u0bb3\u0bbf\u0b9f\u0bb5\u0bc1\u0bae\u0bcd")
                }
                return
            }
            5 -> {
                val questions = host as Questions2
                val text = extra as EditText
                val dialog = payload as Dialog
                val unused = Questions2.DEFAULT_FLAG
                // Blank input asks for a number. Otherwise Utils.goToIndex converts the text, and
                // a negative result or any index not below questionCount shows the range toast.
                // For example, with questionCount 20, index 19 loads and index 20 is rejected.
                if (text.getText().toString().trim().equals("")) {
                    DialogUtils.showToast(questions, "Please enter question no")
                } else {
                    val index = Utils.goToIndex(text.getText().toString())
                    if (index < 0) {
                        DialogUtils.showToast(questions, "You can go from 1 to " + questions.questionCount + " questions only")
                    } else if (questions.questionCount > index) {
                        // currentIndex is set before loadQuestion runs. The dialog closes only
                        // after a jump succeeds, so invalid input leaves it open for another try.
                        questions.currentIndex = index
                        questions.loadQuestion(index)
                        dialog.dismiss()
                    } else {
                        DialogUtils.showToast(questions, "You can go from 1 to " + questions.questionCount + " questions only")
                    }
                }
                return
            }
            else -> {
                // In the default branch, host is QueryState, extra is the tapped TextView and
                // payload is the Activity. The table name is taken from the view through
                // stripFirstSentenceView, and the question mode is stored as "practice". The
                // sub-category settings, with "" and 4 as the last two arguments, are then saved
                // before Questions1_bamini starts.
                val settings = host as QueryState
                val view1 = extra as TextView
                val activity = payload as Activity
                settings.tableName = DialogUtils.stripFirstSentenceView(view1)
                settings.history.putString(activity, "questionmode", "practice")
                DialogUtils.saveSubCategories(activity, settings.selection, settings.sortOrder,
                    settings.orderBy, settings.tableName, "", 4)
                activity.startActivity(Intent(activity, Questions1_bamini::class.java))
                return
            }
        }
    }
}

/*
 * Routes a click to one screen action picked by the kind fixed at construction. Each branch casts
 * host to the screen type it expects, so a kind paired with the wrong host throws
 * ClassCastException only when the click happens. Kinds 0 to 6 hand the click to a method or
 * listener on the host. Any other kind builds and shows a full-screen share dialog for
 * Questions1_previous, whose radio buttons and two buttons all get listeners that share one
 * EditText.
 */
package brinoria.tnpsc.listeners

import Fragments.ButtonClickListener
import Fragments.ViewDispatchClickListener
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioButton
import network.ApiClient
import java.util.Objects
import brinoria.ActivityNewSyllabus
import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity
import brinoria.jobs.career.placement.activity.Job_lib_Job_Search_Activity
import brinoria.jobs.career.placement.fragment.Job_lib_Preferred_Job_Location_Fragment
import brinoria.pdf.store.library.GroupActivity
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.WebDetails
import brinoria.tnpsc.AppOpenPopUpContent
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.OptionCheckListener
import brinoria.tnpsc.OptionCheckedListener2
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.R
import brinoria.tnpsc.SyllabusCheckListener
import app.zallabex.ZallaBexHelper
import app.payment.PdfStoreUtils
import app.payment.PurchaseCallback
import app.payment.StringIds

// One listener for several screens; kind selects the action performed on host.
class DispatchClickListener(
    val kind: Int,
    val host: Any?,
) : View.OnClickListener {

    /**
     * Every branch returns right after its action, so exactly one action runs per click. Any kind
     * above 6, and any negative kind, falls through to the share-dialog branch.
     */
    override fun onClick(view: View) {
        val kind = this.kind
        val host = this.host
        when (kind) {
            0 -> {
                val syllabus = host as ActivityNewSyllabus
                val unused = ActivityNewSyllabus.DEFAULT_PROGRESS
                // Kind 0 opens the syllabus test dialog with a fixed title string and the code
                // "GT".
                syllabus.showTestDialog("\u0baa\u0bca\u0ba4\u0bc1\u0ba4\u0bcd\u0ba4\u0bae\u0bbf\u0bb4\u0bcd", "GT")
                return
            }
            1 -> {
                // Kinds 1 to 3 pass both the cast host and the clicked view to static handlers on
                // the job screens.
                Job_lib_Job_Filter_Activity.onFilterClicked(host as Job_lib_Job_Filter_Activity, view)
                return
            }
            2 -> {
                Job_lib_Job_Search_Activity.onSearchButtonClick(host as Job_lib_Job_Search_Activity, view)
                return
            }
            3 -> {
                Job_lib_Preferred_Job_Location_Fragment.onClearSearchClick(host as Job_lib_Preferred_Job_Location_Fragment, view)
                return
            }
            4 -> {
                // Moved into app.payment.OtpSubmitClickListener (MainActivity OTP submit).
                app.payment.OtpSubmitClickListener(host as MainActivity).onClick(view)
                return
            }
            5 -> {
                // Moved into WebDetails.openSample1 (sample 1 of a PDF).
                (host as WebDetails).openSample1(view)
                return
            }
            6 -> {
                // Kind 6 passes host without a cast to a new ContinueClickListener, which is
                // created on every click.
                AppOpenPopUpContent.ContinueClickListener(host).onClick(view)
                return
            }
            else -> {
                val questions1Previous = host as Questions1_previous
                val unused = Questions1_previous.DEFAULT_FLAG
                // The translucent full-screen theme with no title bar, together with setLayout(-1,
                // -1) below (MATCH_PARENT in both directions), makes the dialog fill the screen.
                val dialog = Dialog(questions1Previous,
                    android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
                dialog.setContentView(R.layout.watsapp_share)
                val window: Window? = dialog.getWindow()
                // requireNonNull throws NullPointerException before the !! below is reached if the
                // dialog has no window.
                Objects.requireNonNull(window)
                window!!.setLayout(-1, -1)
                // Each !! throws if the layout lacks that id, so R.layout.watsapp_share must
                // define all six of these views.
                val button: CompoundButton = dialog.findViewById<RadioButton>(R.id.radioButton1a)!!
                val button1: CompoundButton = dialog.findViewById<RadioButton>(R.id.radioButton2a)!!
                val button2: CompoundButton = dialog.findViewById<RadioButton>(R.id.radioButton4a)!!
                val text = dialog.findViewById<EditText>(R.id.editText1a)!!
                val view1 = dialog.findViewById<Button>(R.id.button1a)!!
                val view2 = dialog.findViewById<Button>(R.id.button1b)!!
                // The field is cleared, and the host's shareMode is set to "Q&O" before
                // updateShareText fills the field. The three radio listeners below all receive
                // this same EditText.
                text.setText("")
                questions1Previous.shareMode = "Q&O"
                questions1Previous.updateShareText(text)
                button.setOnCheckedChangeListener(OptionCheckedListener2(questions1Previous, text))
                button1.setOnCheckedChangeListener(SyllabusCheckListener(questions1Previous, text, 1))
                button2.setOnCheckedChangeListener(OptionCheckListener(questions1Previous, text, 2))
                // Only the first button's listener also gets the dialog. The numbers 4 and 8
                // select the action inside those dispatch listeners.
                view1.setOnClickListener(ButtonClickListener(4, questions1Previous, dialog, text))
                view2.setOnClickListener(ViewDispatchClickListener(8, questions1Previous, text))
                dialog.show()
                return
            }
        }
    }
}

package Fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bookstore.handlers.CheckOutClickListener
import app.clicks.ClickHandler
import app.clicks.MultiActionClickListener
import network.ApiClient
import network.PaymentTypeApi
import brinoria.ActivityNewSyllabus
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.tnpsc.listeners.DispatchClickListener
import brinoria.pdf.store.library.MainActivity
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.Questions1
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.R
import bookstore.AppUtils
import app.payment.PdfStoreUtils
import app.payment.StringIds
import java.util.ArrayList
import java.util.HashMap

// Click listener that runs one of several screen actions, chosen by type
class SecondaryDispatchClickListener(
    private val type: Int,
    private val instance: Any,
    private val extra: Any
) : View.OnClickListener {

    /**
     * instance and extra arrive untyped; each branch casts them to the types its type value
     * expects, and a mismatch throws ClassCastException on click.
     */
    @SuppressLint("SetTextI18n")
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // Any type not listed here reaches the last branch, which sets selectedOption to 2 on
        // Questions1_previous and dismisses extra as a Dialog.
        when (type) {
            0 -> ClickActions.handleContextClick(instance as ClickActions, extra as Context, v)
            1 -> ClickActions.handleActivityClick(instance as ClickActions, extra as FragmentActivity, v)
            2 -> {
                val subject = instance as ActivityNewSyllabus
                val title = extra as TextView
                val context = v.context
                // Builds a four-option dialog for the tapped topic; every option gets its own
                // listener bound to the same subject and context.
                val dialog = DialogFactory.createDialog(
                    context,
                    android.R.style.Theme_DeviceDefault_Dialog_NoActionBar_MinWidth,
                    R.layout.layout_school_book
                )
                // The non-null assertions require the layout to contain all five ids; a missing
                // one throws before the dialog is shown.
                val txtNeet: TextView = dialog.findViewById(R.id.txtSchoolBook)!!
                val txtSec: TextView = dialog.findViewById(R.id.txtPractice)!!
                val txtEng: TextView = dialog.findViewById(R.id.txtTest)!!
                val textTitle: TextView = dialog.findViewById(R.id.text_title)!!
                val txtLet: TextView = dialog.findViewById(R.id.txtTestNew)!!
                textTitle.text = title.text
                // The tapped title is saved on the screen and under topic_title in preferences
                // before any option is chosen.
                subject.topicTitle = textTitle.text.toString()
                subject.pref.putString(context, "topic_title", "" + subject.topicTitle)
                txtNeet.text = "குறிப்புகள்"
                txtSec.text = "கேள்வி - பதில்"
                txtEng.text = "பயிற்சி"
                txtLet.text = "தேர்வு"
                txtNeet.setBackgroundResource(R.color.book_c1)
                txtSec.setBackgroundResource(R.color.book_c1)
                txtEng.setBackgroundResource(R.color.book_c1)
                txtLet.setBackgroundResource(R.color.book_c1)
                txtNeet.setOnClickListener(
                    SyllabusBookClickListener(2, subject, context)
                )
                txtSec.setOnClickListener(
                    MultiActionClickListener(2, subject, context)
                )
                txtEng.setOnClickListener(
                    ClickHandler(1, subject, context)
                )
                txtLet.setOnClickListener(
                    DispatchClickListener(0, subject)
                )
                dialog.show()
                return
            }
            3 -> CheckOutClickListener(4, instance as BrinoriaBookStore_Check_out, extra).onClick(v)
            4 -> Job_lib_JobsMainActivity.onFilterOption7Clicked(
                extra as com.google.android.material.bottomsheet.BottomSheetDialog, instance as Job_lib_JobsMainActivity, v
            )

            5 -> Job_lib_Single_Job_View_Activity_New.onSettextListClick(
                instance as Job_lib_Single_Job_View_Activity_New, extra as ArrayList<String>, v
            )
            6 -> {
                val activity = instance as MainActivity
                if (PdfStoreUtils.isNetworkAvailable(activity)) {
                    (extra as Dialog).dismiss()
                    val dialog = PdfStoreUtils.createLoadingDialog(activity, activity.resources.getString(StringIds.loading_page_pdf), false)

                    dialog!!.show()
                    val map: MutableMap<String?, String?> = HashMap()
                    map["action"] = "check"
                    map["mobile"] = "" + activity.txnId
                    map["send_otp"] = "1"
                    // Check request keyed by txnId; its reply is handled by PdfCheckCallback,
                    // which receives the store screen.
                    val call = activity.apiService.Get_product(map)
                    call.enqueue(MainActivity.PdfCheckCallback(activity))
                } else {
                    PdfStoreUtils.showToast(activity, activity.resources.getString(StringIds.no_network_pdf))
                }
            }
            // The share is limited to Telegram through setPackage, so it is built only when that
            // app is installed.
            7 -> if (DialogUtils.isAppInstalled(
                    instance as Questions1,
                    "org.telegram.messenger"
                )
            ) {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.setPackage("org.telegram.messenger")
                val shareBody: String =
                    (extra as EditText).text.toString()
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "TNPSC")
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    shareBody
                )
                instance.startActivity(Intent.createChooser(sharingIntent, "Share via"))
            } else DialogUtils.showToast(
                instance, "Telegram is not installed"
            )

            else -> {
                (instance as Questions1_previous).selectedOption = 2
                (extra as Dialog).dismiss()
            }
        }

    }
}

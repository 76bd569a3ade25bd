/*
 * Routes a view click to one of eleven handlers chosen by the integer r, falling back to a
 * checkbox handler for any other value, so one listener class can serve screens of several
 * unrelated types. Each constructor pairs r with the object s that its branch casts to and works
 * on, so the two must be chosen together. Branches either change a date picker's input mode, hand
 * the click to a static or instance handler of the owning screen, buy or download a document, show
 * a page in a full-screen dialog, or open the font settings screen.
 */
package com.google.android.material.datepicker

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.Toast
import java.util.Objects
import brinoria.ActvityFeedback
import brinoria.jobs.career.placement.activity.Job_lib_Job_Search_Activity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.jobs.career.placement.activity.OptionLongClickListener
import brinoria.jobs.career.placement.fragment.Job_lib_Preferred_Job_Location_Fragment
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.WebDetailsSingle
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.Font_set
import brinoria.tnpsc.LoadingWebViewClient
import brinoria.tnpsc.Main_open
import brinoria.tnpsc.Questions1_bamini
import brinoria.tnpsc.Questions1_previous
import brinoria.tnpsc.R
import app.payment.PdfStoreUtils
import app.payment.StringIds

/**
 * Click listener that runs one of several handlers, chosen by [r], on the object [s].
 */
class p_2(
    @JvmField val r: Int,
    @JvmField val s: Any
) : View.OnClickListener {

    /**
     * Picks the branch by r, then casts s to the type that branch needs, so a mismatched r and s
     * pair throws ClassCastException only when the view is clicked.
     */
    override fun onClick(view: View) {
        when (r) {
            0 -> {
                val h = s as MaterialDatePicker<*>
                // The confirm button is enabled only while the date selector reports a complete
                // selection, and this is set before the mode switch.
                h.confirmButton.isEnabled = h.dateSelector.isSelectionComplete
                h.headerToggleButton.toggle()
                // Any mode other than 1 becomes 1, and 1 becomes 0, so repeated clicks alternate
                // between the two modes; startPickerFragment below is called after this flip and
                // the description update.
                h.inputMode = if (h.inputMode == 1) 0 else 1
                h.updateToggleContentDescription(h.headerToggleButton)
                h.startPickerFragment()
            }

            1 -> (s as ActvityFeedback).onSubmitClick(view) // cut into ActvityFeedback.onSubmitClick

            2 -> {
                // Cases 2 to 5 pass the owning screen and the clicked view to a static handler on
                // that screen's class.
                Job_lib_Job_Search_Activity.onClearButtonClick(
                    s as Job_lib_Job_Search_Activity,
                    view
                )
            }

            3 -> {
                Job_lib_Single_Job_View_Activity_New.onJobListClick(
                    s as Job_lib_Single_Job_View_Activity_New,
                    view
                )
            }

            4 -> {
                Job_lib_Single_Job_View_Activity_New.shareJob(
                    s as Job_lib_Single_Job_View_Activity_New,
                    view
                )
            }

            5 -> {
                Job_lib_Preferred_Job_Location_Fragment.onDistrictClick(
                    s as Job_lib_Preferred_Job_Location_Fragment,
                    view
                )
            }

            6 -> (s as MainActivity).onResendClick(view) // cut into MainActivity.onResendClick

            7 -> { /* pdf.store - view/buy */ val self = s as WebDetailsSingle
                if (PdfStoreUtils.isNetworkAvailable(self)) {
                    // Only a button whose text is exactly this label downloads; any other label
                    // goes to the purchase path.
                    if (self.buyButton.text.toString() == "View PDF2") {
                        val str = "https://www.store.example/pdf_store/admin/" + self.filename1
                        // filename1 must be non-null and contain a slash, since the second piece
                        // is used as the file name; for example "books/a.pdf" gives the pieces
                        // "books" and "a.pdf", and list2[1] is "a.pdf".
                        val list2 = self.filename1!!.split("/".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        self.downloadPdf(
                            str,
                            list2[1],
                            "download_pdf1",
                            self.filesize1
                        )
                    } else {
                        val prefs = self.sharedPreference
                        // The stored status decides the path: when it equals the empty string, the
                        // purchase details are saved and the user is sent to MainActivity;
                        // otherwise payment types are loaded here.
                        if (prefs.getString(self, "status") == "") {
                            prefs.putString(self, "PDR_STORE_BUY_url", "https://store.example/pdf_store/paytm/pgRedirect_app.php")
                            prefs.putString(self, "PDR_STORE_BUY_product_id", self.product_id)
                            prefs.putString(self, "PDR_STORE_BUY", "yes")
                            prefs.putString(self, "view_pdf", "yes")
                            // Prefixing with an empty string turns each value into text; in Kotlin
                            // a null value is stored as the word "null".
                            prefs.putString(self, "PDR_STORE_BUY_amount", "" + self.amount)
                            prefs.putString(self, "PDR_STORE_BUY_dis_amount", "" + self.discount_amount)
                            prefs.putString(self, "PDR_STORE_BUY_title", "" + self.pdfTitle)
                            prefs.putString(self, "account_click", "no")
                            // The preferences are all written before the activity starts, so
                            // MainActivity can read them when it opens.
                            self.startActivity(Intent(self, MainActivity::class.java))
                        } else {
                            self.loadPaymentTypes(self)
                        }
                    }
                } else {
                    // Without a network the user only sees a toast, and nothing is stored or
                    // downloaded.
                    PdfStoreUtils.showToast(
                        self,
                        self.resources.getString(
                            StringIds.no_network_pdf
                        )
                    )
                }
            }

            8 -> { /* privacy */ val self = s as Main_open
                if (DialogUtils.isNetworkAvailable(self)) {
                    val dialog = Dialog(
                        self,
                        16973841
                    )
                    dialog.setContentView(R.layout.common_web)
                    // requireNonNull throws if the dialog has no window, before the !! below
                    // would.
                    Objects.requireNonNull<Window>(dialog.window)
                    // Both -1 values are MATCH_PARENT, so the dialog fills the screen in width and
                    // height.
                    dialog.window!!.setLayout(-1, -1)
                    val webView = dialog.findViewById(R.id.common_web) as WebView
                    // JavaScript is turned on before the page is loaded into the dialog's WebView.
                    webView.settings.javaScriptEnabled = true
                    webView.setOnLongClickListener(
                        OptionLongClickListener(3)
                    )
                    webView.loadUrl(
                        "https://www.publisher.example/privacy.php"
                    )
                    webView.webViewClient = LoadingWebViewClient(self)
                    dialog.show()
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT; this message is shown when there is no
                    // network, and no dialog is built.
                    Toast.makeText(
                        self,
                        "இணையதள சேவையை சரிபார்க்கவும்",
                        0
                    ).show()
                }
            }

            // Only closes the popup already held by the screen; nothing else changes.
            9 -> {
                (s as Questions1_bamini).popupWindow.dismiss()
            }

            10 -> { /* font setup */ val self = s as Questions1_previous
                // state is set to 1 before Font_set is launched, so the screen holds the new value
                // while the font screen is open.
                self.state = 1
                self.startActivity(
                    Intent(
                        self,
                        Font_set::class.java
                    )
                )
            }

            else -> {
                // Every r not matched above lands here, so s must then be a CheckBox.
                // moved into AptitudeHomeClickListener.LabelToggleListener
                brinoria.tnpsc.listeners.AptitudeHomeClickListener.LabelToggleListener(s as CheckBox).onClick(view)
            }
        }
    }
}

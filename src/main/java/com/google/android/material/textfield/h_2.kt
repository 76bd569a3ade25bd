/*
 * Handles a click by running one behaviour chosen by an action code, casting the stored target to
 * the type that behaviour needs. Codes 0 to 5 each have a case, and any other value is treated as
 * a Settings screen. Most cases forward to a method on the target. Code 4 chooses between
 * downloading a file, saving purchase details before opening MainActivity, and loading payment
 * types. The default case opens a time picker seeded from stored morning values.
 */
package com.google.android.material.textfield

import android.app.TimePickerDialog
import android.content.Intent
import android.view.View

import brinoria.jobs.career.placement.activity.Job_lib_Job_Filter_Activity
import brinoria.jobs.career.placement.activity.Job_lib_Job_Search_Activity
import brinoria.jobs.career.placement.activity.Job_lib_Single_Job_View_Activity_New
import brinoria.pdf.store.library.MainActivity
import brinoria.pdf.store.library.WebDetailsSingle
import brinoria.tnpsc.Questions1_bamini
import brinoria.tnpsc.Settings
import brinoria.tnpsc.TimeSetListener2

import app.payment.StringIds
import app.payment.PdfStoreUtils

/**
 * A target of the wrong type for the given action surfaces only as a ClassCastException when
 * clicked.
 */
class h_2(val action: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> (target as n_2).u()
            1 -> Job_lib_Job_Filter_Activity.onWorkmodeClicked(target as Job_lib_Job_Filter_Activity, view)
            2 -> Job_lib_Job_Search_Activity.onVoiceSearchClick(target as Job_lib_Job_Search_Activity, view)
            3 -> Job_lib_Single_Job_View_Activity_New.showPopularEmployerInfo(target as Job_lib_Single_Job_View_Activity_New, view)
            4 -> {
                val activity = target as WebDetailsSingle
                // Offline, only a toast appears and none of the button-label checks run.
                if (!PdfStoreUtils.isNetworkAvailable(activity)) {
                    PdfStoreUtils.showToast(activity, activity.resources.getString(StringIds.no_network_pdf))
                } else {
                    val buttonText = activity.buyButton.text.toString()
                    // The button's current label picks the path: "View PDF" and "View PDF1" both
                    // download, and any other label falls through to the stored status.
                    if (buttonText == "View PDF") {
                        val url = "https://www.store.example/pdf_store/admin/" + activity.filename
                        // filename must contain a slash, since split[1] is the piece after the
                        // first one. For example, "books/a.pdf" gives "a.pdf", while "x/y/a.pdf"
                        // gives "y".
                        val split = activity.filename.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        activity.downloadPdf(url, split[1], "download_pdf", activity.filenameSize)
                    } else if (activity.buyButton.text.toString() == "View PDF1") {
                        val url2 = "https://www.store.example/pdf_store/admin/" + activity.filename
                        val split2 = activity.filename.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        activity.downloadPdf(url2, split2[1], "download_pdf", activity.filenameSize)
                    } else if (activity.sharedPreference.getString(activity, "status") == "") {
                        val prefs = activity.sharedPreference
                        prefs.putString(activity, "PDR_STORE_BUY_url", "https://store.example/pdf_store/paytm/pgRedirect_app.php")
                        prefs.putString(activity, "PDR_STORE_BUY_product_id", activity.productId)
                        prefs.putString(activity, "PDR_STORE_BUY", "yes")
                        prefs.putString(activity, "view_pdf", "yes")
                        // Amounts and title are stored as text by concatenating them with an empty
                        // string.
                        prefs.putString(activity, "PDR_STORE_BUY_amount", "" + activity.amount)
                        prefs.putString(activity, "PDR_STORE_BUY_dis_amount", "" + activity.discountAmount)
                        prefs.putString(activity, "PDR_STORE_BUY_title", "" + activity.bookTitle)
                        prefs.putString(activity, "account_click", "no")
                        activity.startActivity(Intent(activity, MainActivity::class.java))
                    } else {
                        activity.loadPaymentTypes(activity)
                    }
                }
            }
            5 -> (target as Questions1_bamini).signatureView.clear()
            else -> {
                val activity = target as Settings
                // alarmSet ends as 1 whichever way the check goes.
                if (activity.alarmSet != 1) {
                    activity.alarmSet = 1
                }
                // These values come from morningPrefs, and each stored value must be integer text,
                // or parseInt throws.
                activity.morningHour = Integer.parseInt(activity.morningPrefs.getString(activity, "hour"))
                activity.morningMinute = Integer.parseInt(activity.morningPrefs.getString(activity, "minute"))
                // Opens in 12-hour mode at the stored time; TimeSetListener2 receives the chosen
                // value.
                TimePickerDialog(activity, TimeSetListener2(activity), activity.morningHour, activity.morningMinute, false).show()
            }
        }
    }
}

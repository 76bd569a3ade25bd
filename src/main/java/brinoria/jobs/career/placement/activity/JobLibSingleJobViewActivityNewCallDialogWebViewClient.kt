/*
 * WebViewClient for the dialog that shows a contact number: it takes over every link, acts only on
 * tel: ones, and adds nothing beyond the base behavior for page start and finish, while load
 * errors are ignored.
 */
package brinoria.jobs.career.placement.activity

import android.app.Dialog
import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import brinoria.jobs.career.placement.job_common_helper.Job_lib_Helper

class JobLibSingleJobViewActivityNewCallDialogWebViewClient(
    private val dialogCallShowMobile: Dialog, private val activity: Job_lib_Single_Job_View_Activity_New
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
    }

    // Every URL is consumed here; only tel: links start the call flow.
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A tel: tap closes the dialog, reports the call with the job id only when a network is
        // available, then opens the apply dialog with the number from Get_Number either way.
        if (url.startsWith("tel:")) {
            dialogCallShowMobile.dismiss()
            if (Job_lib_Helper.isNetworkAvailable(activity)) {
                activity.Call_Count_to_server(
                    activity.jobs_Detail_List.jobid, Job_lib_Helper.Get_Number(url)
                )
            }
            activity.applyDialog(Job_lib_Helper.Get_Number(url))
        }
        return true
    }
}

/*
 * Drives the store's WebView. A shared PdfStoreUtils progress dialog is shown when a page starts
 * and dismissed when it finishes. Link taps either load in place or are handed to
 * PdfStoreUtils.openUrl.
 */
package brinoria.pdf.store.library

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import app.payment.PdfStoreUtils
import app.payment.StringIds

class PdfWebViewClient(private val activity: WebDetailsSingle) : WebViewClient() {

    /**
     * Load errors are not reported to the user.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
    }

    override fun onPageFinished(view: WebView, url: String) {
        try {
            PdfStoreUtils.progressDialog.dismiss()
        } catch (ignored: Exception) {
        }
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        try {
            PdfStoreUtils.showProgressDialog(
                activity,
                activity.resources.getString(StringIds.loading_page_pdf),
                true
            ).show()
        } catch (ignored: Exception) {
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // This is a substring match anywhere in the URL. Returning true below stops the WebView
        // from loading the link itself, so only these links are loaded, and only here.
        if (url.contains("https://main-portal.example/")
            || url.contains("https://store-portal.example/")
        ) {
            view.loadUrl(url)
        } else {
            try {
                PdfStoreUtils.openUrl(activity, url)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }
}

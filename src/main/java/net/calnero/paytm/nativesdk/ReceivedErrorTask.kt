/*
 * Defers a WebView load error as a Runnable; when run, it passes the view, error and request
 * unchanged to the listener's onWcReceivedError.
 */
package net.calnero.paytm.nativesdk

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import net.calnero.paytm.nativesdk.base.EasyPayProvider

class ReceivedErrorTask(
    val listener: EasyPayProvider.NativeWebClientListener,
    val view: WebView,
    val error: WebResourceError,
    val request: WebResourceRequest
) : Runnable {
    override fun run() {
        listener.onWcReceivedError(view, error, request)
    }

}

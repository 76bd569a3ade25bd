/*
 * Defers an SSL error from a WebView as a Runnable that hands the view, the error and its handler
 * to the listener when run.
 */
package net.calnero.paytm.nativesdk

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import net.calnero.paytm.nativesdk.base.EasyPayProvider

class SslErrorTask(
    val listener: EasyPayProvider.NativeWebClientListener,
    val view: WebView,
    val handler: SslErrorHandler,
    val error: SslError
) :
    Runnable {
    override fun run() {
        listener.onWcSslError(view, handler, error)
    }

}

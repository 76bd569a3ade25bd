/*
 * Defers a WebView page-start event as a Runnable that forwards the view, the URL and a possibly
 * null favicon to the listener.
 */
package net.calnero.paytm.nativesdk

import android.graphics.Bitmap
import android.webkit.WebView
import net.calnero.paytm.nativesdk.base.EasyPayProvider

class PageStartTask(
    val listener: EasyPayProvider.NativeWebClientListener,
    val view: WebView,
    val url: String,
    val favicon: Bitmap?
) :
    Runnable {
    override fun run() {
        listener.onWcPageStart(view, url, favicon)
    }
}

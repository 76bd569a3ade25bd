/*
 * Asks one listener whether a WebView request should be overridden and ORs the answer into the
 * given flag, so once any run sets it to true it stays true.
 */
package net.calnero.paytm.nativesdk

import android.webkit.WebResourceRequest
import android.webkit.WebView
import kotlin.jvm.internal.Ref
import net.calnero.paytm.nativesdk.base.EasyPayProvider

class ShouldOverrideUrlTask(val result: Ref.BooleanRef, val listener: EasyPayProvider.NativeWebClientListener, val view: WebView, val request: WebResourceRequest) :
    Runnable {
    override fun run() {
        result.element = (result.element or listener.onWcShouldOverrideUrlLoading(view, request))
    }

}

/*
 * WebViewClient whose only override passes onPageFinished straight to the superclass, so pages
 * behave as with a plain WebViewClient.
 */
package brinoria.tnpsc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageFinishedWebClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
    }
}

/*
 * Keeps every navigation inside the WebView it is attached to, logging each redirect URL and
 * loading it there. Page start and finish pass the URL on with "" prepended, which turns a null
 * URL into the text "null".
 */
package brinoria.pdf.store.library;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PaymentWebViewClient extends WebViewClient {
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, "" + url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, "" + url, favicon);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        System.out.println("redirect url : " + url);
        // Load the retrieved URL into the WebView
        view.loadUrl(url);
        // Returning true tells the WebView the app handled the URL itself.
        return true;
    }
}

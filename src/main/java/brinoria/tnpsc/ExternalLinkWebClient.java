/*
 * Shows a loading dialog while a page loads in a WebView, closes a shared progress dialog when it
 * finishes, and keeps every link navigation inside the same view.
 */
package brinoria.tnpsc;

import android.graphics.Bitmap;

public final class ExternalLinkWebClient extends android.webkit.WebViewClient {

    public final android.content.Context context;

    public ExternalLinkWebClient(android.content.Context context) {
        this.context = context;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(android.webkit.WebView webView, String url) {
        try {
            // Any exception from closing DialogUtils.progressDialogAlt is swallowed, so the
            // superclass still gets the page-finished call.
            DialogUtils.progressDialogAlt.dismiss();
        } catch (Exception ignored) {
        }
        super.onPageFinished(webView, url);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(android.webkit.WebView webView, String url, Bitmap bitmap) {
        // A new loading dialog is built and shown on every page start, including loads triggered
        // by followed links.
        DialogUtils.showLoadingDialog(this.context, Boolean.FALSE).show();
        super.onPageStarted(webView, url, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(android.webkit.WebView webView, int errorCode, String description, String failingUrl) {
        System.out.println("kzhdbzcbzjhxbc====");
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView webView, String url) {
        // Loading the URL here and returning true keeps navigation in this WebView instead of
        // handing the link to another app.
        webView.loadUrl(url);
        return true;
    }
}

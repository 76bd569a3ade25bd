/*
 * Shows a loading dialog while pages load in the main screen's WebView and keeps link navigation
 * inside that view. DialogUtils opens the dialog when a page starts and closes it when the page
 * finishes.
 */
package brinoria.tnpsc;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoadingWebViewClient extends WebViewClient {
    public final Main_open activity;

    public LoadingWebViewClient(Main_open main_open) {
        this.activity = main_open;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            // A failure while building or showing the dialog is printed and ignored, so page
            // loading carries on.
            DialogUtils.showLoadingDialog(this.activity, Boolean.FALSE).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPageStarted(view, url, favicon);
    }

    /**
     * Load errors are ignored here, so the dialog is closed only by onPageFinished.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true keeps navigation out of an external
        // browser.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // The dialog is closed through the static DialogUtils.progressDialogAlt field rather
            // than the object shown above; any exception, such as a null field, is printed and
            // ignored.
            DialogUtils.progressDialogAlt.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPageFinished(view, url);
    }
}

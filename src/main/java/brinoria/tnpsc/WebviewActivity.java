/*
 * Shows the "message" intent extra in a WebView. A message starting with "http" loads as a URL,
 * other non-empty text is wrapped in an HTML page that uses a bundled asset font, and a missing
 * message shows a fixed Tamil error page. A custom WebViewClient shows a progress dialog while a
 * page loads and sends tel: links to the dialer. It opens http and https links inside the WebView
 * only when the network is available. The back key steps back through WebView history before
 * closing the screen.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import brinoria.jobs.career.placement.activity.OptionLongClickListener;

public class WebviewActivity extends AppCompatActivity {
    public static final int defaultFlag;
    public WebView web;
    /**
     * Null when the intent has no extras or no "message" key.
     */
    public String msg;
    /**
     * Non-null only while a page load that started here has not yet finished.
     */
    public Dialog loadingDialog;

    static {
        defaultFlag = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        web = findViewById(R.id.web);

        Bundle dd = getIntent().getExtras();
        if (dd != null) {
            dd.getString("title");
            msg = dd.getString("message");


        }

        System.out.println("== print : " + msg);

        web.getSettings().setJavaScriptEnabled(true);
        // The wrapper is built before the null check. When msg is null the string holds "null",
        // but it is never loaded, because the else branch loads the error page.
        String data = "<!DOCTYPE html> <html><head><style> body { font-size:20px; } table { font-size:20px; <font face='bamini' > }</style><style> @font-face { font-family:'bamini'; src: url('file:///android_asset/baamini.ttf') } </style> </head> <body ><br>" + msg + "<br><br><br><br></body></html>";
        if (msg != null) {
            // An empty message loads nothing, so the WebView stays blank.
            if (msg.length() != 0) {
                // The "http" prefix also covers "https". Any other text, even another URL scheme,
                // is shown as HTML content.
                if (msg.startsWith("http")) {
                    web.loadUrl(msg);
                } else {
                    web.loadDataWithBaseURL("", data, "text/html", "utf-8", null);

                }
            }
        } else {
            web.loadDataWithBaseURL("", "<!DOCTYPE html> <html><body ><br><br><br><p>மன்னிக்கவும், தகவல் பெறுவதில் பிழை ஏற்பட்டுள்ளது.</p><br><br> <br><br></body></html>",
                    "text/html", "utf-8", null);
        }
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        web.setWebChromeClient(new WebChromeClient());
        web.setOnLongClickListener(new OptionLongClickListener(5));
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Show loading dialog when page starts loading
                if (!isFinishing() && loadingDialog == null) {
                    // Create and show the custom progress dialog
                    loadingDialog = DialogUtils.showProgressDialog(WebviewActivity.this, "Loading...", false);
                    // The null check above means a second page start, before the first finishes,
                    // reuses the open dialog instead of stacking a new one.
                    loadingDialog.show();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Dismiss loading dialog when page finishes loading
                if (!isFinishing() && loadingDialog != null) {
                    loadingDialog.dismiss();
                    // Clearing the field lets the next page start create a fresh dialog.
                    loadingDialog = null;
                }
                super.onPageFinished(view, url);
            }

            // Load errors are ignored: no message is shown and the superclass handler is not
            // called.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("==== url " + url);
                // contains matches anywhere in the URL, so an https link with "tel:" in its query
                // also goes to the dialer. ACTION_DIAL only fills in the number and needs no call
                // permission.
                if (url.contains("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("http://") || url.contains("https://")) {
                    try {
                        boolean isnet = DialogUtils.isNetworkAvailable(WebviewActivity.this);
                        if (isnet) {
                            view.loadUrl(url);
                        } else {
                            DialogUtils.showToast(WebviewActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }
        });
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back press is consumed: it goes back through history while there is some, then
        // finishes the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (web.canGoBack()) {
                web.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void onResume() {
        super.onResume();

    }

}

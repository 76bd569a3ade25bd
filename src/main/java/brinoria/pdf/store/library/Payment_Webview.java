/*
 * Opens a payment page by POSTing the "post" extra to the "url" extra in a WebView. It registers
 * PaymentJsBridge as "Android" so the page's script can report the result through showToast. On
 * TXN_SUCCESS the bridge appends "product_id" to the comma-separated "purchased_book" pref. Every
 * result then closes the screen by one of two routes, chosen by the "TXN_FROM" pref. With "OTP" it
 * sets "deeb_link_via" and restarts MainProductView. Otherwise it sets "but_click_load" and
 * "tabs_pos_but_click", with tab 1 after success and 0 otherwise. The back key is swallowed, and
 * web content darkening follows the app's night mode.
 */
package brinoria.pdf.store.library;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import brinoria.jobs.career.placement.activity.ViewLongClickListener;

import androidx.webkit.WebSettingsCompat;

import app.payment.LayoutIds;
import app.payment.PdfStorePrefs;
import app.payment.PdfStoreUtils;
import pdfstore.ViewIds;

public class Payment_Webview extends AppCompatActivity {
    public WebView webView;
    public final PdfStorePrefs prefs = new PdfStorePrefs();
    /**
     * Product id from the intent, kept in a field so the bridge can append it to the purchase list
     * later.
     */
    public String po = "";
    public static final int DEFAULT_FLAG =  0 ;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.webview_store_pdf);
        webView = findViewById(ViewIds.loadwebview);
        webView.setOnLongClickListener(new ViewLongClickListener(1));
        Bundle b = getIntent().getExtras();

        // The extras, "url" and "post" must be present: post.getBytes below throws on null.
        String url = b.getString("url");
        String post = b.getString("post");
        po = b.getString("product_id");
        System.out.println("Payment_Webview : " + post);
        Log.e("Payment_Webview : ", post);
        webView.getSettings().setJavaScriptEnabled(true);
        // Registered before any page is loaded, so the page's script can call
        // window.Android.showToast.
        webView.addJavascriptInterface(new PaymentJsBridge(), "Android");
        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // An initial scale of 1 with overview mode and a wide viewport makes the page zoom out to
        // fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // History, form data and cache are cleared and caching is turned off, so each payment page
        // is fetched fresh.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // getBytes() encodes the body with the platform default charset before it is sent as the
        // POST body.
        webView.postUrl(url, post.getBytes());
        // On API 29 and later, algorithmic darkening is tried first, and setForceDark is the
        // fallback if it throws. The values 2 and 0 are WebSettingsCompat's FORCE_DARK_ON and
        // FORCE_DARK_OFF.
        if (PdfStoreUtils.isNightMode(this)) {
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), true);
                } catch (Exception e) {
                    e.printStackTrace();
                    WebSettingsCompat.setForceDark(webView.getSettings(), 2);
                }
            } else {
                WebSettingsCompat.setForceDark(webView.getSettings(), 2);
            }
        } else {
            if (Build.VERSION.SDK_INT >= 29) {
                try {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(webView.getSettings(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                    WebSettingsCompat.setForceDark(webView.getSettings(), 0);
                }
            } else {
                WebSettingsCompat.setForceDark(webView.getSettings(), 0);
            }
        }
        // From here on, redirects from the payment page stay in this WebView through
        // PaymentWebViewClient.
        webView.setWebViewClient(new PaymentWebViewClient());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        // On key down, back only logs the current URL and returns true, so the user cannot leave
        // the payment page with the back key; other keys get the default handling.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    System.out.println("redirect url : back : " + webView.getUrl());
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Its methods are called by page script through the "Android" name, on a WebView thread rather
     * than the main thread.
     */
    public final class PaymentJsBridge {
        @JavascriptInterface
        public void showToast(String toast) {
            System.out.println("webview interface : " + toast);

            // Only the exact text TXN_SUCCESS counts as a purchase; any other value takes the
            // non-success branch.
            if (toast.equals("TXN_SUCCESS")) {
                // Same join rule as the status screen: the first id is stored alone, and later ids
                // are added after a comma.
                if (prefs.getString3(Payment_Webview.this, "purchased_book").equals("")) {
                    prefs.putString3(Payment_Webview.this, "purchased_book", po);
                } else {
                    prefs.putString3(Payment_Webview.this, "purchased_book", prefs.getString3(Payment_Webview.this, "purchased_book") + "," + po);
                }

                // With "OTP" as the origin, the flags clear the activities above MainProductView
                // and start it, and "deeb_link_via" is set to 1 first.
                if (prefs.getString3(Payment_Webview.this, "TXN_FROM").equals("OTP")) {
                    prefs.putInt2(Payment_Webview.this, "deeb_link_via", 1);
                    Intent i = new Intent(Payment_Webview.this, MainProductView.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                } else {
                    prefs.putString3(Payment_Webview.this, "but_click_load", "onload");
                    prefs.putInt2(Payment_Webview.this, "tabs_pos_but_click", 1);
                    finish();
                }
            } else {
                if (prefs.getString3(Payment_Webview.this, "TXN_FROM").equals("OTP")) {
                    prefs.putInt2(Payment_Webview.this, "deeb_link_via", 1);
                    Intent i = new Intent(Payment_Webview.this, MainProductView.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    finish();
                } else {
                    prefs.putString3(Payment_Webview.this, "but_click_load", "onload");
                    // Tab position 0 here versus 1 after a success is the only difference between
                    // the two non-OTP branches.
                    prefs.putInt2(Payment_Webview.this, "tabs_pos_but_click", 0);
                    finish();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reapplies PdfStoreUtils.language each time the screen resumes.
        PdfStoreUtils.setAppLocale(this, PdfStoreUtils.language);
    }

}

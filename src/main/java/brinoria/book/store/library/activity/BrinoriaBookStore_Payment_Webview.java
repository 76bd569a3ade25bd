/*
 * Hosts a payment page in a WebView. The page loads with the intent's "url", as a POST carrying
 * the "post" extra when that is non-empty or as a GET otherwise. Later navigations stay inside the
 * WebView, except tel: links, which open the dialer. The page's JavaScript calls back through
 * PaymentJsBridge, registered as "Android", to close this screen and reopen
 * BrinoriaBookStore_MainBookActivity. The back key is consumed and does nothing here.
 */
package brinoria.book.store.library.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.bookstore.resources.BookStoreLayoutIds;
import app.bookstore.resources.IdRes;
import utils.AppUtils;

public class BrinoriaBookStore_Payment_Webview extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BookStoreLayoutIds.brinoria_book_store_webview);


        webView = findViewById(IdRes.loadwebview);
        // LongClickConsumer returns true for every long press, so the WebView's default long-press
        // handling does not run.
        webView.setOnLongClickListener(new LongClickConsumer());

        Bundle extras = getIntent().getExtras();
        String post = "";
        // getExtras() is dereferenced directly, so the intent must carry extras.
        String url = extras.getString("url");
        try {
            // getString returns null when "post" is absent; the null case is handled where the
            // load method is chosen.
            post = extras.getString("post");
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.getSettings().setJavaScriptEnabled(true);
        //set Interface
        webView.addJavascriptInterface(new PaymentJsBridge(), "Android");

        webView.getSettings().setSupportMultipleWindows(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Scale 1 together with overview mode and a wide viewport makes the page fit the screen
        // width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // History, form data and cache are cleared, and caching is then turned off, so each
        // payment session loads fresh.
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        System.out.println("post details : " + post);

        // A non-empty body, such as "a=1&b=2", is sent as a POST using its bytes in the platform
        // default charset; null or "" falls back to a plain GET.
        if (post != null && !post.equals("")) {
            webView.postUrl(url, post.getBytes());
        } else {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, "" + url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, "" + url);

            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Context mContext = BrinoriaBookStore_Payment_Webview.this;
                // Matches "tel:" anywhere in the URL, not only as the scheme.
                if (url.contains("tel:")) {
                    try {
                        Intent call = new Intent(Intent.ACTION_DIAL);
                        call.setData(Uri.parse(url));
                        mContext.startActivity(call);
                    } catch (Exception ignore) {
                        Toast.makeText(mContext, "Something went wrong!, Please try again...", Toast.LENGTH_SHORT).show();
                        ignore.printStackTrace();
                    }
                    return true;
                } else {
                    System.out.println("redirect url : " + url);
                    // Other URLs are loaded explicitly into the same view and true is returned, so
                    // no link leaves the WebView for a browser.
                    view.loadUrl(url);
                }
                return true;
            }

        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are swallowed on key-down; every other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    public final class PaymentJsBridge {

        /**
         * Despite the name, nothing is toasted; the string picks where to navigate, and any
         * unlisted value does nothing. Bridge calls arrive on a WebView background thread, not the
         * UI thread.
         */
        @JavascriptInterface
        public void showToast(String str) {
            System.out.println("webview interface : " + str);
            switch (str) {
                case "view_cart":
                    // Stored in AppUtils.openPage before relaunching; the "home_page" case leaves
                    // this value untouched.
                    AppUtils.openPage = "view_cart";
                    BrinoriaBookStore_Payment_Webview.this.finish();
                    Intent view_cart = new Intent(
                            BrinoriaBookStore_Payment_Webview.this,
                            BrinoriaBookStore_MainBookActivity.class);
                    view_cart.putExtra("via_deeplink", false);
                    // CLEAR_TOP with NEW_TASK brings an existing main activity instance to the top
                    // and clears the activities above it.
                    view_cart.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    view_cart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BrinoriaBookStore_Payment_Webview.this.startActivity(view_cart);
                    break;
                case "my_orders":
                    AppUtils.openPage = "my_orders";
                    BrinoriaBookStore_Payment_Webview.this.finish();
                    Intent my_orders = new Intent(
                            BrinoriaBookStore_Payment_Webview.this,
                            BrinoriaBookStore_MainBookActivity.class);
                    my_orders.putExtra("via_deeplink", false);
                    my_orders.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    my_orders.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BrinoriaBookStore_Payment_Webview.this.startActivity(my_orders);
                    break;
                case "home_page":
                    BrinoriaBookStore_Payment_Webview.this.finish();
                    Intent bookStore_home = new Intent(
                            BrinoriaBookStore_Payment_Webview.this,
                            BrinoriaBookStore_MainBookActivity.class);
                    bookStore_home.putExtra("via_deeplink", false);
                    bookStore_home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    bookStore_home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BrinoriaBookStore_Payment_Webview.this.startActivity(bookStore_home);
                    break;
            }
        }
    }


}

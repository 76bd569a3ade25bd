/*
 * Shows the web page whose URL arrives in the "message" extra, in a WebView with JavaScript and
 * DOM storage on. Page script can close the screen through the "Android" bridge, and a shared
 * DialogUtils progress dialog tracks each page load. A tapped link stays in this WebView when it
 * matches a portal URL and the device is online; otherwise it goes to
 * DialogUtils.openUrlWithToolbarColor. The back key walks the WebView history before leaving.
 */
package brinoria.tn.police.exams.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale
import brinoria.jobs.career.placement.job_common_helper.ActionLongClickListener
import brinoria.tnpsc.DialogUtils
import brinoria.tnpsc.R

class WebviewActivity : AppCompatActivity() {

    lateinit var webView: WebView
    private var message: String? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Exposed to page script as window.Android. The constructor argument is not kept.
     */
    inner class WebJsInterface(activity: WebviewActivity) {
        @JavascriptInterface
        fun showToast(toastMsg: String) {
            println("--showToast : $toastMsg")
            if (toastMsg.lowercase(Locale.getDefault()) == "close") {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        val bundle = intent.extras
        if (bundle != null) {
            bundle.getString("title")
            message = bundle.getString("message")
        }

        webView = findViewById<WebView>(R.id.web)!!

        webView.settings.javaScriptEnabled = true
        // The "message" extra must be present; without it message!! throws and onCreate fails.
        webView.loadUrl(message!!)

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.setOnLongClickListener(ActionLongClickListener(2))
        webView.addJavascriptInterface(WebJsInterface(this), "Android")

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                try {
                    // Failures here are swallowed, so a problem with the dialog never interrupts
                    // the page load.
                    DialogUtils.progressDialog.dismiss()
                } catch (e: Exception) {
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                try {
                   DialogUtils.showProgressDialog(this@WebviewActivity, "ஏற்றுகிறது. காத்திருக்கவும் ", true).show()
                } catch (e: Exception) {
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                println("==== url $url")

                // Matching is by substring anywhere in the URL. A matched link loads here only
                // when DialogUtils reports a network; otherwise a toast is shown and nothing
                // loads.
                if (url.contains("https://main-portal.example/")
                    || url.contains("https://main-portal.example/")
                    || url.contains("https://daily-portal.example/")
                    || url.contains("Tamil_calendar_notification_problem")
                ) {
                    if (DialogUtils.isNetworkAvailable(this@WebviewActivity)) {
                        view.loadUrl(url)
                    } else {
                        Toast.makeText(this@WebviewActivity,  "இணையதள சேவையை சரிபார்க்கவும் ", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    try {
                        DialogUtils.openUrlWithToolbarColor(this@WebviewActivity, url)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Always returns true, so the WebView never follows a link on its own.
                return true
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only a back press is consumed; other keys fall through to the default handling.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (webView.canGoBack()) {
                        webView.goBack()
                    } else {
                        finish()
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
    }
}

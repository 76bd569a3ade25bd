/*
 * Routes every link tapped inside the app-open popup's WebView to something outside it: tel: links
 * go to the dialer, bookshop links to ZallaBexHelper, and other links to a custom tab, with an
 * extra store-link check. shouldOverrideUrlLoading works in three stages in order. First comes a
 * dialer and no-network gate, then a custom-tab launch for web links that are not bookshop links,
 * then prefix routing that may call handleStoreUrl. Every path returns true, so the WebView itself
 * never loads the tapped URL. content is the Context for intents, toasts and network checks.
 */
package brinoria.tnpsc

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import app.zallabex.ZallaBexHelper

class AppOpenPopUpWebClient(private val content: AppOpenPopUpContent) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        println("ActivityDynamicContentViewurl : $url")

        // tel: is checked before the network, so dialing works offline. Any other URL stops here
        // with a toast when there is no connection.
        when {
            url.startsWith("tel:", false) -> {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse(url)
                content.startActivity(intent)
                return true
            }


            !DialogUtils.isNetworkAvailable(content) -> {
                DialogUtils.showToast(content, "இணையதள சேவையை சரிபார்க்கவும்")
                return true
            }
        }
        // Exceptions from opening the custom tab are only printed, so routing below still runs.
        try {
            // Web URLs other than bookshop links are opened in a custom tab before the prefix
            // routing below runs.
            if ((url.startsWith("http", false) || url.startsWith("www", false)) &&
                !url.startsWith("https://bookshop.example/", false)) {
                DialogUtils.openUrlInCustomTab(content, url)
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

        when {
            url.startsWith("http", false) || url.startsWith(
                "www",
                false
            ) -> {

                if (!DialogUtils.isNetworkAvailable(content)) {
                    DialogUtils.showToast(content, "இணையதள சேவையை சரிபார்க்கவும் ")
                    return true
                }


                try {

                    when {
                        // Bookshop links are the only web links skipped by the custom-tab stage,
                        // so this call is their only handler.
                        url.startsWith("https://bookshop.example/", false) -> {
                            ZallaBexHelper.openBookUrl(content, url)
                        }

                        url.startsWith("https://shop.example", false) -> {
                            handleStoreUrl(content, url)
                        }

                        url.startsWith("https://store.example/", false) -> {
                            handleStoreUrl(content, url)
                        }

                        url.startsWith("https://market.example/", false) -> {
                            handleStoreUrl(content, url)
                        }

                    }
                } catch (e:Exception){
                    e.printStackTrace()
                }
            }

            else -> try {
                DialogUtils.openUrlInCustomTab(content, url)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }

        return true
    }

    companion object {
        /** A store link from the popup. This was app.payments.PaymentUtils' (that class stays out of the build). */
        @JvmStatic
        fun handleStoreUrl(context: AppOpenPopUpContent, url: String) {
            when {
                url.startsWith("https://shop-a.example/", false) ||
                        url.startsWith("https://shop-b.example/", false) ||
                        url.startsWith("https://market.example/", false) -> {
                    when (url) {
                        "https://shop-a.example/", "https://shop-b.example/", "https://market.example/" -> {
                            if (!Utils.isNetworkAvailable(context)) {
                                AppUtils.showConnectionError(context, "")
                            }
                        }
                        else -> {
                            if (url.contains("single-product.php", false) || url.contains("id=", false)) {
                                if (!Utils.isNetworkAvailable(context)){
                                    AppUtils.showConnectionError(context,"")
                                }
                            } else {
                                if (!Utils.isNetworkAvailable(context)) {
                                    AppUtils.showConnectionError(context, "")
                                }
                            }
                        }
                    }
                }
                else -> {
                    if (!Utils.isNetworkAvailable(context)){
                        AppUtils.showConnectionError(context,"")
                    }
                }
            }
        }
    }
}

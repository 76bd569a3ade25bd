/*
 * Shows a popup screen built from values saved in PrefsStore: a title, a description shown in a
 * WebView, an optional image and a continue button. onCreate inflates the layout, checks its views
 * and wraps them in a PopUpBinding. It then reads the five preference values and fills each view,
 * hiding those whose value is empty. Tapping the close image finishes the screen, and the continue
 * button acts on seeMoreTitle, opening store links through ZallaBexHelper. The Glide listener
 * swaps the loading spinner for the image once loading ends.
 */
package brinoria.tnpsc

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.zallabex.ZallaBexHelper
import brinoria.tnpsc.listeners.PrefsStore
import databinding.PopUpBinding
import java.util.Locale

class AppOpenPopUpContent : AppCompatActivity()   {
    private var title = ""
    /**
     * Read by ContinueClickListener. It holds the link the continue button acts on, not a title.
     */
    var seeMoreTitle = ""
    private var description = ""
    private var imageUrl = ""
    private var clickUrl = ""
    lateinit var binding: PopUpBinding
    lateinit var sharedPreference: PrefsStore

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView below. Both the platform form
        // and the AppCompat form are requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)

        getWindow().setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val rootView = layoutInflater.inflate(R.layout.layout_dynamic_template_content_item_popup, null, false)

        // Every view below is required by the layout; a missing one aborts with its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

        val circularProgressIndicator =
            ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.circularProgressIndicator)
                ?: missingView(R.id.circularProgressIndicator)
        val imageCLose = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageCLose)
            ?: missingView(R.id.imageCLose)
        val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView)
            ?: missingView(R.id.imageView)
        // These four views are only checked for presence; they are not passed into the binding.
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.layoutBottom)
            ?: missingView(R.id.layoutBottom)
        ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.main_content)
            ?: missingView(R.id.main_content)
        ViewBindings.findChildViewById<NestedScrollView>(rootView, R.id.nestedScrollView)
            ?: missingView(R.id.nestedScrollView)
        val relativeLayoutImageView =
            ViewBindings.findChildViewById<RelativeLayout>(rootView, R.id.relativeLayoutImageView)
                ?: missingView(R.id.relativeLayoutImageView)
        val textViewContinue = ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewContinue)
            ?: missingView(R.id.textViewContinue)
        ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewSkip)
            ?: missingView(R.id.textViewSkip)
        val textViewTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.textViewTitle)
            ?: missingView(R.id.textViewTitle)
        val webView = ViewBindings.findChildViewById<WebView>(rootView, R.id.webView)
            ?: missingView(R.id.webView)

        // The layout's root must be a RelativeLayout, or this cast throws.
        binding = PopUpBinding(
            rootView as RelativeLayout, circularProgressIndicator, imageCLose, imageView,
            relativeLayoutImageView, textViewContinue, textViewTitle, webView
        )
        setContentView(rootView)
        sharedPreference = PrefsStore()

        // Each value is read under its own key and turned into a string. The later steps treat an
        // empty string as no content.
        title = sharedPreference.getPreference(this, "TC_APP_POPUP_DIALOG_TITLE").toString()

        seeMoreTitle =
            sharedPreference.getPreference(this, "TC_APP_POPUP_DIALOG_SEE_MORE_TITLE")
                .toString()
        description =
            sharedPreference.getPreference(this, "TC_APP_POPUP_DIALOG_DES").toString()
        imageUrl = sharedPreference.getPreference(this, "TC_APP_POPUP_DIALOG_IMAGE_URL")
            .toString()
        clickUrl = sharedPreference.getPreference(this, "TC_APP_POPUP_DIALOG_CLICK_URL")
            .toString()

        println("titlee=====$clickUrl")

        // Strips a paragraph wrapper around a bare link so that it is loaded as a URL below.
        // "<p>https" becomes "https", and every "</p>" is removed.
        if (description.isNotEmpty()) {
            if (description.lowercase(Locale.getDefault()).startsWith("<p>https")) {
                description = description.replace("<p>https", "https")
                description = description.replace("</p>", "")
            }
        }

        binding.webView.visibility = View.VISIBLE
        binding.webView.setOnLongClickListener(LongClickListener(0))

        binding.webView.settings.javaScriptEnabled = true

        // A description starting with "http" or "www" is loaded as a page. Any other text is
        // treated as an HTML body fragment and wrapped in a page that sets font sizes and declares
        // a font face from the app's assets. An empty description leaves the WebView visible but
        // blank.
        if (description.isNotEmpty()) {
            if (description.startsWith("http") || description.startsWith("www")) {
                binding.webView.loadUrl(description)
            } else {
                binding.webView.loadDataWithBaseURL(
                        "",
                        "<!DOCTYPE html><html>" + "\n" + "<head>" + "\n" + "    <style> " + "\n" + "        body { font-size:16px; } " + "\n" + "        table { font-size:20px; <font face='bamini' > }" + "\n" + "    </style>" + "\n" + "\n" + "    <style> " + "\n" + "        @font-face { " + "\n" + "            font-family:'bamini'; " + "\n" + "            src: url('file:///android_asset/baamini.ttf') " + "\n" + "        } " + "\n" + "    </style> " + "\n" + "</head>" + "\n" + "<body>" + description + "</body></html>",
                        "text/html", "utf-8", null
                )
            }
        }

        binding.webView.webViewClient = AppOpenPopUpWebClient(this)

        if (title.isNotEmpty()) {
            binding.textViewTitle.visibility = View.VISIBLE
            var text = ""
            // The title is URL-decoded, then rendered as HTML. Example:
            // "%3Cb%3ENew%3C%2Fb%3E+offer" decodes to "<b>New</b> offer" and shows "New" in bold.
            // The catch branch gives an empty title.
            text = try {
                java.net.URLDecoder.decode(title, "UTF-8")
            } catch (e: java.io.UnsupportedEncodingException) {
                e.printStackTrace()
                ""
            }

            binding.textViewTitle.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            binding.textViewTitle.visibility = View.GONE
        }
        if (clickUrl.isNotEmpty()) {
            // clickUrl supplies only the button's label, decoded the same way as the title. The
            // button's action uses seeMoreTitle instead.
            binding.textViewContinue.visibility = View.VISIBLE
            var text = ""
            text = try {
                java.net.URLDecoder.decode(clickUrl, "UTF-8")
            } catch (e: java.io.UnsupportedEncodingException) {
                e.printStackTrace()
                ""
            }

            binding.textViewContinue.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            binding.textViewContinue.visibility = View.GONE
        }
        // Only values starting with "https" show the image area; an "http" address hides it. The
        // spinner stays visible until ImageLoadListener runs.
        if (imageUrl.startsWith("https")) {
            binding.relativeLayoutImageView.visibility = View.VISIBLE


                // The request times out after 60000 ms, or 60 seconds; a timeout ends in
                // onLoadFailed below.
                Glide.with(this)
                    .setDefaultRequestOptions(RequestOptions().timeout(60000))
                    .load(imageUrl)
                    .listener(ImageLoadListener(binding))
                    .into(binding.imageView)

        } else {
            binding.relativeLayoutImageView.visibility = View.GONE
        }

        // Both listeners receive this activity and cast it back, so they must only ever be given
        // an AppOpenPopUpContent.
        binding.imageCLose.setOnClickListener(CloseClickListener(this))
        binding.textViewContinue.setOnClickListener(ContinueClickListener(this))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** The close image. This was case 5 of listeners.ActionClickListener, which now hands it here. */
    class CloseClickListener(val target: Any?) : View.OnClickListener {
        /**
         * Closes the popup with no further action.
         */
        override fun onClick(view: View) {
            val dialogActivity = target as AppOpenPopUpContent
            dialogActivity.finish()
        }
    }

    /** "Continue": the popup's link. This was case 6 of listeners.DispatchClickListener, which now hands it here. */
    class ContinueClickListener(val host: Any?) : View.OnClickListener {
        /**
         * What happens depends on seeMoreTitle. If it is empty, the popup closes. If it starts
         * with "http" and the device is offline, a no-network toast shows and the popup stays
         * open; online, store links open through ZallaBexHelper.openBookUrl, other links are only
         * logged, and the popup closes. Any other non-empty value does nothing.
         */
        override fun onClick(view: View) {
            val content = host as AppOpenPopUpContent
            val unused = AppOpenPopUpContent.DEFAULT_FLAG
            val seeMoreTitle = content.seeMoreTitle
            if (seeMoreTitle.length > 0) {
                // The false argument makes these prefix checks case-sensitive, so a value starting
                // with "HTTP" matches neither check.
                if (seeMoreTitle.startsWith("http", false)) {
                    if (!DialogUtils.isNetworkAvailable(content)) {
                        DialogUtils.showToast(content,
                            "\u0b87\u0ba3\u0bc8\u0baf\u0ba4\u0bb3 \u0b9a\u0bc7\u0bb5\u0bc8\u0baf\u0bc8 \u0b9a\u0bb0\u0bbf\u0baa\u0bbe\u0bb0\u0bcd\u0b95\u0bcd\u0b95\u0bb5\u0bc1\u0bae\u0bcd")
                    } else {
                        if (seeMoreTitle.startsWith("https://store.example/", false)) {
                            ZallaBexHelper.openBookUrl(content, seeMoreTitle)
                            System.out.println("state====1")
                        } else {
                            System.out.println("state====3")
                        }
                        content.finish()
                    }
                }
            } else {
                content.finish()
        }
        }
    }

    class ImageLoadListener(private val binding: PopUpBinding) : RequestListener<Drawable> {
        /**
         * Success and failure do the same thing: the spinner is hidden and the image view is
         * shown, so a failed load leaves the image area visible.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            binding.imageView.visibility = View.VISIBLE
            binding.circularProgressIndicator.visibility = View.GONE
            // Returning false lets Glide still put the result into the target view.
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            binding.imageView.visibility = View.VISIBLE
            binding.circularProgressIndicator.visibility = View.GONE
            return false
        }
    }
}

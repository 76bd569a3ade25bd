/*
 * Holds the popup's views in final fields filled once by the constructor: a title, an image inside
 * its own container, a web view, a progress bar, and the continue and close controls.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout_dynamic_template_content_item_popup (the app-open popup); AppOpenPopUpContent fills it. */
public final class PopUpBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final ProgressBar circularProgressIndicator;
    public final ImageView imageCLose;
    public final ImageView imageView;
    public final RelativeLayout relativeLayoutImageView;
    public final TextView textViewContinue;
    public final TextView textViewTitle;
    public final WebView webView;

    /**
     * Arguments of one type can be swapped without a compile error and would then bind the wrong
     * views: the two ImageViews (close and picture) and the two RelativeLayouts (root and image
     * container).
     */
    public PopUpBinding(RelativeLayout rootView, ProgressBar circularProgressIndicator, ImageView imageCLose,
            ImageView imageView, RelativeLayout relativeLayoutImageView, TextView textViewContinue,
            TextView textViewTitle, WebView webView) {
        this.rootView = rootView;
        this.circularProgressIndicator = circularProgressIndicator;
        this.imageCLose = imageCLose;
        this.imageView = imageView;
        this.relativeLayoutImageView = relativeLayoutImageView;
        this.textViewContinue = textViewContinue;
        this.textViewTitle = textViewTitle;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        // Returns the outer RelativeLayout, not the image container.
        return rootView;
    }
}

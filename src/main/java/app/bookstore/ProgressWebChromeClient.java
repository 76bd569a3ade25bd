/*
 * Hides a loading image and stops its frame animation once a WebView reports full page progress.
 * Only the value 100 has any effect; intermediate progress leaves the image visible and animating.
 */
package app.bookstore;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

public final class ProgressWebChromeClient extends WebChromeClient {

    public final ImageView loadingImage;
    public final AnimationDrawable loadingAnimation;

    public ProgressWebChromeClient(ImageView loadingImage, AnimationDrawable loadingAnimation) {
        this.loadingImage = loadingImage;
        this.loadingAnimation = loadingAnimation;
    }

    @Override
    public final void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            loadingImage.setVisibility(View.GONE);
            loadingAnimation.stop();
        }
    }
}

// Stand-in for Google Mobile Ads' InterstitialAd under a renamed name (AdMob is not served here).
// Loads go through com.google.android.gms.ads.interstitial.InterstitialAd.load, which always reports
// no fill, so no instance is ever made.
package ads;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void setFullScreenCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}

// Stand-in for Google Mobile Ads' InterstitialAd under a renamed name (AdMob is not served here).
// Loads always report no fill, so no instance is ever made.
package ads;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class FullScreenAd {
    public abstract void setCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}

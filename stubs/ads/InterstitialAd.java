// Stand-in for Google Mobile Ads' InterstitialAd under a renamed name (AdMob is not served here).
// Loads go through com.google.android.gms.ads.interstitial.InterstitialAd.load, which always reports
// no fill, so no instance is ever made.
package ads;

import android.app.Activity;
import com.android.billingclient.api.c_2;

public abstract class InterstitialAd {
    public abstract void setFullScreenContentCallback(c_2 callback);

    public abstract void setFullScreenCallback(c_2 callback);

    public abstract void show(Activity activity);
}

// Stand-in for Google Mobile Ads' InterstitialAd (the exit ad) under a renamed name (AdMob is not
// served here). Loads always report no fill, so no instance is ever made.
package exitads;

import android.app.Activity;

public abstract class OnFinishListener {
    public abstract void show(Activity activity);
}

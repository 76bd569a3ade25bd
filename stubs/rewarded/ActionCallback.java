// Stand-in for Google Mobile Ads' RewardedAd under a renamed name (AdMob is not served here).
// Loads always report no fill, so no instance is ever made.
package rewarded;

import android.app.Activity;
import com.android.billingclient.api.c_2;

public abstract class ActionCallback {
    public abstract void setFullScreenCallback(c_2 callback);

    public abstract void show(Activity activity, i5.k_2 listener);
}

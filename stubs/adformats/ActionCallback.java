// Stand-in for Google Mobile Ads' RewardedAd under a renamed name (AdMob is not served here).
// Loads always report no fill, so no instance is ever made.
package adformats;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class ActionCallback {
    public abstract void setEventCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}

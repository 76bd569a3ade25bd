// Stand-in for Google Mobile Ads' RewardedAd under its R8 name (AdMob is not served here):
// d(callback) is setFullScreenContentCallback, e(activity, listener) is show. It is loaded through
// com.google.android.gms.ads.rewarded.RewardedAd.load, which always reports no fill.
package z5;

import android.app.Activity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class b {
    public abstract void d(FullScreenContentCallback callback);

    public abstract void e(Activity activity, OnUserEarnedRewardListener listener);
}

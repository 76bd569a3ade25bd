// Stand-in for Google Mobile Ads' AdManagerInterstitialAd under its R8 name (AdMob is not served
// here): f(...) is load and reports no fill; c(callback) is setFullScreenContentCallback.
package j5;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class b {
    public static void f(Context context, String adUnitId, com.google.android.gms.ads.admanager.AdManagerAdRequest request, c_2 callback) {
        callback.postNoFill();
    }

    public abstract void c(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}

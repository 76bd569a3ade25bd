// Stand-in for Google Mobile Ads' AdLoadCallback under a renamed name (AdMob is not served here).
// The app's subclasses override the loaded/failed callbacks under two names each;
// each has a default that does nothing. Stand-in loads only ever fail, with no fill, later on the
// main looper, through each failure callback (only the overridden one acts).
package ads;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.LoadAdError;

public abstract class AdLoadCallbackBase {
    public void onAdLoaded(Object ad) {
    }

    public void onLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onLoadFailed(LoadAdError error) {
    }

    /** Reports no fill, as a real load would, asynchronously on the main looper. */
    public final void postNoFill() {
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadAdError error = LoadAdError.noFill();
            onAdFailedToLoad(error);
            onLoadFailed(error);
        });
    }
}

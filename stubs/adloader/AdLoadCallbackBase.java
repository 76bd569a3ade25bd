// Stand-in for Google Mobile Ads' AdLoadCallback under a renamed name (AdMob is not served here):
// onLoaded(ad) / onLoadFailed(error). Stand-in loads only ever fail, with no fill, later on the main
// looper.
package adloader;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.LoadAdError;

public abstract class AdLoadCallbackBase {
    public void onLoaded(Object ad) {
    }

    public void onLoadFailed(LoadAdError error) {
    }

    /** Reports no fill, as a real load would, asynchronously on the main looper. */
    public final void postNoFill() {
        new Handler(Looper.getMainLooper()).post(() -> onLoadFailed(LoadAdError.noFill()));
    }
}

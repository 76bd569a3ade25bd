// Stand-in for Google Mobile Ads' AdLoadCallback under a renamed name (AdMob is not served here):
// onLoaded(ad) / onLoadFailed(error). Stand-in loads only ever fail, with no fill, later on the main
// looper.
package adloader;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallbackBase {
    public void onLoaded(Object ad) {
    }

    public void onLoadFailed(adcore.AdLoadFailure error) {
    }

    /** Reports no fill, as a real load would, asynchronously on the main looper. */
    public final void postNoFill() {
        new Handler(Looper.getMainLooper()).post(() -> onLoadFailed(new adcore.AdLoadFailure(i5.h_2.noFill())));
    }
}

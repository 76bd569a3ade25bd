// Stand-in for Google Mobile Ads' AdLoadCallback under a renamed name (AdMob is not served here).
// The app's subclasses override the loaded/failed callbacks under several names and error types;
// each has a default that does nothing. Stand-in loads only ever fail, with no fill, later on the
// main looper, through each failure callback (only the overridden one acts).
package ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallbackBase {
    public void onAdLoaded(Object ad) {
    }

    public void onLoaded(Object ad) {
    }

    public void onAdFailedToLoad(adevents.AdLoadFailure error) {
    }

    public void onAdFailedToLoad(adcore.AdError error) {
    }

    public void onLoadFailed(adbase.AdError error) {
    }

    public void onLoadFailed(adbase.LoadFailure error) {
    }

    /** Reports no fill, as a real load would, asynchronously on the main looper. */
    public final void postNoFill() {
        new Handler(Looper.getMainLooper()).post(() -> {
            i5.h_2 error = i5.h_2.noFill();
            onAdFailedToLoad(new adevents.AdLoadFailure(error));
            onAdFailedToLoad(new adcore.AdError(error));
            onLoadFailed(new adbase.AdError(error));
            onLoadFailed(new adbase.LoadFailure(error));
        });
    }
}

// Stand-in for Google Mobile Ads' AdManagerInterstitialAdLoadCallback / AdLoadCallback under its R8
// name (AdMob is not served here): m(ad) is onAdLoaded, j(error) onAdFailedToLoad. The stand-in
// loads only ever call j, with a no-fill error, later on the main looper.
package j5;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.LoadAdError;

public abstract class c_2 {
    public c_2() {
    }

    public void m(Object ad) {
    }

    public void j(LoadAdError error) {
    }

    /** Reports no fill, as a real load would, asynchronously on the main looper. */
    public final void postNoFill() {
        new Handler(Looper.getMainLooper()).post(() -> j(LoadAdError.noFill()));
    }
}

// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoadCallback (AdMob is not served
// here): onAdLoaded(ad) / onAdFailedToLoad(error), each a default that does nothing. Stand-in loads
// only ever fail, with no fill, later on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Stand-in only: reports no fill, as a real load would, asynchronously on the main looper. */
    public final void postNoFill() {
        new Handler(Looper.getMainLooper()).post(() -> onAdFailedToLoad(LoadAdError.noFill()));
    }
}

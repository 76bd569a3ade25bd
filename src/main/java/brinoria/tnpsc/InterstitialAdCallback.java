package brinoria.tnpsc;

import android.util.Log;

/**
 * j clears the ad and logs loadError.t under logTag. m stores the object as j5.b and attaches
 * BooksFullScreenCallback.
 */
public final class InterstitialAdCallback extends j5.c_2 {
    public final Questions1_books activity;

    public InterstitialAdCallback(Questions1_books activity) {
        this.activity = activity;
    }

    @Override
    public final void j(i5.h_2 loadError) {
        final Questions1_books base = activity;

        base.interstitialAd = null;
        // The cast throws ClassCastException if t holds something other than a String.
        Log.e(base.logTag, "Failed to load interstitial ad: " + (String) loadError.t);

    }

    @Override
    public final void m(Object object) {
        final Questions1_books base = activity;

        base.interstitialAd = (j5.b) object;
        base.interstitialAd.c(new BooksFullScreenCallback(base));
    }
}

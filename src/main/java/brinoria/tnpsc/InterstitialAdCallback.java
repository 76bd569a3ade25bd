package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;

/**
 * j clears the ad and logs loadError's message under logTag. m stores the object as j5.b and attaches
 * BooksFullScreenCallback.
 */
public final class InterstitialAdCallback extends j5.c_2 {
    public final Questions1_books activity;

    public InterstitialAdCallback(Questions1_books activity) {
        this.activity = activity;
    }

    @Override
    public final void j(LoadAdError loadError) {
        final Questions1_books base = activity;

        base.interstitialAd = null;
        Log.e(base.logTag, "Failed to load interstitial ad: " + loadError.getMessage());

    }

    @Override
    public final void m(Object object) {
        final Questions1_books base = activity;

        base.interstitialAd = (j5.b) object;
        base.interstitialAd.c(new BooksFullScreenCallback(base));
    }
}

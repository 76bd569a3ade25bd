/*
 * Load callback for the Ad Manager interstitial on Questions1_books. It keeps the activity's
 * interstitialAd field in step with the latest load result.
 */
package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

/**
 * onAdFailedToLoad clears the ad and logs loadError's message under logTag. onAdLoaded stores the
 * ad and attaches BooksFullScreenCallback.
 */
public final class InterstitialAdCallback extends AdManagerInterstitialAdLoadCallback {
    public final Questions1_books activity;

    public InterstitialAdCallback(Questions1_books activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadError) {
        final Questions1_books base = activity;

        // Clearing the field on failure also drops any ad kept from an earlier load.
        base.interstitialAd = null;
        // The message is logged under the activity's own logTag.
        Log.e(base.logTag, "Failed to load interstitial ad: " + loadError.getMessage());

    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        final Questions1_books base = activity;

        base.interstitialAd = interstitialAd;
        // The callback is attached as soon as the ad is stored, and BooksFullScreenCallback gets
        // the activity itself rather than this load callback.
        base.interstitialAd.setFullScreenContentCallback(new BooksFullScreenCallback(base));
    }
}

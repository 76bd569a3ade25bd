/*
 * Receives the result of an interstitial ad load for an ST_Activity. On success it stores the ad
 * in the activity's interstitialAd field and attaches a SplashAdCallback built around this loader.
 * On failure it logs the error under the activity's log tag and clears that field.
 */
package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class ActivityAdLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final ST_Activity activity;

    public ActivityAdLoadCallback(ST_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        // The callback is handed this loader rather than the activity, and reaches the activity
        // through the loader's activity field.
        this.activity.interstitialAd.setFullScreenContentCallback(new SplashAdCallback(this));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.d(this.activity.logTag, adError.toString());
        this.activity.interstitialAd = null;
    }
}

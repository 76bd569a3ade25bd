/*
 * Load callback for the Questions1 interstitial. On success it stores the ad on the activity and
 * attaches a FullScreenCallback2 built from this callback. On failure it logs the error under the
 * activity's logTag, prints it and clears interstitialAd.
 */
package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class Questions1AdCallback extends InterstitialAdLoadCallback {
    public final Questions1 activity;

    public Questions1AdCallback(Questions1 questions1) {
        this.activity = questions1;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        Log.d(this.activity.logTag, adError.toString());
        System.out.println("Loadinsad ".concat(adError.toString()));
        // Clearing the field means an ad from an earlier load is not kept after a failed reload.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FullScreenCallback2(this));
    }
}

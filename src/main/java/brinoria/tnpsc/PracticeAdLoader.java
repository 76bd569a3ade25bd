/*
 * Load callback for Questions1_bamini's interstitial. On success it stores the ad in practiceAd
 * and attaches an InterstitialCallback, which clears the ad after a failed show or a dismissal. On
 * failure it sets practiceAd to null.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class PracticeAdLoader extends InterstitialAdLoadCallback {
    public final Questions1_bamini activity;

    public PracticeAdLoader(Questions1_bamini baminiActivity) {
        this.activity = baminiActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.practiceAd = null;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.practiceAd = interstitialAd;
        // The callback is set on each ad as soon as it is stored.
        interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
    }
}

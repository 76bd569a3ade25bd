/*
 * Receives the outcome of loading a rewarded ad for the Questions1_bamini screen and records it on
 * that activity. A failure logs the error and sets unusedCounter to 2. A success stores the ad in
 * rewardAd, sets unusedCounter to 1 and attaches a full-screen content callback.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class BaminiRewardedAdLoadCallback extends RewardedAdLoadCallback {

    public final Questions1_bamini activity;

    public BaminiRewardedAdLoadCallback(Questions1_bamini questions1_bamini) {
        this.activity = questions1_bamini;
    }

    // Called when the ad could not be loaded.
    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdFailedToLoad(LoadAdError adError) {
        android.util.Log.e("LoadAdError=========", adError.toString());
        // Only the counter marks the failure; rewardAd is not touched here.
        this.activity.unusedCounter = 2;
    }

    // Called with the loaded ad.
    @Override // com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
    public final void onAdLoaded(RewardedAd loadedAd) {
        Questions1_bamini questions1_bamini = this.activity;
        questions1_bamini.rewardAd = loadedAd;
        questions1_bamini.unusedCounter = 1;
        android.util.Log.d("TrivialDrive", "Ad was loaded.");
        // The callback goes on the ad just stored on the activity and is built with this loader as
        // its argument.
        questions1_bamini.rewardAd.setFullScreenContentCallback(new AdEventCallback2(this));
    }
}

package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callbacks for the owner's rewarded ad. Every event only logs, except
 * onAdDismissedFullScreenContent(), which clears the activity's stored ad.
 */
public final class AdEventCallback2 extends FullScreenContentCallback {
    public final BaminiRewardedAdLoadCallback owner;

    public AdEventCallback2(BaminiRewardedAdLoadCallback loadCallback) {
        this.owner = loadCallback;
    }

    @Override
    public final void onAdClicked() {
        Log.d("TrivialDrive", "Ad was clicked.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // After this the activity holds no rewarded ad until another one is stored.
        this.owner.activity.rewardAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adShowError) {
        Log.e("TrivialDrive", "Ad failed to show fullscreen content." + adShowError);
    }

    @Override
    public final void onAdImpression() {
        Log.d("TrivialDrive", "Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TrivialDrive", "Ad showed fullscreen content.");
    }
}

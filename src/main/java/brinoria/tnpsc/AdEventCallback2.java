package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.AdError;

/**
 * Full-screen callbacks for the owner's interstitial ad. Every event only logs, except i(), which
 * clears the activity's stored ad.
 */
public final class AdEventCallback2 extends com.android.billingclient.api.c_2 {
    public final InterstitialAdLoadCallback owner;

    public AdEventCallback2(InterstitialAdLoadCallback interstitialAdLoadCallback) {
        super(0);
        this.owner = interstitialAdLoadCallback;
    }

    @Override
    public final void h() {
        Log.d("TrivialDrive", "Ad was clicked.");
    }

    @Override
    public final void i() {
        // After this the activity holds no interstitial until another one is stored.
        this.owner.activity.rewardAd = null;
    }

    @Override
    public final void k(AdError adShowError) {
        Log.e("TrivialDrive", "Ad failed to show fullscreen content." + adShowError);
    }

    @Override
    public final void l() {
        Log.d("TrivialDrive", "Ad recorded an impression.");
    }

    @Override
    public final void n() {
        Log.d("TrivialDrive", "Ad showed fullscreen content.");
    }
}

package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAdLoadCallback extends j5.c_2 {

    public final Questions1_bamini activity;

    public InterstitialAdLoadCallback(Questions1_bamini questions1_bamini) {
        this.activity = questions1_bamini;
    }

    // Called when the ad could not be loaded.
    @Override // j5.c_2
    public final void j(LoadAdError adError) {
        android.util.Log.e("LoadAdError=========", adError.toString());
        // unusedCounter records the outcome: 2 after a failed load, 1 once an ad is held in
        // rewardAd.
        this.activity.unusedCounter = 2;
    }

    // Called with the loaded ad.
    @Override // j5.c_2
    public final void m(Object obj) {
        z5.b loadedAd = (z5.b) obj;
        Questions1_bamini questions1_bamini = this.activity;
        questions1_bamini.rewardAd = loadedAd;
        questions1_bamini.unusedCounter = 1;
        android.util.Log.d("TrivialDrive", "Ad was loaded.");
        // The event callback is attached to the stored ad, after rewardAd has been assigned.
        questions1_bamini.rewardAd.d(new AdEventCallback2(this));
    }
}

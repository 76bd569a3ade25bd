package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

public final class PreviousAdCallback extends com.android.billingclient.api.c_2 {
    public final PreviousAdLoadCallback loadCallback;

    public PreviousAdCallback(PreviousAdLoadCallback loadCallback) {
        super(0);
        this.loadCallback = loadCallback;
    }

    @Override // com.android.billingclient.api.c_2
    public void i() {
        this.loadCallback.activity.interstitialAd = null;
        // Clears the ad and then closes the activity. This is the only method here that finishes
        // the screen.
        this.loadCallback.activity.finish();
    }

    @Override // com.android.billingclient.api.c_2
    public void k(AdError adError) {
        // A show failure clears the ad but leaves the activity open, unlike i().
        this.loadCallback.activity.interstitialAd = null;
    }

    @Override // com.android.billingclient.api.c_2
    public void n() {
    }

    @Override // com.android.billingclient.api.c_2
    public void l() {
    }

    @Override // com.android.billingclient.api.c_2
    public void h() {
    }
}

package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

public final class OtherContentAdCallback extends com.android.billingclient.api.c_2 {
    public final ContentAdLoadCallback2 loadCallback;

    public OtherContentAdCallback(ContentAdLoadCallback2 loadCallback) {
        super(0);
        this.loadCallback = loadCallback;
    }

    @Override // com.android.billingclient.api.c_2
    public void i() {
        // Clears the ad and then closes the activity. A show failure below only clears it.
        this.loadCallback.activity.interstitialAd = null;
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

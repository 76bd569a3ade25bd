package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

public final class ReadAdCallback extends com.android.billingclient.api.c_2 {
    /**
     * This is the load callback; the screen itself is reached through its own activity field.
     */
    public final ReadAdLoadCallback activity;
    public ReadAdCallback(ReadAdLoadCallback activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final void h() {}

    // Ad closed: drop it and leave the screen.
    @Override
    public final void i() {
        activity.activity.interstitialAd = null;
        activity.activity.finish();
    }

    @Override
    public final void k(AdError error) {
        // On k the ad reference is also cleared, but the activity stays open.
        activity.activity.interstitialAd =  null;
    }

    @Override
    public final void l() {}
    @Override
    public final void n() {}
}

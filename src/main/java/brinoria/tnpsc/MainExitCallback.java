package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

/**
 * i clears the ad and closes Main_aut_tnpsc. k only clears the ad, so the activity stays open. The
 * other callbacks do nothing.
 */
public final class MainExitCallback extends com.android.billingclient.api.c_2 {
    public final MainAutAdCallback owner;

    public MainExitCallback(MainAutAdCallback owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final void h() {
    }

    @Override
    public final void i() {
        final Main_aut_tnpsc activity = owner.activity;
        activity.interstitialAd = null;
        activity.finish();
    }

    @Override
    public final void k(AdError p0) {

        final Main_aut_tnpsc activity = owner.activity;
        activity.interstitialAd = null;

    }

    @Override
    public final void l() {
    }

    @Override
    public final void n() {
    }
}

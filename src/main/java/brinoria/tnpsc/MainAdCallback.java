package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

public final class MainAdCallback extends com.android.billingclient.api.c_2 {
    public final InterstitialLoadCallback host;

    public MainAdCallback(InterstitialLoadCallback host) {
        super(0);
        this.host = host;
    }

    @Override
    public final void h() {
    }

    /**
     * Clears the stored interstitial and then finishes the owning activity.
     */
    @Override
    public final void i() {
        MainPadathittam activity = host.owner;
        activity.interstitialAd = null;
        activity.finish();
    }

    /**
     * Receives an AdError and clears the stored interstitial but, unlike i(), keeps the
     * activity open.
     */
    @Override
    public final void k(AdError adShowError) {
        host.owner.interstitialAd = null;
    }

    @Override
    public final void l() {
    }

    @Override
    public final void n() {
    }
}

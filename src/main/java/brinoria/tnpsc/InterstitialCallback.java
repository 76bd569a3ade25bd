package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

/**
 * Only two callbacks act. A show failure clears practiceAd, and i() clears it and finishes the
 * activity; the rest are empty.
 */
public final class InterstitialCallback extends com.android.billingclient.api.c_2 {
    public final PracticeAdLoader owner;

    public InterstitialCallback(PracticeAdLoader practiceAdLoader) {
        super(0);
        this.owner = practiceAdLoader;
    }

    @Override
    public final void k(AdError adShowError) {
        this.owner.activity.practiceAd = null;
    }

    @Override
    public final void n() {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void i() {
        Questions1_bamini questions1_bamini = this.owner.activity;
        questions1_bamini.practiceAd = null;
        // The reference is cleared before finishing, so the activity keeps no ad that has been
        // used.
        questions1_bamini.finish();
    }

    @Override
    public final void h() {
    }
}

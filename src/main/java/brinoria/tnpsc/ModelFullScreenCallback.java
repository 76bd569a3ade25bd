package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

/**
 * Ad display callback for Questions1_model. The ad is reached through the load callback's owner.
 */
public final class ModelFullScreenCallback extends com.android.billingclient.api.c_2 {
    public final ModelAdLoadCallback holder;

    public ModelFullScreenCallback(ModelAdLoadCallback modelAdLoadCallback) {
        super(0);
        this.holder = modelAdLoadCallback;
    }

    @Override // com.android.billingclient.api.c_2
    public final void h() {
    }

    @Override // com.android.billingclient.api.c_2
    public final void i() {
        Questions1_model questions1_model = this.holder.activity;
        questions1_model.interstitialAd = null;
        // Unlike the books variant, it finishes without checking isFinishing().
        questions1_model.finish();
    }

    @Override // com.android.billingclient.api.c_2
    public final void k(AdError adError) {
        // Clears the ad without finishing, so the screen stays open.
        this.holder.activity.interstitialAd = null;
    }

    @Override // com.android.billingclient.api.c_2
    public final void l() {
    }

    @Override // com.android.billingclient.api.c_2
    public final void n() {
    }
}

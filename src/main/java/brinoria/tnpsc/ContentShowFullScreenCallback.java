package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

/**
 * Ad display callback for Content_Show_one. It reaches the activity through the load callback's
 * owner.
 */
public final class ContentShowFullScreenCallback extends com.android.billingclient.api.c_2 {
    public final ContentAdLoadCallback holder;

    public ContentShowFullScreenCallback(ContentAdLoadCallback contentAdLoadCallback) {
        super(0);
        this.holder = contentAdLoadCallback;
    }

    @Override // com.android.billingclient.api.c_2
    public final void h() {
    }

    @Override // com.android.billingclient.api.c_2
    public final void i() {
        Content_Show_one content_Show_one = this.holder.activity;
        content_Show_one.interstitialAd = null;
        // Clears the ad first, then always finishes the activity.
        content_Show_one.finish();
    }

    @Override // com.android.billingclient.api.c_2
    public final void k(AdError adError) {
        // Only clears the ad, so the activity stays open.
        this.holder.activity.interstitialAd = null;
    }

    @Override // com.android.billingclient.api.c_2
    public final void l() {
    }

    @Override // com.android.billingclient.api.c_2
    public final void n() {
    }
}

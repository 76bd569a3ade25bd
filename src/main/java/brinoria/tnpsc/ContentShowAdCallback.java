package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

/**
 * Ad callbacks for Content_Show. Only i and k act; the other three overrides are empty.
 */
public final class ContentShowAdCallback extends com.android.billingclient.api.c_2 {
    public final ContentShowAdCallback2 owner;

    public ContentShowAdCallback(ContentShowAdCallback2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override // com.android.billingclient.api.c_2
    public final void i() {
        Content_Show contentShow = this.owner.activity;
        contentShow.interstitialAd = null;
        contentShow.finish();
    }

    @Override // com.android.billingclient.api.c_2
    public final void k(AdError error) {
        this.owner.activity.interstitialAd = null;
    }

    @Override // com.android.billingclient.api.c_2
    public final void h() {
    }

    @Override // com.android.billingclient.api.c_2
    public final void l() {
    }

    @Override // com.android.billingclient.api.c_2
    public final void n() {
    }
}

package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;

public final class BookmarkAdCallback extends com.android.billingclient.api.c_2 {
    public final BookmarkAdLoadCallback owner;

    public BookmarkAdCallback(BookmarkAdLoadCallback owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final void h() {
    }

    /**
     * A failed show only drops the ad and keeps the bookmark screen open; only i finishes it.
     */
    @Override
    public final void k(AdError adError) {
        this.owner.owner.adHelper = null;
    }

    @Override
    public final void i() {
        this.owner.owner.adHelper = null;

        this.owner.owner.finish();
    }

    @Override
    public final void l() {
    }

    @Override
    public final void n() {
    }
}

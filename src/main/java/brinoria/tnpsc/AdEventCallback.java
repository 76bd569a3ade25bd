package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.AdError;

public final class AdEventCallback extends com.android.billingclient.api.c_2 {
    public final AdLoadCallback2 owner;

    public AdEventCallback(AdLoadCallback2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public void h() {
        Log.d(owner.activity.logTag, "Ad was clicked.");
    }

    @Override
    public void i() {
        owner.activity.loadedAd = null;
    }

    @Override
    public void k(AdError adError) {
        Log.e(owner.activity.logTag, "Ad failed to show fullscreen content." + adError);
    }

    @Override
    public void l() {
        Log.d(owner.activity.logTag, "Ad recorded an impression.");
    }

    @Override
    public void n() {
        Log.d(owner.activity.logTag, "Ad showed fullscreen content.");
    }
}

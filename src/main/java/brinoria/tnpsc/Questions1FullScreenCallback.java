package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.AdError;

/**
 * Ad display callback for Questions1 that mainly logs events. Only i() changes state.
 */
public final class Questions1FullScreenCallback extends com.android.billingclient.api.c_2 {
    public final Questions1.AdLoadListener listener;

    public Questions1FullScreenCallback(Questions1.AdLoadListener adLoadListener) {
        super(0);
        this.listener = adLoadListener;
    }

    @Override // com.android.billingclient.api.c_2
    public final void h() {
        Log.d(this.listener.outer.logTag, "Ad was clicked.");
    }

    @Override // com.android.billingclient.api.c_2
    public final void i() {
        // Clears fullScreenAd, not interstitialAd, so this ad is not shown again.
        this.listener.outer.fullScreenAd = null;
    }

    @Override // com.android.billingclient.api.c_2
    public final void k(AdError adError) {
        Log.e(this.listener.outer.logTag, "Ad failed to show fullscreen content." + adError);
    }

    @Override // com.android.billingclient.api.c_2
    public final void l() {
        Log.d(this.listener.outer.logTag, "Ad recorded an impression.");
    }

    @Override // com.android.billingclient.api.c_2
    public final void n() {
        Log.d(this.listener.outer.logTag, "Ad showed fullscreen content.");
    }
}

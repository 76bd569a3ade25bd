package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.AdError;

/**
 * Full-screen callbacks for the rewarded ad stored by PreviousAdLoadCallback2. Every method only
 * logs except one.
 */
public final class ModelFullScreenCallback2 extends com.android.billingclient.api.c_2 {
    public final PreviousAdLoadCallback2 callback;

    public ModelFullScreenCallback2(PreviousAdLoadCallback2 callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public final void h() {
        Log.d(this.callback.activity.logTag, "Ad was clicked.");
    }

    @Override
    public final void i() {
        // This is the only callback that changes state: it drops the stored ad, while adLoadState
        // keeps its value.
        this.callback.activity.rewardedAd = null;
    }

    @Override
    public final void k(AdError adError) {
        Log.e(this.callback.activity.logTag, "Ad failed to show fullscreen content." + adError);
    }

    @Override
    public final void l() {
        Log.d(this.callback.activity.logTag, "Ad recorded an impression.");
    }

    @Override
    public final void n() {
        Log.d(this.callback.activity.logTag, "Ad showed fullscreen content.");
    }
}

package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.AdError;

/**
 * Callbacks for the rewarded ad of ModelAdLoadCallback2's model. Only i() changes state. The rest
 * log under activity.logTag.
 */
public final class FullScreenAdLogger extends com.android.billingclient.api.c_2 {
    public final ModelAdLoadCallback2 loadCallback;

    public FullScreenAdLogger(ModelAdLoadCallback2 loadCallback) {
        super(0);
        this.loadCallback = loadCallback;
    }

    @Override // com.android.billingclient.api.c_2
    public void i() {
        // Only the ad reference is cleared; nothing else on the model is reset.
        this.loadCallback.activity.rewardedAd = null;
    }

    @Override // com.android.billingclient.api.c_2
    public void k(AdError adError) {
        Log.e(this.loadCallback.activity.logTag, "Ad failed to show fullscreen content." + adError);
    }

    @Override // com.android.billingclient.api.c_2
    public void n() {
        Log.d(this.loadCallback.activity.logTag, "Ad showed fullscreen content.");
    }

    @Override // com.android.billingclient.api.c_2
    public void l() {
        Log.d(this.loadCallback.activity.logTag, "Ad recorded an impression.");
    }

    @Override // com.android.billingclient.api.c_2
    public void h() {
        Log.d(this.loadCallback.activity.logTag, "Ad was clicked.");
    }
}

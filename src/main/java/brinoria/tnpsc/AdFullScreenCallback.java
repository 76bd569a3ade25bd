package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.AdError;

/**
 * Callbacks for the books screen's rewarded ad. Only i() changes state. The rest log under the
 * activity's adTag.
 */
public final class AdFullScreenCallback extends com.android.billingclient.api.c_2 {
    public final BooksAdLoadCallback loadCallback;

    public AdFullScreenCallback(BooksAdLoadCallback loadCallback) {
        super(0);
        this.loadCallback = loadCallback;
    }

    @Override // com.android.billingclient.api.c_2
    public void i() {
        // Only the ad reference is cleared. adLoadState keeps whatever BooksAdLoadCallback last
        // set.
        this.loadCallback.activity.rewardedAd = null;
    }

    @Override // com.android.billingclient.api.c_2
    public void k(AdError adError) {
        Log.e(this.loadCallback.activity.adTag, "Ad failed to show fullscreen content." + adError);
    }

    @Override // com.android.billingclient.api.c_2
    public void n() {
        Log.d(this.loadCallback.activity.adTag, "Ad showed fullscreen content.");
    }

    @Override // com.android.billingclient.api.c_2
    public void l() {
        Log.d(this.loadCallback.activity.adTag, "Ad recorded an impression.");
    }

    @Override // com.android.billingclient.api.c_2
    public void h() {
        Log.d(this.loadCallback.activity.adTag, "Ad was clicked.");
    }
}

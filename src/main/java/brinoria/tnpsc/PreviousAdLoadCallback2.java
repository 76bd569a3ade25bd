package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;

public final class PreviousAdLoadCallback2 extends j5.c_2 {
    public final Questions1_previous activity;

    public PreviousAdLoadCallback2(Questions1_previous activity) {
        this.activity = activity;
    }

    @Override
    public final void m(Object obj) {
        this.activity.rewardedAd = (z5.b) obj;
        // State 1 means an ad is loaded and state 2 means the load failed; the full-screen
        // callback is attached after the ad is stored.
        this.activity.adLoadState = 1;
        Log.d(this.activity.logTag, "Ad was loaded.");
        this.activity.rewardedAd.d(new ModelFullScreenCallback2(this));
    }

    @Override
    public final void j(LoadAdError adError) {
        Log.e("LoadAdError=========", adError.toString());
        this.activity.adLoadState = 2;
    }
}

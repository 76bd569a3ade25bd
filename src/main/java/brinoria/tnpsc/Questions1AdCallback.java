package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stores the interstitial for Questions1, or logs the error and clears it when loading fails.
 */
public final class Questions1AdCallback extends ads.AdLoadCallbackBase {
    public final Questions1 activity;

    public Questions1AdCallback(Questions1 questions1) {
        this.activity = questions1;
    }

    @Override
    public final void onLoadFailed(LoadAdError adError) {
        Log.d(this.activity.logTag, adError.toString());
        System.out.println("Loadinsad ".concat(adError.toString()));
        // Cleared on failure so the activity sees there is no ad to show.
        this.activity.interstitialAd = null;
    }

    @Override
    public final void onLoaded(Object obj) {
        ads.InterstitialAd interstitialAd = (ads.InterstitialAd) obj;
        this.activity.interstitialAd = interstitialAd;
        interstitialAd.setFullScreenCallback(new FullScreenCallback2(this));
    }
}

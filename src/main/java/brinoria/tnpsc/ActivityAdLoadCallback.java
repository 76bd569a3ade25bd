package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.LoadAdError;

public final class ActivityAdLoadCallback extends j5.c_2 {
    public final ST_Activity activity;

    public ActivityAdLoadCallback(ST_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void m(Object obj) {
        this.activity.interstitialAd = (j5.b) obj;
        // The full-screen callback is attached as soon as the ad is stored in the activity.
        this.activity.interstitialAd.c(new SplashAdCallback(this));
    }

    @Override
    public final void j(LoadAdError adError) {
        Log.d(this.activity.logTag, adError.toString());
        // Nulling the field on failure means that a null interstitialAd marks that no ad is ready.
        this.activity.interstitialAd = null;
    }
}

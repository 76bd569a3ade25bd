package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;

/**
 * j clears the activity's interstitialAd. m stores the received object and attaches
 * ContentShowAdCallback to it.
 */
public final class ContentShowAdCallback2 extends j5.c_2 {
    public final Content_Show activity;

    public ContentShowAdCallback2(Content_Show activity) {
        this.activity = activity;
    }

    @Override
    public final void j(LoadAdError loadError) {

        activity.interstitialAd = null;
    }

    @Override
    public final void m(Object object) {
        // The cast throws ClassCastException if the object is not a j5.b.
        activity.interstitialAd = (j5.b) object;
        j5.b interstitialAd = activity.interstitialAd;
        interstitialAd.c(new ContentShowAdCallback(this));

    }
}

package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;

public final class ReadAdLoadCallback extends j5.c_2 {
    public final Questions_read activity;

    public ReadAdLoadCallback(Questions_read activity) {
        this.activity = activity;
    }
    @Override
    public final void j(LoadAdError error) {
        // The reference is cleared so no ad object is kept after j.
        activity.interstitialAd = null;
    }
    @Override
    public final void m(Object imageAd) {
        // The loaded object is cast to j5.b, stored, and given a ReadAdCallback that clears it
        // again.
        j5.b img = (j5.b) imageAd;
        activity.interstitialAd = img;
        img.c(new ReadAdCallback(this));
    }
}

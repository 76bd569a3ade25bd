package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;

public final class ContentAdLoadCallback2 extends j5.c_2 {
    public final Content_Show_other activity;

    public ContentAdLoadCallback2(Content_Show_other activity) {
        this.activity = activity;
    }

    @Override
    public final void m(Object obj) {
        this.activity.interstitialAd = (j5.b) obj;
        this.activity.interstitialAd.c(new OtherContentAdCallback(this));
    }

    @Override
    public final void j(LoadAdError adError) {
        // A failed load only nulls the field, with no logging, so a null means no ad is ready.
        this.activity.interstitialAd = null;
    }
}

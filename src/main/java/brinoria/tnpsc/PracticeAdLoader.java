package brinoria.tnpsc;

import com.google.android.gms.ads.LoadAdError;
import ads.AdLoadCallbackBase;
import ads.FullScreenAd;

/**
 * Keeps practiceAd on Questions1_bamini in step with the load result: null on failure, the loaded
 * ad on success.
 */
public final class PracticeAdLoader extends AdLoadCallbackBase {
    public final Questions1_bamini activity;

    public PracticeAdLoader(Questions1_bamini baminiActivity) {
        this.activity = baminiActivity;
    }

    @Override
    public final void onLoadFailed(LoadAdError loadFailure) {
        this.activity.practiceAd = null;
    }

    @Override
    public final void onLoaded(Object obj) {
        FullScreenAd fullScreenAd = (FullScreenAd) obj;
        this.activity.practiceAd = fullScreenAd;
        // The callback is attached as soon as the ad loads, so its show events reach
        // InterstitialCallback.
        fullScreenAd.setCallback(new InterstitialCallback(this));
    }
}

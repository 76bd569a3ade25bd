package brinoria.tnpsc;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import adformats.ActionCallback;
import adloader.AdLoadCallbackBase;

public final class AdLoadCallback2 extends AdLoadCallbackBase {
    public final Questions2 activity;

    public AdLoadCallback2(Questions2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(LoadAdError loadAdError) {
        Log.e("LoadAdError=========", loadAdError.toString());
        // 2 marks a failed load. Nothing retries here.
        activity.adLoadState = 2;
    }

    @Override
    public void onLoaded(Object rewardedAd) {
        ActionCallback rewardedAd2 = (ActionCallback) rewardedAd;
        activity.loadedAd = rewardedAd2;
        // 1 marks a loaded ad. It is set only after loadedAd is stored.
        activity.adLoadState = 1;
        Log.d(activity.logTag, "Ad was loaded.");
        // Attached after loadedAd is set, so the callback can read and clear it through this
        // owner.
        activity.loadedAd.setEventCallback(new AdEventCallback(this));
    }
}

// Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardedAd.load (AdMob is not
// served here), for the callback types the app's rewarded ads use: each load reports no fill to the
// callback on the main looper, so no rewarded ad is ever made.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, ads.AdLoadCallbackBase callback) {
        callback.postNoFill();
    }

    public static void load(Context context, String adUnitId, AdRequest request, adloader.AdLoadCallbackBase callback) {
        callback.postNoFill();
    }

    public static void load(Context context, String adUnitId, AdRequest request, j5.c_2 callback) {
        callback.postNoFill();
    }
}

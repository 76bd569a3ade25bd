// Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback (AdMob is not
// served here). No stand-in ad is ever shown, so none of these is called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}

/*
 * Receives display events for a Questions1 full-screen ad and reaches the activity through
 * listener.outer. Dismissal nulls the activity's fullScreenAd, so the field no longer refers to an
 * ad that has already been shown. The other events write debug or error lines under the activity's
 * logTag.
 */
package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ad display callback for Questions1 that mainly logs events. Only onAdDismissedFullScreenContent()
 * changes state.
 */
public final class Questions1FullScreenCallback extends FullScreenContentCallback {
    /**
     * The listener is used only for its outer reference to the Questions1 activity.
     */
    public final Questions1.AdLoadListener listener;

    public Questions1FullScreenCallback(Questions1.AdLoadListener adLoadListener) {
        this.listener = adLoadListener;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdClicked() {
        Log.d(this.listener.outer.logTag, "Ad was clicked.");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdDismissedFullScreenContent() {
        // The field cleared here is fullScreenAd, which is separate from the interstitialAd field
        // that Questions1AdCallback fills.
        this.listener.outer.fullScreenAd = null;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // A failed show leaves fullScreenAd set, unlike dismissal.
        Log.e(this.listener.outer.logTag, "Ad failed to show fullscreen content." + adError);
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdImpression() {
        Log.d(this.listener.outer.logTag, "Ad recorded an impression.");
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public final void onAdShowedFullScreenContent() {
        Log.d(this.listener.outer.logTag, "Ad showed fullscreen content.");
    }
}

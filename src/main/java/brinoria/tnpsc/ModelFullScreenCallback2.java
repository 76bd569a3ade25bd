/*
 * Full-screen event callback for a rewarded ad loaded through PreviousAdLoadCallback2. It reaches
 * the Questions1_previous activity through that loader's activity field. Click, impression, show
 * and show-failure events are logged under the activity's log tag, and a dismissal clears the
 * activity's rewardedAd.
 */
package brinoria.tnpsc;

import android.util.Log;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class ModelFullScreenCallback2 extends FullScreenContentCallback {
    public final PreviousAdLoadCallback2 callback;

    public ModelFullScreenCallback2(PreviousAdLoadCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdClicked() {
        Log.d(this.callback.activity.logTag, "Ad was clicked.");
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The ad object is dropped once it has been dismissed; a failure to show leaves the field
        // set.
        this.callback.activity.rewardedAd = null;
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e(this.callback.activity.logTag, "Ad failed to show fullscreen content." + adError);
    }

    @Override
    public final void onAdImpression() {
        Log.d(this.callback.activity.logTag, "Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d(this.callback.activity.logTag, "Ad showed fullscreen content.");
    }
}

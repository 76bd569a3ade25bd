/*
 * Full-screen callbacks for the interstitial that BookmarkAdLoadCallback loads. They reach the
 * bookmark activity through owner.owner. Dismissal clears that activity's adHelper and then
 * finishes the activity, and the other three overrides are empty apart from the failure one.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class BookmarkAdCallback extends FullScreenContentCallback {
    public final BookmarkAdLoadCallback owner;

    public BookmarkAdCallback(BookmarkAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
    }

    /**
     * A failed show only drops the ad and keeps the bookmark screen open; only
     * onAdDismissedFullScreenContent finishes it.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.owner.owner.adHelper = null;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Cleared before finish so the activity never holds an interstitial that has already been
        // shown.
        this.owner.owner.adHelper = null;

        this.owner.owner.finish();
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}

/*
 * Both acting callbacks run the same steps. They clear Questions2.interstitialAd, then, unless the
 * activity is already finishing, open DailyTestReport when mode is "dailytest" and finish the
 * screen either way.
 */
package brinoria.tnpsc;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen callbacks for the Questions2 interstitial; only onAdDismissedFullScreenContent and
 * onAdFailedToShowFullScreenContent act, and the others are empty.
 */
public final class Questions2AdCallback extends FullScreenContentCallback {
    public final Questions2AdLoadCallback owner;

    public Questions2AdCallback(Questions2AdLoadCallback questions2AdLoadCallback){
        this.owner = questions2AdLoadCallback;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Questions2AdLoadCallback ad = this.owner;

        // Cleared first, so the field is null even when the activity is already closing.
        ad.owner.interstitialAd = null; // Reset ad object
        // When the screen is already closing, no report is started and finish is not called again.
        if (!ad.owner.isFinishing()) {
            // mode must be non-null here, or equals throws.
            if ( ad.owner.mode.equals("dailytest")) {
                android.content.Intent sm = new android.content.Intent(ad.owner, DailyTestReport.class);
                ad.owner.startActivity(sm);
                // finish runs after startActivity, so the report replaces the quiz screen.
                ad.owner.finish();
            } else {
                ad.owner.finish();
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Questions2AdLoadCallback ad = this.owner;

        // A failed show takes the same exit as a dismissal, so the user still leaves the quiz or
        // reaches the report.
        ad.owner.interstitialAd = null; // Reset ad object
        if (!ad.owner.isFinishing()) {
            if ( ad.owner.mode.equals("dailytest")) {
                android.content.Intent sm = new android.content.Intent(ad.owner, DailyTestReport.class);
                ad.owner.startActivity(sm);
                ad.owner.finish();
            } else {
                ad.owner.finish();
            }
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}

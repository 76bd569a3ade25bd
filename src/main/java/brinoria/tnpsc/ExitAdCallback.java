/*
 * Full-screen callback for the interstitial on Questions1, reached through the
 * Questions1AdCallback that created it. It decides where the user goes once the ad is gone,
 * whether the ad closed or never showed.
 */
package brinoria.tnpsc;

import android.content.Intent;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * onAdDismissedFullScreenContent and onAdFailedToShowFullScreenContent behave the same. Both clear
 * the ad and leave Questions1; a daily test opens DailyTestReport first, and any other test just
 * finishes.
 */
public final class ExitAdCallback extends FullScreenContentCallback {
    public final Questions1AdCallback owner;

    public ExitAdCallback(Questions1AdCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        final Questions1 activity = owner.activity;
        activity.interstitialAd = null;
        // Nothing is started from an activity that is already finishing. testType is read only
        // past this check, and it must not be null because equals is called on it.
        if (!activity.isFinishing()) {
            if (owner.activity.testType.equals("dailytest")) {
                // startActivity comes before finish, so the report opens as the quiz closes.
                final Intent i = new Intent(owner.activity, DailyTestReport.class);
                owner.activity.startActivity(i);
                owner.activity.finish();
            } else {
                owner.activity.finish();
            }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError p0) {

        final Questions1 activity = owner.activity;
        // This follows the same path as dismissal, so a failed show still moves the user on from
        // the quiz instead of leaving them on it.
        activity.interstitialAd = null;
        if (!activity.isFinishing()) {
            if (owner.activity.testType.equals("dailytest")) {
                final Intent i = new Intent(owner.activity, DailyTestReport.class);
                owner.activity.startActivity(i);
                owner.activity.finish();
            } else {
                owner.activity.finish();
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

package brinoria.tnpsc;

import android.content.Intent;
import com.google.android.gms.ads.AdError;

/**
 * i and k behave the same. Both clear the ad and leave Questions1; a daily test opens
 * DailyTestReport first, and any other test just finishes.
 */
public final class ExitAdCallback extends com.android.billingclient.api.c_2 {
    public final Questions1AdCallback owner;

    public ExitAdCallback(Questions1AdCallback owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final void h() {
    }

    @Override
    public final void i() {
        final Questions1 activity = owner.activity;
        activity.interstitialAd = null;
        // If the activity is already finishing, only the ad reference is cleared and nothing is
        // started.
        if (!activity.isFinishing()) {
            // testType must be non-null here, or equals throws NullPointerException.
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
    public final void k(AdError p0) {

        final Questions1 activity = owner.activity;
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
    public final void l() {
    }

    @Override
    public final void n() {
    }
}

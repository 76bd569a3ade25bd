package brinoria.tnpsc;

import android.content.DialogInterface;
import android.os.SystemClock;

public final class ModelDismissListener implements DialogInterface.OnDismissListener {
    public final Questions1_model questions;

    public ModelDismissListener(Questions1_model questions) {
        this.questions = questions;
    }

    /**
     * Base is now minus elapsedMillis (kept by Questions1ModelChronoListener), so a stopwatch that showed 90 s resumes at 90 s, not zero.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
        Questions1_model ctx = this.questions;

        // Resume the stopwatch from where it left off
        ctx.chronometer.setBase(SystemClock.elapsedRealtime() - ctx.elapsedMillis);
        ctx.chronometer.start();
    }
}

/*
 * When a dialog on Questions1_previous closes, this listener restarts the chronometer from the
 * time already spent. Setting the base to now minus elapsedTime lets a clock that read 45 s
 * continue from 45 s instead of zero.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;
import android.os.SystemClock;

public final class PreviousDismissListener implements DialogInterface.OnDismissListener {
    public final Questions1_previous previousActivity;

    public PreviousDismissListener(Questions1_previous activity) {
        this.previousActivity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Questions1_previous ctx = this.previousActivity;
        ctx.chronometer.setBase(SystemClock.elapsedRealtime() - ctx.elapsedTime);
        ctx.chronometer.start(); // Resume the stopwatch
    }
}

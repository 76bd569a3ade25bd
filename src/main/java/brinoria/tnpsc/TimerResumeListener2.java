/*
 * A dismiss listener that restarts the Questions1_books timer, moving its base back by
 * elapsedBeforePause.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;
import android.os.SystemClock;

public final class TimerResumeListener2 implements DialogInterface.OnDismissListener {
    public final Questions1_books activity;

    public TimerResumeListener2(Questions1_books activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Resume the timer from where it was paused
        this.activity.timer.setBase(SystemClock.elapsedRealtime() - this.activity.elapsedBeforePause);
        // For example, 30000 ms paused with elapsedRealtime at 100000 gives a base of 70000, so
        // the timer shows 0:30 and counts on from there.
        this.activity.timer.start();
    }
}

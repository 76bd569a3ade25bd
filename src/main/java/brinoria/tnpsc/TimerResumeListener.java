/*
 * Restarts Questions1's chronometer when a dialog is dismissed, resuming from the elapsed time
 * that ChronometerTickListener recorded.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;
import android.os.SystemClock;

// Resumes the timer when the dialog is dismissed
public final class TimerResumeListener implements DialogInterface.OnDismissListener {
    public final Questions1 activity;

    public TimerResumeListener(Questions1 activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Moving the base back by elapsedTime lets the display continue where it stopped: with an
        // elapsedTime of 90,000 ms, the chronometer resumes at 1:30.
        this.activity.timer.setBase(SystemClock.elapsedRealtime() - this.activity.elapsedTime);
        this.activity.timer.start();
    }
}

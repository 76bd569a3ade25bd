/*
 * When a dialog is dismissed, restarts the question screen's chronometer so it continues from the
 * time already stored in the screen's elapsedMillis field.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;
import android.os.SystemClock;

public final class ChronometerResumeListener implements DialogInterface.OnDismissListener {
    public final Questions1_bamini screen;

    public ChronometerResumeListener(Questions1_bamini screen) {
        this.screen = screen;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Questions1_bamini questions1_bamini = this.screen;
        // Setting the base to now minus the elapsed time makes the display resume at that value;
        // e.g. 90000 ms elapsed shows 01:30 again.
        questions1_bamini.timerChronometer.setBase(SystemClock.elapsedRealtime() - questions1_bamini.elapsedMillis);
        questions1_bamini.timerChronometer.start();
    }
}

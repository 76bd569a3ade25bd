/*
 * When a Questions1_bamini dialog closes, picks the next step from testReviewMode. A value of 1
 * disables the options and shows question 0 for review. A value of 2 resets the test, restarts the
 * chronometer from zero and shows question 0. A value of 0 leaves the activity, opening
 * DailyTestReport first for a daily test. Any other value does nothing.
 */
package brinoria.tnpsc;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {
    public final Questions1_bamini activity;

    public SettingsDismissListener(Questions1_bamini questions1_bamini) {
        this.activity = questions1_bamini;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Questions1_bamini questions1_bamini = this.activity;
        int i = questions1_bamini.testReviewMode;
        if (i != 0) {
            if (i == 1) {
                questions1_bamini.disableOptions();
                questions1_bamini.currentIndex = 0;
                questions1_bamini.showQuestion(0);
                return;
            } else {
                if (i != 2) {
                    return;
                }
                questions1_bamini.resetTest();
                questions1_bamini.timerChronometer.stop();
                // Calling stop, then setBase to the current elapsedRealtime, then start makes the
                // displayed time begin again at 00:00.
                questions1_bamini.timerChronometer.setBase(SystemClock.elapsedRealtime());
                questions1_bamini.timerChronometer.start();
                questions1_bamini.currentIndex = 0;
                questions1_bamini.showQuestion(0);
                return;
            }
        }
        // Reached only when testReviewMode is 0.
        if (questions1_bamini.questionMode.equals("dailytest")) {
            questions1_bamini.startActivity(new Intent(questions1_bamini, DailyTestReport.class));
            questions1_bamini.finish();
        } else {
            questions1_bamini.finish();
        }
    }
}

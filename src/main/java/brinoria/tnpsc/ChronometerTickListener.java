/*
 * Updates a running elapsed time on one of two quiz screens at each chronometer tick, computed as
 * the current time minus the chronometer's base. The int given at construction decides which
 * activity type the stored activity is cast to, so it must match the activity actually passed.
 */
package brinoria.tnpsc;

import android.os.SystemClock;
import android.widget.Chronometer;

import androidx.appcompat.app.AppCompatActivity;

public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    public final int input;
    public final AppCompatActivity activity;

    public ChronometerTickListener(AppCompatActivity activity, int input) {
        this.input = input;
        this.activity = activity;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        // Input 0 expects a Questions1 and any other value expects a Questions1_previous; a
        // mismatch throws ClassCastException on the first tick.
        if (this.input == 0) {
            Questions1 questions = (Questions1) this.activity;
            int counter = Questions1.counter;
            // For example, a base set 90,000 ms before the current elapsedRealtime gives an
            // elapsedTime of 90,000, which TimerResumeListener subtracts later to restore the
            // base.
            questions.elapsedTime = SystemClock.elapsedRealtime() - questions.timer.getBase();
        } else {
            Questions1_previous previous = (Questions1_previous) this.activity;
            int counter = Questions1_previous.counter;
            previous.elapsedTime = SystemClock.elapsedRealtime() - previous.timer.getBase();
        }
    }
}

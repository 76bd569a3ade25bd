/*
 * Keeps Questions1_books.elapsedTime current on every chronometer tick, as milliseconds since the
 * activity's chronometer base on the elapsed-realtime clock.
 */
package brinoria.tnpsc;

import android.os.SystemClock;
import android.widget.Chronometer;

public final class ActivityTimerTickListener implements Chronometer.OnChronometerTickListener {
    public final Questions1_books activity;

    public ActivityTimerTickListener(Questions1_books activity) {
        this.activity = activity;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        Questions1_books questions1_books = activity;

        // This reads the activity's chronometer field, not the argument passed in. For example,
        // base 1000 and now 61000 give 60000.
        questions1_books.elapsedTime = SystemClock.elapsedRealtime() - questions1_books.chronometer.getBase();
    }
}

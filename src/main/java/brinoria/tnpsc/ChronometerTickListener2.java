/*
 * On each chronometer tick, stores in the Questions2 screen's elapsedTime the milliseconds since
 * that screen's own chronometer base. Other code can then read the running time from the field.
 */
package brinoria.tnpsc;

import android.os.SystemClock;
import android.widget.Chronometer;

public final class ChronometerTickListener2 implements Chronometer.OnChronometerTickListener {
    public final Questions2 questions;

    public ChronometerTickListener2(Questions2 questions) {
        this.questions = questions;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        Questions2 questions2 = this.questions;
        questions2.elapsedTime = SystemClock.elapsedRealtime() - questions2.chronometer.getBase();
    }
}

/*
 * Chronometer tick listener that, on each tick, stores in owner.elapsedMillis the time since the
 * base of the owner's chronometer, measured on the elapsedRealtime clock.
 */
package brinoria.tnpsc;

import android.os.SystemClock;
import android.widget.Chronometer;

public final class Questions1ModelChronoListener implements Chronometer.OnChronometerTickListener {
    public final Questions1_model owner;

    public Questions1ModelChronoListener(Questions1_model owner) {
        this.owner = owner;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        int flag = Questions1_model.defaultFlag;
        Questions1_model owner = this.owner;
        owner.elapsedMillis = SystemClock.elapsedRealtime() - owner.chronometer.getBase();
    }
}

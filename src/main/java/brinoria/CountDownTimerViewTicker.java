/*
 * A CountDownTimer that counts down from the given duration in one-second ticks, writing the
 * remaining time to its view on each tick and zero at the end.
 */
package brinoria;

import android.os.CountDownTimer;

public final class CountDownTimerViewTicker extends CountDownTimer {
    public final CountDownTimerView timerView;

    public CountDownTimerViewTicker(CountDownTimerView timerWithOvens, long durationMillis) {
        super(durationMillis, 1000);
        timerView = timerWithOvens;
    }

    @Override
    public void onFinish() {
        // Setting zero explicitly makes the view end on "00:00:00" rather than on the value of the
        // last tick.
        timerView.updateFromMillis(0);
        timerView.getClass();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        timerView.updateFromMillis(millisUntilFinished);
        timerView.getClass();
    }
}

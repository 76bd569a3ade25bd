/*
 * Shows a seek bar's value as a number of minutes, storing it in the shared QueryState and
 * displaying text such as "15 Mins".
 */
package brinoria.tnpsc;

import android.widget.TextView;

import discreteseekbar.DiscreteSeekBar;

public final class MinutesSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final TextView input;
    public final QueryState state;

    public MinutesSeekListener(QueryState state, TextView textView) {
        this.state = state;
        this.input = textView;
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int minutes, boolean fromUser) {
        // currentIndex holds the minutes that TimeSeekListener multiplies by 60 when it counts how
        // many questions fit.
        this.state.currentIndex = minutes;
        this.input.setText(String.valueOf(minutes) + " Mins");
    }
}

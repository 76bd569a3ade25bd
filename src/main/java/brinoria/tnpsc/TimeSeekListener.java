/*
 * Turns a seek bar value into seconds per question and, using the minutes kept in the shared
 * QueryState, shows how many questions fit in that time.
 */
package brinoria.tnpsc;

import android.widget.TextView;

import discreteseekbar.DiscreteSeekBar;

import java.text.DecimalFormat;

public final class TimeSeekListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final TextView input;
    public final QueryState state;

    public TimeSeekListener(QueryState state, TextView textView) {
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
    public void onProgressChanged(DiscreteSeekBar seekBar, int progress, boolean fromUser) {
        // Progress is offset by 10, so a value of 0 means 10 seconds per question.
        int seconds = progress + 10;
        new DecimalFormat("####0.00");
        new DecimalFormat("####0");
        // Integer division drops the remainder: 20 minutes at 25 seconds gives 1200 / 25 = 48,
        // while at 35 seconds it gives 1200 / 35 = 34. For non-negative progress the divisor is at
        // least 10.
        this.state.answeredCount = (this.state.currentIndex * 60) / seconds;
        String text = new StringBuilder(String.valueOf(seconds)).append(" seconds per question\n\nyou can attend ").append(this.state.answeredCount).append(" questions in ").append(this.state.currentIndex).append(" minutes").toString();
        // The count uses whatever minutes are stored at this moment, so it is not recalculated
        // when the minutes bar moves later.
        this.input.setText(text);
    }
}

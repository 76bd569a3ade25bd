/*
 * Reacts to a check state change by passing the texts of the start and end views, the new state
 * and the label "part" to ActivityTestTitle.updateSelection. It then reads the static
 * ActivityTestTitle.totalQuestions and writes it to the seek bar's maximum and position, to a text
 * view and to an edit box. The total is read only after updateSelection returns, so the controls
 * show the count as it stands after that call.
 */
package brinoria.tnpsc.listeners;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import discreteseekbar.DiscreteSeekBar;

import brinoria.ActivityTestTitle;

/* Updates the selection and resets the seek bar and count fields to the new question total. */
public final class SeekBarToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final ActivityTestTitle activity;
    public final TextView textViewStart;
    public final TextView textViewEnd;
    public final DiscreteSeekBar seek;
    public final TextView textViewExtra;
    public final EditText textBox;

    public SeekBarToggleListener(ActivityTestTitle activity, TextView view, TextView view2, DiscreteSeekBar discreteSeekBar, TextView view3, EditText editText) {
        this.activity = activity;
        this.textViewStart = view;
        this.textViewEnd = view2;
        this.seek = discreteSeekBar;
        this.textViewExtra = view3;
        this.textBox = editText;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ActivityTestTitle activityTestTitle = this.activity;
        activityTestTitle.updateSelection(this.textViewStart.getText().toString(), this.textViewEnd.getText().toString(), isChecked, "part");
        this.seek.setMax(ActivityTestTitle.totalQuestions);
        // Setting the progress equal to the new maximum selects every question by default.
        this.seek.setProgress(ActivityTestTitle.totalQuestions);
        this.textViewExtra.setText("" + ActivityTestTitle.totalQuestions);
        this.textBox.setText("" + ActivityTestTitle.totalQuestions);
        // The cursor goes after the last digit; a total of 120 gives "120" with the selection at
        // index 3.
        this.textBox.setSelection(this.textBox.getText().toString().length());
    }
}

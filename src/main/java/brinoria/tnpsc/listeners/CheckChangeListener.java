/*
 * Sends a checkbox change to one of two screens, chosen by mode. Mode 0 hands the views and the
 * new state to ActivityNewSyllabus.onGroupChecked. Any other mode updates ActivityTestTitle's
 * selection and resets the count controls to the new total. Each branch casts host, so host must
 * be the activity that matches the mode.
 */
package brinoria.tnpsc.listeners;

import Fragments.DialogStyler;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import discreteseekbar.DiscreteSeekBar;

import brinoria.ActivityNewSyllabus;
import brinoria.ActivityTestTitle;
import brinoria.tnpsc.DialogUtils;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final AppCompatActivity host;
    public final TextView subjectView;
    public final TextView countView;
    public final DiscreteSeekBar seekBar;
    public final TextView totalView;
    public final EditText countInput;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.mode) {
            // Mode 0 passes the subject, count, bar, total and input views with the checked state,
            // and the activity does the rest.
            case 0:
                // moved into ActivityNewSyllabus.onGroupChecked
                ((ActivityNewSyllabus) this.host).onGroupChecked(this.subjectView, this.countView, this.seekBar, this.totalView, this.countInput, isChecked);
                return;
            default:
                ActivityTestTitle activityTestTitle = (ActivityTestTitle) this.host;
                String string = ActivityTestTitle.firstPart;
                activityTestTitle.getClass();
                // updateSelection gets the row's subject and count texts, the new state and the
                // column name "sub_cat4". The new total is then read from the static
                // ActivityTestTitle.totalQuestions.
                activityTestTitle.updateSelection(this.subjectView.getText().toString(), this.countView.getText().toString(), isChecked, "sub_cat4");
                // Max and progress both become the total. With 25 questions checked, the bar sits
                // at 25 of 25, both texts read "25", and the caret goes after the last digit.
                this.seekBar.setMax(ActivityTestTitle.totalQuestions);
                this.seekBar.setProgress(ActivityTestTitle.totalQuestions);
                this.totalView.setText("" + ActivityTestTitle.totalQuestions);
                this.countInput.setText("" + ActivityTestTitle.totalQuestions);
                EditText editText2 = this.countInput;
                editText2.setSelection(editText2.getText().toString().length());
                return;
        }
    }

    /**
     * mode comes last here but is stored first. A value of 0 picks the syllabus branch.
     */
    public CheckChangeListener(AppCompatActivity appCompatActivity, TextView subjectView, TextView countView, DiscreteSeekBar discreteSeekBar, TextView totalView, EditText editText, int mode) {
        this.mode = mode;
        this.host = appCompatActivity;
        this.subjectView = subjectView;
        this.countView = countView;
        this.seekBar = discreteSeekBar;
        this.totalView = totalView;
        this.countInput = editText;
    }
}

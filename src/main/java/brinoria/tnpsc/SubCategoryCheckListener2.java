/*
 * When a sub-category checkbox changes, passes the two labels' texts and the new state to
 * QueryState.toggleQuestion with the "sub_cat3" key. It then refreshes every count control from
 * the static QueryState.totalQuestions. Both seek bars take the total as their maximum. The count
 * bar and the text fields show the full total, and the time bar starts at a derived default.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import discreteseekbar.DiscreteSeekBar;

public final class SubCategoryCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final TextView Text2;

    public final TextView countView;

    public final EditText countInput;

    public final TextView infoView;

    public final TextView minsView;

    public final TextView textView;

    public final DiscreteSeekBar maxSeek;

    public final DiscreteSeekBar timeSeek;

    public final QueryState owner;

    public SubCategoryCheckListener2(EditText countInput, TextView questionLabel, TextView totalLabel, TextView countView, TextView infoView, TextView minsView, DiscreteSeekBar maxSeek, DiscreteSeekBar timeSeek, QueryState queryState) {
        this.owner = queryState;
        this.Text2 = questionLabel;
        this.textView = totalLabel;
        this.maxSeek = maxSeek;
        this.timeSeek = timeSeek;
        this.countView = countView;
        this.infoView = infoView;
        this.countInput = countInput;
        this.minsView = minsView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        QueryState queryState = this.owner;
        queryState.toggleQuestion(this.Text2.getText().toString(), this.textView.getText().toString(), isChecked, "sub_cat3");
        this.maxSeek.setMax(QueryState.totalQuestions);
        this.maxSeek.setProgress(QueryState.totalQuestions);
        this.timeSeek.setMax(QueryState.totalQuestions);
        int total = QueryState.totalQuestions;
        // Example: a total of 8 sets the time bar to 8. A total of 25 sets it to 25 / 2 = 12 by
        // integer division, so the minutes label reads "12 Mins".
        if (total < 10) {
            this.timeSeek.setProgress(total);
        } else {
            this.timeSeek.setProgress(total / 2);
        }
        TextView countView = this.countView;
        countView.setText(QueryState.totalQuestions + "");
        this.infoView.setText(QueryState.totalQuestions + " ques in ");
        EditText countInput = this.countInput;
        countInput.setText(QueryState.totalQuestions + "");
        // The label reads the value back from timeSeek rather than recomputing it.
        this.minsView.setText(this.timeSeek.getProgress() + " Mins");
        countInput.setSelection(countInput.getText().toString().length());
    }
}

package brinoria.tnpsc;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import discreteseekbar.DiscreteSeekBar;

/**
 * Recounts the selected questions when a checkbox changes, then syncs both seek bars and all count
 * labels to QueryState.totalQuestions.
 */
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

    public SubCategoryCheckListener2(EditText editText, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, DiscreteSeekBar discreteSeekBar, DiscreteSeekBar discreteSeekBar2, QueryState queryState) {
        this.owner = queryState;
        this.Text2 = textView;
        this.textView = textView2;
        this.maxSeek = discreteSeekBar;
        this.timeSeek = discreteSeekBar2;
        this.countView = textView3;
        this.infoView = textView4;
        this.countInput = editText;
        this.minsView = textView5;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        QueryState queryState = this.owner;
        // The two label texts and the checked state go to toggleQuestion, which updates the static
        // totalQuestions read below.
        queryState.toggleQuestion(this.Text2.getText().toString(), this.textView.getText().toString(), z, "sub_cat3");
        // Each max is set before its progress so the new count is not held to the old range.
        this.maxSeek.setMax(QueryState.totalQuestions);
        this.maxSeek.setProgress(QueryState.totalQuestions);
        this.timeSeek.setMax(QueryState.totalQuestions);
        int i = QueryState.totalQuestions;
        // Below 10 questions the time equals the count, otherwise it is half, using integer
        // division: 7 gives 7, 25 gives 12.
        if (i < 10) {
            this.timeSeek.setProgress(i);
        } else {
            this.timeSeek.setProgress(i / 2);
        }
        TextView textView = this.countView;
        textView.setText(QueryState.totalQuestions + "");
        this.infoView.setText(QueryState.totalQuestions + " ques in ");
        EditText editText = this.countInput;
        editText.setText(QueryState.totalQuestions + "");
        this.minsView.setText(this.timeSeek.getProgress() + " Mins");
        // Moves the cursor to the end of the new text.
        editText.setSelection(editText.getText().toString().length());
    }
}

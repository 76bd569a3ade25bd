/*
 * Listener for a sub-category check box. On each change it hands the category, sub-category and
 * new state to the QueryState owner, then resizes both seek bars and rewrites the labels and the
 * edit text. Everything after toggleQuestion reads owner.totalQuestions only once that call
 * returns, so every view shows the new total.
 */
package brinoria.tnpsc;

import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import discreteseekbar.DiscreteSeekBar;

public final class SubCategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final QueryState owner;

    public final TextView categoryView;

    public final TextView subCategoryView;

    public final DiscreteSeekBar maxSeekBar;

    public final DiscreteSeekBar countSeekBar;

    public final TextView countLabel;

    public final TextView questionsLabel;

    public final TextView minsLabel;

    public final EditText countEdit;

    public SubCategoryCheckListener(EditText countEdit, TextView categoryView, TextView subCategoryView, TextView countLabel, TextView questionsLabel, TextView minsLabel, DiscreteSeekBar maxSeekBar, DiscreteSeekBar countSeekBar, QueryState owner) {
        this.owner = owner;
        this.categoryView = categoryView;
        this.subCategoryView = subCategoryView;
        this.maxSeekBar = maxSeekBar;
        this.countSeekBar = countSeekBar;
        this.countLabel = countLabel;
        this.questionsLabel = questionsLabel;
        this.minsLabel = minsLabel;
        this.countEdit = countEdit;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        owner.toggleQuestion(categoryView.getText().toString(), subCategoryView.getText().toString(), isChecked, "sub_cat4");

        // maxSeekBar is set both to the total and to full progress.
        maxSeekBar.setMax(owner.totalQuestions);
        maxSeekBar.setProgress(owner.totalQuestions);
        countSeekBar.setMax(owner.totalQuestions);

        // With 8 questions, countSeekBar goes to 8. With 25, it goes to 12, since integer division
        // drops the half.
        if (owner.totalQuestions < 10) {
            countSeekBar.setProgress(owner.totalQuestions);
        } else {
            countSeekBar.setProgress(owner.totalQuestions / 2);
        }

        countLabel.setText(owner.totalQuestions + "");
        questionsLabel.setText(owner.totalQuestions + " ques in ");
        // This label shows countSeekBar's progress, not the total, so 25 questions give "12 Mins".
        minsLabel.setText(countSeekBar.getProgress() + " Mins");

        countEdit.setText(owner.totalQuestions + "");
        // Puts the cursor after the last digit, at 2 for "25".
        countEdit.setSelection(countEdit.getText().toString().length());
    }
}

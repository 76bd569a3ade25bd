/*
 * Click handler for three controls of the Questions2 screen, with its behaviour chosen by the int
 * given at construction. With 0 it records the third option as the answer and scores it, following
 * the same steps as the fourth-option path of AnswerOrReportClickListener but with "3". With 1 it
 * toggles the current question's bookmark, either through the activity or directly in the
 * new_book_questions table. With any other value it opens the font settings screen.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

// Handles the third option, the bookmark button and the font settings button
public final class QuestionClickListener implements View.OnClickListener {
    public final int input;
    public final Questions2 activity;

    public QuestionClickListener(Questions2 activity, int input) {
        this.input = input;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Third option selected
        if (this.input == 0) {
            // The controls are locked before the answer is recorded, so the same question cannot
            // be answered twice.
            this.activity.firstToolButton.setEnabled(false);
            this.activity.secondToolButton.setEnabled(false);
            this.activity.thirdToolButton.setEnabled(false);
            this.activity.disableOptions();
            
            // The code "3" is written to all four per-question arrays at activity.position, so
            // they stay in step.
            this.activity.userAnswers[this.activity.position] = "3";
            this.activity.answerStates[this.activity.position] = "3";
            this.activity.answerMarks[this.activity.position] = "3";
            this.activity.answerLog[this.activity.position] = "3";
            
            // This is a string comparison, so only a stored value equal to exactly "3" counts as
            // correct.
            if (this.activity.correctAnswers[this.activity.position].equals("3")) {
                // Correct answer
                this.activity.optionThreeLabel.setBackgroundResource(R.drawable.right_icon);
                this.activity.optionThreeLabel.setText("");
                Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.right);
                this.activity.optionThreeLayout.startAnimation(animation);
                ++this.activity.rightCount;
            } else {
                // Wrong answer
                ++this.activity.wrongCount;
                this.activity.optionThreeLabel.setBackgroundResource(R.drawable.wrong_icon);
                this.activity.optionThreeLabel.setText("");
                Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.right);
                this.activity.optionThreeLayout.startAnimation(animation);
                // This runs after wrongCount has been incremented, so the activity sees the
                // updated total.
                this.activity.onWrongAnswer();
            }
            
            // Only "dailytest" saves each answer through db at once, keyed by testId and the
            // question id.
            if (this.activity.testType.equals("dailytest")) {
                this.activity.db.saveDailyAnswer(this.activity.testId, this.activity.questionIds[this.activity.position], this.activity.userAnswers[this.activity.position]);
            }
            
            // This is called only after all the answer state has been written.
            this.activity.onAnswered();
            
        // Bookmark button
        } else if (this.input == 1) {
            // Only these two test types can reach the table path below; every other type goes
            // straight to bookmarkQuestion().
            if (this.activity.testType.equals("dailytest") || this.activity.testType.equals("bm_nbq_ccse4_2")) {
                // Even within these test types, questions of kind "5" are bookmarked by the
                // activity rather than through the table.
                if (this.activity.questionKinds[this.activity.position].equals("5")) {
                    this.activity.bookmarkQuestion();
                } else {
                    // This selects rows for the question with bookmark '1'. Exactly one row means
                    // the question is already bookmarked and gets un-bookmarked; zero rows, or
                    // more than one, take the bookmark branch instead.
                    Cursor cursor = this.activity.db.query("select bookmark from new_book_questions where ques_id='" + this.activity.questionIds[this.activity.position] + "' and bookmark='1'");
                    cursor.moveToPosition(0);
                    
                    if (cursor.getCount() == 1) {
                        // Unbookmark
                        this.activity.bookmarkButton.setBackgroundResource(R.drawable.ic_unbookmark);
                        // Un-bookmarking passes an empty string as the third argument, while
                        // bookmarking passes the question's current text.
                        this.activity.db.updateBookmark(this.activity.questionIds[this.activity.position], "0", "");
                        AppUtils.showToast(this.activity, "Un-Bookmarked");
                        // This follow-up query only moves to its first row and closes, so the
                        // visible result depends only on the update above.
                        Cursor check = this.activity.db.query("select bookmark from new_book_questions where ques_id='" + this.activity.questionIds[this.activity.position] + "' and bookmark='0' order by cast(ques_id as integer) desc");
                        check.moveToPosition(0);
                        check.close();
                    } else {
                        // Bookmark
                        this.activity.bookmarkButton.setBackgroundResource(R.drawable.ic_bokmark);
                        this.activity.db.updateBookmark(this.activity.questionIds[this.activity.position], "1", this.activity.questionText.getText().toString());
                        AppUtils.showToast(this.activity, "Bookmarked");
                        Cursor check = this.activity.db.query("select bookmark from new_book_questions where ques_id='" + this.activity.questionIds[this.activity.position] + "' and bookmark='1' order by cast(ques_id as integer) desc");
                        check.moveToPosition(0);
                        check.close();
                    }
                    // The first cursor is closed only after either branch has finished with it.
                    cursor.close();
                }
            } else {
                this.activity.bookmarkQuestion();
            }
        // Font settings
        } else {
            // The activity's flag is set to 1 before Font_set is started, marking that the font
            // screen was opened.
            this.activity.fontSettingsOpened = 1;
            Intent intent = new Intent(this.activity, Font_set.class);
            this.activity.startActivity(intent);
        }
    }
}

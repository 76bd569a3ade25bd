/*
 * Click handler for a Questions1 activity. Action 0 records option 4 as the answer, scores it,
 * animates option 4's card and starts the countdown. Any other action toggles the current
 * question's bookmark in new_book_questions. Both paths index the activity's parallel arrays by
 * currentIndex, so those arrays must cover it.
 */
package brinoria.tnpsc;

import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public final class Questions1ClickListener2 implements View.OnClickListener {

    public final Questions1 questions;

    public final int action;

    public Questions1ClickListener2(Questions1 questions, int action) {
        this.questions = questions;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        Questions1 questions1 = questions;
        switch(action) {
            case 0:
            {
                // Locking navigation and the options first stops a second answer or a page change
                // before the countdown.
                questions1.previousButton.setEnabled(false);
                questions1.nextButton.setEnabled(false);
                questions1.keyButton.setEnabled(false);
                questions1.disableOptions();
                // "4" is written to all four per-question arrays, and the correctness check below
                // compares strings.
                questions1.userAnswers[questions1.currentIndex] = "4";
                questions1.reviewAnswers[questions1.currentIndex] = "4";
                questions1.dailyTestAnswers[questions1.currentIndex] = "4";
                questions1.pendingFlags[questions1.currentIndex] = "4";
                if (questions1.correctAnswers[questions1.currentIndex].equals("4")) {
                    questions1.optionDView.setBackgroundResource(R.drawable.right_icon);
                    questions1.optionDView.setText("");
                    Animation anim = AnimationUtils.loadAnimation(questions1, R.anim.right);
                    questions1.option4Card.startAnimation(anim);
                    // Exactly one counter rises per answer, so correctCount plus wrongCount equals
                    // the answered count.
                    questions1.correctCount++;
                } else {
                    questions1.wrongCount++;
                    questions1.optionDView.setBackgroundResource(R.drawable.wrong_icon);
                    questions1.optionDView.setText("");
                    Animation anim = AnimationUtils.loadAnimation(questions1, R.anim.right);
                    questions1.option4Card.startAnimation(anim);
                    // On a wrong answer the right option is revealed by showCorrectAnimation.
                    questions1.showCorrectAnimation();
                }
                // Only the daily test persists the answer immediately, through
                // saveDailyTestAnswer.
                if (questions1.questionMode.equals("dailytest")) {
                    questions1.dbHelper.saveDailyTestAnswer(questions1.tableName, questions1.questionIds[questions1.currentIndex], questions1.userAnswers[questions1.currentIndex]);
                }
                // Both the right and the wrong branch reach the countdown.
                questions1.startCountdown();
                break;
            }
            default:
            {
                // The count is 1 when the question is bookmarked and 0 otherwise; the ordering
                // does not change a count.
                Cursor cc = questions1.dbHelper.getCursor("select bookmark from new_book_questions where ques_id='" + questions1.questionIds[questions1.currentIndex] + "' and bookmark='1' order by cast(ques_id as integer) desc ");
                cc.moveToPosition(0);
                System.out.println("Add bookmark " + cc.getCount());
                if (cc.getCount() == 1) {
                    questions1.bookmarkButton.setBackgroundResource(R.drawable.ic_unbookmark);
                    // Removing passes an empty string as the third argument, and adding passes the
                    // displayed question text.
                    questions1.dbHelper.updateBookBookmark(questions1.questionIds[questions1.currentIndex], "0", "");
                    DialogUtils.showToast(questions1, "Un-Bookmarked");
                    // This recheck only prints its count and alters no state.
                    Cursor cc20 = questions1.dbHelper.getCursor("select bookmark from new_book_questions where ques_id='" + questions1.questionIds[questions1.currentIndex] + "' and bookmark='0'");
                    cc20.moveToPosition(0);
                    System.out.println("Remove bookmark " + cc20.getCount());
                    cc20.close();
                } else {
                    questions1.bookmarkButton.setBackgroundResource(R.drawable.ic_bokmark);
                    // The question text is read from the TextView at click time, so the stored
                    // text is whatever is currently shown.
                    questions1.dbHelper.updateBookBookmark(questions1.questionIds[questions1.currentIndex], "1", questions1.questionText.getText().toString());
                    DialogUtils.showToast(questions1, "Bookmarked");
                    Cursor cc12 = questions1.dbHelper.getCursor("select bookmark from new_book_questions where ques_id='" + questions1.questionIds[questions1.currentIndex] + "' and bookmark='1'  order by cast(ques_id as integer) desc");
                    cc12.moveToPosition(0);
                    System.out.println("ddddd book " + cc12.getCount());
                    cc12.close();
                }
                // Closed last because its count decided which branch ran.
                cc.close();
                break;
            }
        }
    }
}

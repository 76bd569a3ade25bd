/*
 * The listener works on public state of a Questions1_bamini activity. For an answer, it locks
 * navigation, writes the choice into the per-question arrays at currentIndex, scores it against
 * correctAnswers and starts the countdown. For a bookmark toggle, it reads the current flag from
 * the quiz table and flips it in both stores. The arrays and currentIndex belong to the activity
 * and must cover currentIndex when the click arrives.
 */
package brinoria.tnpsc;

import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Click handler for a Questions1_bamini screen. Action 0 records option 2 as the answer. Any other
 * action toggles the bookmark, which is held both in the quiz's table and in bookmar_table.
 */
public final class Questions1BaminiClickListener implements View.OnClickListener {

    public final Questions1_bamini questions;

    public final int action;

    public Questions1BaminiClickListener(Questions1_bamini questions, int action) {
        this.questions = questions;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        Questions1_bamini questions1_bamini = questions;
        switch(action) {
            case 0:
            {
                // Navigation, key and option controls are disabled first, so no second answer or
                // move can happen before startCountdown runs.
                questions1_bamini.previousButton.setEnabled(false);
                questions1_bamini.nextButton.setEnabled(false);
                questions1_bamini.keyButton.setEnabled(false);
                questions1_bamini.disableOptions();
                // The same code, "2", goes into four arrays indexed by currentIndex. Answers are
                // compared as strings, so correctAnswers must hold "2" and not "B" for a match.
                questions1_bamini.userAnswers[questions1_bamini.currentIndex] = "2";
                questions1_bamini.reviewAnswers[questions1_bamini.currentIndex] = "2";
                questions1_bamini.dailyTestAnswers[questions1_bamini.currentIndex] = "2";
                questions1_bamini.pendingFlags[questions1_bamini.currentIndex] = "2";
                if (questions1_bamini.correctAnswers[questions1_bamini.currentIndex].equals("2")) {
                    questions1_bamini.optionBView.setBackgroundResource(R.drawable.right_icon);
                    questions1_bamini.optionBView.setText("");
                    Animation anim = AnimationUtils.loadAnimation(questions1_bamini, R.anim.right);
                    questions1_bamini.option2Card.startAnimation(anim);
                    // Only one of correctCount and wrongCount rises per click, so their sum counts
                    // the questions answered through these handlers.
                    questions1_bamini.correctCount++;
                } else {
                    questions1_bamini.wrongCount++;
                    questions1_bamini.optionBView.setBackgroundResource(R.drawable.wrong_icon);
                    questions1_bamini.optionBView.setText("");
                    Animation anim = AnimationUtils.loadAnimation(questions1_bamini, R.anim.right);
                    questions1_bamini.option2Card.startAnimation(anim);
                    // On a wrong pick the right option is shown too, after option 2's icon is set
                    // to wrong.
                    questions1_bamini.showCorrectAnimation();
                }
                // Only the daily test writes the answer to the database at once; other modes keep
                // it in memory only.
                if (questions1_bamini.questionMode.equals("dailytest")) {
                    questions1_bamini.dbHelper.update_questionTab_by_user_ans(questions1_bamini.tableName, questions1_bamini.questionIds[questions1_bamini.currentIndex], questions1_bamini.userAnswers[questions1_bamini.currentIndex]);
                }
                // Reached on both branches, so the countdown follows every answer.
                questions1_bamini.startCountdown();
                break;
            }
            default:
            {
                // The query matches the current question only if its bookmark is '1'. A count of 1
                // therefore means bookmarked, and a count of 0 means not bookmarked or no such
                // row.
                Cursor cc = questions1_bamini.dbHelper.getQry("select bookmark from " + questions1_bamini.tableName + " where ques_id='" + questions1_bamini.questionIds[questions1_bamini.currentIndex] + "' and bookmark='1'");
                cc.moveToPosition(0);
                System.out.println("ddddd cc " + cc.getCount());
                if (cc.getCount() == 1) {
                    questions1_bamini.bookmarkButton.setBackgroundResource(R.drawable.ic_unbookmark);
                    // The flag in tableName and the row in bookmar_table are changed together,
                    // which keeps the two stores in step.
                    questions1_bamini.dbHelper.update_Bookmark(questions1_bamini.tableName, questions1_bamini.questionIds[questions1_bamini.currentIndex], "0");
                    questions1_bamini.database.execSQL("Delete from bookmar_table where ques_id='" + questions1_bamini.questionIds[questions1_bamini.currentIndex] + "';");
                    Utils.toast_center(questions1_bamini, "Un-Bookmarked");
                    // This query on the questions table only feeds the log line below; its result
                    // changes no state.
                    Cursor cc20 = questions1_bamini.dbHelper.getQry("select bookmark from questions where ques_id='" + questions1_bamini.questionIds[questions1_bamini.currentIndex] + "' and bookmark='0'");
                    cc20.moveToPosition(0);
                    System.out.println("ddddd unbook " + cc20.getCount());
                    cc20.close();
                } else {
                    questions1_bamini.bookmarkButton.setBackgroundResource(R.drawable.ic_bokmark);
                    // When adding, a row is inserted into bookmar_table. If two clicks land on an
                    // unbookmarked question, each one inserts.
                    questions1_bamini.dbHelper.update_Bookmark(questions1_bamini.tableName, questions1_bamini.questionIds[questions1_bamini.currentIndex], "1");
                    questions1_bamini.database.execSQL("INSERT INTO bookmar_table (ques_id)values('" + questions1_bamini.questionIds[questions1_bamini.currentIndex] + "');");
                    Utils.toast_center(questions1_bamini, "Bookmarked");
                    Cursor cc12 = questions1_bamini.dbHelper.getQry("select bookmark from questions where ques_id='" + questions1_bamini.questionIds[questions1_bamini.currentIndex] + "' and bookmark='1'");
                    cc12.moveToPosition(0);
                    System.out.println("ddddd book " + cc12.getCount());
                    cc12.close();
                }
                // The first cursor is closed only after either branch, since its count chose the
                // branch.
                cc.close();
                break;
            }
        }
    }
}

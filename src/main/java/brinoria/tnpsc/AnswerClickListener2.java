/*
 * Handles taps on a Questions1 screen. In mode 0 it records the answer to the current question,
 * shows a right or wrong icon with an animation, and adds to correctCount or wrongCount. Any other
 * mode leaves the screen. Answering reads and writes the host's per-question arrays at
 * currentIndex. For daily tests that have question ids, it saves the answer to the test database
 * and then calls afterAnswer.
 */
package brinoria.tnpsc;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Click handler for Questions1:
 *   mode 0 = marks the current answer, shows right/wrong and updates the counts
 *   other  = leaves the screen (pending exit, daily test report or finish)
 */
public final class AnswerClickListener2 implements View.OnClickListener {

    public final Questions1 host;
    public final int mode;

    public AnswerClickListener2(Questions1 host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        Questions1 questions1 = host;

        switch (mode) {
            case 0:
                // All three answer buttons are disabled first, so the same question cannot be
                // answered again while its result is showing.
                questions1.firstButton.setEnabled(false);
                questions1.secondButton.setEnabled(false);
                questions1.thirdButton.setEnabled(false);

                questions1.onAnswered();

                // All four state arrays get "1" at currentIndex, so each array must have an entry
                // at that index or this line throws ArrayIndexOutOfBoundsException.
                questions1.answerStates[questions1.currentIndex] = "1";
                questions1.markStates[questions1.currentIndex] = "1";
                questions1.reviewStates[questions1.currentIndex] = "1";
                questions1.lockStates[questions1.currentIndex] = "1";

                // Only the exact string "1" counts as correct; any other value goes to the wrong
                // branch. A null entry throws NullPointerException here.
                if (questions1.correctFlags[questions1.currentIndex].equals("1")) {
                    questions1.resultIcon.setBackgroundResource(R.drawable.right_icon);
                    questions1.resultIcon.setText("");
                    Animation animation = AnimationUtils.loadAnimation(questions1, R.anim.right);
                    questions1.resultView.startAnimation(animation);
                    questions1.correctCount++;
                } else {
                    questions1.wrongCount++;
                    questions1.resultIcon.setBackgroundResource(R.drawable.wrong_icon);
                    questions1.resultIcon.setText("");
                    Animation animation2 = AnimationUtils.loadAnimation(questions1, R.anim.right);
                    questions1.resultView.startAnimation(animation2);
                    questions1.onWrongAnswer();
                }

                // The answer is saved only for daily tests, and only when questionIds is not null.
                // A null testType would throw, because equals is called on it.
                if (questions1.testType.equals("dailytest") && questions1.questionIds != null) {
                    questions1.testDb.updateAnswer(questions1.tableName, questions1.questionIds[questions1.currentIndex], questions1.answerStates[questions1.currentIndex]);
                }

                questions1.afterAnswer();
                break;

            default:
                // The exit order is: a pending exit action runs first, then a daily test opens
                // DailyTestReport before finishing, and every other case simply finishes.
                if (questions1.pendingExit != null) {
                    questions1.runPendingExit();
                } else if (questions1.testType.equals("dailytest")) {
                    questions1.startActivity(new Intent(questions1, DailyTestReport.class));
                    questions1.finish();
                } else {
                    questions1.finish();
                }
                break;
        }
    }
}

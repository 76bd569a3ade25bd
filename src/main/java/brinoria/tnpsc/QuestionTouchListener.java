/*
 * Touch listener shared by several quiz screens, where mode decides which activity type it casts
 * to. Mode 0 answers option 3 on Questions1_books, mode 1 answers option 2 on Questions1_model,
 * mode 2 answers option 1 on Questions2, and any other mode marks a pending change on Settings. In
 * the quiz modes, ACTION_DOWN stores the start point. ACTION_UP then records a choice only when
 * the finger moved less than clickThreshold on both axes: it stores the choice, marks it right or
 * wrong, updates a counter and calls afterAnswer. Every path returns false, so the touch stays
 * unconsumed and the view's own handling still runs.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

public final class QuestionTouchListener implements View.OnTouchListener {
    public final int mode;
    public final AppCompatActivity activity;

    /**
     * The activity must be the type its mode expects, or the first touch throws
     * ClassCastException.
     */
    public QuestionTouchListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                Questions1_books questions1_books = (Questions1_books) activity;

                // Only DOWN and UP are handled. MOVE, CANCEL and other actions fall through, so a
                // cancelled gesture records nothing.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {

                        // The start point is kept on the activity so the matching UP can measure
                        // the movement. An UP without an earlier DOWN compares against whatever
                        // point was stored last.
                        questions1_books.downX = event.getX();
                        questions1_books.downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {

                        questions1_books.upX = event.getX();
                        // Example with clickThreshold 10: a down at (100, 200) and an up at (104,
                        // 195) differ by 4 and 5, so this is a tap. A move of exactly 10 on either
                        // axis is not, because the test is strict.
                        questions1_books.upY = event.getY();
                        // Treat it as a tap only when the finger barely moved.
                        if (Math.abs(questions1_books.upX - questions1_books.downX) < questions1_books.clickThreshold && Math.abs(questions1_books.upY - questions1_books.downY) < questions1_books.clickThreshold) {

                            questions1_books.onAnswerSelected();

                            questions1_books.answerLockView1.setEnabled(false);
                            questions1_books.answerLockView2.setEnabled(false);
                            // Answers are stored as the option number in text, "3" here.
                            // currentIndex must lie inside both arrays, and the stored correct
                            // answer must not be null because equals is called on it.
                            questions1_books.selectedAnswers[questions1_books.currentIndex] = "3";
                            if (questions1_books.correctAnswers[questions1_books.currentIndex].equals("3")) {
                                // Both branches play R.anim.right on option3Layout and clear the
                                // mark's text; only the icon and the counter differ.
                                questions1_books.option3Mark.setBackgroundResource(R.drawable.right_icon);

                                questions1_books.option3Mark.setText("");
                                Animation animation = AnimationUtils.loadAnimation(questions1_books, R.anim.right);
                                questions1_books.option3Layout.startAnimation(animation);
                                questions1_books.rightCount++;

                            } else {
                                // wrongCount rises before onWrongAnswer runs, so that method
                                // already sees the new count.
                                questions1_books.wrongCount++;
                                questions1_books.option3Mark.setBackgroundResource(R.drawable.wrong_icon);

                                questions1_books.option3Mark.setText("");
                                Animation animation = AnimationUtils.loadAnimation(questions1_books, R.anim.right);
                                questions1_books.option3Layout.startAnimation(animation);
                                questions1_books.onWrongAnswer();
                            }


                            // afterAnswer runs once per tap, for right and wrong answers alike.
                            questions1_books.afterAnswer();
                        }
                        break;
                    }
                }
                return false;
            }
            case 1: {
                Questions1_model questions1_model = (Questions1_model) activity;

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {

                        // Same two-step tap check as mode 0, using Questions1_model's own fields
                        // and clickThreshold.
                        questions1_model.downX = event.getX();
                        questions1_model.downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {

                        questions1_model.upX = event.getX();
                        questions1_model.upY = event.getY();
                        // Treat it as a tap only when the finger barely moved.
                        if (Math.abs(questions1_model.upX - questions1_model.downX) < questions1_model.clickThreshold && Math.abs(questions1_model.upY - questions1_model.downY) < questions1_model.clickThreshold) {

                            questions1_model.onAnswerSelected();

                            questions1_model.answerLockView1.setEnabled(false);
                            questions1_model.answerLockView2.setEnabled(false);

                            // This follows mode 0's flow for option 2: "2" is both stored and
                            // compared, and the option2 views show the result.
                            questions1_model.selectedAnswers[questions1_model.currentIndex] = "2";
                            if (questions1_model.correctAnswers[questions1_model.currentIndex].equals("2")) {
                                questions1_model.option2Mark.setBackgroundResource(R.drawable.right_icon);

                                questions1_model.option2Mark.setText("");

                                Animation animation = AnimationUtils.loadAnimation(questions1_model, R.anim.right);
                                questions1_model.option2Layout.startAnimation(animation);

                                questions1_model.rightCount++;
                            } else {
                                questions1_model.wrongCount++;
                                questions1_model.option2Mark.setBackgroundResource(R.drawable.wrong_icon);

                                questions1_model.option2Mark.setText("");
                                Animation animation = AnimationUtils.loadAnimation(questions1_model, R.anim.right);
                                questions1_model.option2Layout.startAnimation(animation);
                                questions1_model.onWrongAnswer();
                            }


                            // afterAnswer follows both outcomes here too.
                            questions1_model.afterAnswer();
                        }
                        break;
                    }
                }
                return false;
            }
            case 2: {
                Questions2 questions2 = (Questions2) activity;

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {

                        questions2.downX = event.getX();
                        questions2.downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {

                        questions2.upX = event.getX();
                        questions2.upY = event.getY();
                        // Treat it as a tap only when the finger barely moved.
                        if (Math.abs(questions2.upX - questions2.downX) < questions2.clickThreshold && Math.abs(questions2.upY - questions2.downY) < questions2.clickThreshold) {

                            // Questions2 has three lock views. Here they are disabled before
                            // onAnswerSelected, the reverse of the order in modes 0 and 1.
                            questions2.answerLockView1.setEnabled(false);
                            questions2.answerLockView2.setEnabled(false);
                            questions2.answerLockView3.setEnabled(false);

                            questions2.onAnswerSelected();

                            // The choice "1" goes into selectedAnswers and all three copies at the
                            // same index, so each of the four arrays must reach currentIndex.
                            questions2.selectedAnswers[questions2.currentIndex] = "1";
                            questions2.selectedAnswersCopy1[questions2.currentIndex] = "1";
                            questions2.selectedAnswersCopy2[questions2.currentIndex] = "1";
                            questions2.selectedAnswersCopy3[questions2.currentIndex] = "1";
                            if (questions2.correctAnswers[questions2.currentIndex].equals("1")) {
                                questions2.option1Mark.setBackgroundResource(R.drawable.right_icon);

                                questions2.option1Mark.setText("");

                                Animation animation = AnimationUtils.loadAnimation(questions2, R.anim.right);
                                questions2.option1Layout.startAnimation(animation);
                                questions2.rightCount++;

                            } else {
                                questions2.wrongCount++;
                                questions2.option1Mark.setBackgroundResource(R.drawable.wrong_icon);

                                questions2.option1Mark.setText("");
                                Animation animation = AnimationUtils.loadAnimation(questions2, R.anim.right);
                                questions2.option1Layout.startAnimation(animation);
                                questions2.onWrongAnswer();
                            }
                            // Only a daily test passes testId, the current question id and the
                            // stored choice to update_questionTab_by_user_ans. It runs after the
                            // score changes and before afterAnswer, and testType must not be null.
                            if (questions2.testType.equals("dailytest")) {
                                DatabaseHelper db = questions2.db;
                                db.update_questionTab_by_user_ans(questions2.testId, questions2.questionIds[questions2.currentIndex], questions2.selectedAnswers[questions2.currentIndex]);
                            }

                            questions2.afterAnswer();
                        }
                        break;
                    }
                }
                return false;
            }
            default: {
                Settings settings = (Settings) activity;

                // Any touch action, not only a tap, sets pendingChangeState to 1. The check just
                // skips the write when the value is already 1.
                if (settings.pendingChangeState != 1) {
                    settings.pendingChangeState = 1;
                }
                return false;
            }
        }
    }
}

/*
 * Touch handler that turns a short tap on an answer card into a recorded answer on one of two quiz
 * screens, chosen by screenIndex. Index 0 casts the activity to Questions1 and answers "4" (option
 * D); any other value casts it to Questions1_previous and answers "3" (option C). An ACTION_DOWN
 * stores the start point on the activity, and the matching ACTION_UP compares the end point with
 * it. Only when the finger stayed close does it lock the options and navigation, store the answer
 * at currentIndex, score it, show feedback and call startCountdown.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

public final class AnswerTouchListener2 implements View.OnTouchListener {
    public final int screenIndex;

    public final AppCompatActivity activity;

    /**
     * The activity passed in must be of the class that matches the index, because each branch
     * casts it without checking.
     */
    public AnswerTouchListener2(AppCompatActivity activity, int screenIndex) {
        this.screenIndex = screenIndex;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (screenIndex) {
            case 0: {
                Questions1 fragment = (Questions1) activity;
                int state = Questions1.sharedState;
                fragment.getClass();
                // getAction gives 0 for ACTION_DOWN and 1 for ACTION_UP; moves and any other
                // action change nothing and just return false.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        // The end point is kept on the activity next to downX and downY. For
                        // example, with touchSlop 20, a press at (100, 200) released at (112, 205)
                        // moves 12 and 5 and counts as a tap, while a release at (100, 230) moves
                        // 30 vertically and records nothing.
                        fragment.upX = motionEvent.getX();
                        fragment.upY = motionEvent.getY();
                        // Only a tap that barely moved selects the option
                        if (Math.abs(fragment.upX - fragment.downX) < fragment.touchSlop && Math.abs(fragment.upY - fragment.downY) < fragment.touchSlop) {
                            fragment.disableOptions();
                            fragment.previousButton.setEnabled(false);
                            fragment.nextButton.setEnabled(false);
                            fragment.keyButton.setEnabled(false);
                            // The choice goes into all four per-question arrays at currentIndex
                            // before scoring, so the database write below reads this same "4" back
                            // from userAnswers.
                            fragment.userAnswers[fragment.currentIndex] = "4";
                            fragment.reviewAnswers[fragment.currentIndex] = "4";
                            fragment.dailyTestAnswers[fragment.currentIndex] = "4";
                            fragment.pendingFlags[fragment.currentIndex] = "4";
                            // Correctness is a plain string match, so option D counts as right
                            // only when the stored key is exactly "4"; each accepted tap raises
                            // exactly one of correctCount or wrongCount.
                            if (fragment.correctAnswers[fragment.currentIndex].equals("4")) {
                                fragment.optionDView.setBackgroundResource(R.drawable.right_icon);
                                fragment.optionDView.setText("");
                                Animation animation = AnimationUtils.loadAnimation(fragment, R.anim.right);
                                fragment.option4Card.startAnimation(animation);
                                fragment.correctCount++;
                            } else {
                                // A wrong pick still plays the right animation on the chosen card,
                                // marks it with wrong_icon, and also calls showCorrectAnimation.
                                fragment.wrongCount++;
                                fragment.optionDView.setBackgroundResource(R.drawable.wrong_icon);
                                fragment.optionDView.setText("");
                                Animation animation = AnimationUtils.loadAnimation(fragment, R.anim.right);
                                fragment.option4Card.startAnimation(animation);
                                fragment.showCorrectAnimation();
                            }
                            // Only in "dailytest" mode is the answer saved, keyed by tableName and
                            // the question id at currentIndex.
                            if (fragment.questionMode.equals("dailytest")) {
                                DatabaseHelper databaseHelper = fragment.dbHelper;
                                String tableName = fragment.tableName;
                                String questionId = fragment.questionIds[fragment.currentIndex];
                                String answer = fragment.userAnswers[fragment.currentIndex];
                                databaseHelper.update_questionTab_by_user_ans(tableName, questionId, answer);
                            }
                            // startCountdown runs only after the answer has been recorded and, in
                            // "dailytest" mode, saved.
                            fragment.startCountdown();
                        }
                    }
                } else {
                    // ACTION_DOWN only records where the press started; nothing is scored until
                    // the finger lifts.
                    fragment.downX = motionEvent.getX();
                    fragment.downY = motionEvent.getY();
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            }
            default: {
                // This branch uses the same start/end test with downX/downY, upX/upY and
                // touchSlop, but answers "3".
                Questions1_previous fragment = (Questions1_previous) activity;
                int state = Questions1_previous.sharedState;
                fragment.getClass();
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        fragment.upX = motionEvent.getX();
                        fragment.upY = motionEvent.getY();
                        if (Math.abs(fragment.upX - fragment.downX) < fragment.touchSlop && Math.abs(fragment.upY - fragment.downY) < fragment.touchSlop) {
                            fragment.disableOptions();
                            fragment.previousButton.setEnabled(false);
                            fragment.nextButton.setEnabled(false);
                            // This screen records only selectedAnswers, leaves keyButton enabled and
                            // saves nothing to the database.
                            fragment.selectedAnswers[fragment.currentIndex] = "3";
                            // Option C is right only when the stored key is exactly "3"; otherwise
                            // wrong_icon and showCorrectAnimation follow, as in the branch above.
                            if (fragment.correctAnswers[fragment.currentIndex].equals("3")) {
                                fragment.optionCView.setBackgroundResource(R.drawable.right_icon);
                                fragment.optionCView.setText("");
                                Animation animation = AnimationUtils.loadAnimation(fragment, R.anim.right);
                                fragment.option3Card.startAnimation(animation);
                                fragment.correctCount++;
                            } else {
                                fragment.wrongCount++;
                                fragment.optionCView.setBackgroundResource(R.drawable.wrong_icon);
                                fragment.optionCView.setText("");
                                Animation animation = AnimationUtils.loadAnimation(fragment, R.anim.right);
                                fragment.option3Card.startAnimation(animation);
                                fragment.showCorrectAnimation();
                            }
                            fragment.startCountdown();
                        }
                    }
                } else {
                    fragment.downX = motionEvent.getX();
                    fragment.downY = motionEvent.getY();
                }
                // The event is again left unconsumed.
                return false;
            }
        }
    }
}

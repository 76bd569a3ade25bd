/*
 * Shared touch handler for answer cards on three quiz screens, chosen by screenIndex: 0 is
 * Questions1_bamini answering "2", 1 is Questions1_model answering "4", and any other value is
 * Questions2 answering "3". Each branch follows the same two steps. ACTION_DOWN saves the start
 * point on the activity; on ACTION_UP, if the finger stayed within a threshold on both axes, the
 * branch locks the options, stores the answer at currentIndex, updates correctCount or wrongCount,
 * shows feedback and calls startCountdown. The branches differ in which answer arrays they fill,
 * whether keyButton is locked, and whether the answer is saved to the database.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

public final class MultiScreenTouchListener implements View.OnTouchListener {
    public final int screenIndex;
    public final AppCompatActivity activity;

    /**
     * The activity must be of the class that matches the index, since each branch casts it without
     * checking.
     */
    public MultiScreenTouchListener(AppCompatActivity appCompatActivity, int i) {
        this.screenIndex = i;
        this.activity = appCompatActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (screenIndex) {
            case 0: {
                Questions1_bamini questions1Bamini = (Questions1_bamini) activity;
                int state = Questions1_bamini.sharedState;
                questions1Bamini.getClass();
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; any other action changes nothing and
                // returns false.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        // On this screen unusedFloatA and unusedFloatB hold the start point, and
                        // unusedFloatC and unusedFloatD hold the end point.
                        questions1Bamini.unusedFloatC = motionEvent.getX();
                        questions1Bamini.unusedFloatD = motionEvent.getY();
                        // Only a tap that barely moved selects the option
                        if (Math.abs(questions1Bamini.unusedFloatC - questions1Bamini.unusedFloatA) < questions1Bamini.twentyDp &&
                                Math.abs(questions1Bamini.unusedFloatD - questions1Bamini.unusedFloatB) < questions1Bamini.twentyDp) {
                            // Example: if twentyDp were 40, a press at (50, 80) released at (75,
                            // 90) moves 25 and 10, both under 40, so it selects; a release at (50,
                            // 130) moves 50 and does nothing.
                            questions1Bamini.disableOptions();
                            questions1Bamini.previousButton.setEnabled(false);
                            questions1Bamini.nextButton.setEnabled(false);
                            questions1Bamini.keyButton.setEnabled(false);

                            // currentIndex is read once, so every array write and the database
                            // lookup below use the same question slot.
                            int currentIndex = questions1Bamini.currentIndex;
                            questions1Bamini.userAnswers[currentIndex] = "2";
                            questions1Bamini.reviewAnswers[currentIndex] = "2";
                            questions1Bamini.dailyTestAnswers[currentIndex] = "2";
                            questions1Bamini.pendingFlags[currentIndex] = "2";

                            // Option B is right only when the stored key is exactly the string
                            // "2"; each accepted tap raises exactly one of correctCount or
                            // wrongCount.
                            if (questions1Bamini.correctAnswers[currentIndex].equals("2")) {
                                questions1Bamini.optionBView.setBackgroundResource(R.drawable.right_icon);
                                questions1Bamini.optionBView.setText("");
                                Animation anim = AnimationUtils.loadAnimation(questions1Bamini, R.anim.right);
                                questions1Bamini.option2Card.startAnimation(anim);
                                questions1Bamini.correctCount++;
                            } else {
                                // A wrong pick shows wrong_icon, still plays the right animation
                                // on the chosen card, and also calls showCorrectAnimation.
                                questions1Bamini.wrongCount++;
                                questions1Bamini.optionBView.setBackgroundResource(R.drawable.wrong_icon);
                                questions1Bamini.optionBView.setText("");
                                Animation anim = AnimationUtils.loadAnimation(questions1Bamini, R.anim.right);
                                questions1Bamini.option2Card.startAnimation(anim);
                                questions1Bamini.showCorrectAnimation();
                            }

                            // Only "dailytest" mode saves the answer, using the value just written
                            // to userAnswers.
                            if (questions1Bamini.questionMode.equals("dailytest")) {
                                DatabaseHelper dbHelper = questions1Bamini.dbHelper;
                                String tableName = questions1Bamini.tableName;
                                String questionId = questions1Bamini.questionIds[currentIndex];
                                String answer = questions1Bamini.userAnswers[currentIndex];
                                dbHelper.update_questionTab_by_user_ans(tableName, questionId, answer);
                            }
                            questions1Bamini.startCountdown();
                        }
                    }
                } else {
                    // ACTION_DOWN only stores the start point for the later comparison.
                    questions1Bamini.unusedFloatA = motionEvent.getX();
                    questions1Bamini.unusedFloatB = motionEvent.getY();
                }
                // Returning false leaves the event unconsumed so the view's own handling still
                // runs.
                return false;
            }
            case 1: {
                // Questions1_model answers "4" (option D) but fills only userAnswers, leaves
                // keyButton enabled, and saves nothing to the database.
                Questions1_model fragment = (Questions1_model) activity;
                int state = Questions1_model.sharedState;
                fragment.getClass();
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        fragment.upX = motionEvent.getX();
                        fragment.upY = motionEvent.getY();
                        // This is the same movement test as case 0, using downX/downY, upX/upY and
                        // touchSlop.
                        if (Math.abs(fragment.upX - fragment.downX) < fragment.touchSlop && Math.abs(fragment.upY - fragment.downY) < fragment.touchSlop) {
                            fragment.disableOptions();
                            fragment.previousButton.setEnabled(false);
                            fragment.nextButton.setEnabled(false);
                            fragment.userAnswers[fragment.currentIndex] = "4";
                            // Option D is right only when the stored key is exactly "4".
                            if (fragment.correctAnswers[fragment.currentIndex].equals("4")) {
                                fragment.optionDView.setBackgroundResource(R.drawable.right_icon);
                                fragment.optionDView.setText("");
                                Animation animation = AnimationUtils.loadAnimation(fragment, R.anim.right);
                                fragment.option4Card.startAnimation(animation);
                                fragment.correctCount++;
                            } else {
                                fragment.wrongCount++;
                                fragment.optionDView.setBackgroundResource(R.drawable.wrong_icon);
                                fragment.optionDView.setText("");
                                Animation animation = AnimationUtils.loadAnimation(fragment, R.anim.right);
                                fragment.option4Card.startAnimation(animation);
                                fragment.showCorrectAnimation();
                            }
                            // startCountdown follows scoring here too, with no database step
                            // before it.
                            fragment.startCountdown();
                        }
                    }
                } else {
                    fragment.downX = motionEvent.getX();
                    fragment.downY = motionEvent.getY();
                }
                return false;
            }
            default: {
                // Questions2 answers "3" (option C) with the full set of four arrays, locks
                // keyButton, and saves in "dailytest" mode, like case 0.
                Questions2 fragment = (Questions2) activity;
                int state = Questions2.sharedState;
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
                            fragment.keyButton.setEnabled(false);
                            // All four arrays get "3" before the check, so the database write
                            // reads the same value from userAnswers.
                            fragment.userAnswers[fragment.currentIndex] = "3";
                            fragment.reviewAnswers[fragment.currentIndex] = "3";
                            fragment.dailyTestAnswers[fragment.currentIndex] = "3";
                            fragment.pendingFlags[fragment.currentIndex] = "3";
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
                            // The answer is persisted only in "dailytest" mode, keyed by tableName
                            // and questionIds at currentIndex.
                            if (fragment.questionMode.equals("dailytest")) {
                                DatabaseHelper databaseHelper = fragment.dbHelper;
                                String tableName = fragment.tableName;
                                String questionId = fragment.questionIds[fragment.currentIndex];
                                String answer = fragment.userAnswers[fragment.currentIndex];
                                databaseHelper.update_questionTab_by_user_ans(tableName, questionId, answer);
                            }
                            fragment.startCountdown();
                        }
                    }
                } else {
                    // ACTION_DOWN records the start point; scoring waits for ACTION_UP.
                    fragment.downX = motionEvent.getX();
                    fragment.downY = motionEvent.getY();
                }
                return false;
            }
        }
    }
}

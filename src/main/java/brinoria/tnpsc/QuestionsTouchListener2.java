/*
 * Touch listener that turns a short tap into an answer on one of two quiz screens, or marks
 * Settings as changed. Mode 0 (Questions1) records answer "3" and mode 1 (Questions1_previous)
 * records answer "2". Each stores the down point on ACTION_DOWN. On ACTION_UP it calls
 * onOptionChosen, disables other options, scores against correctAnswers, shows a right or wrong
 * icon with an animation, and ends with afterAnswer. Any other mode casts the activity to Settings
 * and flags a pending change.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

public final class QuestionsTouchListener2 implements  View.OnTouchListener{

    public final int mode;
    public final AppCompatActivity activity;

    public QuestionsTouchListener2(AppCompatActivity appCompatActivity, int mode) {
        this.mode = mode;
        this.activity = appCompatActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int mode = this.mode;
        AppCompatActivity activity = this.activity;
        switch (mode) {
            case 0:
                Questions1 questions = (Questions1) activity;
                int action = event.getAction();
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP; moves and cancels are ignored, so
                // the down point stays until the next press.
                if (action != 0) {
                    if (action == 1) {
                        // For example, down at (100, 200) and up at (104, 203) with touchSlop 8
                        // gives differences of 4 and 3, both under 8, so it counts as a tap; a
                        // 10-pixel drag on either axis does not.
                        questions.upX = event.getX();
                        questions.upY = event.getY();
                        // Treat as a tap only when the finger barely moved
                        if (Math.abs(questions.upX - questions.downX) < questions.touchSlop && Math.abs(questions.upY - questions.downY) < questions.touchSlop) {
                            questions.onOptionChosen();
                            // Options one, two and four are disabled, and option three, the one
                            // being recorded, is left enabled here.
                            questions.optionOneView.setEnabled(false);
                            questions.optionTwoView.setEnabled(false);
                            questions.optionFourView.setEnabled(false);
                            // Answer "3" goes into all four per-question arrays at the same index.
                            String[] strArr = questions.selectedAnswers;
                            int i = questions.currentIndex;
                            strArr[i] = "3";
                            questions.reviewAnswers[i] = "3";
                            questions.savedAnswers[i] = "3";
                            questions.resultAnswers[i] = "3";
                            // A right answer raises rightCount; a wrong one raises wrongCount and
                            // calls onWrongAnswer after its animation starts.
                            if (questions.correctAnswers[i].equals("3")) {
                                questions.resultIconView.setBackgroundResource(R.drawable.right_icon);
                                questions.resultIconView.setText("");
                                Animation loadAnimation = AnimationUtils.loadAnimation(questions, R.anim.right);
                                questions.resultContainer.startAnimation(loadAnimation);
                                questions.rightCount++;
                            } else {
                                questions.wrongCount++;
                                questions.resultIconView.setBackgroundResource(R.drawable.wrong_icon);
                                questions.resultIconView.setText("");
                                Animation loadAnimation2 = AnimationUtils.loadAnimation(questions, R.anim.right);
                                questions.resultContainer.startAnimation(loadAnimation2);
                                questions.onWrongAnswer();
                            }
                            // Only the "dailytest" test type writes the answer to testTable by
                            // question id, and it does so before afterAnswer runs.
                            if (questions.testType.equals("dailytest"))
                                questions.testDatabase.update_questionTab_by_user_ans(questions.testTable, questions.questionIds[questions.currentIndex], questions.selectedAnswers[questions.currentIndex]);
                            questions.afterAnswer();
                        }
                    }
                } else {
                    questions.downX = event.getX();
                    questions.downY = event.getY();
                }
                break;

            case 1:
                Questions1_previous questionsPrevious = (Questions1_previous) activity;
                int action2 = event.getAction();
                if (action2 != 0) {
                    if (action2 == 1) {
                        questionsPrevious.upX = event.getX();
                        questionsPrevious.upY = event.getY();
                        // Treat as a tap only when the finger barely moved
                        if (Math.abs(questionsPrevious.upX - questionsPrevious.downX) < questionsPrevious.touchSlop && Math.abs(questionsPrevious.upY - questionsPrevious.downY) < questionsPrevious.touchSlop) {
                            questionsPrevious.onOptionChosen();
                            // This screen disables options one and three, writes "2" only to
                            // selectedAnswers, and makes no database write.
                            questionsPrevious.optionOneView.setEnabled(false);
                            questionsPrevious.optionThreeView.setEnabled(false);
                            questionsPrevious.selectedAnswers[questionsPrevious.currentIndex] = "2";
                            if (questionsPrevious.correctAnswers[questionsPrevious.currentIndex].equals("2")) {
                                questionsPrevious.resultIconView.setBackgroundResource(R.drawable.right_icon);
                                questionsPrevious.resultIconView.setText("");
                                Animation loadAnimation = AnimationUtils.loadAnimation(questionsPrevious, R.anim.right);
                                questionsPrevious.resultContainer.startAnimation(loadAnimation);
                                questionsPrevious.rightCount++;
                            } else {
                                questionsPrevious.wrongCount++;
                                questionsPrevious.resultIconView.setBackgroundResource(R.drawable.wrong_icon);
                                questionsPrevious.resultIconView.setText("");
                                Animation loadAnimation2 = AnimationUtils.loadAnimation(questionsPrevious, R.anim.right);
                                questionsPrevious.resultContainer.startAnimation(loadAnimation2);
                                questionsPrevious.onWrongAnswer();
                            }
                            // afterAnswer comes last in both modes, after the counts and icons are
                            // updated.
                            questionsPrevious.afterAnswer();
                        }
                    }
                } else {
                    questionsPrevious.downX = event.getX();
                    questionsPrevious.downY = event.getY();
                }
                break;

            default:
                Settings settings = (Settings) activity;
                // Any touch action, whether down, move or up, sets pendingChangeState to 1; the
                // check only skips the write when the value is already 1.
                if(settings.pendingChangeState != 1){
                    settings.pendingChangeState = 1;
                }
                break;

        }
        // Returning false leaves the event unconsumed, so the touched view's own touch handling
        // still runs.
        return false;
    }
}

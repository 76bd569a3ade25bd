/*
 * Touch listener with two modes. Mode 0 treats a tap on option 2 of Questions1_books as an answer,
 * and any other mode flags a pending change on Settings. Mode 0 records the down point. On the up
 * event, if movement stayed under clickThreshold on both axes, it stores "2", marks the option
 * right or wrong, raises the matching counter and calls afterAnswer. Both modes return false, so
 * the touch is left unconsumed.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

public final class QuestionsTouchListener implements View.OnTouchListener {
    public final int mode;
    public final AppCompatActivity activity;

    /**
     * The activity must be a Questions1_books for mode 0 and a Settings otherwise, or onTouch
     * throws ClassCastException.
     */
    public QuestionsTouchListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0: {
                Questions1_books questions1_books = (Questions1_books) activity;

                // Only DOWN and UP are acted on, and MOVE or CANCEL change nothing.
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {

                        questions1_books.downX = event.getX();
                        questions1_books.downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {

                        questions1_books.upX = event.getX();
                        // The test is strict: with clickThreshold 10, an x movement of 9.5 counts
                        // as a tap, but 10 does not.
                        questions1_books.upY = event.getY();
                        // Treat it as a tap only when the finger barely moved.
                        if (Math.abs(questions1_books.upX - questions1_books.downX) < questions1_books.clickThreshold && Math.abs(questions1_books.upY - questions1_books.downY) < questions1_books.clickThreshold) {

                            questions1_books.onAnswerSelected();

                            questions1_books.answerLockView1.setEnabled(false);
                            questions1_books.answerLockView2.setEnabled(false);
                            // "2" is stored as text at currentIndex, and the matching
                            // correctAnswers entry must be non-null text in the same form.
                            questions1_books.selectedAnswers[questions1_books.currentIndex] = "2";
                            if (questions1_books.correctAnswers[questions1_books.currentIndex].equals("2")) {
                                questions1_books.option2Mark.setBackgroundResource(R.drawable.right_icon);

                                questions1_books.option2Mark.setText("");
                                Animation animation = AnimationUtils.loadAnimation(questions1_books, R.anim.right);
                                questions1_books.option2Layout.startAnimation(animation);
                                questions1_books.rightCount++;

                            } else {
                                // The counter rises before onWrongAnswer runs, so that method sees
                                // the updated wrongCount.
                                questions1_books.wrongCount++;
                                questions1_books.option2Mark.setBackgroundResource(R.drawable.wrong_icon);

                                questions1_books.option2Mark.setText("");
                                Animation animation = AnimationUtils.loadAnimation(questions1_books, R.anim.right);
                                questions1_books.option2Layout.startAnimation(animation);
                                questions1_books.onWrongAnswer();
                            }


                            // afterAnswer runs once for each accepted tap, whatever the result.
                            questions1_books.afterAnswer();
                        }
                        break;
                    }
                }
                return false;
            }
            default: {
                Settings settings = (Settings) activity;

                // Any touch action, not only a tap, sets pendingChangeState to 1.
                if (settings.pendingChangeState != 1) {
                    settings.pendingChangeState = 1;
                }
                return false;
            }
        }
    }
}

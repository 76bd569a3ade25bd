/*
 * Turns raw touches into answers or a settings flag, with mode choosing the host. Mode 0
 * (Questions1_books) and mode 1 (Questions1_model) both treat a tap as picking option one. Any
 * other mode marks Settings as having a pending change. Down and up coordinates are kept in fields
 * of the host activity between the two events, so the down event must reach the host before its up
 * is compared.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

public final class AnswerTouchListener implements View.OnTouchListener {
    public final int mode;
    public final AppCompatActivity activity;

    public AnswerTouchListener(AppCompatActivity hostActivity, int i) {
        this.mode = i;
        this.activity = hostActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                Questions1_books books = (Questions1_books) this.activity;
                int booksState = Questions1_books.initState;
                books.getClass();
                // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; move and cancel events
                // fall through without any change.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        // A tap means that both axes moved less than touchSlop. With a slop of 8
                        // and the down at (100, 200), an up at (105, 203) selects the option,
                        // while an up at (120, 203) counts as a swipe and is ignored.
                        books.upX = motionEvent.getX();
                        books.upY = motionEvent.getY();
                        // a tap (not a swipe) selects option one
                        if (Math.abs(books.upX - books.downX) < books.touchSlop && Math.abs(books.upY - books.downY) < books.touchSlop) {
                            // The answer is locked and help is disabled before "1" is stored and
                            // compared with correctAnswers at currentIndex. A match adds to
                            // rightCount; a miss adds to wrongCount and reveals the right option.
                            // onAnswered() runs in both cases.
                            books.lockAnswer();
                            books.firstHelpButton.setEnabled(false);
                            books.secondHelpButton.setEnabled(false);
                            String[] answers = books.userAnswers;
                            int index = books.currentIndex;
                            answers[index] = "1";
                            if (books.correctAnswers[index].equals("1")) {
                                books.optionOneMark.setBackgroundResource(R.drawable.right_icon);
                                books.optionOneMark.setText("");
                                books.optionOneLayout.startAnimation(AnimationUtils.loadAnimation(books, R.anim.right));
                                books.rightCount++;
                            } else {
                                books.wrongCount++;
                                books.optionOneMark.setBackgroundResource(R.drawable.wrong_icon);
                                books.optionOneMark.setText("");
                                books.optionOneLayout.startAnimation(AnimationUtils.loadAnimation(books, R.anim.right));
                                books.showCorrectAnswer();
                            }
                            books.onAnswered();
                        }
                    }
                } else {
                    books.downX = motionEvent.getX();
                    books.downY = motionEvent.getY();
                }
                // Returning false leaves the event unconsumed, so the view's own touch and click
                // handling still runs.
                return false;

            case 1:
                Questions1_model model = (Questions1_model) this.activity;
                int modelState = Questions1_model.initState;
                model.getClass();
                int modelAction = motionEvent.getAction();
                if (modelAction != 0) {
                    if (modelAction == 1) {
                        model.upX = motionEvent.getX();
                        model.upY = motionEvent.getY();
                        // Same tap test and scoring as mode 0, using the fields of
                        // Questions1_model.
                        if (Math.abs(model.upX - model.downX) < model.touchSlop && Math.abs(model.upY - model.downY) < model.touchSlop) {
                            model.lockAnswer();
                            model.firstHelpButton.setEnabled(false);
                            model.secondHelpButton.setEnabled(false);
                            String[] modelAnswers = model.userAnswers;
                            int modelIndex = model.currentIndex;
                            modelAnswers[modelIndex] = "1";
                            if (model.correctAnswers[modelIndex].equals("1")) {
                                model.optionOneMark.setBackgroundResource(R.drawable.right_icon);
                                model.optionOneMark.setText("");
                                model.optionOneLayout.startAnimation(AnimationUtils.loadAnimation(model, R.anim.right));
                                model.rightCount++;
                            } else {
                                model.wrongCount++;
                                model.optionOneMark.setBackgroundResource(R.drawable.wrong_icon);
                                model.optionOneMark.setText("");
                                model.optionOneLayout.startAnimation(AnimationUtils.loadAnimation(model, R.anim.right));
                                model.showCorrectAnswer();
                            }
                            model.onAnswered();
                        }
                    }
                } else {
                    model.downX = motionEvent.getX();
                    model.downY = motionEvent.getY();
                }
                return false;

            default:
                Settings settings = (Settings) this.activity;
                // Any touch action, not only a tap, sets pendingChangeState to 1; the check skips
                // the write when it is already 1.
                if (settings.pendingChangeState != 1) {
                    settings.pendingChangeState = 1;
                }
                return false;
        }
    }
}

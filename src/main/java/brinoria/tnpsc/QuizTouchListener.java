/*
 * Turns a tap on an answer option into a chosen answer across four quiz screens, and otherwise
 * marks Settings as changed. Mode selects the activity type and the option: 0 is option 2 on
 * Questions1, 1 is option 4 on Questions1_bamini, 2 is option 1 on Questions1_previous, 3 is
 * option 4 on Questions2, and any other mode is Settings. Each quiz mode saves the point where the
 * finger went down on ACTION_DOWN (0) and compares it with the lift point on ACTION_UP (1); only a
 * small movement counts. Every branch returns false, so the view's own touch handling still runs.
 */
package brinoria.tnpsc;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

public final class QuizTouchListener implements View.OnTouchListener {
    public final int mode;
    public final AppCompatActivity activity;

    public QuizTouchListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Each case casts the activity to its own screen type, so a mode paired with the wrong
        // screen throws ClassCastException.
        switch (this.mode) {
            case 0:
                Questions1 questions1 = (Questions1) this.activity;
                switch (event.getAction()) {
                    case 0:
                        // The down point is kept on the activity because ACTION_UP arrives in a
                        // separate call and needs it to measure movement.
                        questions1.touchDownX = event.getX();
                        questions1.touchDownY = event.getY();
                        break;
                    case 1:
                        float upX = event.getX();
                        questions1.touchUpX = upX;
                        float upY = event.getY();
                        questions1.touchUpY = upY;
                        // Only a tap (finger barely moved) counts as choosing the option
                        if (Math.abs(upX - questions1.touchDownX) < questions1.touchThreshold && Math.abs(upY - questions1.touchDownY) < questions1.touchThreshold) {
                            // Example: with touchThreshold 20, down at (100, 50) and up at (112,
                            // 58) moves 12 and 8, both under 20, so option 2 is chosen. Up at
                            // (125, 50) moves 25 and does nothing, leaving every control enabled.
                            questions1.disableOptions();
                            questions1.previousButton.setEnabled(false);
                            questions1.nextButton.setEnabled(false);
                            questions1.keyButton.setEnabled(false);
                            String[] userAnswers = questions1.userAnswers;
                            int index = questions1.currentIndex;
                            // Code "2" is written to all four per-question arrays at currentIndex;
                            // scoring below compares the same code with correctAnswers.
                            userAnswers[index] = "2";
                            questions1.reviewAnswers[index] = "2";
                            questions1.dailyTestAnswers[index] = "2";
                            questions1.pendingFlags[index] = "2";
                            // A right answer shows the right icon and adds to correctCount. A
                            // wrong one shows the wrong icon, adds to wrongCount and calls
                            // showCorrectAnimation to point out the correct option.
                            if (questions1.correctAnswers[index].equals("2")) {
                                questions1.optionBView.setBackgroundResource(R.drawable.right_icon);
                                questions1.optionBView.setText("");
                                questions1.option2Card.startAnimation(AnimationUtils.loadAnimation(questions1, R.anim.right));
                                questions1.correctCount++;
                            } else {
                                questions1.wrongCount++;
                                questions1.optionBView.setBackgroundResource(R.drawable.wrong_icon);
                                questions1.optionBView.setText("");
                                questions1.option2Card.startAnimation(AnimationUtils.loadAnimation(questions1, R.anim.right));
                                questions1.showCorrectAnimation();
                            }
                            // For daily tests the chosen code is also saved in the database row
                            // for the question id at currentIndex.
                            if (questions1.questionMode.equals("dailytest")) {
                                DatabaseHelper databaseHelper = questions1.dbHelper;
                                String tableName = questions1.tableName;
                                String questionId = questions1.questionIds[questions1.currentIndex];
                                String answer = questions1.userAnswers[questions1.currentIndex];
                                databaseHelper.update_questionTab_by_user_ans(tableName, questionId, answer);
                            }
                            // The countdown starts only after a tap has been scored. Other
                            // actions, such as ACTION_MOVE, fall through the switch untouched.
                            questions1.startCountdown();
                            break;
                        }
                        break;
                }
                return false;
            case 1:
                // Same flow as mode 0, but for option 4 and with twentyDp as the movement limit
                // instead of touchThreshold.
                Questions1_bamini questions1_bamini = (Questions1_bamini) this.activity;
                int action = event.getAction();
                if (action == 0) {
                    questions1_bamini.touchDownX = event.getX();
                    questions1_bamini.touchDownY = event.getY();
                } else if (action == 1) {
                    questions1_bamini.touchUpX = event.getX();
                    questions1_bamini.touchUpY = event.getY();
                    // Both axes must stay strictly below the limit, so a movement exactly equal to
                    // twentyDp is not a tap.
                    float deltaX = Math.abs(questions1_bamini.touchUpX - questions1_bamini.touchDownX);
                    float threshold = questions1_bamini.twentyDp;
                    if (deltaX < threshold && Math.abs(questions1_bamini.touchUpY - questions1_bamini.touchDownY) < threshold) {
                        questions1_bamini.disableOptions();
                        questions1_bamini.previousButton.setEnabled(false);
                        questions1_bamini.nextButton.setEnabled(false);
                        questions1_bamini.keyButton.setEnabled(false);
                        String[] userAnswers = questions1_bamini.userAnswers;
                        int index = questions1_bamini.currentIndex;
                        // Code "4" marks the fourth option in every per-question array and is
                        // compared with correctAnswers at the same index.
                        userAnswers[index] = "4";
                        questions1_bamini.reviewAnswers[index] = "4";
                        questions1_bamini.dailyTestAnswers[index] = "4";
                        questions1_bamini.pendingFlags[index] = "4";
                        if (questions1_bamini.correctAnswers[index].equals("4")) {
                            questions1_bamini.optionDView.setBackgroundResource(R.drawable.right_icon);
                            questions1_bamini.optionDView.setText("");
                            questions1_bamini.option4Card.startAnimation(AnimationUtils.loadAnimation(questions1_bamini, R.anim.right));
                            questions1_bamini.correctCount++;
                        } else {
                            questions1_bamini.wrongCount++;
                            questions1_bamini.optionDView.setBackgroundResource(R.drawable.wrong_icon);
                            questions1_bamini.optionDView.setText("");
                            questions1_bamini.option4Card.startAnimation(AnimationUtils.loadAnimation(questions1_bamini, R.anim.right));
                            questions1_bamini.showCorrectAnimation();
                        }
                        // As in mode 0, only daily tests also save the answer through
                        // update_questionTab_by_user_ans.
                        if (questions1_bamini.questionMode.equals("dailytest")) {
                            DatabaseHelper databaseHelper2 = questions1_bamini.dbHelper;
                            String tableName = questions1_bamini.tableName;
                            String questionId = questions1_bamini.questionIds[questions1_bamini.currentIndex];
                            String answer = questions1_bamini.userAnswers[questions1_bamini.currentIndex];
                            databaseHelper2.update_questionTab_by_user_ans(tableName, questionId, answer);
                        }
                        questions1_bamini.startCountdown();
                    }
                }
                return false;
            case 2:
                // Records option 1 for Questions1_previous, using touchThreshold as the movement
                // limit.
                Questions1_previous questions1_previous = (Questions1_previous) this.activity;
                switch (event.getAction()) {
                    case 0:
                        questions1_previous.touchDownX = event.getX();
                        questions1_previous.touchDownY = event.getY();
                        break;
                    case 1:
                        questions1_previous.touchUpX = event.getX();
                        questions1_previous.touchUpY = event.getY();
                        if (Math.abs(questions1_previous.touchUpX - questions1_previous.touchDownX) < questions1_previous.touchThreshold && Math.abs(questions1_previous.touchUpY - questions1_previous.touchDownY) < questions1_previous.touchThreshold) {
                            // This screen records only selectedAnswers. The key button, the review,
                            // daily-test and pending arrays and the database are left untouched.
                            questions1_previous.disableOptions();
                            questions1_previous.previousButton.setEnabled(false);
                            questions1_previous.nextButton.setEnabled(false);
                            questions1_previous.selectedAnswers[questions1_previous.currentIndex] = "1";
                            // Scores "1" against correctAnswers at currentIndex: a right answer
                            // adds to correctCount and a wrong one adds to wrongCount and calls
                            // showCorrectAnimation.
                            if (questions1_previous.correctAnswers[questions1_previous.currentIndex].equals("1")) {
                                questions1_previous.optionAView.setBackgroundResource(R.drawable.right_icon);
                                questions1_previous.optionAView.setText("");
                                questions1_previous.option1Card.startAnimation(AnimationUtils.loadAnimation(questions1_previous, R.anim.right));
                                questions1_previous.correctCount++;
                            } else {
                                questions1_previous.wrongCount++;
                                questions1_previous.optionAView.setBackgroundResource(R.drawable.wrong_icon);
                                questions1_previous.optionAView.setText("");
                                questions1_previous.option1Card.startAnimation(AnimationUtils.loadAnimation(questions1_previous, R.anim.right));
                                questions1_previous.showCorrectAnimation();
                            }
                            questions1_previous.startCountdown();
                            break;
                        }
                        break;
                }
                return false;
            case 3:
                // Records option 4 on Questions2 with touchThreshold as the limit; apart from the
                // option and screen it follows mode 0, including the daily-test database write.
                Questions2 questions2 = (Questions2) this.activity;
                switch (event.getAction()) {
                    case 0:
                        questions2.touchDownX = event.getX();
                        questions2.touchDownY = event.getY();
                        break;
                    case 1:
                        float upX = event.getX();
                        questions2.touchUpX = upX;
                        float upY = event.getY();
                        questions2.touchUpY = upY;
                        // Example: with touchThreshold 20, a lift 19 away on one axis and 3 on the
                        // other still selects option 4.
                        if (Math.abs(upX - questions2.touchDownX) < questions2.touchThreshold && Math.abs(upY - questions2.touchDownY) < questions2.touchThreshold) {
                            questions2.disableOptions();
                            questions2.previousButton.setEnabled(false);
                            questions2.nextButton.setEnabled(false);
                            questions2.keyButton.setEnabled(false);
                            String[] userAnswers = questions2.userAnswers;
                            int index = questions2.currentIndex;
                            userAnswers[index] = "4";
                            questions2.reviewAnswers[index] = "4";
                            questions2.dailyTestAnswers[index] = "4";
                            questions2.pendingFlags[index] = "4";
                            if (questions2.correctAnswers[index].equals("4")) {
                                questions2.optionDView.setBackgroundResource(R.drawable.right_icon);
                                questions2.optionDView.setText("");
                                questions2.option4Card.startAnimation(AnimationUtils.loadAnimation(questions2, R.anim.right));
                                questions2.correctCount++;
                            } else {
                                questions2.wrongCount++;
                                questions2.optionDView.setBackgroundResource(R.drawable.wrong_icon);
                                questions2.optionDView.setText("");
                                questions2.option4Card.startAnimation(AnimationUtils.loadAnimation(questions2, R.anim.right));
                                questions2.showCorrectAnimation();
                            }
                            if (questions2.questionMode.equals("dailytest")) {
                                DatabaseHelper databaseHelper3 = questions2.dbHelper;
                                String tableName = questions2.tableName;
                                String questionId = questions2.questionIds[questions2.currentIndex];
                                String answer = questions2.userAnswers[questions2.currentIndex];
                                databaseHelper3.update_questionTab_by_user_ans(tableName, questionId, answer);
                            }
                            questions2.startCountdown();
                            break;
                        }
                        break;
                }
                return false;
            default:
                // Any mode above 3 is the Settings screen: any touch sets pendingChangeState to 1,
                // and this listener only ever sets it to 1, never back.
                Settings settings = (Settings) this.activity;
                if (settings.pendingChangeState != 1) {
                    settings.pendingChangeState = 1;
                }
                return false;
        }
    }
}

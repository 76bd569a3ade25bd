/*
 * Grades a tapped answer option on one of four quiz screens. The type code fixes the screen and
 * option: 0 is option 1 on Questions1_bamini, 1 is option 4 on Questions1_books, 2 is option 3 on
 * Questions1_model, and any other value is option 2 on Questions2. A down event saves the touch
 * point on the activity. On an up event that stays within the screen's threshold on both axes, the
 * options and navigation buttons are disabled and the answer code is stored. The option then shows
 * a right or wrong icon with an animation, a counter is raised and the screen's countdown starts.
 */
package brinoria.tnpsc;

public final class QuizTouchListener2 implements android.view.View.OnTouchListener {

    /**
     * Chooses both the class the activity is cast to and the option graded; a type paired with a
     * different activity class fails with ClassCastException on the first touch.
     */
    public final int type;

    /**
     * Held as AppCompatActivity so one listener class serves all four screens; each case casts it
     * back.
     */
    public final androidx.appcompat.app.AppCompatActivity activity;

    public QuizTouchListener2(androidx.appcompat.app.AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.activity = appCompatActivity;
    }

    // A touch that ends close to where it started counts as a tap on the option.
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(android.view.View view, android.view.MotionEvent motionEvent) {
        int type = this.type;
        androidx.appcompat.app.AppCompatActivity appCompatActivity = this.activity;
        switch (type) {
            case 0:
                Questions1_bamini questions1_bamini = (Questions1_bamini) appCompatActivity;
                int baminiFlag = Questions1_bamini.defaultFlag;
                questions1_bamini.getClass();
                // Raw action values: 0 is ACTION_DOWN and 1 is ACTION_UP; moves, cancels and
                // secondary-pointer events match neither and leave the state alone.
                int action = motionEvent.getAction();
                if (action != 0) {
                    if (action == 1) {
                        // The up point is kept on the activity next to the down point saved at
                        // ACTION_DOWN.
                        questions1_bamini.unusedFloatC = motionEvent.getX();
                        questions1_bamini.unusedFloatD = motionEvent.getY();
                        // The tap test is per axis with a strict less-than. With twentyDp at 20, a
                        // down at (100, 200) and an up at (112, 205) differ by 12 and 5, so the
                        // option is graded. An up at (130, 205) differs by 30 on x, and nothing
                        // happens.
                        if (Math.abs(questions1_bamini.unusedFloatC - questions1_bamini.unusedFloatA) < questions1_bamini.twentyDp && Math.abs(questions1_bamini.unusedFloatD - questions1_bamini.unusedFloatB) < questions1_bamini.twentyDp) {
                            // Navigation buttons and options are disabled before grading, so no
                            // other pick or move can follow until something re-enables them.
                            questions1_bamini.previousButton.setEnabled(false);
                            questions1_bamini.nextButton.setEnabled(false);
                            questions1_bamini.keyButton.setEnabled(false);
                            questions1_bamini.disableOptions();
                            String[] baminiAnswers = questions1_bamini.userAnswers;
                            int baminiIndex = questions1_bamini.currentIndex;
                            // The answer code "1" goes into four per-question arrays at
                            // currentIndex, so every one of them needs a slot at that index.
                            baminiAnswers[baminiIndex] = "1";
                            questions1_bamini.reviewAnswers[baminiIndex] = "1";
                            questions1_bamini.dailyTestAnswers[baminiIndex] = "1";
                            questions1_bamini.pendingFlags[baminiIndex] = "1";
                            // Stored correct answers are compared as strings with equals, so only
                            // the exact code "1" counts as right here.
                            if (questions1_bamini.correctAnswers[baminiIndex].equals("1")) {
                                questions1_bamini.optionAView.setBackgroundResource(R.drawable.right_icon);
                                questions1_bamini.optionAView.setText("");
                                android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(questions1_bamini, R.anim.right);
                                questions1_bamini.option1Card.startAnimation(animation);
                                // Only the right branch raises correctCount; each graded tap
                                // raises exactly one of correctCount and wrongCount.
                                questions1_bamini.correctCount++;
                            } else {
                                questions1_bamini.wrongCount++;
                                questions1_bamini.optionAView.setBackgroundResource(R.drawable.wrong_icon);
                                questions1_bamini.optionAView.setText("");
                                android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(questions1_bamini, R.anim.right);
                                questions1_bamini.option1Card.startAnimation(animation);
                                // A wrong pick also calls showCorrectAnimation after this option
                                // is marked with the wrong icon.
                                questions1_bamini.showCorrectAnimation();
                            }
                            // Only in "dailytest" mode is the choice written through dbHelper,
                            // keyed by tableName and this question's id, with the value just
                            // stored in userAnswers.
                            if (questions1_bamini.questionMode.equals("dailytest")) {
                                DatabaseHelper recorder = questions1_bamini.dbHelper;
                                String[] questionIds = questions1_bamini.questionIds;
                                int index = questions1_bamini.currentIndex;
                                recorder.update_questionTab_by_user_ans(questions1_bamini.tableName, questionIds[index], questions1_bamini.userAnswers[index]);
                            }
                            // The countdown starts last, after grading and any database write,
                            // whether the answer was right or wrong.
                            questions1_bamini.startCountdown();
                        }
                    }
                } else {
                    // A down event only records the start point; grading waits for the matching up
                    // event.
                    questions1_bamini.unusedFloatA = motionEvent.getX();
                    questions1_bamini.unusedFloatB = motionEvent.getY();
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after this listener.
                return false;
            case 1:
                // Books screen, option 4 with code "4": only userAnswers is written, there is no
                // keyButton to disable and there is no database update.
                Questions1_books questions1_books = (Questions1_books) appCompatActivity;
                int booksFlag = Questions1_books.defaultFlag;
                questions1_books.getClass();
                int booksAction = motionEvent.getAction();
                if (booksAction != 0) {
                    if (booksAction == 1) {
                        questions1_books.touchUpX = motionEvent.getX();
                        questions1_books.touchUpY = motionEvent.getY();
                        // Same per-axis tap test, here with the touchDown and touchUp fields and
                        // tapThreshold.
                        if (Math.abs(questions1_books.touchUpX - questions1_books.touchDownX) < questions1_books.tapThreshold && Math.abs(questions1_books.touchUpY - questions1_books.touchDownY) < questions1_books.tapThreshold) {
                            questions1_books.disableOptions();
                            questions1_books.previousButton.setEnabled(false);
                            questions1_books.nextButton.setEnabled(false);
                            String[] booksAnswers = questions1_books.userAnswers;
                            int booksIndex = questions1_books.currentIndex;
                            booksAnswers[booksIndex] = "4";
                            // A stored correct answer of "4" shows the right icon and raises
                            // correctCount. A stored "2" shows the wrong icon, raises wrongCount
                            // and calls showCorrectAnimation.
                            if (questions1_books.correctAnswers[booksIndex].equals("4")) {
                                questions1_books.optionDView.setBackgroundResource(R.drawable.right_icon);
                                questions1_books.optionDView.setText("");
                                android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(questions1_books, R.anim.right);
                                questions1_books.option4Card.startAnimation(animation);
                                questions1_books.correctCount++;
                            } else {
                                questions1_books.wrongCount++;
                                questions1_books.optionDView.setBackgroundResource(R.drawable.wrong_icon);
                                questions1_books.optionDView.setText("");
                                android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(questions1_books, R.anim.right);
                                questions1_books.option4Card.startAnimation(animation);
                                questions1_books.showCorrectAnimation();
                            }
                            // The countdown starts once grading is done, on either outcome.
                            questions1_books.startCountdown();
                        }
                    }
                } else {
                    // Start point for the tap test at ACTION_UP.
                    questions1_books.touchDownX = motionEvent.getX();
                    questions1_books.touchDownY = motionEvent.getY();
                }
                return false;
            case 2:
                // Model screen, option 3 with code "3", following the books steps: userAnswers
                // only, previous and next disabled, no keyButton and no database write.
                Questions1_model questions1_model = (Questions1_model) appCompatActivity;
                int modelFlag = Questions1_model.defaultFlag;
                questions1_model.getClass();
                int modelAction = motionEvent.getAction();
                if (modelAction != 0) {
                    if (modelAction == 1) {
                        questions1_model.touchUpX = motionEvent.getX();
                        questions1_model.touchUpY = motionEvent.getY();
                        // With tapThreshold at 10, an up point 9 units away on each axis still
                        // counts, while one exactly 10 away does not, since both comparisons are
                        // strict.
                        if (Math.abs(questions1_model.touchUpX - questions1_model.touchDownX) < questions1_model.tapThreshold && Math.abs(questions1_model.touchUpY - questions1_model.touchDownY) < questions1_model.tapThreshold) {
                            questions1_model.disableOptions();
                            questions1_model.previousButton.setEnabled(false);
                            questions1_model.nextButton.setEnabled(false);
                            String[] modelAnswers = questions1_model.userAnswers;
                            int modelIndex = questions1_model.currentIndex;
                            modelAnswers[modelIndex] = "3";
                            // Grading compares with the stored code "3": a match raises
                            // correctCount, and anything else raises wrongCount.
                            if (questions1_model.correctAnswers[modelIndex].equals("3")) {
                                questions1_model.optionCView.setBackgroundResource(R.drawable.right_icon);
                                questions1_model.optionCView.setText("");
                                android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(questions1_model, R.anim.right);
                                questions1_model.option3Card.startAnimation(animation);
                                questions1_model.correctCount++;
                            } else {
                                questions1_model.wrongCount++;
                                questions1_model.optionCView.setBackgroundResource(R.drawable.wrong_icon);
                                questions1_model.optionCView.setText("");
                                android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(questions1_model, R.anim.right);
                                questions1_model.option3Card.startAnimation(animation);
                                questions1_model.showCorrectAnimation();
                            }
                            questions1_model.startCountdown();
                        }
                    }
                } else {
                    questions1_model.touchDownX = motionEvent.getX();
                    questions1_model.touchDownY = motionEvent.getY();
                }
                return false;
            default:
                // Every type outside 0 to 2 lands here, so the activity must be a Questions2.
                // Option 2 is graded with code "2" and, as in the bamini case, keyButton is
                // disabled, four answer arrays are filled and dailytest answers are saved.
                Questions2 questions2 = (Questions2) appCompatActivity;
                int questionsFlag = Questions2.defaultFlag;
                questions2.getClass();
                int questionsAction = motionEvent.getAction();
                if (questionsAction != 0) {
                    if (questionsAction == 1) {
                        questions2.touchUpX = motionEvent.getX();
                        questions2.touchUpY = motionEvent.getY();
                        // Same strict per-axis tap test with tapThreshold.
                        if (Math.abs(questions2.touchUpX - questions2.touchDownX) < questions2.tapThreshold && Math.abs(questions2.touchUpY - questions2.touchDownY) < questions2.tapThreshold) {
                            questions2.disableOptions();
                            questions2.previousButton.setEnabled(false);
                            questions2.nextButton.setEnabled(false);
                            questions2.keyButton.setEnabled(false);
                            String[] questionsAnswers = questions2.userAnswers;
                            int questionsIndex = questions2.currentIndex;
                            questionsAnswers[questionsIndex] = "2";
                            // Code "2" is copied into reviewAnswers, dailyTestAnswers and
                            // pendingFlags at the same index as userAnswers.
                            questions2.reviewAnswers[questionsIndex] = "2";
                            questions2.dailyTestAnswers[questionsIndex] = "2";
                            questions2.pendingFlags[questionsIndex] = "2";
                            if (questions2.correctAnswers[questionsIndex].equals("2")) {
                                questions2.optionBView.setBackgroundResource(R.drawable.right_icon);
                                questions2.optionBView.setText("");
                                android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(questions2, R.anim.right);
                                questions2.option2Card.startAnimation(animation);
                                questions2.correctCount++;
                            } else {
                                questions2.wrongCount++;
                                questions2.optionBView.setBackgroundResource(R.drawable.wrong_icon);
                                questions2.optionBView.setText("");
                                android.view.animation.Animation animation = android.view.animation.AnimationUtils.loadAnimation(questions2, R.anim.right);
                                questions2.option2Card.startAnimation(animation);
                                questions2.showCorrectAnimation();
                            }
                            // In "dailytest" mode the answer read back from userAnswers is written
                            // for this question's id in tableName.
                            if (questions2.questionMode.equals("dailytest")) {
                                DatabaseHelper recorder = questions2.dbHelper;
                                String[] questionIds = questions2.questionIds;
                                int index = questions2.currentIndex;
                                recorder.update_questionTab_by_user_ans(questions2.tableName, questionIds[index], questions2.userAnswers[index]);
                            }
                            questions2.startCountdown();
                        }
                    }
                } else {
                    // Down point saved for the comparison at ACTION_UP.
                    questions2.touchDownX = motionEvent.getX();
                    questions2.touchDownY = motionEvent.getY();
                }
                // Unconsumed, as in the other cases.
                return false;
        }
    }
}

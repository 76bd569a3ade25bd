/*
 * Runs a timed multiple-choice quiz over rows of new_book_questions and scores it. onCreate binds
 * the views and their aliases, then loadQuestions fills parallel arrays indexed by question, and
 * showQuestion renders one index from them. An answer or a skip records an option number in
 * userAnswers, and onAnswered schedules moveOn, which calls showNext; past the last question,
 * finishQuiz shows the score dialog, whose dismissal reviews, retries, shows an interstitial or
 * finishes. Lifelines, sharing and reporting all read the question at currentIndex, so
 * loadQuestions must run before any showQuestion.
 */
package brinoria.tnpsc;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * School-book question screen (new syllabus). ActivityNewSyllabus's listeners store the chosen
 * book topic in the "pref" file and start it: questionmode "practice" reads the rows of one
 * title_1 (questions_type_book "-") or title_2 (questions_type_book) of new_book_questions for
 * syllabus_name_bk, group_name_bk, cat_bk and type_bk; questionmode "test" reads userQues random
 * rows matching the stored "query" condition. Answers are kept as option numbers ("1".."4", "5"
 * for skipped, "0" for not attempted) and compared with ans_pos; the score dialog counts them.
 */
public class Questions1_books extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int defaultFlag = 0;
    public static final int initMarker = 0;
    public static final int initState = 0;
    public static int currentBookId = 0;

    public String adTag = "Questions1_books";
    public String logTag = "Questions1_books";
    public int adLoadState = 0;
    /**
     * useLifeline checks this for null to choose between offering the rewarded-ad dialog and
     * applying the lifeline at once.
     */
    public RewardedAd rewardedAd;
    public RewardedAd rewardAd;
    /**
     * finishQuiz shows this ad on a plain dismissal when it is non-null; the billing result
     * handler in onCreate nulls it once Add_remove is set, so a buyer finishes straight away.
     */
    public AdManagerInterstitialAd interstitialAd;
    public InterstitialAd exitAd;
    public ActivityResultLauncher<Intent> billingLauncher;

    public DatabaseHelper db;
    public PrefsHelper sharedPreference = new PrefsHelper();
    public ExecutorService executor;

    /**
     * After loadQuestions, these arrays, each options row and userAnswers all have length
     * questionCount, and every index refers to the same question.
     */
    public String[] questionIds = new String[0];
    public String[] questionTexts = new String[0];
    /**
     * Laid out as options[option][question]: options[2][5] is the third choice (C) of the sixth
     * question.
     */
    public String[][] options = new String[4][0];
    public String[] correctAnswers = new String[0];
    public String[] solutions = new String[0];
    /** The answers picked, one option number per question; selectedAnswers is the same array. */
    public String[] userAnswers = new String[0];
    /**
     * The initializer aliases only the starting empty array, so loadQuestions reassigns both
     * fields in one statement to keep them a single array.
     */
    public String[] selectedAnswers = userAnswers;
    /**
     * showQuestion sets currentIndex, currentPosition, position and questionNumber together;
     * answer, the lifelines, sharing and reporting read currentIndex.
     */
    public int questionCount, currentIndex, currentPosition, position, questionNumber;
    /**
     * answer counts taps in rightCount and wrongCount, but score() recounts from userAnswers, so
     * the dialog totals do not depend on these; a retry clears them.
     */
    public int rightCount, correctCount, wrongCount;
    /**
     * reviewMode is 1 only between the score dialog's Review and the next finishQuiz; while it is
     * 1, showNext and showPrevious step reviewIndex instead of currentIndex.
     */
    public int reviewMode, reviewIndex, reviewPosition;
    /**
     * dismissAction tells the score dialog's dismiss listener what to do: 0 closes (after any
     * interstitial), 1 reviews, 2 retries.
     */
    public int dismissAction, dialogChoice, continueFlag, resumeState, resumeFlag;
    /**
     * Each share or report format string is read by shareText through contains checks for the
     * letters O, A and E, so "Q&O&A&E" selects every part.
     */
    public String questionMode = "", reportType = "", exportType = "", shareFormat = "", shareType = "";
    /**
     * useLifeline stores the tapped button's label here and compares it with " 50 : 50 ", spaces
     * included, so the text showQuestion sets must match it exactly.
     */
    public String selectedOption = "", selectedLifeline = "", feedbackQuestion = "";

    public float downX, downY, upX, upY, touchDownX, touchDownY, touchUpX, touchUpY;
    /**
     * These starting values are overwritten in onCreate with 20 density-independent pixels in
     * pixels.
     */
    public float clickThreshold = 10, touchSlop = 10, tapThreshold = 10;

    /**
     * elapsedBeforePause holds the milliseconds run when the clock stops for the reward offer, so
     * the base can later be set back to now minus this.
     */
    public long elapsedTime, elapsedBeforePause;
    public Chronometer chronometer, timer;
    public Dialog rewardDialog, popupDialog;

    public TextView questionView, resultIcon, fiftyFiftyText;
    public TextView optionOneMark, option2Mark, option3Mark, optionThreeMark, optionDView;
    public View option1Card, option2Card, option3Card, option4Card;
    public View option1Layout, option2Layout, option3Layout, option4Layout;
    public View optionOneLayout, optionThreeLayout;
    public View resultLayout, resultView, animatedView, firstAnimatedView, secondAnimatedView;
    public View firstHelpButton, secondHelpButton, firstOption, secondOption;
    public View firstOptionButton, secondOptionButton, answerLockView1, answerLockView2;
    public View nextButton, previousButton, nextView, bookmarkButton;

    public TextView titleView, counterView;
    public TextView[] optionViews = new TextView[4];
    public TextView[] marks = new TextView[4];
    /**
     * Slot n in cards, optionViews and marks is option number n+1: a stored answer "3" is shown on
     * cards[2] and marks[2].
     */
    public View[] cards = new View[4];
    /**
     * Moves on once the pause after an answer is over; BooksUiHandler runs it on the UI thread
     * (the first commit's androidx.appcompat.widget.w0_2 case 7: the next question, or the score
     * after the last). Nothing moves once the screen is gone.
     */
    public final Runnable moveOn = () -> {
        if (!isDestroyed()) {
            showNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions1_books);
        // The ad-removal purchase (Billing_Activity) reports back here; a bought Add_remove drops the exit ad.
        billingLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> {
            // A non-zero Add_remove in the "pref" file means the ad-free purchase exists; the same
            // check gates the ad loads further down.
            if (getSharedPreferences("pref", 0).getInt("Add_remove", 0) != 0) {
                interstitialAd = null;
            }
        });
        db = new DatabaseHelper(this);
        // For example, at density 2.0 each threshold becomes 40 pixels, so touch tolerance stays
        // the same physical size on every screen.
        clickThreshold = touchSlop = tapThreshold = 20 * getResources().getDisplayMetrics().density;

        titleView = findViewById(R.id.books_title);
        counterView = findViewById(R.id.books_counter);
        questionView = findViewById(R.id.books_question);
        // chronometer and timer are the same view; useLifeline pauses it through timer, and
        // finishQuiz stops it through chronometer.
        chronometer = timer = findViewById(R.id.books_chronometer);
        int[] cardIds = {R.id.books_card1, R.id.books_card2, R.id.books_card3, R.id.books_card4};
        int[] optionIds = {R.id.books_opt1, R.id.books_opt2, R.id.books_opt3, R.id.books_opt4};
        int[] markIds = {R.id.books_mark1, R.id.books_mark2, R.id.books_mark3, R.id.books_mark4};
        // The three id arrays share an order, so one loop index fills a card, its option text and
        // its mark for the same choice.
        for (int i = 0; i < 4; i++) {
            cards[i] = findViewById(cardIds[i]);
            optionViews[i] = findViewById(optionIds[i]);
            marks[i] = findViewById(markIds[i]);
        }
        // The helpers name the same views in several ways.
        option1Card = option1Layout = optionOneLayout = resultLayout = resultView = cards[0];
        option2Card = option2Layout = animatedView = answerLockView1 = cards[1];
        option3Card = option3Layout = optionThreeLayout = answerLockView2 = cards[2];
        option4Card = option4Layout = cards[3];
        resultIcon = optionOneMark = marks[0];
        option2Mark = marks[1];
        option3Mark = optionThreeMark = marks[2];
        optionDView = marks[3];
        previousButton = findViewById(R.id.books_previous);
        nextButton = nextView = findViewById(R.id.books_next);
        bookmarkButton = findViewById(R.id.books_bookmark);
        fiftyFiftyText = findViewById(R.id.books_fifty);
        // The 50 : 50 label is also the first lifeline button; books_answer is the second, and
        // showQuestion and the listeners below cast it to TextView.
        firstHelpButton = firstOptionButton = firstOption = fiftyFiftyText;
        secondHelpButton = secondOptionButton = secondOption = findViewById(R.id.books_answer);
        firstAnimatedView = firstHelpButton;
        secondAnimatedView = secondHelpButton;

        // The mode is read before loadQuestions because it chooses which query runs.
        questionMode = sharedPreference.getString(this, "questionmode");
        titleView.setText(sharedPreference.getString(this, "topic_title"));
        // With no rows, showQuestion(0) would index empty arrays, so the screen toasts and
        // finishes before any listener, ad load or clock start.
        loadQuestions();
        if (questionCount == 0) {
            Utils.toast_center(this, "வினாக்கள் இல்லை");
            finish();
            return;
        }

        // Card 1 calls answer("2") directly; the other cards use listener classes, each given a
        // mode number.
        cards[0].setOnClickListener(new BooksClickListener(this, 0));
        cards[1].setOnClickListener(v -> answer("2"));
        cards[2].setOnClickListener(new AnswerClickListener(this, 0));
        cards[3].setOnClickListener(new Questions1BooksActionListener(this, 1));
        bookmarkButton.setOnClickListener(new Questions1BooksActionListener(this, 0));
        findViewById(R.id.books_notes).setOnClickListener(this::showPopup2);
        findViewById(R.id.books_share).setOnClickListener(this::shareQuestion);
        findViewById(R.id.books_report).setOnClickListener(new BooksClickListener2(this, 0));
        previousButton.setOnClickListener(v -> showPrevious());
        nextButton.setOnClickListener(v -> showNext());
        fiftyFiftyText.setOnClickListener(v -> useLifeline(fiftyFiftyText));
        secondHelpButton.setOnClickListener(v -> useLifeline((TextView) secondHelpButton));
        // The tick listener receives this activity and runs on every chronometer tick while the
        // clock is running.
        chronometer.setOnChronometerTickListener(new ActivityTimerTickListener(this));

        // Ads are shown only while the ad-free purchase (Add_remove) is absent.
        if (getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0) {
            // The interstitial request gets an InterstitialAdCallback bound to this activity, and
            // the rewarded request follows it through loadRewardAd.
            AdManagerInterstitialAd.load(this, Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS, new AdManagerAdRequest.Builder().build(), new InterstitialAdCallback(this));
            loadRewardAd();
        }
        // The base is set only after the query has run, so database time is not counted and the
        // clock starts at 00:00.
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
        showQuestion(0);
    }

    /** Reads the questions of the stored topic (practice) or of the stored test condition. */
    public void loadQuestions() {
        Cursor cursor;
        // In test mode an unparsable or absent userQues leaves the limit at 0, so SQLite returns
        // no rows and onCreate leaves through the questionCount == 0 branch.
        if (questionMode.equals("test")) {
            int limit = 0;
            try {
                limit = Integer.parseInt(sharedPreference.getString(this, "userQues"));
            } catch (NumberFormatException ignored) {
            }
            // The stored "query" text becomes the where condition as it stands, and order by
            // random() picks a different set and order on each run.
            cursor = db.getReadableDatabase().rawQuery("select * from new_book_questions where "
                    + sharedPreference.getString(this, "query") + " order by random() limit ?", new String[]{"" + limit});
        } else if (questionMode.equals("bm_nbq_ccse4_2")) {
            // School Books' Bookmarks: the bookmarked rows.
            cursor = db.getReadableDatabase().rawQuery("select * from new_book_questions where bookmark=? order by cast(ques_id as integer)", new String[]{"1"});
        } else {
            String topic = sharedPreference.getString(this, "questions_type_book");
            String column = "title_2";
            // The value "-" switches matching to title_1, using the separate
            // questions_type_book_title value; any other value is matched against title_2.
            if (topic.equals("-")) {
                column = "title_1";
                topic = sharedPreference.getString(this, "questions_type_book_title");
            }
            // The cast orders question ids as numbers, so "10" follows "9" rather than "1".
            cursor = db.getReadableDatabase().rawQuery("select * from new_book_questions where " + column
                    + "=? and group_name=? and type=? and syllabus=? and cat=? order by cast(ques_id as integer)", new String[]{topic,
                    sharedPreference.getString(this, "group_name_bk"), sharedPreference.getString(this, "type_bk"),
                    sharedPreference.getString(this, "syllabus_name_bk"), sharedPreference.getString(this, "cat_bk")});
        }
        // Rows are gathered in a list first so the arrays can be sized exactly once the cursor is
        // exhausted.
        ArrayList<String[]> rows = new ArrayList<>();
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so a
            // changed table schema fails here rather than at display time.
            rows.add(new String[]{cursor.getString(cursor.getColumnIndexOrThrow("ques_id")), cursor.getString(cursor.getColumnIndexOrThrow("ques")),
                    cursor.getString(cursor.getColumnIndexOrThrow("opt1")), cursor.getString(cursor.getColumnIndexOrThrow("opt2")),
                    cursor.getString(cursor.getColumnIndexOrThrow("opt3")), cursor.getString(cursor.getColumnIndexOrThrow("opt4")),
                    cursor.getString(cursor.getColumnIndexOrThrow("ans_pos")), cursor.getString(cursor.getColumnIndexOrThrow("solution"))});
        }
        cursor.close();
        questionCount = rows.size();
        questionIds = new String[questionCount];
        questionTexts = new String[questionCount];
        options = new String[4][questionCount];
        correctAnswers = new String[questionCount];
        solutions = new String[questionCount];
        userAnswers = selectedAnswers = new String[questionCount];
        for (int i = 0; i < questionCount; i++) {
            String[] row = rows.get(i);
            questionIds[i] = row[0];
            questionTexts[i] = row[1];
            for (int o = 0; o < 4; o++) {
                options[o][i] = row[2 + o];
            }
            correctAnswers[i] = row[6];
            // A null solution becomes "", which shareText's isEmpty check relies on.
            solutions[i] = row[7] == null ? "" : row[7];
            // Every question starts as "0" (not attempted), which showQuestion takes as the
            // unlocked case.
            userAnswers[i] = "0";
        }
        // Index and counter fields are reset so a reload starts at the first question with zero
        // counts.
        currentIndex = currentPosition = position = 0;
        rightCount = correctCount = wrongCount = 0;
    }

    /** Shows question index; an answered one is shown locked with its marks. */
    public void showQuestion(int index) {
        // All four index fields are moved together, so any helper reading one of them sees the
        // question now on screen.
        currentIndex = currentPosition = position = questionNumber = index;
        counterView.setText((index + 1) + " / " + questionCount);
        questionView.setText(questionTexts[index]);
        feedbackQuestion = questionTexts[index];
        for (int o = 0; o < 4; o++) {
            optionViews[o].setText(options[o][index]);
            // Views are reused between questions, so letters A–D and cleared backgrounds undo the
            // right or wrong icons left by the previous question.
            marks[o].setText(String.valueOf((char) ('A' + o)));
            marks[o].setBackground(null);
            // Making every card visible again undoes a 50 : 50 used on an earlier question.
            cards[o].setVisibility(View.VISIBLE);
        }
        // Bookmark state is read from the table on every display rather than kept in the arrays;
        // no matching row counts as not bookmarked.
        Cursor bookmark = db.getReadableDatabase().rawQuery("select bookmark from new_book_questions where ques_id=?", new String[]{questionIds[index]});
        bookmarkButton.setBackgroundResource(bookmark.moveToFirst() && "1".equals(bookmark.getString(0)) ? R.drawable.ic_bokmark : R.drawable.ic_unbookmark);
        bookmark.close();
        // Resetting both labels keeps useLifeline's comparison with " 50 : 50 " working after a
        // label has been changed.
        fiftyFiftyText.setText(" 50 : 50 ");
        ((TextView) secondHelpButton).setText("விடை");
        // lockAnswer disabled these buttons during the pause after an answer; showing any question
        // turns them back on.
        previousButton.setEnabled(true);
        nextButton.setEnabled(true);
        String picked = userAnswers[index];
        // "0" unlocks the question, "5" shows only the right answer, and any other value is the
        // picked option to mark.
        if (picked.equals("0")) {
            enableOptions(true);
            // The options and the lifelines slide in one after another, as in Questions1.
            cards[0].postDelayed(new BooksAnimationRunnable(this, slideIn(), 0), 100);
            cards[1].postDelayed(new BooksAnimationRunnable2(this, slideIn(), 0), 150);
            cards[2].postDelayed(new BooksAnimationRunnable(this, slideIn(), 1), 200);
            cards[3].postDelayed(new BooksAnimationRunnable2(this, slideIn(), 1), 250);
            firstAnimatedView.postDelayed(new AnimationStartRunnable(this, slideIn(), 0), 300);
            secondAnimatedView.postDelayed(new AnimationStartRunnable(this, slideIn(), 1), 350);
        } else if (picked.equals("5")) {
            disableOptions();
            showCorrectAnswer();
        } else {
            disableOptions();
            // For example, a pick of "3" with ans_pos "1" puts the wrong icon on marks[2], and
            // showCorrectAnswer then marks marks[0] as right.
            int o = Integer.parseInt(picked) - 1;
            marks[o].setText("");
            marks[o].setBackgroundResource(picked.equals(correctAnswers[index]) ? R.drawable.right_icon : R.drawable.wrong_icon);
            if (!picked.equals(correctAnswers[index])) {
                showCorrectAnswer();
            }
        }
    }

    /**
     * Loads a new Animation on every call, so each of the six delayed runnables gets its own
     * instance.
     */
    public android.view.animation.Animation slideIn() {
        return AnimationUtils.loadAnimation(this, R.anim.slide_right);
    }

    /** Review after the score dialog: the questions again, locked, with the picks marked. */
    public void showReviewQuestion(int index) {
        // showQuestion re-enables an unanswered question, so the options are disabled again after
        // it and the right answer is marked even where nothing was picked.
        reviewMode = 1;
        reviewIndex = reviewPosition = index;
        showQuestion(index);
        disableOptions();
        showCorrectAnswer();
    }

    public void showNext() {
        if (reviewMode == 1) {
            // For example, with 10 questions, showNext on index 9 opens the score dialog instead
            // of moving.
            if (reviewIndex != questionCount - 1) {
                showReviewQuestion(reviewIndex + 1);
            } else {
                finishQuiz();
            }
        } else if (currentIndex != questionCount - 1) {
            showQuestion(currentIndex + 1);
        } else {
            finishQuiz();
        }
    }

    public void showPrevious() {
        // Review and normal navigation keep separate indexes, so Previous steps whichever one is
        // active; at index 0 only a toast appears.
        int index = reviewMode == 1 ? reviewIndex : currentIndex;
        if (index == 0) {
            Utils.toast_center(this, "Can not move previous question");
        } else if (reviewMode == 1) {
            showReviewQuestion(index - 1);
        } else {
            showQuestion(index - 1);
        }
    }

    /** Scores option for the current question, as the option listeners do for theirs. */
    public void answer(String option) {
        // Locking comes first so a second tap cannot score again during the 2.5 s pause before the
        // next question.
        lockAnswer();
        int o = Integer.parseInt(option) - 1;
        userAnswers[currentIndex] = option;
        marks[o].setText("");
        if (correctAnswers[currentIndex].equals(option)) {
            marks[o].setBackgroundResource(R.drawable.right_icon);
            cards[o].startAnimation(AnimationUtils.loadAnimation(this, R.anim.right));
            rightCount++;
        } else {
            wrongCount++;
            marks[o].setBackgroundResource(R.drawable.wrong_icon);
            // A wrong pick plays the same animation as a right one; the difference is the wrong
            // icon plus the right option marked by showCorrectAnswer.
            cards[o].startAnimation(AnimationUtils.loadAnimation(this, R.anim.right));
            showCorrectAnswer();
        }
        onAnswered();
    }

    /** Counts the answers: right, wrong, skipped ("5") and not attempted ("0"). */
    public int[] score() {
        int right = 0, wrong = 0, skipped = 0;
        for (int i = 0; i < questionCount; i++) {
            // The equality test comes first, so a right answer is counted before the skipped and
            // not-attempted codes are checked.
            if (correctAnswers[i].equals(userAnswers[i])) {
                right++;
            } else if (userAnswers[i].equals("5")) {
                skipped++;
            } else if (!userAnswers[i].equals("0")) {
                wrong++;
            }
        }
        // The last slot is what remains: for 10 questions with 6 right, 2 wrong and 1 skipped, 1
        // is counted as not attempted.
        return new int[]{right, wrong, skipped, questionCount - (right + wrong + skipped)};
    }

    /** Stops the clock and shows the score dialog; its dismissal finishes, reviews or retries. */
    public void finishQuiz() {
        // Stopping first freezes the time that the dialog copies from the chronometer text below.
        chronometer.stop();
        reviewMode = 0;
        // Starting from 0 means Cancel or a back-button dismissal falls through to the
        // interstitial or finish branch.
        dismissAction = 0;
        int[] score = score();
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.main_sco_layy);
        ((TextView) dialog.findViewById(R.id.txtCorAns)).setText("" + score[0]);
        ((TextView) dialog.findViewById(R.id.txtWrongAns)).setText("" + score[1]);
        ((TextView) dialog.findViewById(R.id.txtSkipped)).setText("" + score[2]);
        ((TextView) dialog.findViewById(R.id.txtNotAttempt)).setText("" + score[3]);
        ((TextView) dialog.findViewById(R.id.txtTotQues)).setText("" + questionCount);
        ((TextView) dialog.findViewById(R.id.countDownTimer)).setText(chronometer.getText().toString());
        Button review = dialog.findViewById(R.id.txtReviewAllTheQues);
        Button retry = dialog.findViewById(R.id.txtRetryAllTheQues);
        // Only a test offers review and retry.
        if (!questionMode.equals("test")) {
            review.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
        }
        // The dismiss listener runs on every dismissal, so Review and Retry only set dismissAction
        // before dismissing and leave the action to it.
        review.setOnClickListener(v -> {
            dismissAction = 1;
            dialog.dismiss();
        });
        retry.setOnClickListener(v -> {
            dismissAction = 2;
            dialog.dismiss();
        });
        // Rate Us opens another screen without dismissing, so the score dialog is still there on
        // return.
        dialog.findViewById(R.id.txtRateUs).setOnClickListener(v -> startActivity(new Intent(this, RateUs.class)));
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (dismissAction == 1) {
                showReviewQuestion(0);
            } else if (dismissAction == 2) {
                // A retry reuses the loaded questions in the same order; only the answers,
                // counters and clock are reset.
                for (int i = 0; i < questionCount; i++) {
                    userAnswers[i] = "0";
                }
                rightCount = correctCount = wrongCount = 0;
                chronometer.setBase(SystemClock.elapsedRealtime());
                chronometer.start();
                showQuestion(0);
            } else if (interstitialAd != null) {
                showInterstitialAd();
            } else {
                finish();
            }
        });
        dialog.show();
    }

    public void enableOptions(boolean enabled) {
        // Only the four cards and both lifelines are covered here; Previous and Next are handled
        // by lockAnswer and showQuestion.
        for (View card : cards) {
            card.setEnabled(enabled);
        }
        firstHelpButton.setEnabled(enabled);
        secondHelpButton.setEnabled(enabled);
    }

    public void disableOptions() {
        enableOptions(false);
    }

    /**
     * Disables navigation as well, so the pending moveOn cannot race a manual move to another
     * question.
     */
    public void lockAnswer() {
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        disableOptions();
    }

    public void prepareAnswer() {
        lockAnswer();
    }

    public void onAnswerSelected() {
        lockAnswer();
    }

    public void onOptionClicked() {
        lockAnswer();
    }

    /**
     * After an answer the next question follows 2.5 s later: HandlerDelayThread waits, then
     * BooksUiHandler runs moveOn on the UI thread. Options, lifelines and the previous and next
     * buttons stay disabled meanwhile.
     */
    public void onAnswered() {
        new HandlerDelayThread(new BooksUiHandler(this, Looper.getMainLooper())).start();
    }

    public void afterAnswer() {
        onAnswered();
    }

    public void startCountdown() {
        onAnswered();
    }

    /** Marks the right option of the current question. */
    public void showCorrectAnswer() {
        // Only a single character from '1' to '4' maps to a card; any other ans_pos leaves the
        // question unmarked rather than indexing out of range.
        String answer = correctAnswers[currentIndex];
        if (answer == null || answer.length() != 1 || answer.charAt(0) < '1' || answer.charAt(0) > '4') {
            return;
        }
        // For example, "2" gives o = 1, so card B gets the right icon and animation.
        int o = answer.charAt(0) - '1';
        marks[o].setText("");
        marks[o].setBackgroundResource(R.drawable.right_icon);
        cards[o].startAnimation(AnimationUtils.loadAnimation(this, R.anim.right));
    }

    public void showCorrectAnimation() {
        showCorrectAnswer();
    }

    public void onWrongAnswer() {
        showCorrectAnswer();
    }

    public void showInterstitialAd() {
        interstitialAd.setFullScreenContentCallback(new BooksFullScreenCallback(this));
        interstitialAd.show(this);
    }

    /** Requests the rewarded ad that unlocks a lifeline; BooksAdLoadCallback sets adLoadState. */
    public void loadRewardAd() {
        // Cleared before each request, so a stale state from an earlier load is not kept while the
        // new one is pending.
        adLoadState = 0;
        com.google.android.gms.ads.rewarded.RewardedAd.load(this, Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS,
                new AdManagerAdRequest.Builder().build(), new BooksAdLoadCallback(this));
    }

    public void loadRewardedAd() {
        loadRewardAd();
    }

    /**
     * A lifeline costs a rewarded ad while ads are on: with one loaded, AnswerClickListener shows
     * it and RewardEarnedListener2 applies the lifeline; without one it applies at once.
     */
    public void useLifeline(TextView button) {
        selectedLifeline = button.getText().toString();
        if (rewardedAd != null) {
            // The clock stops while the offer is open; TimerResumeListener2 restarts it.
            elapsedBeforePause = SystemClock.elapsedRealtime() - timer.getBase();
            timer.stop();
            rewardDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
            rewardDialog.setContentView(R.layout.rewardeaddialog);
            rewardDialog.setCancelable(true);
            rewardDialog.findViewById(R.id.text_1).setOnClickListener(new AnswerClickListener(this, 1));
            rewardDialog.setOnDismissListener(new TimerResumeListener2(this));
            // Showing a dialog while the activity is finishing can fail with a BadTokenException,
            // so the dialog is shown only while the activity is live.
            if (!isFinishing()) {
                rewardDialog.show();
            }
        } else if (selectedLifeline.equals(" 50 : 50 ")) {
            useFiftyFifty();
        } else {
            useOtherLifeline();
        }
    }

    /** 50 : 50 hides two wrong options of the current question. */
    public void useFiftyFifty() {
        String answer = correctAnswers[currentIndex];
        int hidden = 0;
        // Cards are hidden in A–D order until two are gone: with answer "1", B and C are hidden
        // and D stays; with answer "3", A and B are hidden.
        for (int o = 0; o < 4 && hidden < 2; o++) {
            if (!String.valueOf(o + 1).equals(answer)) {
                cards[o].setVisibility(View.INVISIBLE);
                hidden++;
            }
        }
        // Only the 50 : 50 button is disabled, so it cannot be used twice on one question; the
        // next unanswered question enables it again through enableOptions.
        fiftyFiftyText.setEnabled(false);
    }

    /** The other lifeline shows the answer; the question then counts as skipped. */
    public void useOtherLifeline() {
        skipQuestion();
    }

    public void proceed() {
        useFiftyFifty();
    }

    public void skipQuestion() {
        lockAnswer();
        // "5" makes score() count this question as skipped rather than wrong, and showQuestion
        // later shows it with only the right answer marked.
        userAnswers[currentIndex] = "5";
        showCorrectAnswer();
        onAnswered();
    }

    public void onDialogConfirmed() {
        // Ending early goes through the same score path, so every question still at "0" counts as
        // not attempted.
        finishQuiz();
    }

    public void selectOption(String option) {
        selectedOption = option;
    }

    /** A scratch pad over the current question, as in Questions1. */
    public void showPopup2(View anchor) {
        // The fourth PopupWindow argument makes it focusable, so a back press or a touch outside
        // closes it.
        View popupView = getLayoutInflater().inflate(R.layout.popup, null, false);
        android.widget.PopupWindow popup = new android.widget.PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        com.coatedmoose.customviews.SignatureView pad = popupView.findViewById(R.id.signatureView1);
        popupView.findViewById(R.id.btnClar).setOnClickListener(v -> pad.clearSignature());
        popupView.findViewById(R.id.btnCancel).setOnClickListener(v -> popup.dismiss());
        ((android.webkit.WebView) popupView.findViewById(R.id.webViewQues)).loadDataWithBaseURL("file:///android_asset/questionfiles/",
                "<!DOCTYPE html><html><body>" + questionTexts[currentIndex] + "</body></html>", "text/html", "utf-8", null);
        popup.showAtLocation(anchor, android.view.Gravity.CENTER, 0, 0);
    }

    /**
     * The current question as text to share, in format: "Q&O" question and options, "Q&A&E"
     * question, answer and explanation, "Q&O&A&E" all of them.
     */
    public String shareText(String format) {
        StringBuilder text = new StringBuilder(questionTexts[currentIndex]);
        // For example, "Q&A&E" has no O, so it gives the question, the answer and the explanation
        // without the option list.
        if (format.contains("O")) {
            for (int o = 0; o < 4; o++) {
                text.append("\n").append((char) ('A' + o)).append(") ").append(options[o][currentIndex]);
            }
        }
        if (format.contains("A")) {
            String answer = correctAnswers[currentIndex];
            // A valid ans_pos such as "2" is replaced by the option text options[1]; any other
            // value is shared as it stands.
            int o = answer.length() == 1 && answer.charAt(0) >= '1' && answer.charAt(0) <= '4' ? answer.charAt(0) - '1' : -1;
            text.append("\nவிடை : ").append(o < 0 ? answer : options[o][currentIndex]);
        }
        // An empty explanation is left out entirely rather than shared as an empty heading.
        if (format.contains("E") && !solutions[currentIndex].isEmpty()) {
            text.append("\nவிளக்கம் : ").append(solutions[currentIndex]);
        }
        // The app's share link constant is always appended as the last line.
        return text.append("\n").append(Utils.share_link_whatsapp_or_telegram).toString();
    }

    /**
     * The share dialog (cut from com.google.android.material.search.h_2, its kind 9): the question
     * and its options first; each radio sets its own format and rewrites the text.
     */
    public void shareQuestion(View v) {
        Questions1_books variable = this;
        final Dialog noteDialog = new Dialog(variable, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        noteDialog.setContentView(R.layout.watsapp_share);
        // -1 for both sizes is MATCH_PARENT. requireNonNull throws at once if the dialog
        // has no window, instead of failing later.
        Objects.requireNonNull(noteDialog.getWindow()).setLayout(-1, -1);
        // Radio buttons 1, 2 and 4 are wired below; 1 and 2 use listener classes given this
        // activity, the message box and a mode number.
        RadioButton radio1 = noteDialog.findViewById(R.id.radioButton1a);
        RadioButton radio2 = noteDialog.findViewById(R.id.radioButton2a);
        RadioButton radio4 = noteDialog.findViewById(R.id.radioButton4a);
        final EditText message = noteDialog.findViewById(R.id.editText1a);
        Button sendButton = noteDialog.findViewById(R.id.button1a);
        Button cancelButton = noteDialog.findViewById(R.id.button1b);
        // The message box is cleared and the share type set before refreshShareMessage
        // runs, so the box does not keep text from an earlier dialog.
        message.setText("");
        variable.shareType = "Q&O";
        variable.refreshShareMessage(message);
        radio1.setOnCheckedChangeListener(new SyllabusCheckListener(variable, message, 0));
        radio2.setOnCheckedChangeListener(new OptionCheckListener(variable, message, 0));
        radio4.setOnCheckedChangeListener((b, isChecked) -> onShareAllChecked(message, isChecked));
        sendButton.setOnClickListener(b -> onShareClick(noteDialog, message));
        cancelButton.setOnClickListener(b -> onTelegramClick(message));
        noteDialog.show();
    }

    /** The share dialog's "Question, options and answer" (cut from SettingsCheckedListener, its mode 1). */
    public void onShareAllChecked(EditText editText2, boolean isChecked) {
        // Only the checked event rewrites the box; unchecking leaves the text until another radio
        // button is checked.
        if (isChecked) {
            shareFormat = "Q&O&A&E";
            buildShareText(editText2);
        } else {
            int i = Questions1_books.defaultFlag;
        }
    }

    /**
     * The share dialog's Share (cut from Fragments.DialogClickListener, its mode 4): closes the
     * dialog first, then opens a chooser with the entered text and an empty subject.
     */
    public void onShareClick(Dialog shareDialog, EditText shareText) {
        shareDialog.dismiss();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/*");
        intent.putExtra("android.intent.extra.SUBJECT", "");
        intent.putExtra("android.intent.extra.TEXT", shareText.getText().toString());
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    /** The share dialog's Telegram (cut from Fragments.ActionClickListener2, its case 8). */
    public void onTelegramClick(EditText editText) {
        if (DialogUtils.isPackageInstalled(this, "org.telegram.messenger")) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Restricting the intent to the Telegram package means the chooser offers only
            // that app. The check above avoids launching when that package is absent.
            shareIntent.setPackage("org.telegram.messenger");
            String shareBody = editText.getText().toString();
            // Unlike the general Share button, this sends the fixed subject "TNPSC".
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "TNPSC");
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        } else {
            DialogUtils.showToast(this, "Telegram is not installed");
        }
    }

    public void onReportOptionSelected(EditText editText) {
        // Four separate format fields let the report, share-all, share and export paths each keep
        // their own selection while sharing shareText.
        editText.setText(shareText(reportType));
    }

    public void buildShareText(EditText editText) {
        editText.setText(shareText(shareFormat));
    }

    public void refreshShareMessage(EditText editText) {
        editText.setText(shareText(shareType));
    }

    public void startExport(EditText editText) {
        editText.setText(shareText(exportType));
    }

    /** Reports the question (question id and text) with the user's remark; runs off the main thread. */
    public void sendFeedback(String text, String question) throws java.io.IOException {
        // The call blocks on the network; on Android the main thread would get
        // NetworkOnMainThreadException, which is why callers run it elsewhere.
        java.util.List<org.apache.http.NameValuePair> form = new ArrayList<>();
        form.add(new org.apache.http.message.BasicNameValuePair("type", Utils.appShortName));
        form.add(new org.apache.http.message.BasicNameValuePair("rtype", reportType));
        form.add(new org.apache.http.message.BasicNameValuePair("maincat", sharedPreference.getString(this, "syllabus_name_bk")));
        form.add(new org.apache.http.message.BasicNameValuePair("subcat", sharedPreference.getString(this, "group_name_bk")));
        // The id comes from currentIndex, so the call must be made while the reported question is
        // still on screen.
        form.add(new org.apache.http.message.BasicNameValuePair("qid", questionIds[currentIndex]));
        // The remark is URL-encoded here and encoded again by UrlEncodedFormEntity, so after form
        // decoding the server receives it in encoded form.
        form.add(new org.apache.http.message.BasicNameValuePair("remark", java.net.URLEncoder.encode(text, "UTF-8")));
        // The email is read through SharedPreference1, not through the PrefsHelper used for the
        // other values.
        form.add(new org.apache.http.message.BasicNameValuePair("email", new SharedPreference1().getString(this, "email")));
        form.add(new org.apache.http.message.BasicNameValuePair("ques", question));
        form.add(new org.apache.http.message.BasicNameValuePair("vcode", "" + Utils.versioncode_get(this)));
        form.add(new org.apache.http.message.BasicNameValuePair("vname", "" + Utils.versionname_get(this)));
        org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost("http://www.quizapp.example/apps/reportbug.php");
        post.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(form, "UTF-8"));
        // The response body is read and discarded; only an IOException reaches the caller.
        new org.apache.http.impl.client.DefaultHttpClient().execute(post).getEntity().consumeContent();
    }

    /** Leaving asks first: BooksDialogClickListener continues (0) or leaves (1). */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back alone never closes the screen; leaving goes
        // through the dialog's yes button.
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        dialog.setContentView(R.layout.books_exit_dialog);
        dialog.findViewById(R.id.books_exit_no).setOnClickListener(new BooksDialogClickListener(this, dialog, 0));
        dialog.findViewById(R.id.books_exit_yes).setOnClickListener(new BooksDialogClickListener(this, dialog, 1));
        dialog.show();
    }
}

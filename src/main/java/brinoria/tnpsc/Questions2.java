package brinoria.tnpsc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.coatedmoose.customviews.SignatureView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The second daily test (the morning one of the offline alarms; its settings live in the
 * "daily_test2" preferences, read through DailyTestPrefs), reached from the daily-test report to
 * review a past test (testtype "testReview": locked, the stored answers shown) or to take its
 * question set again (testtype "test"). Its results are kept one row a date in myDB daily_test2,
 * beside Questions1's daily_test. Each question lives at the same index across the parallel arrays;
 * the listeners that record a pick write four of them under their own names, so the names of one
 * array share it (userAnswers = selectedAnswers: the pick or "5" when only shown, scored and saved;
 * reviewAnswers = shownAnswers: the stored answer that review shows; dailyTestAnswers =
 * checkedAnswers: the pick that redisplay shows; pendingFlags = markedAnswers).
 */
public class Questions2 extends AppCompatActivity {
    public static int DEFAULT_FLAG = 0;
    public static int DEFAULT_INDEX = 0;
    public static int counter = 0;
    public static int defaultFlag = 0;
    public static int initFlag = 0;
    public static int initState = 0;
    public static int questionFlag = 0;
    public static int sharedState = 0;

    public DailyTestPrefs prefs = new DailyTestPrefs();
    public SharedPreference1 preferences = new SharedPreference1();
    public SharedPreference1 prefStore = new SharedPreference1();
    public SharedPreference1 sharedPreference = new SharedPreference1();
    public DatabaseHelper dbHelper, db, answerStore;

    public String questionMode = "", testType = "", source = "", mode = "", openedFrom = "";
    public String tableName = "questions", testKey = "questions", testId = "questions";
    public String logTag = "Questions2";
    public String explanation = "", explanationExtra = "", explanationTitle = "", fontStyle = "", questionHtml = "";
    public String reportType = "", answerStyle = "", shareFormat = "", shareMode = "", selectionCode = "";
    public String outputPath = "";

    public String[] questionIds, correctAnswers, questionKinds;
    public String[] userAnswers, reviewAnswers, dailyTestAnswers, pendingFlags;
    public String[] selectedAnswers, shownAnswers, checkedAnswers, markedAnswers;
    public String[] selectedAnswersCopy1, selectedAnswersCopy2, selectedAnswersCopy3;
    public String[] answerStates, answerMarks, answerLog;

    public int currentIndex, currentPosition, position, questionCount, nextCount, visitedCount;
    public int reviewMode, viewMode;
    public int correctCount, rightCount, wrongCount;
    public int fontSettingsOpened, fontScreenOpened, dialogClosed, closeMode, dismissAction;
    public int rewardState, adLoadState;
    public long elapsedTime, pausedElapsed;
    public float touchDownX, touchDownY, touchUpX, touchUpY, downX, downY, upX, upY;
    public float touchThreshold, tapThreshold, clickThreshold, touchSlop;

    public View previousButton, nextButton, keyButton, nextView, bookmarkButton;
    public View actionButton, secondActionButton, thirdActionButton;
    public View answerLockView1, answerLockView2, answerLockView3;
    public View firstToolButton, secondToolButton, thirdToolButton;
    public View questionCard, optionsCard, questionLayout, optionsLayout, highlightView, cardView;
    public View primaryAnimView, secondaryAnimView, firstAnimatedView, secondAnimatedView, thirdAnimatedView, fourthAnimatedView;
    public View option1Layout, option2Layout, optionThreeLayout, optionFourLayout;
    public View option2Card, option3Card, option4Card;
    public TextView option1Mark, option2Mark, optionBView, optionCView, optionDView, optionThreeLabel, optionFourLabel;
    public TextView questionText, lifelineLabel, lifelineChoice;
    public Chronometer chronometer, timer;
    public Dialog rewardDialog, helpDialog;

    public RewardedAd rewardedAd;
    public RewardedAd loadedAd;
    public AdManagerInterstitialAd interstitialAd;
    public InterstitialAd exitAd;
    public ActivityResultLauncher<Intent> billingLauncher;

    SQLiteDatabase myDB;
    /** The question set, in the order shown. */
    String[] questions, option1, option2, option3, option4, bookmarks;
    RichEditor1 questionView, optionView1, optionView2, optionView3, optionView4;
    View option1Card, optionHeader;
    TextView titleText, countText, fiftyButton;
    SeekBar progressBar;
    /** The " or ques_id='<id>'" list of the set, stored with each quote turned into "-". */
    String randomArray = "";
    String bodyFont = "", bodyFontFamily = "";
    /** Counts of the last finished test: right, wrong, skipped, not attempted. */
    public int resultRight, resultWrong, resultSkipped, resultNotAttempted;
    PopupWindow notesPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions1);
        dbHelper = new DatabaseHelper(this);
        db = dbHelper;
        answerStore = dbHelper;
        myDB = openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test2 (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");

        questionMode = prefs.readString(this, "questionmode");
        testType = questionMode;
        source = questionMode;
        mode = questionMode;
        openedFrom = questionMode;
        // A finger that moves less than 20 dp between down and up is a tap.
        touchThreshold = 20 * getResources().getDisplayMetrics().density;
        tapThreshold = touchThreshold;
        clickThreshold = touchThreshold;
        touchSlop = touchThreshold;

        questionView = (RichEditor1) findViewById(R.id.ques_view);
        optionHeader = findViewById(R.id.optionn);
        optionView1 = (RichEditor1) findViewById(R.id.opt1);
        optionView2 = (RichEditor1) findViewById(R.id.opt2);
        optionView3 = (RichEditor1) findViewById(R.id.opt3);
        optionView4 = (RichEditor1) findViewById(R.id.opt4);
        option1Card = findViewById(R.id.card_opt1);
        option2Card = findViewById(R.id.card_opt2);
        option3Card = findViewById(R.id.card_opt3);
        option4Card = findViewById(R.id.card_opt4);
        option1Layout = option1Card;
        option2Layout = option2Card;
        optionThreeLayout = option3Card;
        optionFourLayout = option4Card;
        option1Mark = (TextView) findViewById(R.id.opta);
        option2Mark = (TextView) findViewById(R.id.optb);
        optionBView = option2Mark;
        optionCView = (TextView) findViewById(R.id.optc);
        optionThreeLabel = optionCView;
        optionDView = (TextView) findViewById(R.id.optd);
        optionFourLabel = optionDView;
        titleText = (TextView) findViewById(R.id.titt);
        countText = (TextView) findViewById(R.id.quescunt);
        progressBar = (SeekBar) findViewById(R.id.SeekBar1);
        chronometer = (Chronometer) findViewById(R.id.chronometer1);
        timer = chronometer;
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);
        nextView = nextButton;
        bookmarkButton = findViewById(R.id.bookmark);
        fiftyButton = (TextView) findViewById(R.id.fifty_but);
        keyButton = fiftyButton;
        lifelineLabel = fiftyButton;
        lifelineChoice = fiftyButton;
        // A pick locks the navigation and the lifeline with the options.
        actionButton = previousButton;
        secondActionButton = nextButton;
        thirdActionButton = fiftyButton;
        answerLockView1 = previousButton;
        answerLockView2 = nextButton;
        answerLockView3 = fiftyButton;
        firstToolButton = previousButton;
        secondToolButton = nextButton;
        thirdToolButton = fiftyButton;
        // The views that slide in, one after another, with each question.
        questionCard = optionHeader;
        primaryAnimView = option1Card;
        secondaryAnimView = option3Card;
        thirdAnimatedView = findViewById(R.id.report_but);
        fourthAnimatedView = findViewById(R.id.challenge_but);
        optionsCard = findViewById(R.id.goto_but);
        // The lifelines are not offered in a daily test; reporting, sharing and going to a
        // question are the merged listeners' (j_2, a_2, AnswerOrReportClickListener), not built.
        fiftyButton.setVisibility(View.GONE);
        thirdAnimatedView.setVisibility(View.GONE);
        fourthAnimatedView.setVisibility(View.GONE);
        optionsCard.setVisibility(View.GONE);
        bodyFont();

        loadQuestions();

        previousButton.setOnClickListener(new Questions2ClickListener(this, 0));
        // Questions2ClickListener2 (mode 0) is the next button, but its rating case needs
        // Fragments.MainMenuClickListener, which is not built: the same steps here.
        nextButton.setOnClickListener(v -> {
            if (reviewMode != 1) {
                nextCount++;
            }
            advance();
        });
        findViewById(R.id.font_size).setOnClickListener(new Questions2ClickListener3(this, 1));
        findViewById(R.id.notes).setOnClickListener(new Questions2OptionClickListener(this, 1));
        bookmarkButton.setOnClickListener(v -> bookmarkQuestion());
        option1Card.setOnClickListener(new Questions2ClickListener3(this, 0));
        option2Card.setOnClickListener(new Questions2OptionClickListener(this, 0));
        option3Card.setOnClickListener(v -> pick("3", optionCView, option3Card));
        option4Card.setOnClickListener(v -> pick("4", optionDView, option4Card));
        // The bar only shows progress; showQuestion moves it.
        progressBar.setOnTouchListener(new ConsumeAllTouchListener(0));
        chronometer.setOnChronometerTickListener(new ChronometerTickListener2(this));

        // Ads are shown only while the ad-free purchase (Add_remove) is absent.
        if (getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0) {
            AdManagerInterstitialAd.load(this, Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS, new AdManagerAdRequest.Builder().build(), new Questions2AdLoadCallback(this));
        }

        // Opened from the report with testReview, the test is shown locked in review from the
        // first question and the clock is not started.
        if (isReview()) {
            reviewMode = 1;
            viewMode = 1;
            lockOptions();
        } else {
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
        }
        showQuestion(0);
    }

    boolean isReview() {
        return questionMode.equals("dailytest") && prefs.readString(this, "from_retry_reviw_mode").equals("yes")
                && prefs.readString(this, "testtype").equals("testReview");
    }

    public void bodyFont() {
        bodyFontFamily = " <font face='Bamini' > ";
        String size = preferences.getString(this, "fontSize");
        bodyFont = "<style> body { font-size:" + size + "px; }" + " table { font-size:" + size + "px;"
                + " font-family:'Bamini';}" + "</style>" + "<style>" + " @font-face {" + " font-family:'Bamini';"
                + " src: url('file:///android_asset/baamini.ttf')" + " } " + "</style>"
                + "<link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";
        fontStyle = bodyFont;
    }

    /**
     * Reads the test's question set: the stored one (random_array_value1, " or ques_id='..'"
     * repeated) when the report sent one, else a fresh draw of daily_test_question unused
     * questions. From the report, column 23 holds the answer stored when the test was taken.
     */
    public void loadQuestions() {
        String qry;
        String stored = prefs.readString(this, "random_array_value1");
        if (!stored.equals("0") && stored.length() > 3) {
            qry = "select * from(select * from " + tableName + " where isactive='1'  and " + stored.substring(3)
                    + ") order by cast(ques_id as integer)";
        } else {
            qry = "select * from(select * from " + tableName + " where isactive='1'   and daily_test_no<='0'"
                    + prefs.readString(this, "dailytestqry") + " ORDER BY RANDOM() LIMIT "
                    + prefs.readString(this, "daily_test_question") + ") order by cast(ques_id as integer)";
        }
        boolean fromReport = prefs.readString(this, "from_retry_reviw_mode").equals("yes");
        Cursor c = dbHelper.getQry(qry);
        int n = c.getCount();
        questionCount = n;
        progressBar.setMax(n);
        questionIds = new String[n];
        questionKinds = new String[n];
        questions = new String[n];
        option1 = new String[n];
        option2 = new String[n];
        option3 = new String[n];
        option4 = new String[n];
        correctAnswers = new String[n];
        String[] explanations = new String[n];
        bookmarks = new String[n];
        userAnswers = new String[n];
        reviewAnswers = new String[n];
        dailyTestAnswers = new String[n];
        pendingFlags = new String[n];
        randomArray = "";
        for (int i = 0; i < n; i++) {
            c.moveToPosition(i);
            questionIds[i] = c.getString(0);
            randomArray += " or ques_id='" + questionIds[i] + "'";
            questionKinds[i] = c.getString(11);
            questions[i] = c.getString(12);
            option1[i] = c.getString(13);
            option2[i] = c.getString(14);
            option3[i] = c.getString(15);
            option4[i] = c.getString(16);
            correctAnswers[i] = c.getString(18);
            explanations[i] = c.getString(19);
            bookmarks[i] = c.getString(21);
            String storedAnswer = fromReport ? c.getString(23) : null;
            reviewAnswers[i] = storedAnswer == null || storedAnswer.equals("") ? "0" : storedAnswer;
            userAnswers[i] = "0";
            dailyTestAnswers[i] = "0";
            pendingFlags[i] = "0";
        }
        c.close();
        answerExplanations = explanations;
        selectedAnswers = userAnswers;
        answerStates = reviewAnswers;
        shownAnswers = reviewAnswers;
        selectedAnswersCopy1 = reviewAnswers;
        checkedAnswers = dailyTestAnswers;
        answerMarks = dailyTestAnswers;
        selectedAnswersCopy2 = dailyTestAnswers;
        markedAnswers = pendingFlags;
        answerLog = pendingFlags;
        selectedAnswersCopy3 = pendingFlags;
        rightCount = 0;
        correctCount = 0;
        wrongCount = 0;
        nextCount = 0;
        visitedCount = 0;
    }

    String[] answerExplanations;

    String page(String content) {
        return "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + content + "</body> ";
    }

    /**
     * Draws question index: in review, locked, with the stored answer marked and the right option
     * shown; else for answering, a question answered before shown locked with its marks.
     */
    public void showQuestion(int index) {
        currentIndex = index;
        currentPosition = index;
        position = index;
        previousButton.setEnabled(true);
        nextButton.setEnabled(true);
        nextView.setClickable(true);
        TextView[] marks = {option1Mark, option2Mark, optionCView, optionDView};
        String[] letters = {"A", "B", "C", "D"};
        for (int k = 0; k < 4; k++) {
            marks[k].setBackgroundResource(R.drawable.abc_btn_colored_material);
            marks[k].setText(letters[k]);
        }
        nextButton.setBackgroundResource(index == questionCount - 1 ? R.drawable.bt_done : R.drawable.bt_next);
        previousButton.setBackgroundResource(index == 0 ? R.drawable.bt_previous1 : R.drawable.bt_previous);

        optionHeader.setVisibility(View.GONE);
        questionHtml = questions[index];
        explanation = answerExplanations[index];
        explanationExtra = "";
        explanationTitle = titleText.getText().toString();
        questionView.loadDataWithBaseURL("file:///android_asset/questionfiles/", page(questions[index]), "text/html", "utf-8", null);
        optionView1.loadDataWithBaseURL("file:///android_asset/questionfiles/", page(option1[index]), "text/html", "utf-8", null);
        optionView2.loadDataWithBaseURL("file:///android_asset/questionfiles/", page(option2[index]), "text/html", "utf-8", null);
        optionView3.loadDataWithBaseURL("file:///android_asset/questionfiles/", page(option3[index]), "text/html", "utf-8", null);
        optionView4.loadDataWithBaseURL("file:///android_asset/questionfiles/", page(option4[index]), "text/html", "utf-8", null);
        countText.setText(index + 1 + " / " + questionCount);
        bookmarkButton.setBackgroundResource("1".equals(bookmarks[index]) ? R.drawable.bt_bookmark : R.drawable.bt_bookmark1);
        progressBar.setProgress(index + 1);

        if (reviewMode == 1) {
            lockOptions();
            showMarks(reviewAnswers[index], false);
        } else {
            // "0" never shown, "5" shown but not answered, "1" to "4" the pick.
            if (userAnswers[index].equals("0")) {
                userAnswers[index] = "5";
            }
            if (dailyTestAnswers[index].equals("0")) {
                unlockOptions();
            } else {
                lockOptions();
                showMarks(dailyTestAnswers[index], false);
            }
        }
        slideIn();
    }

    /** Marks the pick right or wrong and, when it is not the right one, the right option too. */
    void showMarks(String answer, boolean animate) {
        TextView[] marks = {option1Mark, option2Mark, optionCView, optionDView};
        int k = "1234".indexOf(answer.length() == 1 ? answer : "x");
        if (k >= 0) {
            marks[k].setBackgroundResource(answer.equals(correctAnswers[currentIndex]) ? R.drawable.right_icon : R.drawable.wrong_icon);
            marks[k].setText("");
        }
        if (!answer.equals(correctAnswers[currentIndex])) {
            markCorrect(animate);
        }
    }

    void markCorrect(boolean animate) {
        TextView[] marks = {option1Mark, option2Mark, optionCView, optionDView};
        View[] cards = {option1Card, option2Card, option3Card, option4Card};
        int k = "1234".indexOf(correctAnswers[currentIndex].length() == 1 ? correctAnswers[currentIndex] : "x");
        if (k >= 0) {
            marks[k].setBackgroundResource(R.drawable.right_icon);
            marks[k].setText("");
            if (animate) {
                cards[k].startAnimation(AnimationUtils.loadAnimation(this, R.anim.right));
            }
        }
    }

    void slideIn() {
        Runnable[] steps = {
                new Questions2AnimationRunnable(this, AnimationUtils.loadAnimation(this, R.anim.slide_right), 0),
                new Questions2AnimationRunner2(this, AnimationUtils.loadAnimation(this, R.anim.slide_right), 0),
                new Questions2AnimationRunner(this, AnimationUtils.loadAnimation(this, R.anim.slide_right), 0),
                new Questions2AnimationRunner2(this, AnimationUtils.loadAnimation(this, R.anim.slide_right), 1),
                new Questions2AnimationRunner(this, AnimationUtils.loadAnimation(this, R.anim.slide_right), 1),
                new Questions2AnimationRunnable2(this, AnimationUtils.loadAnimation(this, R.anim.slide_right), 0),
                new Questions2AnimationRunnable2(this, AnimationUtils.loadAnimation(this, R.anim.slide_right), 1),
                new Questions2AnimationRunnable(this, AnimationUtils.loadAnimation(this, R.anim.slide_right), 1)};
        // Staggered by 50 ms a view.
        for (int k = 0; k < steps.length; k++) {
            option1Card.postDelayed(steps[k], 50L * (k + 1));
        }
    }

    /** Options 3 and 4: the pick as the option 1 and 2 listeners record it. */
    void pick(String answer, TextView mark, View card) {
        actionButton.setEnabled(false);
        secondActionButton.setEnabled(false);
        thirdActionButton.setEnabled(false);
        lockOptions();
        selectedAnswers[currentIndex] = answer;
        shownAnswers[currentIndex] = answer;
        checkedAnswers[currentIndex] = answer;
        markedAnswers[currentIndex] = answer;
        if (correctAnswers[currentIndex].equals(answer)) {
            mark.setBackgroundResource(R.drawable.right_icon);
            mark.setText("");
            card.startAnimation(AnimationUtils.loadAnimation(this, R.anim.right));
            rightCount++;
        } else {
            wrongCount++;
            mark.setBackgroundResource(R.drawable.wrong_icon);
            mark.setText("");
            card.startAnimation(AnimationUtils.loadAnimation(this, R.anim.right));
            onWrongAnswer();
        }
        if (questionMode.equals("dailytest")) {
            answerStore.update_questionTab_by_user_ans(testKey, questionIds[currentIndex], selectedAnswers[currentIndex]);
        }
        afterAnswer();
    }

    public void loadQuestion(int index) {
        showQuestion(index);
    }

    /**
     * After the last question: a daily test opened for review goes back to the report; every other
     * case ends the test with the result.
     */
    void advance() {
        if (currentIndex != questionCount - 1) {
            currentIndex++;
            showQuestion(currentIndex);
        } else if (isReview()) {
            Intent intent = new Intent(this, DailyTestReport.class);
            finish();
            startActivity(intent);
        } else {
            showResult();
        }
    }

    /**
     * Counts the answers against the right ones (a review counts the stored answers): a match is
     * right, "5" skipped, "0" not attempted and any other pick wrong.
     */
    public void countResult() {
        String[] answers = reviewMode == 1 ? reviewAnswers : userAnswers;
        resultRight = 0;
        resultWrong = 0;
        resultSkipped = 0;
        for (int i = 0; i < questionCount; i++) {
            if (correctAnswers[i].equals(answers[i])) {
                resultRight++;
            } else if (answers[i].equals("5")) {
                resultSkipped++;
            } else if (!answers[i].equals("0")) {
                resultWrong++;
            }
        }
        resultNotAttempted = questionCount - (resultRight + resultWrong + resultSkipped);
    }

    /**
     * Ends the test: stops the clock, counts, keeps the daily test's counts and question set under
     * its date (one daily_test2 row a date) and shows the result dialog; closing it returns to the
     * report.
     */
    public void showResult() {
        chronometer.stop();
        countResult();
        if (questionMode.equals("dailytest") && reviewMode != 1) {
            String date = prefs.readString(this, "date");
            String[] values = {"" + resultRight, "" + resultWrong, "" + resultSkipped, "" + resultNotAttempted,
                    "" + questionCount, randomArray.replace("'", "-"), prefs.readString(this, "cat_name"), date};
            Cursor c = myDB.rawQuery("select count(*) from daily_test2 where date=?", new String[]{date});
            c.moveToPosition(0);
            boolean fresh = c.getInt(0) == 0;
            c.close();
            if (fresh) {
                myDB.execSQL("INSERT INTO daily_test2 (correctans,wrong,skipped,notattempt,totques,random_array_value,sub_cat1,date) values(?,?,?,?,?,?,?,?)", values);
            } else {
                myDB.execSQL("update daily_test2 set correctans=?,wrong=?,skipped=?,notattempt=?,totques=?,random_array_value=?,sub_cat1=? where date=?", values);
            }
        }
        reviewMode = 0;
        dismissAction = 0;
        final Dialog result = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        result.setContentView(R.layout.main_sco_layy);
        result.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Review and retry are offered from the report, not here.
        result.findViewById(R.id.txtReviewAllTheQues).setVisibility(View.GONE);
        result.findViewById(R.id.txtRetryAllTheQues).setVisibility(View.GONE);
        ((TextView) result.findViewById(R.id.txtCorAns)).setText("" + resultRight);
        ((TextView) result.findViewById(R.id.txtWrongAns)).setText("" + resultWrong);
        ((TextView) result.findViewById(R.id.txtSkipped)).setText("" + resultSkipped);
        ((TextView) result.findViewById(R.id.txtNotAttempt)).setText("" + resultNotAttempted);
        ((TextView) result.findViewById(R.id.txtTotQues)).setText("" + questionCount);
        ((TextView) result.findViewById(R.id.countDownTimer)).setText(chronometer.getText().toString());
        // The rating dialog is Questions2ClickListener2's (through MainMenuClickListener), not built.
        result.findViewById(R.id.txtRateUs).setVisibility(View.GONE);
        result.findViewById(R.id.btnCancel).setOnClickListener(v -> result.dismiss());
        result.setOnDismissListener(new DialogDismissListener3(this, 1));
        result.show();
    }

    public void finishTest() {
        showResult();
    }

    /** Locks the cards and option views, which take the picks. */
    public void lockOptions() {
        for (View v : new View[]{option1Card, option2Card, option3Card, option4Card, optionView1, optionView2, optionView3, optionView4}) {
            v.setEnabled(false);
        }
    }

    void unlockOptions() {
        for (View v : new View[]{option1Card, option2Card, option3Card, option4Card, optionView1, optionView2, optionView3, optionView4}) {
            v.setEnabled(true);
        }
    }

    public void disableOptions() {
        lockOptions();
    }

    /** After a wrong pick the right option is marked as well. */
    public void onWrongAnswer() {
        markCorrect(true);
    }

    public void showCorrectAnimation() {
        onWrongAnswer();
    }

    /** Moves on 2.5 s after a pick, as the answer's marks show, unless the screen has been left by then. */
    public void afterAnswer() {
        nextView.setClickable(false);
        option1Card.postDelayed(() -> { if (!isFinishing()) advance(); }, 2500L);
    }

    public void startCountdown() {
        afterAnswer();
    }

    public void onAnswered() {
        afterAnswer();
    }

    public void onAnswerSelected() {
        lockOptions();
    }

    public void prepareRestart() {
        reviewMode = 1;
    }

    public void prepareRetry() {
        loadQuestions();
    }

    public void showInterstitialAd() {
        interstitialAd.show(this);
    }

    /** The notes pad: the current question above a drawing pad. */
    @SuppressLint("InflateParams")
    public void showPopup2(View view) {
        View popupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup, null, false);
        notesPopup = new PopupWindow(getApplicationContext());
        notesPopup.setTouchable(true);
        notesPopup.setFocusable(true);
        notesPopup.setTouchInterceptor(new ModeTouchListener2(2));
        notesPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        notesPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        notesPopup.setOutsideTouchable(false);
        notesPopup.setContentView(popupView);
        notesPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        WebView webViewQues = (WebView) popupView.findViewById(R.id.webViewQues);
        final SignatureView signature = (SignatureView) popupView.findViewById(R.id.signatureView1);
        ((Button) popupView.findViewById(R.id.btnClar)).setOnClickListener(v -> signature.clearSignature());
        ((Button) popupView.findViewById(R.id.btnCancel)).setOnClickListener(v -> notesPopup.dismiss());
        webViewQues.loadDataWithBaseURL("file:///android_asset/questionfiles/", "<!DOCTYPE html> <html> <head> " + bodyFont
                + " <link rel='stylesheet' href='editedcss.css'> <link rel='stylesheet' href='animate.css'> </head> <body>"
                + " <div class='book'> " + bodyFontFamily + questionHtml + "</div> </body> </html>", "text/html", "utf-8", null);
    }

    // The lifelines, reporting, sharing and the text file belong to listeners that are not built
    // (HelpClickListener, Questions2RewardListener's ad, AnswerOrReportClickListener, a_2,
    // FilterCheckListener, TextWriterThread2); a daily test hides their buttons.
    public void useFiftyFifty() {
    }

    public void useOtherLifeline() {
    }

    public void applyFiftyFifty() {
    }

    public void applyOtherLifeline() {
    }

    public void afterLifelineUsed() {
    }

    public void loadRewardedAd() {
    }

    /** Bookmarks the question (its flag, and bookmar_table in myDB) or takes it back. */
    public void bookmarkQuestion() {
        String id = questionIds[currentIndex];
        if ("1".equals(bookmarks[currentIndex])) {
            bookmarks[currentIndex] = "0";
            bookmarkButton.setBackgroundResource(R.drawable.bt_bookmark1);
            dbHelper.update_Bookmark(tableName, id, "0");
            myDB.execSQL("Delete from bookmar_table where ques_id=?", new String[]{id});
            Utils.toast_center(this, "Un-Bookmarked");
        } else {
            bookmarks[currentIndex] = "1";
            bookmarkButton.setBackgroundResource(R.drawable.bt_bookmark);
            dbHelper.update_Bookmark(tableName, id, "1");
            myDB.execSQL("INSERT INTO bookmar_table (ques_id) values(?)", new String[]{id});
            Utils.toast_center(this, "Bookmarked");
        }
    }

    public void sendReport(EditText text) {
    }

    public void buildShareText(EditText text) {
    }

    public void updateShareText(EditText text) {
    }

    public void applySelection(EditText text) {
    }

    public void writeToFile(String text, String path) {
    }

    /** Leaving goes through the exit ad when one is loaded, and a daily test back to its report. */
    @Override
    public void onBackPressed() {
        new Questions2ClickListener3(this, 2).onClick(nextButton);
    }

    /** Back from the font screen, the page is drawn again in the new size. */
    @Override
    protected void onResume() {
        super.onResume();
        if (fontScreenOpened == 1 || fontSettingsOpened == 1) {
            fontScreenOpened = 0;
            fontSettingsOpened = 0;
            bodyFont();
            showQuestion(currentIndex);
        }
    }
}

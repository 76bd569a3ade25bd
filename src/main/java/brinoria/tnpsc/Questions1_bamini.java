/*
 * Shows a quiz from a local SQLite database one question at a time, drawing the question and its
 * options as HTML pages in the Bamini face and scoring the user's picks. onCreate reads the mode,
 * builds the page head in bodyFont, fills the parallel arrays in loadQuestions, wires the
 * listeners and draws the first question. From then on showQuestion redraws everything from the
 * arrays at each move, and currentIndex is the shared cursor that markCorrect, the lifelines,
 * sharing and reporting all read. A pick or reveal locks the options, marks them and calls
 * startCountdown, whose thread and main-looper handler lead on to goToNext, which either advances
 * or opens showResultDialog after the last question. Practice mode stores the position last shown
 * and the final score, while test mode hides 50:50 and offers review or retry in the score dialog.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.coatedmoose.customviews.SignatureView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;


/**
 * Quiz screen for the questions written in the Bamini font: practice, test and bookmark modes from
 * the "questionmode" preference. Each question lives at the same index of the parallel arrays;
 * currentIndex is the question on screen. Answer codes are "1" to "4" for options A to D, "5" for a
 * question shown but not answered and "0" for one never shown.
 */
public class Questions1_bamini extends AppCompatActivity {
    /**
     * Static, so these values are shared by every instance of this screen and last as long as the
     * process.
     */
    public static int defaultFlag = 0;
    public static int sharedState = 0;

    public SQLiteDatabase database;
    public DatabaseHelper dbHelper;
    public PrefsHelper2 prefsHelper = new PrefsHelper2();

    public CardView option1Card, option2Card, option3Card, option4Card;
    public View optionsCard, firstButton, secondButton, firstFeedback, secondFeedback, firstOption, secondOption;
    public AppCompatButton optionAView, optionBView, optionCView, optionDView;
    public AppCompatButton reportButton, challengeButton, gotoButton;
    public TextView helpOption, fiftyFiftyButton;
    public ImageButton previousButton, nextButton, keyButton, bookmarkButton;
    public Chronometer timerChronometer;
    public PopupWindow popupWindow;
    public SignatureView signatureView;
    public Dialog unusedDialog;
    public Thread timerThread;
    public RewardedAd rewardAd;
    public InterstitialAd practiceAd;
    public ActivityResultLauncher<Intent> resultLauncher;

    /**
     * Answer-state arrays, each sized to totalQuestions by loadQuestions and indexed like the
     * content arrays; every entry starts at "0" and is reset to "0" by resetTest.
     */
    public String[] questionIds, correctAnswers, userAnswers, reviewAnswers, dailyTestAnswers, pendingFlags;
    public String questionMode = "", tableName = "questions", answerStyle = "", currentSolution = "";
    public String htmlHeadStyles = "", bodyHtml = "", currentQuestionHtml = "", explanationHtml = "";

    /**
     * currentIndex is the question the actions work on, while currentPosition records the index
     * showQuestion last drew; loadQuestion and goToNext move currentIndex before drawing, so the
     * two stay equal on those paths.
     */
    public int currentIndex, currentPosition, totalQuestions, correctCount, wrongCount, skippedCount;
    /**
     * answeredFlag goes to 0 on each draw and to 1 once the question is answered or the countdown
     * starts; testReviewMode 1 draws from reviewAnswers with the options locked, 2 is set by
     * Retry, and showResultDialog sets it back to 0.
     */
    public int answeredFlag, resumeFlag, reviewMode, testReviewMode, selectedOption, unusedCounter;
    public long elapsedMillis;
    /**
     * Pixels for 20 dp at this screen's density, set in onCreate; for example a density of 2.0
     * gives 40 px.
     */
    public float twentyDp;
    public float unusedFloatA, unusedFloatB, unusedFloatC, unusedFloatD;
    public float touchDownX, touchDownY, touchUpX, touchUpY;
    public float touchStartX, touchStartY, touchEndX, touchEndY;

    RichEditor1 questionView, option1View, option2View, option3View, option4View;
    SeekBar progressBar;
    TextView titleView, countView;
    /**
     * Preference key for the practice position; it stays "" until loadQuestions builds it from the
     * query and its arguments.
     */
    String positionKey = "";
    /**
     * Question content in parallel arrays filled by loadQuestions; mainCategories and
     * subCategories feed the report, and subCategories also becomes the title.
     */
    String[] questions, option1, option2, option3, option4, explanations, mainCategories, subCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions1);
        dbHelper = new DatabaseHelper(this);
        database = openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        // Activity Result API launchers must be registered before the activity is started, hence
        // here; results are ignored by this empty callback.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
        // A touch that moves less than 20 dp on both axes counts as a tap on an option.
        twentyDp = 20 * getResources().getDisplayMetrics().density;

        questionView = findViewById(R.id.ques_view);
        optionsCard = findViewById(R.id.optionn);
        option1Card = findViewById(R.id.card_opt1);
        option2Card = findViewById(R.id.card_opt2);
        option3Card = findViewById(R.id.card_opt3);
        option4Card = findViewById(R.id.card_opt4);
        option1View = findViewById(R.id.opt1);
        option2View = findViewById(R.id.opt2);
        option3View = findViewById(R.id.opt3);
        option4View = findViewById(R.id.opt4);
        titleView = findViewById(R.id.titt);
        progressBar = findViewById(R.id.SeekBar1);
        countView = findViewById(R.id.quescunt);
        timerChronometer = findViewById(R.id.chronometer1);
        reportButton = findViewById(R.id.report_but);
        challengeButton = findViewById(R.id.challenge_but);
        // One view backs both fields, so a change made through either name shows on the same 50:50
        // button.
        fiftyFiftyButton = helpOption = findViewById(R.id.fifty_but);
        gotoButton = findViewById(R.id.goto_but);
        optionAView = findViewById(R.id.opta);
        optionBView = findViewById(R.id.optb);
        optionCView = findViewById(R.id.optc);
        optionDView = findViewById(R.id.optd);
        previousButton = findViewById(R.id.previous);
        keyButton = findViewById(R.id.notes);
        bookmarkButton = findViewById(R.id.bookmark);
        nextButton = findViewById(R.id.next);
        // The staggered slide-in targets of the animation runnables.
        firstOption = optionsCard;
        secondOption = option1Card;
        firstButton = helpOption;

        Utils.settypeface(this, titleView);
        // Read before bodyFont and loadQuestions, since the query, 50:50 visibility and position
        // saving all depend on it.
        questionMode = prefsHelper.getString(this, "questionmode");
        // Must run before the first showQuestion, because page() embeds htmlHeadStyles in every
        // question page.
        bodyFont();
        loadQuestions();

        // Returning true consumes every touch, so the seek bar cannot be dragged and only displays
        // progress set by showQuestion.
        progressBar.setOnTouchListener((v, event) -> true);
        option1Card.setOnClickListener(new Questions1BaminiAnswerListener(this, 0));
        option2Card.setOnClickListener(new Questions1BaminiClickListener(this, 0));
        option3Card.setOnClickListener(new QuizClickListener(this, 0));
        option4Card.setOnClickListener(new QuestionsBaminiClickListener(this, 0));
        option1View.setOnTouchListener(new QuizTouchListener2(this, 0));
        option2View.setOnTouchListener(new MultiScreenTouchListener(this, 0));
        nextButton.setOnClickListener(new Questions1BaminiNavListener(this, 0));
        findViewById(R.id.font_size).setOnClickListener(new Questions1BaminiNavListener(this, 1));
        previousButton.setOnClickListener(new NavClickListener(this, 0));
        bookmarkButton.setOnClickListener(new Questions1BaminiClickListener(this, 1));
        reportButton.setOnClickListener(new QuizClickListener(this, 1));
        challengeButton.setOnClickListener(new QuestionsBaminiClickListener(this, 1));
        keyButton.setOnClickListener(new Questions1BaminiAnswerListener(this, 1));
        helpOption.setOnClickListener(new BaminiClickListener(this, 0));
        gotoButton.setOnClickListener(v -> showGotoDialog());
        loadRewardAd();
        // The loaded ad is delivered to PracticeAdLoader; showPracticeAd calls show on practiceAd
        // directly, so that field must be set before it runs.
        InterstitialAd.load(this, Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS, new AdRequest.Builder().build(), new PracticeAdLoader(this));

        // Kept current so that ChronometerResumeListener can restart the clock where it stopped.
        timerChronometer.setOnChronometerTickListener(chronometer -> elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase());
        // Started after the tick listener is set, so elapsedMillis is updated from the first tick.
        timerChronometer.start();
        // A practice set opened before offers to go back to the question last shown, which
        // showQuestion stores under positionKey.
        int saved = prefsHelper.getInt(this, positionKey);
        // saved is read first because in practice mode this call overwrites the stored position
        // with currentIndex, which is still 0 here.
        showQuestion(currentIndex);
        // Only positions past the first and inside the current set qualify; for example saved 7
        // with 20 questions offers "Go back to ques 8", while saved 25 is ignored.
        if (questionMode.equals("practice") && saved > 0 && saved < totalQuestions) {
            new AlertDialog.Builder(this).setMessage("Practice already started").setCancelable(true)
                    .setNegativeButton("Go to 1st ques", new DialogCancelListener())
                    .setPositiveButton("Go back to ques " + (saved + 1), new OptionSelectListener(this, saved)).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the font size screen: the pages are redrawn with the new size.
        if (resumeFlag == 1) {
            // Cleared first so later resumes, such as returning from an ad, do not redraw;
            // bodyFont must run before showQuestion to pick up the new size.
            resumeFlag = 0;
            bodyFont();
            showQuestion(currentIndex);
        }
    }

    /** Back asks whether to end the test, as Questions1 does: Yes scores it, No stays. */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage("நீங்கள் தேர்வை முடிக்க விரும்புகிறீர்களா?").setCancelable(true)
                .setPositiveButton("இல்லை", new DialogCancelListener2(0))
                .setNegativeButton("ஆம்", new Questions1DialogClickListener(this, 0)).show();
    }

    /** The page head every question page embeds: font size from "fontSize" and the Bamini face. */
    void bodyFont() {
        // The stored value is placed as-is before "px", so "18" gives font-size:18px for both body
        // text and tables.
        String size = prefsHelper.getString(this, "fontSize");
        htmlHeadStyles = "<style> body { font-size:" + size + "px; } table { font-size:" + size + "px; font-family:'Bamini';}</style>"
                + "<style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } body {font-family:'Bamini';}</style>";
    }

    /** Builds the query for the mode, loads every row into the parallel arrays and zeroes the counts. */
    void loadQuestions() {
        // The counts are recomputed from userAnswers in showResultDialog; they are zeroed here so
        // a fresh load starts clean.
        correctCount = 0;
        wrongCount = 0;
        skippedCount = 0;
        String subCat1 = prefsHelper.getString(this, "sub_cat1");
        String level = prefsHelper.getString(this, "sub_cat_level");
        List<String> args = new ArrayList<>();
        String query = "";
        // Level decides how deep the category filter goes: "3" adds sub_cat3, "4" adds sub_cat3
        // and sub_cat4, and any other level filters on sub_cat1 and sub_cat2 only.
        if (questionMode.equals("practice")) {
            query = "select * from questions where isactive='1' and sub_cat1=? and sub_cat2=?";
            args.add(subCat1);
            args.add(prefsHelper.getString(this, "sub_cat2"));
            if (level.equals("3") || level.equals("4")) {
                query += " and sub_cat3=?";
                args.add(prefsHelper.getString(this, "sub_cat3"));
            }
            if (level.equals("4")) {
                query += " and sub_cat4=?";
                args.add(prefsHelper.getString(this, "sub_cat4"));
            }
        } else if (questionMode.equals("test")) {
            // The saved filter is a chain of " or part='…'" clauses for a syllabus's parts, which
            // live in new_book_questions, or of sub category clauses of the questions table.
            String filter = prefsHelper.getString(this, "query");
            // tableName also chooses the isactive term here, the category columns read below and
            // the table of the bookmark lookup in showQuestion.
            tableName = filter.contains("part=") ? "new_book_questions" : "questions";
            // The saved filter is appended after a fixed first term, and userQues caps the random
            // draw, so "25" gives at most 25 rows; a non-numeric userQues makes parseInt throw
            // NumberFormatException.
            query = "select * from " + tableName + " where " + (tableName.equals("questions") ? "isactive='1' " : "1 ")
                    + filter + " ORDER BY RANDOM() LIMIT " + Integer.parseInt(prefsHelper.getString(this, "userQues"));
        } else if (questionMode.equals("bookmark")) {
            // "newbook" set to "yes" means sub_cat1 holds a whole clause, not a single name.
            query = "select * from questions where isactive='1' and bookmark='1' and ";
            // Only the single-name form binds a ? argument, so args stays empty in the "yes" case
            // and in test mode.
            if (prefsHelper.getString(this, "newbook").equals("yes")) {
                query += subCat1;
            } else {
                query += "sub_cat1=?";
                args.add(subCat1);
            }
        }
        // Binding the args list lines each preference value up with its ? placeholder in the order
        // they were added.
        Cursor c = dbHelper.getReadableDatabase().rawQuery(query, args.toArray(new String[0]));
        // The last question shown is kept under the query with its values.
        positionKey = query + args;
        // The row count sizes every array; with zero rows the arrays are empty and showQuestion
        // stops at its guard with a toast.
        totalQuestions = c.getCount();
        progressBar.setMax(totalQuestions);
        questionIds = new String[totalQuestions];
        correctAnswers = new String[totalQuestions];
        userAnswers = new String[totalQuestions];
        reviewAnswers = new String[totalQuestions];
        dailyTestAnswers = new String[totalQuestions];
        pendingFlags = new String[totalQuestions];
        questions = new String[totalQuestions];
        option1 = new String[totalQuestions];
        option2 = new String[totalQuestions];
        option3 = new String[totalQuestions];
        option4 = new String[totalQuestions];
        explanations = new String[totalQuestions];
        mainCategories = new String[totalQuestions];
        subCategories = new String[totalQuestions];
        // Each row is copied once, so later draws read from the arrays and the cursor can be
        // closed below.
        for (int i = 0; i < totalQuestions; i++) {
            c.moveToPosition(i);
            questionIds[i] = column(c, "ques_id");
            questions[i] = column(c, "ques");
            option1[i] = column(c, "opt1");
            option2[i] = column(c, "opt2");
            option3[i] = column(c, "opt3");
            option4[i] = column(c, "opt4");
            correctAnswers[i] = column(c, "ans_pos");
            explanations[i] = column(c, "explanation");
            // The questions table stores its categories in sub_cat1 and sub_cat3, while
            // new_book_questions uses syllabus and part.
            mainCategories[i] = tableName.equals("questions") ? column(c, "sub_cat1") : column(c, "syllabus");
            subCategories[i] = tableName.equals("questions") ? column(c, "sub_cat3") : column(c, "part");
            // "0" marks every question as never shown; showQuestion turns it into "5" on first
            // display.
            userAnswers[i] = "0";
            reviewAnswers[i] = "0";
            dailyTestAnswers[i] = "0";
            pendingFlags[i] = "0";
        }
        c.close();
    }

    /** The named column of the row, or "" where the table has no such column or it is null. */
    static String column(Cursor c, String name) {
        // getColumnIndex returns -1 when the column is absent, which is why column() can serve
        // both tables with their different columns.
        int index = c.getColumnIndex(name);
        String value = index < 0 ? null : c.getString(index);
        return value == null ? "" : value;
    }

    /**
     * Wraps content in a full page; the relative stylesheet link resolves against the base URL
     * passed in load, so it is read from the questionfiles asset folder.
     */
    String page(String content) {
        return "<!DOCTYPE html><html><head>" + htmlHeadStyles + "<link rel='stylesheet' href='editedcss.css'></head><body>"
                + "<div class='book'><font face='Bamini'>" + content + "</font></div></body></html>";
    }

    /**
     * Draws question index: resets the option marks, redraws an answered question with its marks
     * (review mode shows the saved pick locked), and hides 50:50 in test mode.
     */
    public void showQuestion(int index) {
        // Guards every array read below, which would fail on an empty set.
        if (totalQuestions == 0) {
            Utils.toast_center(this, "No questions found");
            return;
        }
        currentPosition = index;
        answeredFlag = 0;
        helpOption.setText(" 50 : 50 ");
        // Hidden in test mode, so test questions get no 50:50 lifeline; the other buttons are
        // re-enabled because a reveal or countdown may have disabled them.
        helpOption.setVisibility(questionMode.equals("test") ? View.GONE : View.VISIBLE);
        previousButton.setEnabled(true);
        nextButton.setEnabled(true);
        keyButton.setEnabled(true);
        helpOption.setEnabled(true);
        gotoButton.setEnabled(true);
        if (questionMode.equals("practice")) {
            // The position is saved on each draw, so reopening the same practice set can offer to
            // return here.
            prefsHelper.putInt(this, positionKey, index);
        }
        // A first view turns "0" into "5", shown but unanswered; an existing pick such as "3" is
        // left alone, and review mode changes nothing.
        if (testReviewMode != 1 && userAnswers[index].equals("0")) {
            userAnswers[index] = "5";
        }
        CardView[] cards = {option1Card, option2Card, option3Card, option4Card};
        AppCompatButton[] letters = {optionAView, optionBView, optionCView, optionDView};
        String[] labels = {"A", "B", "C", "D"};
        // All four cards are made visible again, undoing any 50:50, and the letter buttons get
        // their colour and A to D back before any marks are redrawn.
        for (int i = 0; i < 4; i++) {
            cards[i].setVisibility(View.VISIBLE);
            letters[i].setBackgroundResource(R.drawable.abc_btn_colored_material);
            letters[i].setText(labels[i]);
        }
        // The last question shows the done image on next, and the first shows the alternative
        // previous image.
        nextButton.setBackgroundResource(index == totalQuestions - 1 ? R.drawable.bt_done : R.drawable.bt_next);
        previousButton.setBackgroundResource(index == 0 ? R.drawable.bt_previous1 : R.drawable.bt_previous);
        // The flag is read fresh from the table on each draw, so a bookmark toggled elsewhere
        // shows here; no row, or any value other than "1", counts as not bookmarked.
        Cursor mark = dbHelper.getWritableDatabase().rawQuery("select bookmark from " + tableName + " where ques_id=?", new String[]{questionIds[index]});
        boolean marked = mark.moveToFirst() && "1".equals(mark.getString(0));
        mark.close();
        bookmarkButton.setBackgroundResource(marked ? R.drawable.ic_bokmark : R.drawable.ic_unbookmark);
        titleView.setText(subCategories[index]);
        countView.setText((index + 1) + "/" + totalQuestions);
        progressBar.setProgress(index + 1);

        // currentSolution and currentQuestionHtml both hold the correct option's text, while
        // bodyHtml holds the raw question.
        bodyHtml = questions[index];
        currentSolution = answerText(index);
        currentQuestionHtml = answerText(index);
        explanationHtml = explanations[index];
        // Numbering is 1-based on screen, so index 0 is shown as "1. ".
        load(questionView, (index + 1) + ". " + questions[index]);
        load(option1View, option1[index]);
        load(option2View, option2[index]);
        load(option3View, option3[index]);
        load(option4View, option4[index]);

        // Review mode reads the saved picks from reviewAnswers instead of userAnswers.
        String picked = testReviewMode == 1 ? reviewAnswers[index] : userAnswers[index];
        if (picked.equals("1") || picked.equals("2") || picked.equals("3") || picked.equals("4")) {
            disableOptions();
            answeredFlag = 1;
            // The code maps to a zero-based slot, so "3" becomes 2 and marks optionC; since
            // markCorrect also runs, a wrong pick shows both its wrong mark and the correct
            // option's right mark.
            int pick = Integer.parseInt(picked) - 1;
            letters[pick].setBackgroundResource(picked.equals(correctAnswers[index]) ? R.drawable.right_icon : R.drawable.wrong_icon);
            letters[pick].setText("");
            markCorrect(false);
        } else if (testReviewMode == 1) {
            disableOptions();
            markCorrect(false);
        } else {
            enableOptions();
        }

        // Each target gets its own Animation instance, posted 50 ms after the previous one from 50
        // to 450 ms, so the parts slide in one after another.
        Animation[] slides = new Animation[9];
        for (int i = 0; i < slides.length; i++) {
            slides[i] = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        }
        optionsCard.postDelayed(new OptionAnimationRunnable(this, slides[0], 0), 50);
        option1Card.postDelayed(new OptionAnimationRunnable(this, slides[1], 1), 100);
        option2Card.postDelayed(new BooksAnimationRunner(this, slides[2], 0), 150);
        option3Card.postDelayed(new BaminiAnimationRunnable(this, slides[3], 0), 200);
        option4Card.postDelayed(new BooksAnimationRunner(this, slides[4], 1), 250);
        reportButton.postDelayed(new BaminiAnimationRunnable(this, slides[5], 1), 300);
        challengeButton.postDelayed(new Questions1BaminiAnimRunnable(this, slides[6], 0), 350);
        helpOption.postDelayed(new ButtonAnimationRunnable(this, slides[7], 0), 400);
        gotoButton.postDelayed(new Questions1BaminiAnimRunnable(this, slides[8], 1), 450);
    }

    void load(WebView view, String content) {
        // The asset base URL lets relative links in the page, such as the stylesheet and the
        // Bamini font, load from the app's assets.
        view.loadDataWithBaseURL("file:///android_asset/questionfiles/", page(content), "text/html", "utf-8", null);
    }

    /** The text of the correct option, chosen by its position. */
    String answerText(int index) {
        // Codes are compared as strings; any value outside "1" to "4", including "", gives "".
        switch (correctAnswers[index]) {
            case "1": return option1[index];
            case "2": return option2[index];
            case "3": return option3[index];
            case "4": return option4[index];
            default: return "";
        }
    }

    /**
     * Use this rather than showQuestion to jump, since markCorrect and the lifelines read
     * currentIndex, not the index drawn.
     */
    public void loadQuestion(int index) {
        currentIndex = index;
        showQuestion(index);
    }

    /** Locks the cards and option pages that take picks; the letter buttons stay as they are. */
    public void disableOptions() {
        setOptionsEnabled(false);
    }

    void enableOptions() {
        setOptionsEnabled(true);
    }

    void setOptionsEnabled(boolean enabled) {
        // Both the cards and the option pages take picks, so all eight are switched together.
        View[] views = {option1Card, option2Card, option3Card, option4Card, option1View, option2View, option3View, option4View};
        for (View view : views) {
            view.setEnabled(enabled);
        }
    }

    /** After a wrong pick the correct option is marked too. */
    public void showCorrectAnimation() {
        markCorrect(true);
    }

    void markCorrect(boolean animate) {
        CardView[] cards = {option1Card, option2Card, option3Card, option4Card};
        AppCompatButton[] letters = {optionAView, optionBView, optionCView, optionDView};
        // Reads currentIndex, so it marks the right option only when currentIndex equals the
        // question on screen.
        String answer = correctAnswers[currentIndex];
        for (int i = 0; i < 4; i++) {
            if (answer.equals(String.valueOf(i + 1))) {
                letters[i].setBackgroundResource(R.drawable.right_icon);
                letters[i].setText("");
                if (animate) {
                    // The card animation plays only for a live answer; a redrawn answered question
                    // gets the mark without motion.
                    cards[i].startAnimation(AnimationUtils.loadAnimation(this, R.anim.right));
                }
            }
        }
    }

    /** Moves on 2.5 s after an answer, so its mark stays in view for a moment. */
    public void startCountdown() {
        // Lifelines and go-to are blocked while the countdown runs; showQuestion enables them
        // again on the next draw.
        helpOption.setEnabled(false);
        gotoButton.setEnabled(false);
        answeredFlag = 1;
        // The handler is bound to the main looper, so work it receives from the background thread
        // runs on the UI thread.
        timerThread = new AdDelayThread(this, new MainHandler3(this, Looper.getMainLooper()));
        timerThread.start();
    }

    /** The move that follows an answer: the next question, or the score after the last one. */
    public void goToNext() {
        // On the last index, for example 9 of 10, the score dialog opens instead of moving on.
        if (currentIndex != totalQuestions - 1) {
            currentIndex++;
            showQuestion(currentIndex);
        } else {
            showResultDialog();
        }
    }

    /**
     * The score dialog. The counts are rebuilt from userAnswers: a pick that matches is right, "5"
     * is skipped, "0" is not attempted and any other pick is wrong. Practice stores the score.
     */
    public void showResultDialog() {
        // The clock is stopped before elapsedMillis is taken, so the time shown in the dialog
        // matches the recorded one.
        timerChronometer.stop();
        elapsedMillis = SystemClock.elapsedRealtime() - timerChronometer.getBase();
        testReviewMode = 0;
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.main_sco_layy);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Button review = dialog.findViewById(R.id.txtReviewAllTheQues);
        Button retry = dialog.findViewById(R.id.txtRetryAllTheQues);
        firstFeedback = review;
        secondFeedback = retry;
        // Review and retry are only offered after a test; in other modes both buttons are hidden.
        if (!questionMode.equals("test")) {
            review.setVisibility(View.GONE);
            retry.setVisibility(View.GONE);
        } else {
            review.postDelayed(new FeedbackAnimationRunnable2(this, AnimationUtils.loadAnimation(this, R.anim.slide_right), 0), 100);
        }
        review.setOnClickListener(new RateDialogClickListener(this, dialog, 0));
        // testReviewMode is set to 2 before dismiss, so the value is already in place when the
        // dismiss listener runs.
        retry.setOnClickListener(v -> {
            testReviewMode = 2;
            dialog.dismiss();
        });
        dialog.findViewById(R.id.txtRateUs).setOnClickListener(new QuestionButtonListener(this, 1));
        correctCount = 0;
        wrongCount = 0;
        skippedCount = 0;
        // The match test comes first, so a correct pick is never counted as wrong; for example 10
        // questions with 6 matches, two "5", one wrong pick and one "0" give 6 right, 1 wrong, 2
        // skipped and 1 not attempted.
        for (int i = 0; i < totalQuestions; i++) {
            if (correctAnswers[i].equals(userAnswers[i])) {
                correctCount++;
            } else if (userAnswers[i].equals("5")) {
                skippedCount++;
            } else if (!userAnswers[i].equals("0")) {
                wrongCount++;
            }
        }
        // Whatever falls into none of the three buckets, such as questions still at "0", counts as
        // not attempted.
        int notAttempted = totalQuestions - (correctCount + wrongCount + skippedCount);
        ((TextView) dialog.findViewById(R.id.txtCorAns)).setText("" + correctCount);
        ((TextView) dialog.findViewById(R.id.txtWrongAns)).setText("" + wrongCount);
        ((TextView) dialog.findViewById(R.id.txtSkipped)).setText("" + skippedCount);
        ((TextView) dialog.findViewById(R.id.txtNotAttempt)).setText("" + notAttempted);
        ((TextView) dialog.findViewById(R.id.txtTotQues)).setText("" + totalQuestions);
        ((TextView) dialog.findViewById(R.id.countDownTimer)).setText(timerChronometer.getText().toString());
        // Only practice saves, and only when there were questions to score.
        if (questionMode.equals("practice") && totalQuestions > 0) {
            saveScore(notAttempted);
        }
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(new SettingsDismissListener(this));
        dialog.show();
    }

    /** Keeps one latest score row per category path in the score table. */
    void saveScore(int notAttempted) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String[] categories = {prefsHelper.getString(this, "sub_cat1"), prefsHelper.getString(this, "sub_cat2"),
                prefsHelper.getString(this, "sub_cat3"), prefsHelper.getString(this, "sub_cat4")};
        // Deleting before inserting leaves one row for each four-level category path, so the
        // latest attempt replaces the previous one.
        db.execSQL("delete from score where sub_cat1=? and sub_cat2=? and sub_cat3=? and sub_cat4=?", categories);
        db.execSQL("insert into score (sub_cat1,sub_cat2,sub_cat3,sub_cat4,totquestions,correctans,wrong,skipped,notattempt,attended,quesposition)"
                + " values(?,?,?,?,?,?,?,?,?,'1','0')", new Object[]{categories[0], categories[1], categories[2], categories[3],
                "" + totalQuestions, "" + correctCount, "" + wrongCount, "" + skippedCount, "" + notAttempted});
    }

    /** Clears every answer and count for a retry of the same questions. */
    public void resetTest() {
        // Only the answer state and counts are cleared; the caller must redraw and handle the
        // timer.
        correctCount = 0;
        wrongCount = 0;
        skippedCount = 0;
        for (int i = 0; i < totalQuestions; i++) {
            userAnswers[i] = "0";
            reviewAnswers[i] = "0";
            dailyTestAnswers[i] = "0";
            pendingFlags[i] = "0";
        }
    }

    /** Reveal: every option still shown is marked right or wrong, and the screen moves on. */
    public void showAnswerIcons() {
        // Navigation stays disabled until the countdown ends, and showQuestion turns it back on
        // when the next question is drawn.
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        disableOptions();
        CardView[] cards = {option1Card, option2Card, option3Card, option4Card};
        AppCompatButton[] letters = {optionAView, optionBView, optionCView, optionDView};
        for (int i = 0; i < 4; i++) {
            // Options hidden by 50:50 stay hidden and unmarked; every visible option shows right
            // or wrong.
            if (cards[i].getVisibility() == View.VISIBLE) {
                letters[i].setBackgroundResource(correctAnswers[currentIndex].equals(String.valueOf(i + 1)) ? R.drawable.right_icon : R.drawable.wrong_icon);
                letters[i].setText("");
            }
        }
        startCountdown();
    }

    /** 50:50 hides two wrong options and turns the button into the answer reveal. */
    public void hideEliminatedOptions() {
        CardView[] cards = {option1Card, option2Card, option3Card, option4Card};
        List<Integer> wrong = new ArrayList<>();
        // The wrong positions are collected by comparing codes; with a valid answer there are
        // three, and with a code outside "1" to "4" all four count as wrong.
        for (int i = 1; i <= 4; i++) {
            if (!correctAnswers[currentIndex].equals(String.valueOf(i))) {
                wrong.add(i);
            }
        }
        // The shuffle makes the choice of the two hidden options random on each use.
        java.util.Collections.shuffle(wrong);
        for (int i = 0; i < 2 && i < wrong.size(); i++) {
            cards[wrong.get(i) - 1].setVisibility(View.GONE);
        }
        // The new label lasts until the next showQuestion, which sets " 50 : 50 " again.
        helpOption.setText(" Answer ");
    }

    /** Asks for a rewarded ad for the lifelines; the stand-in never fills one, so rewardAd stays null. */
    public void loadRewardAd() {
        // The load result goes to BaminiRewardedAdLoadCallback; rewardAd is read by the lifeline
        // code that uses it.
        RewardedAd.load(this, Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS, new AdRequest.Builder().build(), new BaminiRewardedAdLoadCallback(this));
    }

    public void showPracticeAd() {
        // show is called on practiceAd directly, so it must already be non-null when this runs.
        practiceAd.show(this);
    }

    /** Go-to: asks which question to show; Go (listeners.ActionClickListener2 6) jumps there. Moved from search/j_2 12. */
    public void showGotoDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        dialog.setContentView(R.layout.gotoques);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The styling helper also returns the Go button, which reads the typed number from
        // editText and closes the dialog.
        Button button = (Button) Fragments.DialogStyler.styleWindowAndFind(0, dialog.getWindow(), dialog, R.id.btnGo);
        TextView text = dialog.findViewById(R.id.txtContent);
        EditText editText = dialog.findViewById(R.id.editTextGo);
        text.setText("நீங்கள் எந்த கேள்விக்கு செல்ல வேண்டும்?");
        button.setText("செல்ல");
        button.setOnClickListener(new brinoria.tnpsc.listeners.ActionClickListener2(6, this, editText, dialog));
        dialog.show();
    }

    /** Notes pad over the current question; Clear wipes the drawing and Cancel closes it. */
    public void showPopup2(View view) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup, null, false);
        // The popup is created with the application context and focusable but not closable by
        // outside touches, so only Cancel dismisses it.
        popupWindow = new PopupWindow(getApplicationContext());
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchInterceptor(new ModeTouchListener2(1));
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // The Clear lambda reads this field when clicked, so it always clears the pad of the popup
        // shown most recently.
        signatureView = popupView.findViewById(R.id.signatureView1);
        popupView.findViewById(R.id.btnClar).setOnClickListener(v -> signatureView.clearSignature());
        popupView.findViewById(R.id.btnCancel).setOnClickListener(v -> popupWindow.dismiss());
        WebView questionPage = popupView.findViewById(R.id.webViewQues);
        questionPage.getSettings().setJavaScriptEnabled(true);
        // The notes pad shows the question without the number prefix used on the main page.
        load(questionPage, questions[currentIndex]);
    }

    /**
     * Fills the share text for answerStyle: "Q&O" question and options, "Q&A&E" question, answer
     * and explanation, "Q&O&A&E" all of them. Bamini text is turned into Tamil letters first.
     */
    public void buildShareText(EditText editText) {
        int i = currentIndex;
        // Markup is stripped before conversion, so only the text is turned from Bamini codes into
        // Tamil letters.
        String question = CodetoTamilUtil.convertToTamil(0, plain(questions[i]));
        String options = "A." + CodetoTamilUtil.convertToTamil(0, plain(option1[i])) + "\nB." + CodetoTamilUtil.convertToTamil(0, plain(option2[i]))
                + "\nC." + CodetoTamilUtil.convertToTamil(0, plain(option3[i])) + "\nD." + CodetoTamilUtil.convertToTamil(0, plain(option4[i]));
        String answer = CodetoTamilUtil.convertToTamil(0, plain(answerText(i)));
        String text;
        if (answerStyle.equals("Q&A&E")) {
            text = "Question : " + question + "\n\nAnswer : " + answer + "\n\nExplanation : \n\n" + explanations[i];
        } else if (answerStyle.equals("Q&O&A&E")) {
            text = "Question : " + question + "\n\nOptions : \n\n" + options + "\n\nAnswer : " + answer + "\n\nExplanation : \n\n" + explanations[i];
        } else {
            // "Q&O" and any unrecognised answerStyle both give the question-and-options form that
            // asks for the reader's answer.
            text = "சரியான பதிலை கண்டுபிடிக்கவும்\n\nQuestion : " + question + "\n\nOptions : \n\n" + options + "\n\nyour answer??";
        }
        // plain() has already removed <br> from the converted parts, so this replace mainly turns
        // the explanation's line breaks into newlines.
        editText.setText(Utils.appHeading + "\n--------------\n\n" + text.replace("<br>", "\n") + "\n\n------\n\n" + Utils.share_ques_what_app);
    }

    static String plain(String html) {
        // Trims, removes <br> and </font>, and decodes five entities, with &amp; last so that
        // "&amp;lt;" ends as "&lt;" rather than "<"; other tags, such as an opening <font>, are
        // left in.
        return html.trim().replace("<br>", "").replace("</font>", "").replace("&nbsp;", " ").replace("&quot;", "\"")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /**
     * Posts a report on the current question (called off the main thread by TextWriterThread):
     * its category names, id, the remark, the saved email and the app version.
     */
    public void sendReport(String remark, String reportType) throws Exception {
        // Execution blocks on the network, which is why the caller runs this away from the main
        // thread.
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("http://www.quizapp.example/apps/reportbug.php");
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("type", Utils.appShortName));
        pairs.add(new BasicNameValuePair("rtype", reportType));
        pairs.add(new BasicNameValuePair("maincat", mainCategories[currentIndex]));
        pairs.add(new BasicNameValuePair("subcat", subCategories[currentIndex]));
        pairs.add(new BasicNameValuePair("qid", questionIds[currentIndex]));
        pairs.add(new BasicNameValuePair("remark", URLEncoder.encode(remark, "UTF-8")));
        pairs.add(new BasicNameValuePair("email", prefsHelper.getString(this, "email")));
        // The question is wrapped in a Bamini font tag so the receiver can render its encoded
        // text.
        pairs.add(new BasicNameValuePair("ques", "<font face='bamini'>" + questions[currentIndex] + "</font>"));
        pairs.add(new BasicNameValuePair("vcode", "" + Utils.versioncode_get(this)));
        pairs.add(new BasicNameValuePair("vname", "" + Utils.versionname_get(this)));
        post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
        try {
            // The response body is only logged line by line; nothing is returned to the caller.
            HttpResponse response = client.execute(post);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Log.e("HttpResponse", line);
                }
            }
        } finally {
            // Shutting down in finally releases the connection even when execute or reading
            // throws, and the exception still reaches the caller.
            client.getConnectionManager().shutdown();
        }
    }
}

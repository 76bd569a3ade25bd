package brinoria.tnpsc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Model (mock) exam: a timed test of random questions with two lifelines (50 : 50, then the
 * answer), paid for with a rewarded ad when one is loaded, and a score dialog that reviews,
 * retries or closes.
 */
public class Questions1_model extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_INDEX = 0;
    public static final int defaultFlag = 0;
    public static final int initState = 0;
    public static final int sharedState = 0;
    public static final int staticIndex = 0;
    public static final int modelIndex = 0;

    public String logTag = "Questions1_model";
    public int adLoadState = 0;
    public RewardedAd rewardedAd;
    public InterstitialAd interstitialAd;
    public InterstitialAd exitAd;
    public ActivityResultLauncher<Intent> billingLauncher;
    public PrefsHelper sharedPreference = new PrefsHelper();

    public String[] correctAnswers = new String[0];
    public String[] userAnswers = new String[0];
    public String[] selectedAnswers = userAnswers;
    public int totalQuestionCount, currentIndex, currentPosition, questionPosition, questionNumber;
    public int rightCount, correctCount, wrongCount;
    public int navigationMode, reviewIndex, reviewPosition;
    public int dismissAction, dialogChoice, fontSettingsOpened, selectedOption;
    public String reportType = "", shareFormat = "", selectedLifeline = "", feedbackQuestion = "";

    public float downX, downY, upX, upY, touchDownX, touchDownY, touchUpX, touchUpY;
    public float clickThreshold, touchSlop, tapThreshold;

    public long elapsedTime, elapsedMillis;
    public Chronometer chronometer, timer;
    public Dialog rewardDialog;

    public TextView resultIcon, optionOneMark, option2Mark, optionCView, optionDView, optionFour;
    public View questionCard, questionLayout, optionsCard, optionCard, optionsLayout, bottomLayout;
    public View optionOneLayout, option2Layout, option2Label, option3Layout, option3Label, option3Card;
    public View option4Card, optionFourLayout, animationTarget, animatedView, answerView;
    public View resultLayout, resultView;
    public View firstHelpButton, secondHelpButton, firstOption, secondOption, firstOptionButton,
            secondOptionButton, answerLockView1, answerLockView2, lifelineButton, skipButton;
    public View previousButton, nextButton;

    DataBaseHelper db;
    private final SharedPreference1 mPreferences = new SharedPreference1();
    /** The select over the questions table; its text keys the saved position, as in Questions1. */
    String qry = "";
    /** Per question, at the same index: id, type, text, the four options, the answer letter and explanation. */
    String[] questionIds = new String[0], types, questions, options1, options2, options3, options4, answers, explanations, categories;
    RichEditor1 questionView, optionHeaderText, option1View, option2View, option3View, option4View;
    View optionHeader, option1Card, option2Card, reportButton, shareButton, gotoButton;
    TextView titleText, countText, lifelineText;
    TextView[] marks;
    View[] cards, optionViews;
    SeekBar progressBar;
    /** The 2.5 s pause after an answer; ModelUiHandler then moves on through androidx.activity.j_2 case 4. */
    Thread countdown;
    String bodyFont = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions1);
        db = new DataBaseHelper(this);
        billingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
        // 20 dp in pixels: a press that moves less than this on both axes is a tap, not a scroll.
        touchSlop = clickThreshold = tapThreshold = 20 * getResources().getDisplayMetrics().density;

        questionView = findViewById(R.id.ques_view);
        optionHeader = findViewById(R.id.optionn);
        optionHeaderText = findViewById(R.id.optionn_txt);
        option1View = findViewById(R.id.opt1);
        option2View = findViewById(R.id.opt2);
        option3View = findViewById(R.id.opt3);
        option4View = findViewById(R.id.opt4);
        option1Card = findViewById(R.id.card_opt1);
        option2Card = findViewById(R.id.card_opt2);
        option3Card = findViewById(R.id.card_opt3);
        option4Card = findViewById(R.id.card_opt4);
        optionOneMark = findViewById(R.id.opta);
        option2Mark = findViewById(R.id.optb);
        optionCView = findViewById(R.id.optc);
        optionDView = findViewById(R.id.optd);
        titleText = findViewById(R.id.titt);
        countText = findViewById(R.id.quescunt);
        progressBar = findViewById(R.id.SeekBar1);
        chronometer = findViewById(R.id.chronometer1);
        reportButton = findViewById(R.id.report_but);
        shareButton = findViewById(R.id.challenge_but);
        lifelineText = findViewById(R.id.fifty_but);
        gotoButton = findViewById(R.id.goto_but);
        previousButton = findViewById(R.id.previous);
        nextButton = findViewById(R.id.next);

        // The helpers reach the same views under their own names.
        timer = chronometer;
        optionFour = optionDView;
        resultIcon = option2Mark;
        lifelineButton = lifelineText;
        skipButton = nextButton;
        firstHelpButton = firstOption = firstOptionButton = answerLockView1 = previousButton;
        secondHelpButton = secondOption = secondOptionButton = answerLockView2 = nextButton;
        questionCard = questionLayout = animatedView = answerView = questionView;
        optionsCard = optionCard = optionsLayout = optionHeader;
        optionOneLayout = resultView = option1Card;
        option2Layout = resultLayout = option2Card;
        option3Layout = option3Card;
        optionFourLayout = animationTarget = option4Card;
        option2Label = reportButton;
        option3Label = shareButton;
        bottomLayout = gotoButton;
        marks = new TextView[]{optionOneMark, option2Mark, optionCView, optionDView};
        cards = new View[]{option1Card, option2Card, option3Card, option4Card};
        optionViews = new View[]{option1View, option2View, option3View, option4View};

        Utils.settypeface(this, titleText);
        bodyFont = Utils.bodyFont(this);
        // Ads only while the remove-ads purchase has not been made (pref Add_remove 0).
        if (getSharedPreferences("pref", 0).getInt("Add_remove", 0) == 0) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS,
                    new AdRequest.Builder().build(), new ModelAdLoadCallback(this));
            loadRewardedAd();
        }

        progressBar.setOnTouchListener(new ConsumeTouchListener());
        chronometer.setOnChronometerTickListener(new Questions1ModelChronoListener(this));
        option1Card.setOnClickListener(v -> answer(1));
        option2Card.setOnClickListener(new ModelClickListener(this, 0));
        option3Card.setOnClickListener(v -> answer(3));
        option4Card.setOnClickListener(v -> answer(4));
        previousButton.setOnClickListener(v -> showPrevious());
        nextButton.setOnClickListener(v -> showNext());
        lifelineText.setOnClickListener(v -> useLifeline());
        shareButton.setOnClickListener(new ModelClickListener2(this, 0));
        reportButton.setOnClickListener(this::reportQuestion);
        gotoButton.setOnClickListener(this::onGotoClick);
        findViewById(R.id.font_size).setOnClickListener(v -> {
            fontSettingsOpened = 1;
            startActivity(new Intent(this, Font_set.class));
        });

        loadQuestions();
        offerResume();
        chronometer.start();
        showQuestion(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from Font_set: draw the question again in the chosen size.
        if (fontSettingsOpened == 1) {
            fontSettingsOpened = 0;
            bodyFont = Utils.bodyFont(this);
            if (navigationMode == 1) {
                showReviewQuestion(reviewIndex);
            } else {
                showQuestion(currentIndex);
            }
        }
    }

    /** Read by Kotlin callers as rewardLoadState: the rewarded ad's load state (1 loaded, 2 failed). */
    public int getRewardLoadState() {
        return adLoadState;
    }

    /**
     * Draws a random set from the questions table: the saved "query" fragment, then "userQues"
     * rows (all rows when none is set). Every answer starts as "0", never shown.
     */
    public void loadQuestions() {
        rightCount = correctCount = wrongCount = 0;
        String limit = mPreferences.getString(this, "userQues");
        qry = "select * from questions where isactive='1' " + mPreferences.getString(this, "query") + " ORDER BY RANDOM() LIMIT ?";
        Cursor c = db.getReadableDatabase().rawQuery(qry, new String[]{limit.isEmpty() ? "-1" : limit});
        totalQuestionCount = c.getCount();
        int n = totalQuestionCount;
        questionIds = new String[n];
        types = new String[n];
        questions = new String[n];
        options1 = new String[n];
        options2 = new String[n];
        options3 = new String[n];
        options4 = new String[n];
        answers = new String[n];
        explanations = new String[n];
        categories = new String[n];
        correctAnswers = new String[n];
        userAnswers = selectedAnswers = new String[n];
        // Columns by position, as the schema notes: 0 id, 2 category, 11 type, 12 text,
        // 13-16 options, 17 answer letter, 18 answer position, 19 explanation.
        for (int i = 0; c.moveToPosition(i); i++) {
            questionIds[i] = c.getString(0);
            categories[i] = c.getString(2);
            types[i] = c.getString(11);
            questions[i] = c.getString(12);
            options1[i] = c.getString(13);
            options2[i] = c.getString(14);
            options3[i] = c.getString(15);
            options4[i] = c.getString(16);
            answers[i] = c.getString(17);
            correctAnswers[i] = c.getString(18);
            explanations[i] = c.getString(19);
            userAnswers[i] = "0";
        }
        c.close();
        progressBar.setMax(n);
    }

    /** An exam left part way (its position is kept until the score shows) offers to go back there. */
    void offerResume() {
        int saved = mPreferences.getInt(this, qry);
        if (saved > 0 && saved < totalQuestionCount) {
            new AlertDialog.Builder(this).setMessage("Practice already started").setCancelable(true)
                    .setNegativeButton("Go to 1st ques", new CancelDialogListener())
                    .setPositiveButton("Go back to ques " + (saved + 1), new ModelOptionClickListener(this, saved))
                    .create().show();
        }
    }

    /** The answer picked in the resume dialog: show that question. */
    public void selectOption(int option) {
        showQuestion(option);
    }

    /**
     * Shows question index for answering. A question seen for the first time turns "0" into "5"
     * (skipped until answered); one already answered is shown locked with its marks.
     */
    public void showQuestion(int index) {
        navigationMode = 0;
        currentIndex = currentPosition = questionPosition = index;
        questionNumber = index + 1;
        feedbackQuestion = questionIds[index];
        mPreferences.putInt(this, qry, index);
        lifelineText.setText(" 50 : 50 ");
        selectedLifeline = " 50 : 50 ";
        lifelineText.setEnabled(true);
        previousButton.setEnabled(true);
        nextButton.setEnabled(true);
        gotoButton.setEnabled(true);
        if (userAnswers[index].equals("0")) {
            userAnswers[index] = "5";
        }
        drawQuestion(index);
        if (userAnswers[index].length() == 1 && "1234".contains(userAnswers[index])) {
            disableOptions();
            showMarks(index, userAnswers[index]);
        } else {
            for (int i = 0; i < 4; i++) {
                cards[i].setEnabled(true);
                optionViews[i].setEnabled(true);
            }
        }
        Animation[] slides = new Animation[9];
        for (int i = 0; i < slides.length; i++) {
            slides[i] = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        }
        // The views slide in one after another, 50 ms apart.
        optionHeader.postDelayed(new ModelAnimationRunnable(this, slides[0], 1), 50);
        option1Card.postDelayed(new ModelLayoutAnimationStarter(this, slides[1], 0), 100);
        option2Card.postDelayed(new ModelAnimationRunner(this, slides[2], 0), 150);
        option3Card.postDelayed(new ModelFadeRunner(this, slides[3], 0), 200);
        option4Card.postDelayed(new ModelAnimationStarter(this, slides[4], 1), 250);
        reportButton.postDelayed(new ModelAnimationRunner(this, slides[5], 1), 300);
        shareButton.postDelayed(new ModelFadeRunner(this, slides[6], 1), 350);
        questionView.postDelayed(new AnimationRunnable(this, slides[7], 0), 400);
        gotoButton.postDelayed(new ModelLayoutAnimationStarter(this, slides[8], 1), 450);
    }

    /** Review: every option locked, the stored pick marked right or wrong and the correct option shown. */
    public void showReviewQuestion(int index) {
        navigationMode = 1;
        reviewIndex = reviewPosition = currentIndex = index;
        feedbackQuestion = questionIds[index];
        lifelineText.setEnabled(false);
        previousButton.setEnabled(true);
        nextButton.setEnabled(true);
        gotoButton.setEnabled(true);
        drawQuestion(index);
        disableOptions();
        showMarks(index, userAnswers[index]);
    }

    /** The question, its options, title, count and progress, with every option shown and unmarked. */
    void drawQuestion(int index) {
        String[] letters = {"A", "B", "C", "D"};
        for (int i = 0; i < 4; i++) {
            cards[i].setVisibility(View.VISIBLE);
            marks[i].setBackgroundResource(R.drawable.abc_btn_colored_material);
            marks[i].setText(letters[i]);
        }
        nextButton.setBackgroundResource(index == totalQuestionCount - 1 ? R.drawable.bt_done : R.drawable.bt_next);
        previousButton.setBackgroundResource(index == 0 ? R.drawable.bt_previous1 : R.drawable.bt_previous);
        String head = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini'> ";
        // This type code is a matching question: a table, with the option header row shown.
        if ("nghUj;Jf".equals(types[index])) {
            optionHeader.setVisibility(View.VISIBLE);
            load(questionView, head + " <table border='0' cellspacing='0' cellpadding='0' > " + questions[index] + "  </table></body> ");
            load(optionHeaderText, head + "<b><text >&nbsp;m)&nbsp;</text> <text >M)&nbsp;</text> <text >,)&nbsp;</text> <text>&lt;)</text> </body>");
        } else {
            optionHeader.setVisibility(View.GONE);
            load(questionView, head + questions[index] + "</body> ");
        }
        load(option1View, head + options1[index] + "</body> ");
        load(option2View, head + options2[index] + "</body> ");
        load(option3View, head + options3[index] + "</body> ");
        load(option4View, head + options4[index] + "</body> ");
        titleText.setText(categories[index]);
        countText.setText((index + 1) + " / " + totalQuestionCount);
        progressBar.setProgress(index + 1);
    }

    void load(RichEditor1 view, String html) {
        view.loadDataWithBaseURL("file:///android_asset/questionfiles/", html, "text/html", "utf-8", null);
    }

    /** Marks a pick ("1" to "4") right or wrong and, when wrong, the correct option, without animation. */
    void showMarks(int index, String pick) {
        int picked = "1234".indexOf(pick);
        int right = "1234".indexOf(correctAnswers[index]);
        if (picked >= 0 && pick.length() == 1) {
            marks[picked].setBackgroundResource(picked == right ? R.drawable.right_icon : R.drawable.wrong_icon);
            marks[picked].setText("");
        }
        if (right >= 0 && correctAnswers[index].length() == 1) {
            marks[right].setBackgroundResource(R.drawable.right_icon);
            marks[right].setText("");
        }
    }

    /** An option picked by tapping its card: the same steps as the option listeners. */
    void answer(int option) {
        String pick = String.valueOf(option);
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        disableOptions();
        userAnswers[currentIndex] = pick;
        TextView mark = marks[option - 1];
        mark.setText("");
        if (correctAnswers[currentIndex].equals(pick)) {
            mark.setBackgroundResource(R.drawable.right_icon);
            cards[option - 1].startAnimation(AnimationUtils.loadAnimation(this, R.anim.right));
            rightCount++;
        } else {
            wrongCount++;
            mark.setBackgroundResource(R.drawable.wrong_icon);
            cards[option - 1].startAnimation(AnimationUtils.loadAnimation(this, R.anim.right));
            showCorrectAnswer();
        }
        onAnswered();
    }

    /** Locks the option cards and texts so that a question is answered once. */
    public void disableOptions() {
        lifelineText.setEnabled(false);
        for (int i = 0; i < 4; i++) {
            cards[i].setEnabled(false);
            optionViews[i].setEnabled(false);
        }
    }

    public void lockAnswer() {
        disableOptions();
    }

    public void prepareAnswer() {
        disableOptions();
    }

    public void onAnswerSelected() {
        disableOptions();
    }

    public void onOptionClicked() {
        disableOptions();
    }

    /** After a wrong pick: the correct option gets the right mark and the animation. */
    public void showCorrectAnswer() {
        int right = "1234".indexOf(correctAnswers[currentIndex]);
        if (right >= 0 && correctAnswers[currentIndex].length() == 1) {
            marks[right].setBackgroundResource(R.drawable.right_icon);
            marks[right].setText("");
            cards[right].startAnimation(AnimationUtils.loadAnimation(this, R.anim.right));
        }
    }

    public void showCorrectAnimation() {
        showCorrectAnswer();
    }

    public void showRightAnswer() {
        showCorrectAnswer();
    }

    public void onWrongAnswer() {
        showCorrectAnswer();
    }

    /** After an answer the next question (or the score) follows 2.5 s later. */
    public void onAnswered() {
        gotoButton.setEnabled(false);
        final ModelUiHandler handler = new ModelUiHandler(this, Looper.getMainLooper());
        countdown = new Thread(() -> {
            try {
                Thread.sleep(2500);
            } catch (InterruptedException e) {
                // moves on at once
            }
            handler.sendEmptyMessage(0);
        });
        countdown.start();
    }

    public void afterAnswer() {
        onAnswered();
    }

    public void startCountdown() {
        onAnswered();
    }

    /** Run by androidx.activity.j_2 case 4 when the pause after an answer is over. */
    public void moveOnAfterAnswer() {
        if (isFinishing() || navigationMode == 1) {
            return;
        }
        if (currentIndex != totalQuestionCount - 1) {
            showQuestion(currentIndex + 1);
        } else {
            showScore();
        }
    }

    void showNext() {
        if (navigationMode == 1) {
            if (reviewIndex != totalQuestionCount - 1) {
                showReviewQuestion(reviewIndex + 1);
            } else {
                showScore();
            }
        } else if (currentIndex != totalQuestionCount - 1) {
            showQuestion(currentIndex + 1);
        } else {
            showScore();
        }
    }

    void showPrevious() {
        int index = navigationMode == 1 ? reviewIndex : currentIndex;
        if (index == 0) {
            Utils.toast_center(this, "Can not move previous question");
        } else if (navigationMode == 1) {
            showReviewQuestion(index - 1);
        } else {
            showQuestion(index - 1);
        }
    }

    /**
     * The lifeline button: its label picks the lifeline (" 50 : 50 ", then " Answer "). Online, the
     * 50 : 50 costs a rewarded ad when one is loaded; without one it applies at once, and a failed
     * load (state 2) is requested again.
     */
    void useLifeline() {
        selectedLifeline = lifelineText.getText().toString();
        boolean fiftyFifty = selectedLifeline.equals(" 50 : 50 ");
        if (Utils.isNetworkAvailable(this) && fiftyFifty && rewardedAd != null) {
            timer.stop();
            rewardDialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
            rewardDialog.setContentView(R.layout.rewardeaddialog);
            rewardDialog.setCancelable(true);
            rewardDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rewardDialog.findViewById(R.id.text_1).setOnClickListener(new ModelClickListener(this, 1));
            rewardDialog.setOnDismissListener(new ModelDismissListener(this));
            if (!isFinishing()) {
                rewardDialog.show();
            }
        } else if (fiftyFifty) {
            if (Utils.isNetworkAvailable(this) && adLoadState == 2 && rewardedAd == null) {
                loadRewardedAd();
            }
            applyFiftyFifty();
        } else {
            applyOtherLifeline();
        }
    }

    /** Requests the rewarded ad behind the lifelines; ModelAdLoadCallback2 sets adLoadState. */
    public void loadRewardedAd() {
        adLoadState = 0;
        com.google.android.gms.ads.rewarded.RewardedAd.load(this, Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS,
                new AdRequest.Builder().build(), new ModelAdLoadCallback2(this));
    }

    /** 50 : 50 hides two of the three wrong options; the button then offers the answer. */
    public void useFiftyFifty() {
        String wrong = "1234".replace(correctAnswers[currentIndex], "");
        List<Character> shuffled = new ArrayList<>();
        for (char c : wrong.toCharArray()) {
            shuffled.add(c);
        }
        java.util.Collections.shuffle(shuffled);
        cards[shuffled.get(0) - '1'].setVisibility(View.GONE);
        cards[shuffled.get(1) - '1'].setVisibility(View.GONE);
        lifelineText.setText(" Answer ");
        selectedLifeline = " Answer ";
    }

    /** The answer lifeline: every option still shown is marked right or wrong, nothing is stored, and the test moves on. */
    public void useOtherLifeline() {
        previousButton.setEnabled(false);
        nextButton.setEnabled(false);
        gotoButton.setEnabled(false);
        disableOptions();
        for (int i = 0; i < 4; i++) {
            if (cards[i].getVisibility() == View.VISIBLE) {
                marks[i].setBackgroundResource(correctAnswers[currentIndex].equals(String.valueOf(i + 1)) ? R.drawable.right_icon : R.drawable.wrong_icon);
                marks[i].setText("");
            }
        }
        onAnswered();
    }

    public void applyFiftyFifty() {
        useFiftyFifty();
    }

    public void applyOtherLifeline() {
        useOtherLifeline();
    }

    /**
     * The score dialog. Counts come from the answers: a pick equal to the answer position is
     * right, "5" skipped, "0" not attempted, any other pick wrong. Review sets dismissAction 1,
     * retry 2; any other close finishes the screen.
     */
    public void showScore() {
        timer.stop();
        mPreferences.putInt(this, qry, 0);
        dismissAction = 0;
        int right = 0, wrong = 0, skipped = 0;
        for (int i = 0; i < totalQuestionCount; i++) {
            if (correctAnswers[i].equals(userAnswers[i])) {
                right++;
            } else if (userAnswers[i].equals("5")) {
                skipped++;
            } else if (!userAnswers[i].equals("0")) {
                wrong++;
            }
        }
        rightCount = right;
        correctCount = 0;
        wrongCount = wrong;
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.main_sco_layy);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ((TextView) dialog.findViewById(R.id.txtCorAns)).setText("" + right);
        ((TextView) dialog.findViewById(R.id.txtWrongAns)).setText("" + wrong);
        ((TextView) dialog.findViewById(R.id.txtSkipped)).setText("" + skipped);
        ((TextView) dialog.findViewById(R.id.txtNotAttempt)).setText("" + (totalQuestionCount - right - wrong - skipped));
        ((TextView) dialog.findViewById(R.id.txtTotQues)).setText("" + totalQuestionCount);
        ((TextView) dialog.findViewById(R.id.countDownTimer)).setText(timer.getText().toString());
        dialog.findViewById(R.id.txtReviewAllTheQues).setOnClickListener(new DialogClickListener4(this, dialog, 0));
        dialog.findViewById(R.id.txtRetryAllTheQues).setOnClickListener(v -> {
            dismissAction = 2;
            dialog.dismiss();
        });
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());
        ((Button) dialog.findViewById(R.id.txtRateUs)).setOnClickListener(v -> startActivity(new Intent(this, RateUs.class)));
        dialog.setOnDismissListener(d -> afterScore());
        dialog.show();
    }

    /** What closing the score dialog leads to (as DialogDismissHandler's case for this screen). */
    void afterScore() {
        if (dismissAction == 0) {
            // A loaded interstitial shows first; closing it finishes (ModelFullScreenCallback).
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                finish();
            }
        } else if (dismissAction == 1) {
            disableOptions();
            showReviewQuestion(0);
        } else if (dismissAction == 2) {
            resetAnswers();
            timer.stop();
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();
            showQuestion(0);
        }
    }

    /** Retry: a new random set, counts from zero. */
    public void resetAnswers() {
        loadQuestions();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage("நீங்கள் தேர்வை முடிக்க விரும்புகிறீர்களா?").setCancelable(true)
                .setPositiveButton("இல்லை", new CancelDialogListener())
                .setNegativeButton("ஆம்", new DialogConfirmListener(this, 1))
                .create().show();
    }

    /** "Yes" in the leave dialog ends the test with its score. */
    public void onDialogConfirmed() {
        showScore();
    }

    /** The report dialog's type becomes the share text's format. */
    public void onReportOptionSelected(EditText editText) {
        shareFormat = reportType;
        buildShareText(editText);
    }

    /** Writes the current question as share text in shareFormat: Q&O, Q&A&E or Q&O&A&E. */
    public void buildShareText(EditText editText) {
        int i = currentIndex;
        String[] from = {"<font face='Times New Roman'>", "<font face=\"Times New Roman\">", "</font>", "<br>", "&lt;", "&nbsp;", "&quot;", "&amp;", "&gt;", "u;"};
        String[] to = {"", "", "", "", "<", " ", "\"", "&", ">", "H"};
        String[] parts = {questions[i], options1[i], options2[i], options3[i], options4[i], ""};
        int answer = "ABCD".indexOf(answers[i]);
        if (answer >= 0 && answers[i].length() == 1) {
            parts[5] = parts[answer + 1];
        }
        for (int p = 0; p < parts.length; p++) {
            String text = parts[p] == null ? "" : parts[p].trim();
            for (int r = 0; r < from.length; r++) {
                text = text.replace(from[r], to[r]);
            }
            parts[p] = CodetoTamilUtil.convertToTamil(0, text);
        }
        String options = "\n\nOptions : \n\nA." + parts[1] + "\nB." + parts[2] + "\nC." + parts[3] + "\nD." + parts[4];
        String text = Utils.appHeading + "\n--------------\n\n";
        if (shareFormat.equals("Q&O")) {
            text += "சரியான பதிலை கண்டுபிடிக்கவும்\n\nQuestion : " + parts[0] + options + "\n\nyour answer??";
        } else if (shareFormat.equals("Q&A&E")) {
            text += "Question : " + parts[0] + "\n\nAnswer : " + parts[5] + "\n\nExplanation : \n\n" + explanations[i];
        } else {
            text += "Question : " + parts[0] + options + "\n\nAnswer : " + parts[5] + "\n\nExplanation : \n\n" + explanations[i];
        }
        editText.setText(text.replace("<br>", "\n") + "\n\n------\n\n" + Utils.share_ques_what_app);
    }

    /** Go-to: the jump dialog is built on the UI thread. */
    public void onGotoClick(View view) {
        runOnUiThread(this::showGotoDialog);
    }

    /** Asks which question to go to; the Go button jumps there (onGotoOk). */
    public void showGotoDialog() {
        Questions1_model activity = this;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        dialog.setContentView(R.layout.gotoques);
        // -1 is MATCH_PARENT, so the dialog fills the window in both directions.
        dialog.getWindow().setLayout(-1, -1);
        Button btn = (Button) Fragments.DialogHelper.styleWindowAndFind(0, dialog.getWindow(), dialog, R.id.btnGo);
        TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);
        EditText txtGo = (EditText) dialog.findViewById(R.id.editTextGo);
        txtContent.setText("நீங்கள் எந்த கேள்விக்கு செல்ல வேண்டும்?");
        btn.setText("செல்ல");
        btn.setOnClickListener(v -> onGotoOk(txtGo, dialog));
        dialog.show();
    }

    /** The go-to dialog's Go: shows the entered question (1-based) or says the range. */
    public void onGotoOk(EditText numberText, Dialog jumpDialog) {
        Questions1_model model = this;
        if (numberText.getText().toString().trim().equals("")) {
            DialogUtils.showToast(model, "Please enter question no");
        } else {
            // Entered numbers are 1-based, positions are 0-based
            int position = Utils.goToIndex(numberText.getText().toString());
            // For example, with 20 questions, entering 20 gives position 19 and shows it,
            // while 21 or 0 shows the range message and keeps the dialog open.
            if (position < 0) {
                DialogUtils.showToast(model, "You can go from 1 to " + model.totalQuestionCount + " questions only");
            } else if (model.totalQuestionCount > position) {
                model.currentPosition = position;
                if (model.navigationMode == 1) model.showReviewQuestion(position); else model.showQuestion(position);
                jumpDialog.dismiss();
            } else {
                DialogUtils.showToast(model, "You can go from 1 to " + model.totalQuestionCount + " questions only");
            }
        }
    }

    /**
     * The report dialog (cut from com.google.android.material.search.h_2, its kind 10): each radio
     * sets the report type its label names; Submit (Fragments.DialogButtonListener 3) posts the remark.
     */
    public void reportQuestion(View v) {
        Questions1_model questionsModel = this;
        Dialog reportDialog = new Dialog(questionsModel, android.R.style.Theme_DeviceDefault_Dialog_MinWidth);
        reportDialog.setContentView(R.layout.report_question);
        // Same full-size layout as the share dialog, again failing fast if there is no
        // window.
        Objects.requireNonNull(reportDialog.getWindow()).setLayout(-1, -1);
        RadioButton option1 = (RadioButton) Fragments.DialogStyler.styleWindowAndFind(0, reportDialog.getWindow(), reportDialog, R.id.radioButton1);
        RadioButton option2 = (RadioButton) reportDialog.findViewById(R.id.radioButton2);
        RadioButton option3 = (RadioButton) reportDialog.findViewById(R.id.radioButton3);
        RadioButton option4 = (RadioButton) reportDialog.findViewById(R.id.radioButton4);
        TextView reportText = (EditText) reportDialog.findViewById(R.id.editText1);
        Button submitButton = (Button) reportDialog.findViewById(R.id.button1);
        reportText.setText("");
        questionsModel.reportType = "WQues";
        option1.setOnCheckedChangeListener((b, isChecked) -> onWrongQuestionChecked(isChecked));
        option2.setOnCheckedChangeListener(new listeners.ReportCheckedListener(questionsModel, 3));
        option3.setOnCheckedChangeListener((b, isChecked) -> onWrongExplanationChecked(isChecked));
        option4.setOnCheckedChangeListener((b, isChecked) -> onOtherChecked(isChecked));
        submitButton.setOnClickListener(new Fragments.DialogButtonListener(questionsModel, reportText, reportDialog, 3));
        reportDialog.show();
    }

    /** The report dialog's "Wrong question" (cut from SwitchCheckListener, its mode 1). */
    public void onWrongQuestionChecked(boolean isChecked) {
        // Unchecking does not reset the report type.
        if (isChecked) {
            reportType = "WQues";
        }
    }

    /** The report dialog's "Wrong explanation" (cut from CheckedChangeListener2, its default mode). */
    public void onWrongExplanationChecked(boolean isChecked) {
        if (isChecked) {
            reportType = "WExp";
        }
    }

    /** The report dialog's "Other" (cut from AnswerCheckedListener, its mode 1). */
    public void onOtherChecked(boolean isChecked) {
        if (isChecked) {
            reportType = "Oth";
        }
    }

    /** Posts a report on question questionId (type reportType) to the report server; the reply is only logged. */
    public void sendFeedback(String text, String questionId) {
        try {
            HttpPost post = new HttpPost("http://www.quizapp.example/apps/reportbug.php");
            List<BasicNameValuePair> form = new ArrayList<>();
            form.add(new BasicNameValuePair("type", Utils.appShortName));
            form.add(new BasicNameValuePair("rtype", reportType));
            form.add(new BasicNameValuePair("maincat", categories[currentIndex]));
            form.add(new BasicNameValuePair("subcat", ""));
            form.add(new BasicNameValuePair("qid", questionId));
            form.add(new BasicNameValuePair("remark", URLEncoder.encode(text, "UTF-8")));
            form.add(new BasicNameValuePair("email", mPreferences.getString(this, "email")));
            form.add(new BasicNameValuePair("ques", "<font face='bamini'>" + questions[currentIndex] + "</font>"));
            form.add(new BasicNameValuePair("vcode", "" + Utils.versioncode_get(this)));
            form.add(new BasicNameValuePair("vname", "" + Utils.versionname_get(this)));
            post.setEntity(new UrlEncodedFormEntity(form));
            Log.e("HttpResponse", "" + new DefaultHttpClient().execute(post).getStatusLine());
        } catch (Exception e) {
            Log.e(logTag, "report not sent", e);
        }
    }
}

/*
 * Runs a multiple-choice session over rows picked by a stored where-clause. ques_load copies those
 * rows into parallel arrays, and questionview draws one position. An option tap writes a code into
 * selectedAnswers, marks the cards and hands off to thread_next, which moves currentIndex on or
 * calls donePressed at the last position. Closing the score dialog reads dismissAction to finish
 * the activity, switch previous and next to review through questionview1 and reviewIndex, or
 * reload and start over. The fifty-fifty, jump, share and report dialogs act on the current
 * question, and the share and report records are posted from background threads while banner and
 * interstitial ads are requested alongside.
 */
package brinoria.tnpsc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Quiz screen over the previous_questions table. It shows one question at a time in WebViews,
 * records each pick in selectedAnswers, advances 2.5 s after an answer and scores the session in
 * donePressed.
 */
@SuppressLint("NewApi")
public class Questions1_previous extends AppCompatActivity {
    public static final int initMarker = 0;
    /** The finish-test dialog's Yes (DispatchClickListener 6): the session is scored. */
    public final ConfirmAction dialogHelper = questions -> questions.donePressed();

    /**
     * Callback that receives the activity itself, so an action such as dialogHelper can be built
     * once as a field and later run against the screen passed in.
     */
    public interface ConfirmAction {
        void onConfirm(Questions1_previous questions);
    }

    /** The merged listeners' names for views of this screen; each one is the view set beside it in onCreate. */
    public View actionButton, secondActionButton, questionCard, optionCard, explanationLayout, firstAnimatedView, secondAnimatedView,
            primaryAnimView, secondaryAnimView, optionOneLayout, option3Layout, option4Layout, optionFourLayout, answerLayout,
            questionLayout, previousButton, nextButton, option3Card, optionOneView, optionThreeView, resultContainer, previousView,
            animatedLayout;
    /**
     * More aliases of the letter buttons: option3Mark and optionCView are optc, option4Mark is
     * optd and resultIconView is optb, so marking through these names changes the same buttons
     * that questionview resets.
     */
    TextView option3Mark, option4Mark, optionCView, resultIconView;
    /** Time already run when the clock is paused; PreviousDismissListener resumes from it. */
    long elapsedTime;
    /** Opens Billing_Activity from the ad-removal dialog (listeners.ClickHandler 5). */
    public ActivityResultLauncher<Intent> billingLauncher;
    public String answerStyle = "", id = "";
    /** Share formats the merged share-dialog listeners set; the method each one calls makes it the format in use. */
    public String shareMode = "", reportType = "", selectedOption = "";
    public static int initState, initFlag, DEFAULT_FLAG, sharedState, defaultFlag, previousIndex;
    /** Rewarded-ad state that PreviousAdLoadCallback2 sets: 1 loaded, 2 failed to load. */
    RewardedAd rewardedAd;
    int adLoadState;
    String logTag = "Questions1_previous";

    /**
     * Both names hold the one Chronometer from the layout, so stopping, rebasing or reading either
     * one affects the clock on screen and the time copied into the score dialog.
     */
    Chronometer timer, chronometer;
    /**
     * db supplies the question cursor through getQry, while myDB is a separate private database
     * opened by name in onCreate and closed in onDestroy.
     */
    DataBaseHelper db;
    SQLiteDatabase myDB = null;
    AppCompatButton fifty_but, goto_but;
    /**
     * Holds the most recent delay thread started by thread_next.
     */
    Thread checkUpdate;
    TextView quescunt;
    LinearLayout ads_lay;
    /**
     * These views receive whole HTML pages through loadDataWithBaseURL: ques_view takes the
     * question, and opt1 to opt4 take the four option texts.
     */
    RichEditor1 ques_view, opt1, opt2, opt3, opt4, optionn_txt;
    ImageButton previous, next;
    /**
     * card_opt1 to card_opt4 wrap the option texts and take the taps; fifty-fifty hides two of
     * them with GONE, and every redraw makes all four visible again, while optionn is set GONE on
     * each redraw.
     */
    CardView card_opt1, card_opt2, card_opt3, card_opt4, optionn;
    /**
     * selectedAnswers holds one code per question: "0" never shown, "5" shown but not answered, "1" to
     * "4" the chosen option position. correctAnswers uses the same "1" to "4" digits, so the two
     * compare directly. answer holds the letters "A" to "D" and is only used to build share text.
     */
    String[] option1, option2, option3, option4, answer, ques, correctAnswers, quesNo, quesId, selectedAnswers;
    /**
     * Each letter button shows "A" to "D" until its option is marked; marking clears the text and
     * swaps the background to the right or wrong icon, and each redraw restores both.
     */
    AppCompatButton opta, optb, optc, optd;
    /**
     * prefs holds questionmode, the sub_cat values, fontSize and email, and in practice mode an
     * int per query string recording the last question drawn.
     */
    SharedPreference1 prefs = new SharedPreference1();
    /**
     * Its maximum is set to questionCount in ques_load, and its progress to the 1-based position
     * on each redraw.
     */
    SeekBar SeekBar1;
    public int questionCount;
    Button font_size;
    /**
     * Complete SQL text of the last load; besides being run, it serves in practice mode as the
     * preference key for the saved position.
     */
    String qry;
    /**
     * Read once in onCreate: "practice" saves the position on every redraw, and "test" or
     * "dailytest" hide the fifty-fifty button.
     */
    String questionMode;
    TextView titt;
    /**
     * downX, downY, upX and upY are shared by the four option touch listeners, so each release is
     * compared with the latest press on any of them.
     */
    float downX;
    float downY;
    float upX;
    float upY;
    AppCompatButton report_but, challenge_but;
    private boolean mMoveOccured;
    String sub_cat1 = "", sub_cat2 = "", sub_cat3 = "", sub_cat4 = "", sub_cat5 = "";
    int sub_cat_level = 0;
    /**
     * Tap threshold in pixels, set in onCreate from 20 density-independent pixels.
     */
    float touchSlop;
    /**
     * Table named in the load query and sent as catid with each share record.
     */
    String tab_name = "previous_questions";
    /**
     * currentIndex indexes the question in answering mode and reviewIndex in review mode; both range from 0 to
     * questionCount-1.
     */
    int currentIndex = 0, reviewIndex = 0;
    /**
     * Style and font-face block placed in the head of every page; onResume calls bodyFont before
     * redrawing, so a font size changed elsewhere takes effect.
     */
    String bodyFont = "";
    String bodyFontFamily = "";
    /**
     * Requested once in onCreate and shown by showInterstitialAd after the score dialog closes
     * with dismissAction 0.
     */
    InterstitialAd interstitialAd;
    /**
     * Current share or report format: make_ques knows "Q&O", "Q&A&E", "Q&O&A" and "Q&O&A&E", while
     * the report dialog uses "WQues", "WAns", "WExp" and "Oth"; opening either dialog overwrites
     * it.
     */
    String exportType = "";
    /**
     * Set to "TM" just before the package-specific share and sent as sapp in the share record.
     */
    String sapp = "";
    /**
     * Appended after the Explanation heading by make_ques without the entity cleanup and
     * conversion that the question and options get.
     */
    String explanationStr = "";
    /**
     * dismissAction selects what closing the score dialog does: 0 finishes, 1 reviews, 2 retries.
     * While it is 1, previous and next move through review.
     */
    int rightCount = 0, wrongCount = 0, nextCount = 0, dismissAction = 0, back_val = 0;
    /**
     * qustionStr is the raw HTML of the question on screen, set on each redraw and read by
     * make_ques and the report post; randomArray gains one OR clause per loaded row and is not
     * cleared in ques_load.
     */
    String qustionStr, randomArray = "";
    /**
     * quesIdStr is set on each redraw and quesOpition and msg by make_ques; the share post sends
     * all three.
     */
    String quesIdStr, quesOpition, msg;
    /**
     * Set to 1 when the font settings screen is opened.
     */
    int font_click = 0;
    /**
     * Supplies the questions_type_GTorGK value, used both as the SQL where-clause and as subcat in
     * reports.
     */
    SharedPreference sharedPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.questions1_dl);
        db = new DataBaseHelper(this);
        // Opens or creates a separate private database called myDB; onDestroy closes it.
        myDB = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        sharedPreference = new SharedPreference();
        // Registration has to happen while the activity is being created, before it is started;
        // the result callback is empty, so returning from Billing_Activity changes no state here.
        billingLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });

        // Requested at the start so the ad has the whole session to load before showInterstitialAd
        // checks isLoaded.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Converts 20 dp to pixels; at density 3.0 this is 60 px, so a finger that moves 59 px in
        // each direction still counts as a tap.
        touchSlop = 20 * getResources().getDisplayMetrics().density;

        ques_view = (RichEditor1) findViewById(R.id.ques_view);
        optionn = (CardView) findViewById(R.id.optionn);
        ads_lay = (LinearLayout) findViewById(R.id.ads_lay);
        card_opt1 = (CardView) findViewById(R.id.card_opt1);
        card_opt2 = (CardView) findViewById(R.id.card_opt2);
        card_opt3 = (CardView) findViewById(R.id.card_opt3);
        card_opt4 = (CardView) findViewById(R.id.card_opt4);
        optionn_txt = (RichEditor1) findViewById(R.id.optionn_txt);
        opt1 = (RichEditor1) findViewById(R.id.opt1);
        opt2 = (RichEditor1) findViewById(R.id.opt2);
        opt3 = (RichEditor1) findViewById(R.id.opt3);
        opt4 = (RichEditor1) findViewById(R.id.opt4);
        titt = (TextView) findViewById(R.id.titt);
        SeekBar1 = (SeekBar) findViewById(R.id.SeekBar1);
        quescunt = (TextView) findViewById(R.id.quescunt);
        font_size = (Button) findViewById(R.id.font_size);
        // One Chronometer under two names, so timer.stop() in donePressed also stops chronometer.
        chronometer = timer = (Chronometer) findViewById(R.id.chronometer1);
        report_but = (AppCompatButton) findViewById(R.id.report_but);
        challenge_but = (AppCompatButton) findViewById(R.id.challenge_but);
        fifty_but = (AppCompatButton) findViewById(R.id.fifty_but);
        goto_but = (AppCompatButton) findViewById(R.id.goto_but);
        opta = (AppCompatButton) findViewById(R.id.opta);
        optb = (AppCompatButton) findViewById(R.id.optb);
        optc = (AppCompatButton) findViewById(R.id.optc);
        optd = (AppCompatButton) findViewById(R.id.optd);
        previous = (ImageButton) findViewById(R.id.previous);
        next = (ImageButton) findViewById(R.id.next);
        actionButton = previousButton = optionOneView = previous;
        secondActionButton = nextButton = optionThreeView = next;
        resultContainer = card_opt2;
        resultIconView = optb;
        option3Card = card_opt3;
        optionCView = optc;
        questionCard = questionLayout = ques_view;
        answerLayout = card_opt2;
        optionCard = explanationLayout = optionn;
        primaryAnimView = optionOneLayout = card_opt1;
        secondaryAnimView = option3Layout = card_opt3;
        option4Layout = optionFourLayout = card_opt4;
        option3Mark = optc;
        option4Mark = optd;
        firstAnimatedView = fifty_but;
        secondAnimatedView = goto_but;
        previousView = report_but;
        animatedLayout = challenge_but;

        // Must be read before ques_load and questionview below, since both branch on it.
        questionMode = prefs.getString(this, "questionmode");
        Utils.settypeface(this, titt);

        sub_cat1 = prefs.getString(this, "sub_cat1");
        sub_cat2 = prefs.getString(this, "sub_cat2");
        sub_cat3 = prefs.getString(this, "sub_cat3");
        sub_cat4 = prefs.getString(this, "sub_cat4");
        sub_cat5 = prefs.getString(this, "sub_cat5");
        // The level is parsed only when something is stored; an empty value keeps 0, and a value
        // that is not a whole number makes parseInt throw NumberFormatException.
        if (!prefs.getString(this, "sub_cat_level").equals(""))
            sub_cat_level = Integer.parseInt(prefs.getString(this, "sub_cat_level"));

        // Order matters: bodyFont fills the page head, ques_load creates the arrays that
        // questionview indexes, and the clock starts before the first question is drawn.
        bodyFont();
        ques_load();
        timer.start();
        questionview(currentIndex);

        // the progress bar only displays the position, it cannot be dragged
        SeekBar1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event before the SeekBar handles it, while
                // setProgress from code still moves the bar.
                return true;
            }
        });


        font_size.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Marks that the font settings were opened; the redraw at the new size comes from
                // onResume when this screen returns.
                font_click = 1;
                Intent i = new Intent(Questions1_previous.this, Font_set.class);
                startActivity(i);

            }
        });


        report_but.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                repot_Ques();
            }
        });

        challenge_but.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                share_ques_in_whatapp();
            }
        });

        goto_but.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click already arrives on the UI thread, where runOnUiThread runs goToQues at
                // once.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        goToQues();
                    }
                });
            }
        });

        fifty_but.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The exact label, spaces included, picks the mode: questionview sets " 50 : 50 ",
                // so the first press hides two options; fffun then sets " Answer ", so the second
                // press reveals the marks.
                if (fifty_but.getText().toString().equals(" 50 : 50 "))
                    fffun();
                else
                    fffun1();
            }
        });

        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // dismissAction 1 means review mode, which moves reviewIndex; otherwise the answering index
                // currentIndex moves.
                if (dismissAction == 1) {

                    // Review stops at the first position with a toast instead of wrapping round.
                    if (reviewIndex != 0) {
                        reviewIndex = reviewIndex - 1;
                        questionview1(reviewIndex);
                    } else
                        Utils.toast_center(Questions1_previous.this, "Can not move previous question");
                } else {

                    if (currentIndex != 0) {
                        currentIndex = currentIndex - 1;
                        // nextCount follows previous and next only as a running count; donePressed
                        // rebuilds it from selectedAnswers.
                        nextCount = nextCount - 1;
                        questionview(currentIndex);
                    } else
                        Utils.toast_center(Questions1_previous.this, "Can not move previous question");
                }

            }
        });


        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dismissAction == 1) {

                    // On the last position next opens the score dialog, in review as well as in
                    // answering mode; both redraw methods swap its image to bt_done there.
                    if (reviewIndex != questionCount - 1) {
                        reviewIndex = reviewIndex + 1;
                        questionview1(reviewIndex);
                    } else {
                        donePressed();
                    }
                } else {

                    if (currentIndex != questionCount - 1) {
                        currentIndex = currentIndex + 1;
                        nextCount = nextCount + 1;
                        questionview(currentIndex);
                    } else {
                        donePressed();
                    }

                }
            }
        });


        // Navigation and every option are disabled first, so a second tap during the 2.5 s wait
        // cannot overwrite the pick. The pick is stored before it is compared, and a wrong pick
        // also marks the correct option through validate_fun. rightCount and wrongCount change
        // here only as running tallies.
        card_opt1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();
                selectedAnswers[currentIndex] = "1";
                if (correctAnswers[currentIndex].equals("1")) {
                    opta.setBackgroundResource(R.drawable.right_icon);
                    opta.setText("");
                    Animation ab = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.right);
                    card_opt1.startAnimation(ab);
                    rightCount = rightCount + 1;

                } else {
                    wrongCount = wrongCount + 1;
                    opta.setBackgroundResource(R.drawable.wrong_icon);
                    opta.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.shake);
                    card_opt1.startAnimation(animShake);
                    validate_fun();
                }
                thread_next();
            }
        });
        // Same steps as option 1, writing "2" and marking optb on card_opt2.
        card_opt2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();
                selectedAnswers[currentIndex] = "2";
                if (correctAnswers[currentIndex].equals("2")) {
                    optb.setBackgroundResource(R.drawable.right_icon);
                    optb.setText("");
                    Animation ab = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.right);
                    card_opt2.startAnimation(ab);
                    rightCount = rightCount + 1;
                } else {
                    wrongCount = wrongCount + 1;
                    optb.setBackgroundResource(R.drawable.wrong_icon);
                    optb.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.shake);
                    card_opt2.startAnimation(animShake);
                    validate_fun();
                }
                thread_next();
            }
        });
        // Same steps as option 1, writing "3" and marking optc on card_opt3.
        card_opt3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();
                selectedAnswers[currentIndex] = "3";
                if (correctAnswers[currentIndex].equals("3")) {
                    optc.setBackgroundResource(R.drawable.right_icon);
                    optc.setText("");
                    Animation ab = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.right);
                    card_opt3.startAnimation(ab);
                    rightCount = rightCount + 1;
                } else {
                    wrongCount = wrongCount + 1;
                    optc.setBackgroundResource(R.drawable.wrong_icon);
                    optc.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.shake);
                    card_opt3.startAnimation(animShake);
                    validate_fun();
                }
                thread_next();
            }
        });
        card_opt4.setOnClickListener(new PreviousNextClickListener(this, 0));

        // The option text views get touch listeners rather than click listeners: a press records
        // its position, and a release within touchSlop of it on both axes counts as picking option
        // 1, while larger moves record nothing.
        opt1.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        upX = event.getX();
                        upY = event.getY();

                        // With touchSlop 40 px, a press at (100, 50) and release at (130, 60) give
                        // deltas 30 and 10, which is a pick; a release at (160, 60) gives 60 and
                        // nothing is recorded.
                        float deltaX = upX - downX;
                        float deltaY = upY - downY;

                        // Treat it as a tap only if the finger stayed within the move threshold
                        if (Math.abs(deltaX) < touchSlop
                                && Math.abs(deltaY) < touchSlop) {

                            // Android calls a touch listener only on an enabled view, so disabling
                            // opt1 to opt4 here also silences these listeners until the next
                            // questionview enables them again.
                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            selectedAnswers[currentIndex] = "1";
                            if (correctAnswers[currentIndex].equals("1")) {
                                opta.setBackgroundResource(R.drawable.right_icon);
                                opta.setText("");
                                Animation ab = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.right);
                                card_opt1.startAnimation(ab);
                                rightCount = rightCount + 1;
                            } else {
                                wrongCount = wrongCount + 1;
                                opta.setBackgroundResource(R.drawable.wrong_icon);
                                opta.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.shake);
                                card_opt1.startAnimation(animShake);
                                validate_fun();
                            }
                            thread_next();
                        }
                        break;
                    }

                }
                // Returning false leaves the event unconsumed, so the view still handles the whole
                // gesture itself.
                return false;
            }
        });

        // Same tap test as opt1, picking option 2 through optb and card_opt2.
        opt2.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        upX = event.getX();
                        upY = event.getY();

                        float deltaX = upX - downX;
                        float deltaY = upY - downY;

                        // Treat it as a tap only if the finger stayed within the move threshold
                        if (Math.abs(deltaX) < touchSlop
                                && Math.abs(deltaY) < touchSlop) {

                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            selectedAnswers[currentIndex] = "2";
                            if (correctAnswers[currentIndex].equals("2")) {
                                optb.setBackgroundResource(R.drawable.right_icon);
                                optb.setText("");
                                Animation ab = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.right);
                                card_opt2.startAnimation(ab);
                                rightCount = rightCount + 1;
                            } else {
                                wrongCount = wrongCount + 1;
                                optb.setBackgroundResource(R.drawable.wrong_icon);
                                optb.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.shake);
                                card_opt2.startAnimation(animShake);
                                validate_fun();
                            }
                            thread_next();
                        }
                        break;
                    }

                }
                return false;
            }
        });

        // Same tap test as opt1, picking option 3 through optc and card_opt3.
        opt3.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        upX = event.getX();
                        upY = event.getY();

                        float deltaX = upX - downX;
                        float deltaY = upY - downY;

                        // Treat it as a tap only if the finger stayed within the move threshold
                        if (Math.abs(deltaX) < touchSlop
                                && Math.abs(deltaY) < touchSlop) {

                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            selectedAnswers[currentIndex] = "3";
                            if (correctAnswers[currentIndex].equals("3")) {
                                optc.setBackgroundResource(R.drawable.right_icon);
                                optc.setText("");
                                Animation ab = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.right);
                                card_opt3.startAnimation(ab);
                                rightCount = rightCount + 1;
                            } else {
                                wrongCount = wrongCount + 1;
                                optc.setBackgroundResource(R.drawable.wrong_icon);
                                optc.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.shake);
                                card_opt3.startAnimation(animShake);
                                validate_fun();
                            }
                            thread_next();
                        }
                        break;
                    }
                }
                return false;
            }
        });
        // Same tap test as opt1, picking option 4 through optd and card_opt4.
        opt4.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        upX = event.getX();
                        upY = event.getY();

                        float deltaX = upX - downX;
                        float deltaY = upY - downY;

                        // Treat it as a tap only if the finger stayed within the move threshold
                        if (Math.abs(deltaX) < touchSlop
                                && Math.abs(deltaY) < touchSlop) {
                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            selectedAnswers[currentIndex] = "4";
                            if (correctAnswers[currentIndex].equals("4")) {
                                optd.setBackgroundResource(R.drawable.right_icon);
                                optd.setText("");
                                Animation ab = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.right);
                                card_opt4.startAnimation(ab);
                                rightCount = rightCount + 1;
                            } else {
                                wrongCount = wrongCount + 1;
                                optd.setBackgroundResource(R.drawable.wrong_icon);
                                optd.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.shake);
                                card_opt4.startAnimation(animShake);
                                validate_fun();
                            }
                            thread_next();
                        }
                        break;
                    }

                }
                return false;
            }
        });

    }

    /**
     * Advances to the next question 2.5 seconds after an answer so the right/wrong animation stays
     * visible, or scores the session when on the last question. The wait runs on a plain thread.
     * The step itself is posted back to the UI thread because questionview touches views. nextCount is
     * not changed here, unlike with the next button.
     */
    public void thread_next() {
        // Fifty-fifty is blocked for the wait; the next questionview enables it again.
        fifty_but.setEnabled(false);

        // The no-argument Handler binds to the calling thread's looper, here the UI thread, so
        // handleMessage already runs there and runOnUiThread executes the runnable at once.
        @SuppressLint("HandlerLeak")
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when the message arrives, not when the answer was
                        // given; with 10 questions, a pick on index 9 scores the session instead
                        // of moving on.
                        if (currentIndex != questionCount - 1) {
                            currentIndex = currentIndex + 1;
                            questionview(currentIndex);
                        } else {
                            donePressed();
                        }
                    }
                };
                runOnUiThread(runnable);
            }
        };
        // The delay runs on its own thread, so the UI stays responsive and the mark animations
        // play during the pause.
        checkUpdate = new Thread() {
            public void run() {

                try {
                    // Any exception inside the try is swallowed, so the message below is sent
                    // whether or not the wait ended normally.
                    Thread.sleep(2500);
                    checkUpdate.stop();
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();

    }

    /**
     * Shows right/wrong marks on the options still visible after fffun, then advances after the
     * delay in thread_next. Nothing is written to selectedAnswers, so the question keeps the "5" set in
     * questionview and is scored as skipped.
     */
    public void fffun1() {

        // Locks navigation and options the same way a pick does, so nothing else can be chosen
        // during the wait.
        previous.setEnabled(false);
        next.setEnabled(false);
        disenables();


        // Only cards still visible are marked, so the two that fffun hid stay hidden; for example,
        // with correct "2" and options 1 and 2 left, opta gets the wrong icon and optb the right
        // icon.
        if (card_opt1.getVisibility() == View.VISIBLE) {
            if (correctAnswers[currentIndex].equals("1"))
                opta.setBackgroundResource(R.drawable.right_icon);
            else
                opta.setBackgroundResource(R.drawable.wrong_icon);

            opta.setText("");
        }

        if (card_opt2.getVisibility() == View.VISIBLE) {
            if (correctAnswers[currentIndex].equals("2"))
                optb.setBackgroundResource(R.drawable.right_icon);
            else
                optb.setBackgroundResource(R.drawable.wrong_icon);

            optb.setText("");

        }

        if (card_opt3.getVisibility() == View.VISIBLE) {
            if (correctAnswers[currentIndex].equals("3"))
                optc.setBackgroundResource(R.drawable.right_icon);
            else
                optc.setBackgroundResource(R.drawable.wrong_icon);

            optc.setText("");
        }

        if (card_opt4.getVisibility() == View.VISIBLE) {
            if (correctAnswers[currentIndex].equals("4"))
                optd.setBackgroundResource(R.drawable.right_icon);
            else
                optd.setBackgroundResource(R.drawable.wrong_icon);

            optd.setText("");
        }


        // Moves on after the usual pause, or scores at the last question.
        thread_next();

    }

    /**
     * Fifty-fifty hides two wrong options of the current question and relabels the button, so the
     * next click runs fffun1 instead. correctAnswers[currentIndex] must be "1" to "4"; any other value leaves
     * ss empty and charAt(0) throws StringIndexOutOfBoundsException.
     */
    public void fffun() {

        // positions of the wrong options; two of them are hidden at random
        String ss = "";
        // For example, a correct answer of "3" leaves "124", the three wrong positions.
        if (correctAnswers[currentIndex].equals("1")) {
            ss = "234";
        } else if (correctAnswers[currentIndex].equals("2")) {
            ss = "134";
        } else if (correctAnswers[currentIndex].equals("3")) {
            ss = "124";
        } else if (correctAnswers[currentIndex].equals("4")) {
            ss = "123";
        }

        // Only the first two characters of the shuffled string are used, so exactly two wrong
        // cards go and the correct one always stays; "134" shuffled to "341" hides card_opt3 and
        // card_opt4 and leaves options 1 and 2.
        String temp = shuffle(ss);
        if (String.valueOf(temp.charAt(0)).equals("1")) {
            card_opt1.setVisibility(View.GONE);
        } else if (String.valueOf(temp.charAt(0)).equals("2")) {
            card_opt2.setVisibility(View.GONE);
        } else if (String.valueOf(temp.charAt(0)).equals("3")) {
            card_opt3.setVisibility(View.GONE);
        } else if (String.valueOf(temp.charAt(0)).equals("4")) {
            card_opt4.setVisibility(View.GONE);
        }


        if (String.valueOf(temp.charAt(1)).equals("1")) {
            card_opt1.setVisibility(View.GONE);
        } else if (String.valueOf(temp.charAt(1)).equals("2")) {
            card_opt2.setVisibility(View.GONE);
        } else if (String.valueOf(temp.charAt(1)).equals("3")) {
            card_opt3.setVisibility(View.GONE);
        } else if (String.valueOf(temp.charAt(1)).equals("4")) {
            card_opt4.setVisibility(View.GONE);
        }

        // The new label no longer matches " 50 : 50 ", so the button's next press goes to fffun1.
        fifty_but.setText(" Answer ");
    }

    /**
     * Recursive split shuffle: the string is cut at its midpoint, each half is shuffled the same
     * way, and the halves are joined in a random order. For "134" the cut gives "1" and "34", so
     * the results are 134, 143, 341 and 431, each with chance 1/4. Strings of length 0 or 1 come
     * back unchanged.
     */
    public String shuffle(String s) {
        if (s.length() > 1) {
            int mid = s.length() / 2;
            String h1 = shuffle(s.substring(0, mid));
            String h2 = shuffle(s.substring(mid));
            if (Math.random() > 0.5) s = h1 + h2;
            else s = h2 + h1;
        }
        return s;
    }


    /**
     * Share dialog. The text is regenerated whenever a format radio button is checked, and the
     * user can edit it before sending. exportType is shared with the report dialog, and opening
     * either dialog resets it.
     */
    public void share_ques_in_whatapp() {
        // The dialog, its views and its listeners are local and rebuilt on every call, so nothing
        // carries over between openings except exportType and the fields make_ques sets.
        final Dialog ratedialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ratedialog.setContentView(R.layout.watsapp_share);
        ratedialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RadioButton shareQues = (RadioButton) ratedialog.findViewById(R.id.radioButton1a);
        RadioButton shareQuesAndOps = (RadioButton) ratedialog.findViewById(R.id.radioButton2a);
        RadioButton shareQuesAndAnsAndExp = (RadioButton) ratedialog.findViewById(R.id.radioButton4a);
        final EditText editText1 = (EditText) ratedialog.findViewById(R.id.editText1a);
        Button button1 = (Button) ratedialog.findViewById(R.id.button1a);
        Button button2 = (Button) ratedialog.findViewById(R.id.button1b);

        // Each opening starts from "Q&O" and builds that text at once, so the box is filled before
        // any format is checked.
        editText1.setText("");
        exportType = "Q&O";

        make_ques(editText1);

        shareQues.setOnCheckedChangeListener(new OptionCheckedListener2(this, editText1));
        shareQuesAndOps.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    exportType = "Q&A&E";
                    make_ques(editText1);

                }
            }
        });
        shareQuesAndAnsAndExp.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    exportType = "Q&O&A&E";
                    make_ques(editText1);

                }
            }
        });
        // The generic share dismisses the dialog first and sends whatever is in the box, user
        // edits included, through the system chooser.
        button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ratedialog.dismiss();


                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/*");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                i.putExtra(android.content.Intent.EXTRA_TEXT, editText1.getText().toString());
                startActivity(android.content.Intent.createChooser(i, "Share via"));


            }
        });
        // Sends only when the one messaging package is installed, then posts a record of the share
        // in the background through watapp_or_telegram. That record carries quesOpition and msg
        // from the last make_ques, not the text as the user edited it.
        button2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sapp = "TM";
                boolean telegram = Utils.appInstalledOrNot(Questions1_previous.this, "org.telegram.messenger");
                if (telegram) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setPackage("org.telegram.messenger");

                    String msg = editText1.getText().toString();
                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                    startActivity(Intent.createChooser(intent, "Share via"));

                    watapp_or_telegram();

                } else {
                    Utils.toast_center(Questions1_previous.this, "Telegram is not installed");
                }
            }
        });
        ratedialog.show();

    }

    /**
     * Builds the share text for the current question in the format chosen by exportType and puts it
     * in editText1. exportType and the text are also kept in quesOpition and msg for the share
     * report.
     */
    public void make_ques(EditText editText1) {


        String s = "";
        String ans = "";
        // The answer text is chosen by the letter in answer, not by the ans_pos digit in
        // correctAnswers; a letter outside "A" to "D" leaves it empty.
        if (answer[currentIndex].equals("A")) {
            ans = option1[currentIndex];
        } else if (answer[currentIndex].equals("B")) {
            ans = option2[currentIndex];
        } else if (answer[currentIndex].equals("C")) {
            ans = option3[currentIndex];
        } else if (answer[currentIndex].equals("D")) {
            ans = option4[currentIndex];
        }

        String strOption1 = option1[currentIndex].trim();
        String strOption2 = option2[currentIndex].trim();
        String strOption3 = option3[currentIndex].trim();
        String strOption4 = option4[currentIndex].trim();
        String qustionStr1 = qustionStr;

        // The two arrays are paired by index: strReplaces[i] becomes strReplaces1[i], so they must
        // keep the same length and order. Order matters: "&lt;" is handled before "&amp;", so
        // "&amp;lt;" ends as the literal "&lt;" rather than "<".
        String[] strReplaces = {"<font face='Times New Roman'>", "<font face=\"Times New Roman\">", "</font>", "<br>", "&lt;", "&nbsp;", "&quot;", "&amp;", "&gt;", "<font face=\\\"Times New Roman\\\">", "u;"};
        String[] strReplaces1 = {"", "", "", "", "<", " ", "\"", "&", ">", "", "H"};

        // Each pair runs over the question, the four options and the answer text alike; "<br>" is
        // removed here, not turned into a line break.
        for (int i = 0; i < strReplaces.length; i++) {
            strOption1 = strOption1.replace(strReplaces[i], strReplaces1[i]);
            strOption2 = strOption2.replace(strReplaces[i], strReplaces1[i]);
            strOption3 = strOption3.replace(strReplaces[i], strReplaces1[i]);
            strOption4 = strOption4.replace(strReplaces[i], strReplaces1[i]);

            qustionStr1 = qustionStr1.replace(strReplaces[i], strReplaces1[i]);

            ans = ans.replace(strReplaces[i], strReplaces1[i]);
        }

        // The conversion runs after the entity cleanup, so it sees decoded characters;
        // explanationStr is not passed through it.
        strOption1 = CodetoTamilUtil.convertToTamil(0, strOption1);
        strOption2 = CodetoTamilUtil.convertToTamil(0, strOption2);
        strOption3 = CodetoTamilUtil.convertToTamil(0, strOption3);
        strOption4 = CodetoTamilUtil.convertToTamil(0, strOption4);

        qustionStr1 = CodetoTamilUtil.convertToTamil(0, qustionStr1);
        ans = CodetoTamilUtil.convertToTamil(0, ans);

        // Each format is a fixed layout of heading, question, options, answer and explanation; an
        // exportType not listed here, such as a report code, leaves s empty, and the box gets only
        // the footer.
        if (exportType.equals("Q&O")) {

            String[] heading =
                    {"சரியான பதிலை கண்டுபிடிக்கவும்"};

            // The loop draws random distinct indices until every heading has been drawn and keeps
            // the last one; with the single heading here it ends after one draw with ran = 0.
            int ran = 0;
            ArrayList<Integer> numbers = new ArrayList<>();
            Random randomGenerator = new Random();
            while (numbers.size() < heading.length) {
                int random = randomGenerator.nextInt(heading.length);

                if (!numbers.contains(random)) {
                    numbers.add(random);
                    ran = random;
                }
            }
            s = Utils.appHeading + "\n--------------\n\n" + heading[ran] + "\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2 + "\nC." + strOption3 + "\nD." + strOption4 + "\n\nyour answer??";

        } else if (exportType.equals("Q&A&E")) {

            // Question, answer and explanation, without the options.
            s = Utils.appHeading + "\n--------------" + "\n\nQuestion : " + qustionStr1 + "\n\nAnswer : " + ans + "\n\nExplanation : \n\n" + explanationStr;

        } else if (exportType.equals("Q&O&A")) {

            // Question, options and answer, without the explanation.
            s = Utils.appHeading + "\n--------------" + "\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2 + "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " + ans;

        } else if (exportType.equals("Q&O&A&E")) {

            String msg = Utils.appHeading + "\n--------------" + "\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2 + "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " + ans + "\n\nExplanation : \n\n" + explanationStr;
            s = Utils.appHeading + "\n--------------" + "\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2 + "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " + ans + "";

        }

        // explanationStr skipped the cleanup above, so this replace is what turns its <br> tags
        // into line breaks; the footer from Utils follows a separator.
        editText1.setText(s.replace("<br>", "\n") + "\n\n------\n\n" + Utils.share_ques_what_app);

        // msg is read back after setText, so it includes the footer but not later edits by the
        // user.
        quesOpition = exportType;
        msg = editText1.getText().toString();

    }

    /**
     * The user picks a category, which lands in exportType, and must type a remark before anything
     * is sent.
     */
    public void repot_Ques() {
        final Dialog ratedialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ratedialog.setContentView(R.layout.report_question);
        ratedialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RadioButton repWrongQues = (RadioButton) ratedialog.findViewById(R.id.radioButton1);
        RadioButton repWronAnser = (RadioButton) ratedialog.findViewById(R.id.radioButton2);
        RadioButton repWronExp = (RadioButton) ratedialog.findViewById(R.id.radioButton3);
        RadioButton repOth = (RadioButton) ratedialog.findViewById(R.id.radioButton4);
        final EditText editText1 = (EditText) ratedialog.findViewById(R.id.editText1);
        Button button1 = (Button) ratedialog.findViewById(R.id.button1);

        editText1.setText("");
        // Starts at "WQues", so a report sent without touching the radios goes out in that
        // category.
        exportType = "WQues";

        // Each radio writes its code when checked and ignores being unchecked, since the newly
        // checked button sets its own code.
        repWrongQues.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    exportType = "WQues";
                }
            }
        });
        repWronAnser.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    exportType = "WAns";
                }
            }
        });
        repWronExp.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    exportType = "WExp";
                }
            }
        });
        repOth.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    exportType = "Oth";
                }
            }
        });
        button1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty remark, or no network, stops here with a toast and leaves the dialog
                // open.
                if (editText1.getText().toString().length() != 0) {
                    if (Utils.isNetworkAvailable(Questions1_previous.this)) {
                        // This handler only logs, and nothing on screen depends on when the post
                        // finishes.
                        @SuppressLint("HandlerLeak")
                        final Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        System.out.println("onPostExecute");
                                    }
                                };
                                runOnUiThread(runnable);
                            }
                        };
                        // The post is blocking network I/O, which Android forbids on the main
                        // thread, so it runs on this thread; the remark and exportType are read
                        // when the thread runs.
                        Thread checkUpdate = new Thread() {
                            public void run() {
                                try {
                                    System.out.println("theardBackground starts");
                                    reportWrongQuesionToBrinoriaServer(editText1.getText().toString(), exportType);
                                    System.out.println("theardBackground ends");
                                } catch (Exception e) {

                                }
                                handler.sendEmptyMessage(0);
                            }
                        };
                        checkUpdate.start();

                        // The dialog closes and the thanks toast shows right after the thread
                        // starts, before the post has finished and whatever its outcome.
                        ratedialog.dismiss();
                        Utils.toast_center(Questions1_previous.this, "Report sent, Thank you..");

                    } else {
                        Utils.toast_center(Questions1_previous.this, "No internet connection");
                    }
                } else {
                    Utils.toast_center(Questions1_previous.this, "Please enter your Queries");
                }
            }
        });
        ratedialog.show();

    }

    /**
     * Slides the layout back to translationY 0 over 200 ms, but only when it sits exactly at the
     * hidden offset of height plus bottom margin; for example, a height of 120 px and a margin of
     * 16 px give 136.
     */
    public void slideInFab(final LinearLayout mFab) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFab.getLayoutParams();

        float dy = mFab.getHeight() + lp.bottomMargin;
        if (mFab.getTranslationY() == dy) {
            mFab.setVisibility(View.VISIBLE);
            mFab.animate()
                    .setStartDelay(0)
                    .setDuration(200)
                    .setInterpolator(new FastOutLinearInInterpolator())
                    .translationY(0)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override

                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                        }
                    })
                    .start();
        }
    }

    /**
     * Moves the layout down by its height plus bottom margin and makes it INVISIBLE when the slide
     * ends; it starts only from translationY 0, so a call while either slide is under way does
     * nothing.
     */
    public void slideOutFab(final LinearLayout mFab) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mFab.getLayoutParams();
        if (mFab.getTranslationY() == 0) {
            mFab.animate()
                    .setStartDelay(0)
                    .setDuration(200)
                    .setInterpolator(new FastOutLinearInInterpolator())
                    .translationY(mFab.getHeight() + lp.bottomMargin)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override

                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mFab.setVisibility(View.INVISIBLE);
                        }
                    })
                    .start();
        }
    }


    /**
     * Loads every row of previous_questions that matches the stored where-clause into parallel
     * arrays indexed by question position, with selectedAnswers reset to "0". On retry it runs again and
     * replaces all the arrays.
     */
    public void ques_load() {

        // Running tallies are cleared for the new pass.
        rightCount = 0;
        wrongCount = 0;
        nextCount = 0;

        // The where-clause is the stored questions_type_GTorGK value, appended to the SQL as it
        // stands.
        qry = "select * from " + tab_name + " where " +
                sharedPreference.getString(getApplicationContext(), "questions_type_GTorGK");
        Cursor c = db.getQry(qry);
        if (questionMode.equals("practice")) {
            if (prefs.getInt(this, "" + qry) != questionCount || prefs.getInt(this, "" + qry) == 1)
                alertGoToPreviouslyAttendedQues(prefs.getInt(this, "" + qry));
        }

        System.out.println("Query  " + qry);
        // With zero rows every array is empty, and the questionview(0) that follows in onCreate
        // throws ArrayIndexOutOfBoundsException.
        questionCount = c.getCount();

        SeekBar1.setMax(questionCount);

        // All ten arrays are sized from the same count and filled by the same index, so position i
        // in each describes the same row.
        quesNo = new String[questionCount];
        quesId = new String[questionCount];
        ques = new String[questionCount];
        option1 = new String[questionCount];
        option2 = new String[questionCount];
        option3 = new String[questionCount];
        option4 = new String[questionCount];
        answer = new String[questionCount];
        correctAnswers = new String[questionCount];
        selectedAnswers = new String[questionCount];


        for (int i = 0; i < questionCount; i++) {

            c.moveToPosition(i);

            System.out.println(i + "Query  " + questionCount);

            // quesNo holds the 1-based number, for example "1" for position 0.
            quesNo[i] = "" + (i + 1);
            quesId[i] = c.getString(c.getColumnIndex("ques_id"));
            // Each id becomes another OR clause, so ids 7 and 9 give " or ques_id='7' or
            // ques_id='9'"; a reload appends its rows again.
            randomArray = randomArray + " or ques_id='" + quesId[i] + "'";
            ques[i] = c.getString(c.getColumnIndex("ques"));
            option1[i] = c.getString(c.getColumnIndex("opt1"));
            option2[i] = c.getString(c.getColumnIndex("opt2"));
            option3[i] = c.getString(c.getColumnIndex("opt3"));
            option4[i] = c.getString(c.getColumnIndex("opt4"));
            answer[i] = c.getString(c.getColumnIndex("ans"));
            // ans_pos supplies the digit that is compared with selectedAnswers, and ans the letter
            // that make_ques uses.
            correctAnswers[i] = c.getString(c.getColumnIndex("ans_pos"));
            selectedAnswers[i] = "0";
        }
        // The cursor is closed once every row is copied; from here on the screen works from the
        // arrays alone.
        c.close();

    }

    /**
     * Shows question currentIndex in answering mode and restores its saved state. The parameter shadows
     * the field, yet validate_fun and the option listeners read the field, so callers set the
     * field first and pass it in.
     */
    public void questionview(int currentIndex) {

        // This exact label is what the fifty-fifty click compares against, so the two strings must
        // stay identical.
        fifty_but.setText(" 50 : 50 ");
        fifty_but.setEnabled(true);

        // Navigation is unlocked for the new position; a pick or fffun1 locks it again.
        previous.setEnabled(true);
        next.setEnabled(true);

        if (questionMode.equals("practice")) {
            // Practice mode saves the position on every draw under the query string, which
            // alertGoToPreviouslyAttendedQues later offers to resume; drawing index 4 stores 4.
            prefs.putInt(this, "" + qry, currentIndex);
        }

        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            fifty_but.setVisibility(View.GONE);
        } else {
            fifty_but.setVisibility(View.VISIBLE);
        }

        // Options start enabled and are disabled again below if this position already holds a
        // pick.
        enables();
        // "5" marks a question that was shown but not answered
        if (selectedAnswers[currentIndex].equals("0")) {
            selectedAnswers[currentIndex] = "5";
        }


        // All four cards are shown, since fffun may have hidden two on an earlier visit.
        card_opt1.setVisibility(View.VISIBLE);
        card_opt2.setVisibility(View.VISIBLE);
        card_opt3.setVisibility(View.VISIBLE);
        card_opt4.setVisibility(View.VISIBLE);

        opta.setBackgroundResource(R.drawable.abc_btn_colored_material);
        optb.setBackgroundResource(R.drawable.abc_btn_colored_material);
        optc.setBackgroundResource(R.drawable.abc_btn_colored_material);
        optd.setBackgroundResource(R.drawable.abc_btn_colored_material);

        opta.setText("A");
        optb.setText("B");
        optc.setText("C");
        optd.setText("D");

        // At the last position the next button shows the done image, since pressing it then
        // scores; at position 0 previous shows its alternate image.
        if (currentIndex == questionCount - 1) {
            next.setBackgroundResource(R.drawable.bt_done);
        } else {
            next.setBackgroundResource(R.drawable.bt_next);
        }
        if (currentIndex == 0) {
            previous.setBackgroundResource(R.drawable.bt_previous1);
        } else {
            previous.setBackgroundResource(R.drawable.bt_previous);
        }

        // Each page puts bodyFont in the head and the stored HTML after a font tag; the base URL
        // makes relative links such as screen.css resolve inside assets/questionfiles.
        String summary = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini'> " + ques[currentIndex] + "</body> ";

        optionn.setVisibility(View.GONE);

        String summary1 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option1[currentIndex] + "</body> ";
        String summary2 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option2[currentIndex] + "</body> ";
        String summary3 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option3[currentIndex] + "</body> ";
        String summary4 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option4[currentIndex] + "</body> ";

        ques_view.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
        opt1.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary1, "text/html", "utf-8", null);
        opt2.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary2, "text/html", "utf-8", null);
        opt3.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary3, "text/html", "utf-8", null);
        opt4.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary4, "text/html", "utf-8", null);
        String topic = "";
        titt.setText(topic);
        // The counter is 1-based, so index 4 of 20 shows "5 / 20".
        quescunt.setText((currentIndex + 1) + " / " + questionCount);
        // The bar's maximum is questionCount, so progress is 1-based: question 5 of 20 fills 5/20 of
        // the bar.
        SeekBar1.setProgress(currentIndex + 1);

        qustionStr = ques[currentIndex];
        quesIdStr = quesId[currentIndex];

        // A position with a stored pick is drawn locked with its marks restored: the picked card
        // gets right or wrong, and after a wrong pick validate_fun also marks the correct card,
        // with animation. The codes "5" and "0" fall to the last branch and stay open.
        if (selectedAnswers[currentIndex].equals("1")) {
            disenables();
            if (correctAnswers[currentIndex].equals("1")) {
                opta.setBackgroundResource(R.drawable.right_icon);
                opta.setText("");
            } else {
                opta.setBackgroundResource(R.drawable.wrong_icon);
                opta.setText("");
                validate_fun();
            }
        } else if (selectedAnswers[currentIndex].equals("2")) {
            disenables();
            if (correctAnswers[currentIndex].equals("2")) {
                optb.setBackgroundResource(R.drawable.right_icon);
                optb.setText("");
            } else {
                optb.setBackgroundResource(R.drawable.wrong_icon);
                optb.setText("");
                validate_fun();
            }
        } else if (selectedAnswers[currentIndex].equals("3")) {
            disenables();
            if (correctAnswers[currentIndex].equals("3")) {
                optc.setBackgroundResource(R.drawable.right_icon);
                optc.setText("");
            } else {
                optc.setBackgroundResource(R.drawable.wrong_icon);
                optc.setText("");
                validate_fun();
            }
        } else if (selectedAnswers[currentIndex].equals("4")) {
            disenables();
            if (correctAnswers[currentIndex].equals("4")) {
                optd.setBackgroundResource(R.drawable.right_icon);
                optd.setText("");
            } else {
                optd.setBackgroundResource(R.drawable.wrong_icon);
                optd.setText("");
                validate_fun();
            }
        } else {
            enables();
        }

        // Nine separate Animation objects, one per view, are posted 50 ms apart from 50 to 450 ms
        // so the pieces slide in one after another.
        final Animation slide_right1 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right2 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right3 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right4 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right5 = AnimationUtils.loadAnimation(this, R.anim.slide_right);

        final Animation slide_right6 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right7 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right8 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right9 = AnimationUtils.loadAnimation(this, R.anim.slide_right);

        optionn.postDelayed(new Questions1PreviousAnimationRunner(this, slide_right1, 1), 50);

        card_opt1.postDelayed(new PreviousAnimationRunner(this, slide_right2, 0), 100);
        card_opt2.postDelayed(new PreviousAnimationStarterTwo(this, slide_right3, 0), 150);
        card_opt3.postDelayed(new PreviousAnimationRunner(this, slide_right4, 1), 200);
        card_opt4.postDelayed(new PreviousAnimationStarter(this, slide_right5, 0), 250);


        report_but.postDelayed(new Runnable() {
            public void run() {
                report_but.startAnimation(slide_right6);
            }
        }, 300);
        challenge_but.postDelayed(new Runnable() {
            public void run() {
                challenge_but.startAnimation(slide_right7);
            }
        }, 350);

        fifty_but.postDelayed(new PreviousAnimationRunnable(this, slide_right8, 0), 400);

        goto_but.postDelayed(new PreviousAnimationRunnable(this, slide_right9, 1), 450);


    }

    /**
     * Review mode shows question currentIndex with every option disabled and the correct option always
     * marked, plus the user's pick if there was one. validate_fun1 reads the field reviewIndex, so
     * callers set reviewIndex first.
     */
    public void questionview1(int currentIndex) {


        // Fifty-fifty does not apply in review, so it is hidden rather than relabelled.
        fifty_but.setVisibility(View.GONE);

        // Cards and option texts are disabled, so taps and touches do nothing in review; the
        // letter buttons keep their state.
        disenables();

        // All cards come back, including any that fifty-fifty hid during answering.
        card_opt1.setVisibility(View.VISIBLE);
        card_opt2.setVisibility(View.VISIBLE);
        card_opt3.setVisibility(View.VISIBLE);
        card_opt4.setVisibility(View.VISIBLE);

        opta.setBackgroundResource(R.drawable.abc_btn_colored_material);
        optb.setBackgroundResource(R.drawable.abc_btn_colored_material);
        optc.setBackgroundResource(R.drawable.abc_btn_colored_material);
        optd.setBackgroundResource(R.drawable.abc_btn_colored_material);

        opta.setText("A");
        optb.setText("B");
        optc.setText("C");
        optd.setText("D");


        // The pick and the correct option are both shown: a right pick needs one mark, and a wrong
        // pick gets a wrong mark plus the right mark from validate_fun1.
        if (selectedAnswers[currentIndex].equals("1")) {
            if (correctAnswers[currentIndex].equals("1")) {
                opta.setBackgroundResource(R.drawable.right_icon);
                opta.setText("");
            } else {
                opta.setBackgroundResource(R.drawable.wrong_icon);
                opta.setText("");
                validate_fun1();
            }
        } else if (selectedAnswers[currentIndex].equals("2")) {
            if (correctAnswers[currentIndex].equals("2")) {
                optb.setBackgroundResource(R.drawable.right_icon);
                optb.setText("");
            } else {
                optb.setBackgroundResource(R.drawable.wrong_icon);
                optb.setText("");
                validate_fun1();
            }
        } else if (selectedAnswers[currentIndex].equals("3")) {
            if (correctAnswers[currentIndex].equals("3")) {
                optc.setBackgroundResource(R.drawable.right_icon);
                optc.setText("");
            } else {
                optc.setBackgroundResource(R.drawable.wrong_icon);
                optc.setText("");
                validate_fun1();
            }
        } else if (selectedAnswers[currentIndex].equals("4")) {
            if (correctAnswers[currentIndex].equals("4")) {
                optd.setBackgroundResource(R.drawable.right_icon);
                optd.setText("");
            } else {
                optd.setBackgroundResource(R.drawable.wrong_icon);
                optd.setText("");
                validate_fun1();
            }
        } else {
            // Positions with no pick, "0" or "5", still show which option was correct.
            validate_fun1();
        }

        if (currentIndex == questionCount - 1) {
            next.setBackgroundResource(R.drawable.bt_done);
        } else {
            next.setBackgroundResource(R.drawable.bt_next);
        }
        if (currentIndex == 0) {
            previous.setBackgroundResource(R.drawable.bt_previous1);
        } else {
            previous.setBackgroundResource(R.drawable.bt_previous);
        }

        String summary = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini'> " + ques[currentIndex] + "</body> ";

        optionn.setVisibility(View.GONE);

        String summary1 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option1[currentIndex] + "</body> ";
        String summary2 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option2[currentIndex] + "</body> ";
        String summary3 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option3[currentIndex] + "</body> ";
        String summary4 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option4[currentIndex] + "</body> ";

        ques_view.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
        opt1.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary1, "text/html", "utf-8", null);
        opt2.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary2, "text/html", "utf-8", null);
        opt3.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary3, "text/html", "utf-8", null);
        opt4.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary4, "text/html", "utf-8", null);
        String topic = "";
        titt.setText(topic);
        quescunt.setText((currentIndex + 1) + " / " + questionCount);
        SeekBar1.setProgress(currentIndex + 1);

        qustionStr = ques[currentIndex];
        quesIdStr = quesId[currentIndex];

        final Animation slide_right1 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right2 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right3 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right4 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right5 = AnimationUtils.loadAnimation(this, R.anim.slide_right);

        final Animation slide_right6 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right7 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right8 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        final Animation slide_right9 = AnimationUtils.loadAnimation(this, R.anim.slide_right);

        // The same staggered slide-in as answering mode, with other runner classes for optionn and
        // card_opt1.
        optionn.postDelayed(new PreviousAnimationStarter(this, slide_right1, 1), 50);
        card_opt1.postDelayed(new PreviousAnimationStarterThree(this, slide_right2, 1), 100);
        card_opt2.postDelayed(new PreviousAnimationStarterTwo(this, slide_right3, 0), 150);
        card_opt3.postDelayed(new PreviousAnimationRunner(this, slide_right4, 1), 200);
        card_opt4.postDelayed(new PreviousAnimationStarter(this, slide_right5, 0), 250);


        report_but.postDelayed(new Runnable() {
            public void run() {
                report_but.startAnimation(slide_right6);
            }
        }, 300);
        challenge_but.postDelayed(new Runnable() {
            public void run() {
                challenge_but.startAnimation(slide_right7);
            }
        }, 350);

        fifty_but.postDelayed(new PreviousAnimationRunnable(this, slide_right8, 0), 400);
        goto_but.postDelayed(new PreviousAnimationRunnable(this, slide_right9, 1), 450);


    }

    public void bodyFont() {

        bodyFontFamily = " <font face='Bamini' > ";
        bodyFont = "<style> body { font-size:" + prefs.getString(this, "fontSize") + "px; } table { font-size:" + prefs.getString(this, "fontSize") + "px; font-family:'Bamini';}</style><style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style><link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";
    }

    /**
     * Also runs right after onCreate, so the first question is drawn twice at start; when the font
     * screen returns, it rebuilds bodyFont and redraws currentIndex at the new size.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A banner is requested into the main layout on each resume.
        Main_Activity.load_addFromMain(Questions1_previous.this, ads_lay);
        bodyFont();
        // The redraw enables navigation, the options and fifty-fifty again for currentIndex.
        questionview(currentIndex);
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate before the superclass teardown.
        if (myDB != null) {
            myDB.close();
        }
        super.onDestroy();
    }

    /**
     * Blocking HTTP POST of one report as form fields; callers must run it off the main thread, as
     * the report dialog does.
     */
    public void reportWrongQuesionToBrinoriaServer(String remark, String exportType) {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("https://app-server.example/apps/reportbug.php");
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);

            String email = prefs.getString(this, "email");

            String finalString = URLEncoder.encode(remark, "UTF-8");

            // The pairs identify the app and its version, the report category, the question id and
            // its HTML, the remark and the stored email.
            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            nameValuePairs.add(new BasicNameValuePair("rtype", exportType));
            nameValuePairs.add(new BasicNameValuePair("maincat", "model_quess"));
            nameValuePairs.add(new BasicNameValuePair("subcat",
                    sharedPreference.getString(getApplicationContext(), "questions_type_GTorGK")));
            nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));
            nameValuePairs.add(new BasicNameValuePair("remark", finalString));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("ques", "<font face='bamini'>" + qustionStr + "</font>"));
            nameValuePairs.add(new BasicNameValuePair("vcode", "" + Utils.versioncode_get(this)));
            nameValuePairs.add(new BasicNameValuePair("vname", "" + Utils.versionname_get(this)));


            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = client.execute(post);
            // The response is read only to log it, and the outcome of the post has no effect on
            // the screen.
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = "";

            while ((line = rd.readLine()) != null) {
                Log.e("HttpResponse", line);
            }
            rd.close();

        } catch (IOException e) {
        } finally {
            // Shutting down in finally releases the connection both on success and after an
            // IOException.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Runs the share post on a background thread; the handler only logs, and any exception in the
     * post is swallowed.
     */
    public void watapp_or_telegram() {
        @SuppressLint("HandlerLeak")
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("onPostExecute");
                    }
                };
                runOnUiThread(runnable);
            }
        };
        Thread checkUpdate = new Thread() {
            public void run() {
                try {
                    System.out.println("theardBackground starts");
                    share_ques_on_whatsapp_or_telegram();
                    System.out.println("theardBackground ends");
                } catch (Exception e) {

                }
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();
    }

    /**
     * Blocking POST recording a share: the format in quesOpition, the generated text in msg, the
     * table, the question id, the email and the target-app code in sapp.
     */
    public void share_ques_on_whatsapp_or_telegram() {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(Utils.share_link_whatsapp_or_telegram);
        try {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);

            String email = prefs.getString(this, "email");

            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            nameValuePairs.add(new BasicNameValuePair("option", quesOpition));
            nameValuePairs.add(new BasicNameValuePair("catid", tab_name));
            nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));
            nameValuePairs.add(new BasicNameValuePair("msg", msg));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("sapp", sapp));


            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // Execute HTTP Post Request
            HttpResponse response = client.execute(post);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = "";

            while ((line = rd.readLine()) != null) {
                Log.e("HttpResponse", line);
            }
            rd.close();

        } catch (IOException e) {
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Jump dialog with a Tamil prompt; the typed number goes through Utils.goToIndex.
     */
    public void goToQues() {
        final Dialog gotoDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        gotoDialog.setContentView(R.layout.gotoques);
        gotoDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Button btnGoTo = (Button) gotoDialog.findViewById(R.id.btnGo);
        TextView txtContent = (TextView) gotoDialog.findViewById(R.id.txtContent);
        final EditText editTextGo = (EditText) gotoDialog.findViewById(R.id.editTextGo);

        txtContent.setText("எந்த கேள்விக்கு நீங்கள் செல்ல வேண்டும்");
        btnGoTo.setText("செல்ல");

        btnGoTo.setOnClickListener(new OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Blank input gets a toast and leaves the dialog open.
                if (editTextGo.getText().toString().trim().equals("")) {
                    Utils.toast_center(Questions1_previous.this, "Please enter question no");

                } else {


                    // The result is used directly as the array index: negative values are
                    // rejected, and so is anything not below questionCount, so with 20 questions
                    // only 0 to 19 pass.
                    int go = Utils.goToIndex(editTextGo.getText().toString());
                    if (go < 0) {
                        Utils.toast_center(Questions1_previous.this, "You can go from 1 to " + questionCount + " questions only");
                    } else {
                        if (questionCount > go) {

                            // Jumps use answering mode and leave nextCount unchanged; donePressed
                            // recounts everything anyway.
                            currentIndex = go;
                            questionview(currentIndex);
                            gotoDialog.dismiss();
                        } else {
                            Utils.toast_center(Questions1_previous.this, "You can go from 1 to " + questionCount + " questions only");
                        }
                    }
                }
            }
        });
        gotoDialog.show();
    }

    /**
     * Marks and animates the correct option of question currentIndex, read from the field. Used after a
     * wrong pick and when redrawing a question answered wrongly.
     */
    public void validate_fun() {
        // The animation loaded is R.anim.right, whatever the variable name, so the correct card
        // plays the same animation a right pick does.
        Animation animShake = AnimationUtils.loadAnimation(Questions1_previous.this, R.anim.right);
        // Only the card for the correct digit changes; a value outside "1" to "4" marks nothing.
        if (correctAnswers[currentIndex].equals("1")) {
            opta.setBackgroundResource(R.drawable.right_icon);
            opta.setText("");
            card_opt1.startAnimation(animShake);
        } else if (correctAnswers[currentIndex].equals("2")) {
            optb.setBackgroundResource(R.drawable.right_icon);
            optb.setText("");
            card_opt2.startAnimation(animShake);
        } else if (correctAnswers[currentIndex].equals("3")) {
            optc.setBackgroundResource(R.drawable.right_icon);
            optc.setText("");
            card_opt3.startAnimation(animShake);
        } else if (correctAnswers[currentIndex].equals("4")) {
            optd.setBackgroundResource(R.drawable.right_icon);
            optd.setText("");
            card_opt4.startAnimation(animShake);
        }

    }

    /**
     * Same marking as validate_fun without animation, for review mode, keyed by reviewIndex.
     */
    public void validate_fun1() {
        if (correctAnswers[reviewIndex].equals("1")) {
            opta.setBackgroundResource(R.drawable.right_icon);
            opta.setText("");

        } else if (correctAnswers[reviewIndex].equals("2")) {
            optb.setBackgroundResource(R.drawable.right_icon);
            optb.setText("");

        } else if (correctAnswers[reviewIndex].equals("3")) {
            optc.setBackgroundResource(R.drawable.right_icon);
            optc.setText("");

        } else if (correctAnswers[reviewIndex].equals("4")) {
            optd.setBackgroundResource(R.drawable.right_icon);
            optd.setText("");
        }

    }

    /**
     * Turns on the letter buttons, the cards and the option texts; disenables turns off only the
     * cards and the option texts and leaves the letter buttons as they are.
     */
    public void enables() {
        opta.setEnabled(true);
        optb.setEnabled(true);
        optc.setEnabled(true);
        optd.setEnabled(true);
        card_opt1.setEnabled(true);
        card_opt2.setEnabled(true);
        card_opt3.setEnabled(true);
        card_opt4.setEnabled(true);
        opt1.setEnabled(true);
        opt2.setEnabled(true);
        opt3.setEnabled(true);
        opt4.setEnabled(true);

    }

    /**
     * Disabling opt1 to opt4 also stops their touch listeners, and disabling the cards stops their
     * clicks.
     */
    public void disenables() {
        card_opt1.setEnabled(false);
        card_opt2.setEnabled(false);
        card_opt3.setEnabled(false);
        card_opt4.setEnabled(false);
        opt1.setEnabled(false);
        opt2.setEnabled(false);
        opt3.setEnabled(false);
        opt4.setEnabled(false);
    }

    /**
     * Stops the clock and shows the score dialog. dismissAction is reset to 0 first, so dismissing
     * the dialog without choosing review or retry finishes the activity.
     */
    public void donePressed() {

        // The clock stops before its text is copied into the dialog, so the time shown stays
        // fixed.
        timer.stop();

        dismissAction = 0;

        final Dialog sco_dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        sco_dialog.setContentView(R.layout.main_sco_layy);
        sco_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        Button txtRateUs = (Button) sco_dialog.findViewById(R.id.txtRateUs);
        Button btnCancel = (Button) sco_dialog.findViewById(R.id.btnCancel);
        // This ads_lay is the dialog's own container and shadows the field of the same name.
        LinearLayout ads_lay = (LinearLayout) sco_dialog.findViewById(R.id.ads_lay);

        adds(ads_lay);


        Button txtReviewAllTheQues = (Button) sco_dialog.findViewById(R.id.txtReviewAllTheQues);
        Button txtRetryAllTheQues = (Button) sco_dialog.findViewById(R.id.txtRetryAllTheQues);

        // Both buttons start hidden; their listeners, which set 1 or 2 before dismissing, take
        // effect only once the buttons are shown.
        txtReviewAllTheQues.setVisibility(View.GONE);
        txtRetryAllTheQues.setVisibility(View.GONE);
        txtReviewAllTheQues.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAction = 1;
                sco_dialog.dismiss();
            }
        });
        txtRetryAllTheQues.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissAction = 2;
                sco_dialog.dismiss();
            }
        });
        TextView countDownTimer = (TextView) sco_dialog.findViewById(R.id.countDownTimer);
        TextView txtCorAns = (TextView) sco_dialog.findViewById(R.id.txtCorAns);
        TextView txtWrongAns = (TextView) sco_dialog.findViewById(R.id.txtWrongAns);
        TextView txtSkipped = (TextView) sco_dialog.findViewById(R.id.txtSkipped);
        TextView txtNotAttempt = (TextView) sco_dialog.findViewById(R.id.txtNotAttempt);
        TextView txtTotQues = (TextView) sco_dialog.findViewById(R.id.txtTotQues);
        int cunt;
        rightCount = 0;
        wrongCount = 0;
        nextCount = 0;
        // Tallies are rebuilt here from selectedAnswers, so the running rightCount, wrongCount and nextCount counts kept
        // by the click handlers and by the previous/next buttons are thrown away. A position
        // counts as right when selectedAnswers equals correctAnswers. It counts as skipped when selectedAnswers is
        // "5", as not attempted when it is still "0", and as wrong otherwise.
        for (int i = 0; i < questionCount; i++) {


            // With 10 questions where 6 picks match, 2 codes are "5", 1 is "0" and 1 is a wrong
            // digit, the counts are right 6, skipped 2 and wrong 1; the "0" adds to none of them.
            if (correctAnswers[i].equals(selectedAnswers[i])) {
                rightCount++;
            } else if (selectedAnswers[i].equals("5")) {
                nextCount++;
                continue;
            } else {

                if (selectedAnswers[i].equals("0")) {

                } else {
                    wrongCount++;
                }
            }


        }
        txtCorAns.setText(rightCount + "");
        txtWrongAns.setText(wrongCount + "");
        txtSkipped.setText(nextCount + "");
        // Not attempted is the remainder, which equals the number of "0" codes; in that example 10
        // − 9 = 1.
        cunt = questionCount - (rightCount + wrongCount + nextCount);
        txtNotAttempt.setText(cunt + "");
        txtTotQues.setText(questionCount + "");


        // show the time taken for the questions

        countDownTimer.setText(timer.getText()
                .toString());

        // The rate prompt opens over the score dialog, which stays open beneath it.
        txtRateUs.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rateUsDialog();
            }
        });

        btnCancel.setOnClickListener(new DialogDismissClickListener(sco_dialog, 1));
        sco_dialog
                .setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                        // dismissAction is read only when the dialog closes, so the button
                        // listeners set it before calling dismiss.
                        if (dismissAction == 0) {
                            finish();
                            showInterstitialAd();
                        } else if (dismissAction == 1) {
                            // Review steps through answers with reviewIndex and questionview1; previous
                            // and next follow dismissAction.
                            review_ques();
                        } else if (dismissAction == 2) {
                            // Retry reloads all the arrays, which resets every selectedAnswers to "0",
                            // and restarts the chronometer from zero.
                            ques_load();
                            // Setting the base to the current elapsed time makes the clock read
                            // 00:00 when it starts again.
                            timer.stop();
                            timer.setBase(SystemClock.elapsedRealtime());
                            timer.start();
                            // Answering restarts at the first position.
                            currentIndex = 0;
                            questionview(currentIndex);
                        }
                    }
                });
        sco_dialog.show();
    }

    /**
     * Rating prompt whose yes button needs a network connection and records the source before
     * opening RateUs.
     */
    public void rateUsDialog() {
        final Dialog dialogs = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogs.setContentView(R.layout.rate);
        dialogs.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView tvTitle = (TextView) dialogs.findViewById(R.id.tvTitle);
        tvTitle.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");
        TextView no_but = (TextView) dialogs.findViewById(R.id.no_but);
        TextView yes_but = (TextView) dialogs.findViewById(R.id.yes_but);

        Utils.settypeface(this, tvTitle);
        Utils.settypeface(this, no_but);
        Utils.settypeface(this, yes_but);

        no_but.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dialogs.dismiss();
            }
        });

        yes_but.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
                if (Utils.isNetworkAvailable(Questions1_previous.this)) {

                    // "Questions" under ratedRequesFrom tells RateUs which screen sent the
                    // request.
                    prefs.putString(Questions1_previous.this, "ratedRequesFrom", "Questions");
                    Intent i = new Intent(Questions1_previous.this, RateUs.class);
                    startActivity(i);
                } else {
                    Utils.toast_center(Questions1_previous.this, "Hey buddy, connect to the network");
                }

            }
        });

        dialogs.show();
    }

    /** Shows the interstitial loaded in onCreate, if it is ready. */
    public void showInterstitialAd() {
        // If the ad is still loading or failed to load, the session ends without one.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }
            });
        }
    }

    /*
     * Kotlin callers (app.bookstore.handlers.MultiClickListener's previous button) name the review
     * flag, the review index and the answering index listMode, modeIndex, questionIndex and the
     * running count questionNumber; these accessors are those properties.
     */
    public int getListMode() {
        return dismissAction;
    }

    /**
     * Only 1 counts as review for the previous and next buttons; any other value sends them
     * through currentIndex.
     */
    public void setListMode(int mode) {
        dismissAction = mode;
    }

    public int getModeIndex() {
        return reviewIndex;
    }

    /**
     * Set this before showModeQuestion, since validate_fun1 marks by reviewIndex whatever index is
     * passed.
     */
    public void setModeIndex(int index) {
        reviewIndex = index;
    }

    public int getQuestionIndex() {
        return currentIndex;
    }

    /**
     * Set this before showQuestion, since validate_fun and the option handlers read this field
     * rather than the argument.
     */
    public void setQuestionIndex(int index) {
        currentIndex = index;
    }

    public int getQuestionNumber() {
        return nextCount;
    }

    /**
     * Only a running count; donePressed recomputes it from selectedAnswers.
     */
    public void setQuestionNumber(int count) {
        nextCount = count;
    }

    public void showModeQuestion(int index) {
        questionview1(index);
    }

    /**
     * Stops the clock and scores; dismissAction is reset to 0 there.
     */
    public void showResultDialog() {
        donePressed();
    }

    /** A tap on an option: no option takes a second tap. */
    public void onOptionChosen() {
        // Disabling both the cards and the option texts blocks clicks and touches alike.
        disenables();
    }

    public void showCorrectAnimation() {
        validate_fun();
    }

    public void startCountdown() {
        // Starts the 2.5 s wait; currentIndex is read only when the wait ends.
        thread_next();
    }

    public void finishTest() {
        donePressed();
    }

    public void showQuestion(int index) {
        questionview(index);
    }

    public void showReviewQuestion(int index) {
        questionview1(index);
    }

    /** Reloads the questions, which sets every answer back to "0". */
    public void resetAnswers() {
        ques_load();
    }

    public void disableOptions() {
        disenables();
    }

    public void lockOptions() {
        disenables();
    }

    /** After a wrong pick: marks and animates the correct option. */
    public void onWrongAnswer() {
        validate_fun();
    }

    /** After any pick: moves on 2.5 s later. */
    public void afterAnswer() {
        thread_next();
    }

    /**
     * Copies the chosen format into exportType and rebuilds the text.
     */
    public void updateShareText(EditText editText) {
        exportType = shareMode;
        make_ques(editText);
    }

    public void onReportOptionSelected(EditText editText) {
        // If reportType holds a report code such as "WQues", no make_ques format matches, and the
        // box gets only the footer.
        exportType = reportType;
        make_ques(editText);
    }

    public void applyOption(EditText editText) {
        exportType = selectedOption;
        make_ques(editText);
    }

    public void startExport(EditText editText) {
        // Rebuilds with whatever exportType already holds.
        make_ques(editText);
    }

    /** Sends a question report (off the UI thread). */
    public void exportQuestions(String remark, String type) {
        // The post blocks until the server answers or the connection fails.
        reportWrongQuesionToBrinoriaServer(remark, type);
    }

    public void review_ques() {

        disenables();

        // Review always starts at the first position; currentIndex keeps the answering position.
        reviewIndex = 0;
        questionview1(reviewIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so the default back handling never closes the activity; the
        // confirm dialog shows only while back_val is 0.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            {
                Log.e("back key pressed", "Back key pressed");
                if (back_val == 0) {
                    alert();
                }

                handled = true;
            }
        } else {
            // Every other key keeps its default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    public void alert() {

        // The positive button only cancels, so the test goes on; the negative button's action lies
        // in Questions1DialogClickListener.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder.setMessage("நீங்கள் தேர்வை முடிக்க விரும்புகிறீர்களா?").setCancelable(true).setPositiveButton("இல்லை", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
            }
        }).setNegativeButton("ஆம்", new Questions1DialogClickListener(this, 1));

        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    /**
     * questionPos is a 0-based index read from the practice preference; the label shows it
     * 1-based, so a stored 4 reads "Go back to ques 5" and redraws index 4.
     */
    public void alertGoToPreviouslyAttendedQues(final int questionPos) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder.setMessage("Practice already started").setCancelable(true).setNegativeButton("Go to 1st ques", new DialogCancelListener2(1)).setPositiveButton("Go back to ques " + (questionPos + 1), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                currentIndex = questionPos;
                questionview(currentIndex);
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Builds a fresh smart banner on each call; clearing the container first keeps repeated calls
     * from stacking ad views, and the container is made visible only once an ad has loaded.
     */
    public void adds(final LinearLayout layout) {
        final AdView adView = new AdView(this);
        adView.setAdUnitId(Utils.BANNER_AD_ID);
        adView.setAdSize(AdSize.SMART_BANNER);

        try {
            layout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout.addView(adView);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

}

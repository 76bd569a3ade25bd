/*
 * Runs a multiple-choice quiz screen in one of four modes read from preferences (practice,
 * bookmark, test, dailytest). An AsyncTask loads matching rows from the question table into
 * parallel arrays indexed by question position, then assignQuestionForAllMode builds an HTML page
 * for the current position and loads it into a WebView. Buttons on that page call back into Java
 * through JavaScript bridge objects registered by web_click, so an option tap reaches
 * optionOnClick, which records the answer and, after a 2.5 second background sleep, moves on,
 * shows the explanation or finishes. donePressed tallies correct, wrong, skipped and not-attempted
 * counts, stores practice and daily-test results in SQLite and shows the summary menu. The methods
 * share state through fields, with questionPositon as the cursor that every renderer and handler
 * reads.
 */
package brinoria.tnpsc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.coatedmoose.customviews.SignatureView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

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
 * Expects the launching screen to have stored preferences such as questionmode, testtype, fontSize
 * and sub_cat1, plus mode-specific keys like savedPosition, userQues or daily_test_question.
 * Several of these go through Integer.parseInt, so each must hold a number string or the screen
 * throws while loading or rendering.
 */
public class Questions extends Activity {
    Context context = this;
    Boolean hideAdd = false;
    public static int isFirst = 0;
    /**
     * summary collects the page HTML while it is built; it is a field because the Runnable posted
     * to the WebView reads it later. qustionStr keeps the current question's raw HTML for sharing,
     * reporting and the notes popup. pos is the practice resume position written to the score
     * tables.
     */
    String summary = "", summaryL = "", qustionStr = "", tab_name = "questions", userAnswer = "", explanationStr = "", pos = "0", quesIdStr = "", explaHeadingStr = "";
    DataBaseHelper db;
    SQLiteDatabase myDB = null;
    /**
     * Parallel per-question arrays filled from fixed cursor columns; index i in every array refers
     * to the same loaded row, and i is the zero-based position shown to the user as i + 1.
     */
    String[] quesNo, quesId, sub_cat1_id, sub_cat1, sub_cat2_id, sub_cat2, ques_type, ques, option1, option2, option3, option4, answer, answerpos, explanation, bookmark;
    String quesOpition = "", questId = "", catid = "", qid = "", msg = "", sapp = "";
    String sub_cat3_id[], sub_cat3[], sub_cat4_id[], sub_cat4[], sub_cat5_id[], sub_cat5[];
    /**
     * Grows by one " or ques_id='…'" clause per loaded row and is never cleared in this class;
     * donePressed stores it, with quotes turned into '-', in daily_test.random_array_value.
     */
    String randomArray = ""; // daily test
    WebView Question;
    String repType = "", bodyFont = "", bodyFontFamily = "";
    /**
     * clickedFirst[i] becomes 1 once an answer is taken for position i. From then on further taps
     * are refused and the stored answer colours appear when the page is rendered; 0 renders every
     * option white.
     */
    int[] userSeenKey = new int[QUES], clickedFirst = new int[QUES], wrongQuesPos = new int[QUES]; // 0 not seen, 1 seen
    /**
     * correctAnswer and the other counters are set to zero on each render and recomputed in
     * donePressed; totalQues is the number of loaded rows except where test mode overrides it with
     * the requested count.
     */
    int correctAnswer, wrongAnswer, reviewWrongQues, skipped, notattempt, correctAnswerOld, wrongAnswerOld, skippeOld, notattemptOld, totalQues, oldQuesPos;
    int back_pressed, explanationStatus, gloQuesSeries, gloTotQues;
    LinearLayout bottomMenu, bottomMenu2;
    Chronometer timer;
    ImageButton btnNext, btnPrevious, bookMark, btnKey, btnNotes, btnFormula;
    TextView txtCorAns, txtWrongAns, txtSkipped, txtNotAttempt, txtTotQues;
    Button btnReviewAllQuestion, btnRetryAllQuestion, btnCancel;
    Thread checkUpdate;
    InterstitialAd interstitialAd_click;
    Dialog ratedialog, dialog;
    TextView timercountDown;
    CountDownTimer timerReverse;
    RelativeLayout relayKey, relayFormula;
    String fbid = "", firstName = "", lastname = "", email = "";
    PopupWindow pop_window, pw, pw1, pw3;
    View popupView1, popupView3, popupView;
    LayoutInflater inflater, inflater1, inflater3;
    SignatureView signature, signature1, signature3;
    String questionMode = "", testType = "", btnStatus = "next";
    private SharedPreference1 mPreferences = new SharedPreference1();
    /**
     * Ad container looked up after setContentView and handed to fbads.fbadss_shaow in onCreate
     * when ads have not been removed.
     */
    static LinearLayout layout;
    int width;
    static int ret = 0;
    int id;
    /**
     * Capacity of every per-question array. It is declared below the instance arrays, but as a
     * static field it is set before any instance initialiser runs, so those arrays receive 10000
     * slots.
     */
    public static int QUES = 10000;
    double deviseWidth = 0, screenInches = 0;
    /**
     * userAnswerAll holds the tapped option code (a1 to a4) for colouring and is null when
     * unanswered. userAnswerAll1 holds the same code for scoring, with "empty1" meaning
     * unanswered. correctAnswerAll becomes "a" plus answerpos when a position is rendered and
     * stays "empty" until then. donePressed scores by comparing the last two.
     */
    String[] userAnswerAll = new String[QUES], userAnswerAll1 = new String[QUES], correctAnswerAll = new String[QUES];
    /**
     * Becomes "yes" once the summary menu is showing; the back key and the cancel button then
     * leave the screen instead of redrawing the question.
     */
    String donePressed = "no";
    /**
     * questionPositon is the zero-based cursor read by every renderer and handler;
     * lastQuestionPositon copies it on each render.
     */
    int questionPositon = 0, lastQuestionPositon = 0;
    /**
     * totalUserQues is the count that test and dailytest navigation stops at, taken from
     * preferences rather than the loaded rows. keyOrQuestion is 1 while the explanation page
     * replaces the question. When testRetry is 1, the correct option is shown green on every
     * rendered question.
     */
    int totalUserQues = 0, totalQuesBookMarkded = 0, keyOrQuestion = 0, addLoadedOrNot = 0, savedPosition, testRetry = 0;
    int testWrongQues = 0, wrongQuesSeries = 0;
    private SharedPreference sharedPreference;
    int click_val = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        db = new DataBaseHelper(Questions.this);
        // A second database handle, opened read-write by name, used for score_table, bookmar_table
        // and daily_test alongside the DataBaseHelper tables.
        myDB = openOrCreateDatabase("myDB", SQLiteDatabase.OPEN_READWRITE, null);
        sharedPreference = new SharedPreference();
        // Must run before onCreateFn, because the later paths write to tables that this call
        // creates when they are absent.
        tablescreated();
        onCreateFn();

        // An Add_remove value of 0 keeps ads on. The banner goes into the layout that onCreateFn
        // has just looked up, so this check must follow that call.
        if(sharedPreference.getInt(getApplicationContext(),"Add_remove")==0) {
            fbads.fbadss_shaow(Questions.this,layout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad view lives in a static holder, so it is destroyed here when this screen goes
        // away.
        if (fbads.adVieww != null) {
            fbads.adVieww.destroy();
        }
    }

    public void onCreateFn() {

        // Once the fbSentCntCompul counter reaches 10, hideAdd is set for the rest of this
        // screen's life.
        if (mPreferences.getInt(Questions.this, "fbSentCntCompul") >= 10) {
            hideAdd = true;
        }

        mPreferences.putString(this, "pracitcemodeattended", "yes");
        setContentView(R.layout.activity_questions);
        // Must follow setContentView, since findViewById searches the view tree that has just been
        // inflated.
        layout = (LinearLayout) findViewById(R.id.addview);

        if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
            // The interstitial starts loading at once so it may be ready when donePressed or
            // donePressedBack tries to show it; it is created only when ads are on, and both of
            // those later paths check the same preference first.
            interstitialAd_click = new InterstitialAd(this);
            interstitialAd_click.setAdUnitId(Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd_click.loadAd(adRequest);

        }

        questionMode = mPreferences.getString(this, "questionmode");
        relayKey = (RelativeLayout) findViewById(R.id.InnerRelativeLayoutFormula);
        relayFormula = (RelativeLayout) findViewById(R.id.InnerRelativeLayoutKey);
        // intializeActivity looks up the Question WebView and the bottom buttons, which the next
        // call needs for its JavaScript bridges. The buttons that the following mode check hides
        // are looked up inside that next call, so the order of these three steps matters.
        intializeActivity();
        intializeQusetionOptionButtons();
        if (questionMode.equals("practice") || questionMode.equals("bookmark")) {
            btnReviewAllQuestion.setVisibility(View.GONE);
            btnRetryAllQuestion.setVisibility(View.GONE);
        }
        // Clears every answer slot before loading, so nothing from an earlier session in this
        // instance is scored.
        empty();

        // Rows are loaded off the UI thread; the first page is drawn in onPostExecute, once the
        // arrays are filled.
        new BackgroundLodingQuestions().execute();

    }

    @SuppressLint("AddJavascriptInterface")
    private void intializeQusetionOptionButtons() {

        if (questionMode.equals("practice")) {
            // In practice mode savedPosition must be a number string, or Integer.parseInt throws
            // here during onCreate.
            savedPosition = Integer.parseInt(mPreferences.getString(this, "savedPosition"));
        }

        // JavaScript is required because every button and option on the page acts through an
        // onclick handler that calls a bridge object.
        Question.getSettings().setJavaScriptEnabled(true);

        WebSettings ws = Question.getSettings();
        ws.setJavaScriptEnabled(true);

        // Each name becomes a global JavaScript object with a performClick method. The page refers
        // to goto, settings, next, report, rate and a1 to a4 by these exact names, so renaming one
        // breaks the matching onclick.
        web_click(Question, "goto");
        web_click(Question, "settings");
        web_click(Question, "next");
        web_click(Question, "report");
        web_click(Question, "rate");
        web_click(Question, "watsapp");
        web_click(Question, "a4");
        web_click(Question, "a3");
        web_click(Question, "a2");
        web_click(Question, "a1");


        Button btnRateUs = (Button) findViewById(R.id.txtRateUs);
        btnRateUs.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                rateUsDialog();
            }
        });

        btnReviewAllQuestion = (Button) findViewById(R.id.txtReviewAllTheQues);
        btnReviewAllQuestion.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // setBase to the current elapsed time makes the chronometer count again from 0:00.
                timer.start();
                timer.setBase(SystemClock.elapsedRealtime());

                btnReviewAllQuestion();
            }
        });

        btnRetryAllQuestion = (Button) findViewById(R.id.txtRetryAllTheQues);
        btnRetryAllQuestion.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // These counters are set to zero again by assignQuestionForAllMode anyway; the
                // final counts come from donePressed.
                correctAnswer = 0;
                wrongAnswer = 0;
                reviewWrongQues = 0;
                skipped = 0;
                notattempt = 0;

                timer.start();
                timer.setBase(SystemClock.elapsedRealtime());
                btnRetryAllQuestion();
            }
        });
    }

    // go to question
    public void goToQues() {
        final Dialog gotoDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        gotoDialog.setContentView(R.layout.gotoques);

        gotoDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);

        Button btnGoTo = (Button) gotoDialog.findViewById(R.id.btnGo);
        TextView txtContent = (TextView) gotoDialog.findViewById(R.id.txtContent);
        final EditText editTextGo = (EditText) gotoDialog.findViewById(R.id.editTextGo);

        txtContent.setText("எந்த கேள்விக்கு நீங்கள் செல்ல வேண்டும்");
        btnGoTo.setText("செல்ல");

        btnGoTo.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                if (editTextGo.getText().toString().trim().equals("")) {
                    toast("Please enter question no");
                } else {
                    // A negative result is rejected as invalid input. Any other value is used
                    // directly as questionPositon, so it has to be below totalQues.
                    int go = Utils.goToIndex(editTextGo.getText().toString());
                    if (go < 0) {
                        toast("You can go from 1 to " + totalQues + " questions only");
                    } else {
                        // Keeps the index in range: with 20 loaded questions, 19 is accepted and
                        // 20 is refused with the same message as bad input.
                        if (totalQues > go) {
                            questionPositon = go;
                            assignQuestionForAllMode();
                            gotoDialog.dismiss();
                        } else {
                            toast("You can go from 1 to " + totalQues + " questions only");
                        }
                    }
                }
            }
        });
        gotoDialog.show();

    }

    // Move to the next question after a short delay
    public void threadNexFormViewAnswer() {

        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        nextBtnPressed();
                        bottomMenuEnabled(true);

                    }
                };
                runOnUiThread(runnable);
            }
        };
        // The background thread sleeps 2.5 seconds and then signals the handler. The handler's
        // Runnable runs nextBtnPressed and re-enables the bottom buttons through runOnUiThread.
        checkUpdate = new Thread() {
            public void run() {
                try {
                    Thread.sleep(2500);
                    checkUpdate.stop();
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();

    }

    // Rate us dialog
    public void rateUsDialog() {
        Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "baamini.ttf");
        // A full-screen translucent dialog; its three text views use the asset typeface loaded
        // just above.
        final Dialog dialogs = new Dialog(Questions.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogs.setContentView(R.layout.rate);

        dialogs.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);

        TextView tvTitle = (TextView) dialogs.findViewById(R.id.tvTitle);
        tvTitle.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");

        TextView no_but = (TextView) dialogs.findViewById(R.id.no_but);
        TextView yes_but = (TextView) dialogs.findViewById(R.id.yes_but);

        tvTitle.setTypeface(tf1);
        no_but.setTypeface(tf1);
        yes_but.setTypeface(tf1);


        no_but.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {

                dialogs.dismiss();

            }
        });

        yes_but.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialogs.dismiss();
                // The RateUs screen opens only when Utils reports a network connection. The
                // preference records this screen as the origin before the activity starts.
                if (Utils.isNetworkAvailable(Questions.this)) {
                    mPreferences.putString(Questions.this, "ratedRequesFrom", "Questions");
                    Intent i = new Intent(Questions.this, RateUs.class);
                    startActivity(i);
                } else {
                    toast("Hey buddy, connect to the network");
                }
            }
        });

        dialogs.show();

    }

    // Review all the questions
    public void btnReviewAllQuestion() {
        // Marking every slot answered locks taps and lets the stored choices show their colours.
        emptyRetryReview(1);
        bottomMenu2.setVisibility(View.INVISIBLE);
        Question.setVisibility(View.VISIBLE);
        donePressed = "no";
        // Later renders read testtype again from preferences, so this switch takes effect on the
        // next assignQuestionForAllMode call.
        mPreferences.putString(this, "testtype", "testReview");
        reviewWrongQues = 1;
        try {
            bottomMenuEnabled(true);
        } catch (Exception e) {
        }
        try {
            bottomMenu.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        // With testRetry at 1, rendering turns the correct option green and locks each question as
        // it is shown.
        testRetry = 1;
        questionPositon = 0;
        assignQuestionForAllMode();
    }

    // Retry all questions
    public void btnRetryAllQuestion() {
        // Hides the summary menu and shows the WebView again, undoing what donePressed set.
        bottomMenu2.setVisibility(View.INVISIBLE);
        Question.setVisibility(View.VISIBLE);
        donePressed = "no";
        try {
            bottomMenuEnabled(true);
            bottomMenu.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        mPreferences.putString(this, "testtype", "test");
        testRetry = 0;
        questionPositon = 0;
        // Test mode wipes every stored answer. The other modes clear only the answered flags, so
        // earlier answers stay in the arrays but render white and are overwritten by the next tap.
        if (mPreferences.getString(this, "questionmode").equals("test")) {
            empty();
        } else {
            emptyRetryReview(0);
        }
        assignQuestionForAllMode();
    }

    /**
     * Touches all QUES slots, not just the loaded ones; a value of 1 locks positions and shows
     * stored colours, 0 unlocks them and shows white options.
     */
    public void emptyRetryReview(int value) {
        for (int i = 0; i < QUES; i++) {
            clickedFirst[i] = value;
        }
    }

    // Getting questions for bookmark, test and daily test modes
    private void assignAllQuestionsExplanationsOptionsToStringArrayForBookmarkModeOrTestMode(String qry) {
        // The arrays are reallocated so that a reload keeps no entries from an earlier question
        // set.
        totalQuesBookMarkded = 0;
        wrongQuesPos = new int[QUES];
        quesNo = new String[QUES];
        quesId = new String[QUES];
        sub_cat1_id = new String[QUES];
        sub_cat1 = new String[QUES];
        sub_cat2_id = new String[QUES];
        sub_cat2 = new String[QUES];
        sub_cat3_id = new String[QUES];
        sub_cat3 = new String[QUES];
        sub_cat4_id = new String[QUES];
        sub_cat4 = new String[QUES];
        sub_cat5_id = new String[QUES];
        sub_cat5 = new String[QUES];
        ques_type = new String[QUES];
        ques = new String[QUES];
        option1 = new String[QUES];
        option2 = new String[QUES];
        option3 = new String[QUES];
        option4 = new String[QUES];
        answer = new String[QUES];
        answerpos = new String[QUES];
        explanation = new String[QUES];
        bookmark = new String[QUES];

        totalQuesBookMarkded = 0;
        String sub = "";
        // Builds the WHERE suffix for each mode: bookmark mode limits rows to bookmarked questions
        // of the saved sub_cat1.
        if (questionMode.equals("bookmark")) {
            sub = " and bookmark='1' and sub_cat1='" + mPreferences.getString(this, "sub_cat1") + "'";
        } else if (questionMode.equals("dailytest")) {
            // A value other than "0" is a saved string of " or ques_id='…'" clauses. substring(3)
            // drops the leading " or", so " or ques_id='5' or ques_id='9'" becomes " ques_id='5'
            // or ques_id='9'" and joins the query after " and".
            if (!mPreferences.getString(this, "random_array_value1").equals("0")) {
                sub = " and " + mPreferences.getString(this, "random_array_value1").substring(3);
            } else {
                // Otherwise draws random rows whose daily_test_no is '0' or lower, adds the extra
                // dailytestqry clause and limits the count to daily_test_question.
                sub = "  and daily_test_no<='0'" + mPreferences.getString(this, "dailytestqry") + " ORDER BY RANDOM() LIMIT " + mPreferences.getString(this, "daily_test_question");
            }
        } else if (questionMode.equals("test")) {
            // Test mode appends the stored query clause, shuffles with RANDOM() and keeps userQues
            // rows.
            sub = mPreferences.getString(this, "query") + " ORDER BY RANDOM() LIMIT " + mPreferences.getString(this, "userQues");
        }

        String qry1 = "";
        if (questionMode.equals("dailytest")) {
            // For dailytest, the inner select picks the random rows and the outer one sorts them
            // by ques_id as an integer. The cast avoids text order, where '10' would come before
            // '9'.
            qry1 = "select * from(select * from " + tab_name + " where isactive='1' " + sub + ") order by cast(ques_id as integer)";
        } else {
            qry1 = "select * from " + tab_name + " where isactive='1' " + sub;
        }

        db = new DataBaseHelper(Questions.this);
        Cursor c = db.getQry(qry1);
        // The row count sets how many positions the loop fills.
        totalQues = c.getCount();

        for (int i = 0; i < totalQues; i++) {

            c.moveToPosition(i);
            // Collects the loaded ids so the same set can be queried again later through
            // random_array_value1.
            randomArray = randomArray + " or " + "ques_id='" + c.getString(0) + "'";
            // Stored as a 1-based label; every other array keeps the raw column text.
            quesNo[i] = "" + (i + 1);
            // Column indexes follow the table layout: 0 is the id, 1 to 10 are five category id
            // and name pairs, 11 is the type, 12 the question, 13 to 16 the options, 17 the answer
            // letter, 18 the answer position and 19 the explanation.
            quesId[i] = c.getString(0);
            sub_cat1_id[i] = c.getString(1);
            sub_cat1[i] = c.getString(2);
            sub_cat2_id[i] = c.getString(3);
            sub_cat2[i] = c.getString(4);
            sub_cat3_id[i] = c.getString(5);
            sub_cat3[i] = c.getString(6);
            sub_cat4_id[i] = c.getString(7);
            sub_cat4[i] = c.getString(8);
            sub_cat5_id[i] = c.getString(9);
            sub_cat5[i] = c.getString(10);
            ques_type[i] = c.getString(11);
            ques[i] = c.getString(12);
            option1[i] = c.getString(13);
            option2[i] = c.getString(14);
            option3[i] = c.getString(15);
            option4[i] = c.getString(16);
            answer[i] = c.getString(17);
            answerpos[i] = c.getString(18);
            explanation[i] = c.getString(19);
            // Column 20 is skipped; the bookmark flag is read from column 21.
            bookmark[i] = c.getString(21);
            // When reopening an earlier attempt, column 23 holds the stored answer. A value
            // containing "a" (a1 to a4) is restored as answered. Any other value, or a missing
            // column that throws, still locks the position but scores it as not attempted until
            // the position is rendered again.
            if (mPreferences.getString(this, "from_retry_reviw_mode").equals("yes")) {
                try {
                    if (c.getString(23).contains("a")) {
                        clickedFirst[totalQuesBookMarkded] = 1;
                        userAnswerAll[totalQuesBookMarkded] = c.getString(23);
                        userAnswerAll1[totalQuesBookMarkded] = c.getString(23);
                        correctAnswerAll[totalQuesBookMarkded] = "a" + c.getString(18);
                    } else {
                        clickedFirst[totalQuesBookMarkded] = 1;
                        correctAnswerAll[totalQuesBookMarkded] = "empty";
                        userAnswerAll1[totalQuesBookMarkded] = "empty1";
                    }
                } catch (Exception e) {

                    clickedFirst[totalQuesBookMarkded] = 1;
                    correctAnswerAll[totalQuesBookMarkded] = "empty";
                    userAnswerAll1[totalQuesBookMarkded] = "empty1";
                }
            }
            // This counter equals the loop index here and becomes the final row total used below.
            totalQuesBookMarkded++;
        }
        System.out.println("All ques count: " + totalQuesBookMarkded);


        // Refreshes the daily pool. When fewer unused rows (daily_test_no '0') are left than three
        // times the sum of the two limits, every row is reset to '0'; for limits summing to 25,
        // the reset happens below 75 rows.
        if (questionMode.equals("dailytest")) {
            Cursor c1 = db.getQry("select count(*) from questions where daily_test_no='0'");
            c1.moveToPosition(0);
            if (c1.getInt(0) < (Utils.dailyTestMaxQues + Utils.dailyTestMinQues) * 3) {
                db.executeSql("update questions set daily_test_no='0'");
                System.out.println("updated to 0, remaining ques cnt " + c1.getInt(0));
            } else {
                System.out.println("remaining ques cnt :" + c1.getInt(0));
            }
        }

        // Bookmark and dailytest keep the number of rows actually loaded.
        totalQues = totalQuesBookMarkded;

        // Test mode reports the requested count even if fewer rows matched: a request of 50 with
        // 30 matching rows still sets totalQues to 50.
        if (questionMode.equals("test")) {
            totalQues = Integer.parseInt(mPreferences.getString(this, "userQues"));
        }

    }

    // Getting question for practice mode
    private void assignAllQuestionsExplanationsOptionsToStringArrayForPracticeMode() {
        db = new DataBaseHelper(Questions.this);
        String qry = "";


        // sub_cat_level decides how many category names must match: level 4 matches sub_cat1 to
        // sub_cat4, level 3 matches three and level 2 matches two. The preference must be a number
        // string.
        if (Integer.parseInt(mPreferences.getString(this, "sub_cat_level")) == 4) {
            qry = "select * from " + tab_name + " where isactive='1' and sub_cat1='" + mPreferences.getString(this, "sub_cat1") + "' and sub_cat2='" + mPreferences.getString(this, "sub_cat2") + "' and sub_cat3='" + mPreferences.getString(this, "sub_cat3") + "' and sub_cat4='" + mPreferences.getString(this, "sub_cat4") + "'";
        } else if (Integer.parseInt(mPreferences.getString(this, "sub_cat_level")) == 3) {
            qry = "select * from " + tab_name + " where isactive='1' and sub_cat1='" + mPreferences.getString(this, "sub_cat1") + "' and sub_cat2='" + mPreferences.getString(this, "sub_cat2") + "' and sub_cat3='" + mPreferences.getString(this, "sub_cat3") + "'";
        } else if (Integer.parseInt(mPreferences.getString(this, "sub_cat_level")) == 2) {
            qry = "select * from " + tab_name + " where isactive='1' and sub_cat1='" + mPreferences.getString(this, "sub_cat1") + "' and sub_cat2='" + mPreferences.getString(this, "sub_cat2") + "'";
        }

        Cursor c = db.getQry(qry);
        System.out.println(qry);
        // Unlike the other loader, this one reads the count straight from the cursor and keeps it
        // as totalQues.
        totalQues = c.getCount();

        wrongQuesPos = new int[QUES];
        quesNo = new String[QUES];
        quesId = new String[QUES];
        sub_cat1_id = new String[QUES];
        sub_cat1 = new String[QUES];
        sub_cat2_id = new String[QUES];
        sub_cat2 = new String[QUES];
        sub_cat3_id = new String[QUES];
        sub_cat3 = new String[QUES];
        sub_cat4_id = new String[QUES];
        sub_cat4 = new String[QUES];
        sub_cat5_id = new String[QUES];
        sub_cat5 = new String[QUES];
        ques_type = new String[QUES];
        ques = new String[QUES];
        option1 = new String[QUES];
        option2 = new String[QUES];
        option3 = new String[QUES];
        option4 = new String[QUES];
        answer = new String[QUES];
        answerpos = new String[QUES];
        explanation = new String[QUES];
        bookmark = new String[QUES];

        for (int i = 0; i < totalQues; i++) {

            c.moveToPosition(i);
            quesNo[i] = "" + (i + 1);
            quesId[i] = c.getString(0);
            sub_cat1_id[i] = c.getString(1);
            sub_cat1[i] = c.getString(2);
            sub_cat2_id[i] = c.getString(3);
            sub_cat2[i] = c.getString(4);
            sub_cat3_id[i] = c.getString(5);
            sub_cat3[i] = c.getString(6);
            sub_cat4_id[i] = c.getString(7);
            sub_cat4[i] = c.getString(8);
            sub_cat5_id[i] = c.getString(9);
            sub_cat5[i] = c.getString(10);
            ques_type[i] = c.getString(11);
            ques[i] = c.getString(12);
            option1[i] = c.getString(13);
            option2[i] = c.getString(14);
            option3[i] = c.getString(15);
            option4[i] = c.getString(16);
            answer[i] = c.getString(17);
            answerpos[i] = c.getString(18);
            explanation[i] = c.getString(19);
            bookmark[i] = c.getString(21);

        }

        // Closes the cursor and the helper once every row has been copied into the arrays.
        c.close();
        db.close();
    }

    // Resume
    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, before the loading task has filled the arrays;
        // the render then throws and is swallowed, and onPostExecute draws the first page. Later
        // resumes, such as returning from Font_set, redraw with new settings.
        try {
            assignQuestionForAllMode();
        } catch (Exception e) {
        }
        super.onResume();
    }

    // Build and show the current question
    private void assignQuestionForAllMode() {

        // Counters are cleared on every render; only donePressed produces the totals that are
        // shown.
        correctAnswer = 0;
        wrongAnswer = 0;
        reviewWrongQues = 0;
        skipped = 0;
        notattempt = 0;

        bodyFont();
        // Saved and written back at the end so the render leaves the cursor where it found it.
        int questionSeries = questionPositon;
        // Mode and test type are read again on every render, because btnReviewAllQuestion and
        // btnRetryAllQuestion change testtype in preferences.
        questionMode = mPreferences.getString(this, "questionmode");
        testType = mPreferences.getString(this, "testtype");
        try {
            btnCancel.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }

        if (questionMode.equals("test")) {
            totalUserQues = Integer.parseInt(mPreferences.getString(this, "userQues"));
        }
        // A dailytest reopened from an earlier attempt uses daily_test_question1 as its count; a
        // fresh one uses daily_test_question.
        if (questionMode.equals("dailytest")) {
            if (mPreferences.getString(this, "from_retry_reviw_mode").equals("")) {
                totalUserQues = Integer.parseInt(mPreferences.getString(this, "daily_test_question"));
            } else {
                totalUserQues = Integer.parseInt(mPreferences.getString(this, "daily_test_question1"));
            }
        }
        lastQuestionPositon = questionSeries;
        if (questionMode.equals("bookmark") || questionMode.equals("practice")) {
            totalUserQues = totalQues;
        }


        // Sets the practice resume point. On the last question pos stays "0", so the next visit
        // starts over; otherwise it is the current index. With 20 questions, index 7 stores "7"
        // and index 19 stores "0".
        if (questionMode.equals("practice")) {
            pos = "0";
            if (questionSeries + 1 == totalQues) {
                oldQuesPos = questionPositon;
            } else {
                pos = "" + questionPositon;
            }

            // Both score stores are keyed by the category fields of row 0, since every practice
            // row matches the same category filter.
            db.executeSql("update score set quesposition='" + pos + "' where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='" + sub_cat1[0] + "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='" + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='" + sub_cat4[0] + "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat5[0] + "'");
            myDB.execSQL("UPDATE score_table SET quesposition='" + pos + "' where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='" + sub_cat1[0] + "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='" + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='" + sub_cat4[0] + "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat5[0] + "'");

        }

        String te = "";
        try {
            // Wrapped in try so that an empty or unloaded array leaves the icon unchanged.
            if (bookmark[questionPositon].equals("1")) {
                bookMark.setBackgroundResource(R.drawable.bt_bookmark1);

            } else {
                bookMark.setBackgroundResource(R.drawable.bt_bookmark);

            }
        } catch (Exception e) {
        }

        try {

            // Relative stylesheet links resolve against the questionfiles asset folder given as
            // the base URL when the page is loaded.
            summary = "<!DOCTYPE html> <html> <head> " + bodyFont + " <link href=editedcss.css type=text/css rel=stylesheet media=screen /><link rel='stylesheet' href='animate.css'> <link rel='stylesheet' type='text/css' href='starmovingstyle.css' />";
            // option1() to option4() forward a tap to the bridge objects a1 to a4, which reach
            // optionOnClick.
            summary = summary + "<script language=\"javascript\"> function option1() { a1.performClick();  } function option2(){ a2.performClick();  } function option3(){ a3.performClick();  } function option4(){ a4.performClick();  } function doneFn(){ done.performClick();  } </script>";


            // 50 : 50
            te = "";
            te = te + " <script> curAns= 'a" + answerpos[questionPositon] + "'; cnt=0; ifanse=0; ifanse2=0; " +
                    "function myFunction() { if(cnt==0){var elem = document.getElementById('fifty'); elem.value = 'Answer'; " +
                    "temp = " + answerpos[questionPositon] + "; ifanse = temp; ifanse2 = temp; " +
                    "while (ifanse == temp) { var ifanse = Math.floor(Math.random()*4)+1; } " +
                    "while (ifanse2 == temp || ifanse2 == ifanse) { var ifanse2 = Math.floor(Math.random()*4)+1; } "
                    + " temp1 = 'a' + ifanse;" + " temp2 = 'a' + ifanse2;" +
                    " document.getElementById(temp1).className = 'myButtonRed animated pulse';" +
                    " document.getElementById(temp2).className = 'myButtonRed animated pulse'; }" +
                    "else if(cnt==1)" +
                    "{document.getElementById('a1').className = 'myButtonRed animated pulse';" +
                    "document.getElementById('a2').className = 'myButtonRed animated pulse';" +
                    "document.getElementById('a3').className = 'myButtonRed animated pulse';" +
                    "document.getElementById('a4').className = 'myButtonRed animated pulse'; document.getElementById(curAns).className = 'myButtonGreen animated pulse';}  cnt++;} </script>";

            // The 50:50 button's first press picks two different random wrong options from 1 to 4
            // and hides them. With answer 3 it might hide a1 and a4, leaving a2 and a3. The second
            // press marks all options red and the correct one green, then triggers the next
            // bridge.
            te = " <script> curAns= 'a" + answerpos[questionPositon] + "'; cnt=0; ifanse=0; ifanse2=0; function myFunction() { " +
                    "if(cnt==0){var elem = document.getElementById('fifty'); elem.value = 'Answer'; " +
                    "temp = " + answerpos[questionPositon] + "; ifanse = temp; ifanse2 = temp; " +
                    "while (ifanse == temp) { var ifanse = Math.floor(Math.random()*4)+1; } " +
                    "while (ifanse2 == temp || ifanse2 == ifanse) { var ifanse2 = Math.floor(Math.random()*4)+1; }  temp1 = 'a' + ifanse; " +
                    "temp2 = 'a' + ifanse2; var but1 = document.getElementById(temp1); " +
                    "but1.className = 'myButtonRed animated pulse'; var but2 = document.getElementById(temp2); " +
                    "but2.className = 'myButtonRed animated pulse'; but1.style.display = 'none'; but2.style.display = 'none';}" +
                    "else if(cnt==1){document.getElementById('a1').className = 'myButtonRed animated pulse';" +
                    "document.getElementById('a2').className = 'myButtonRed animated pulse';" +
                    "document.getElementById('a3').className = 'myButtonRed animated pulse';" +
                    "document.getElementById('a4').className = 'myButtonRed animated pulse'; document.getElementById(curAns).className = 'myButtonGreen animated pulse'; var elem = document.getElementById('fifty'); elem.value = ' Next '; next.performClick();}  cnt++;} </script>";

            // The answer position is built into the script text, so the script must be rebuilt for
            // each question.
            summary += te;

            // myfunction colours the tapped option red and the correct one green, but only if no
            // option already has the plain myButtonRed or myButtonGreen class. A re-rendered
            // answered page carries those plain classes, so the guard stops recolouring.
            // userSeenKey and answerpos are built into the text at render time.
            summary = summary + "<script> function myfunction(str,id){ if((document.getElementById('a1').className=='myButtonRed')||(document.getElementById('a2').className=='myButtonRed')||(document.getElementById('a3').className=='myButtonRed')||(document.getElementById('a4').className=='myButtonRed')||(document.getElementById('a1').className=='myButtonGreen')||(document.getElementById('a2').className=='myButtonGreen')||(document.getElementById('a3').className=='myButtonGreen')||(document.getElementById('a4').className=='myButtonGreen')){ }else{ if(" + userSeenKey[questionPositon] + "=='0'){ document.getElementById(id).className = 'myButtonRed'; if(" + answerpos[questionPositon] + "=='1'){ document.getElementById('a1').className = 'myButtonGreen animated pulse'; }if(" + answerpos[questionPositon] + "=='2'){ document.getElementById('a2').className = 'myButtonGreen animated pulse'; }if(" + answerpos[questionPositon] + "=='3'){ document.getElementById('a3').className = 'myButtonGreen animated pulse'; }if(" + answerpos[questionPositon] + "=='4'){ document.getElementById('a4').className = 'myButtonGreen animated pulse'; } } } } </script>";
        } catch (Exception e) {
        }

        // For test and dailytest, totalQues is swapped for the requested count while the header
        // and the arrow icons are built, then restored below.
        int tempTotalQues = 0;
        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            tempTotalQues = totalQues;
            totalQues = totalUserQues;
        }

        try {
            // The last position shows the done icon in place of next, and position 0 shows the
            // disabled-looking previous icon.
            if (questionSeries == totalQues - 1) {
                btnNext.setBackgroundResource(R.drawable.bt_done);
            } else {
                btnNext.setBackgroundResource(R.drawable.bt_next);
            }
            if (questionSeries == 0) {
                btnPrevious.setBackgroundResource(R.drawable.bt_previous1);

            } else {
                btnPrevious.setBackgroundResource(R.drawable.bt_previous);


            }
        } catch (Exception e) {
        }

        gloTotQues = totalQues;

        // Progress width as a percentage: index 4 of 20 gives (5 / 20) * 100 = 25.0.
        double per = ((double) (questionSeries + 1) / (double) totalQues) * 100;
        String topic = "";
        try {
            // The topic is the deepest category level whose name is not "0".
            if (!sub_cat5[questionPositon].equals("0")) {
                topic = sub_cat5[questionPositon];
            } else if (!sub_cat4[questionPositon].equals("0")) {
                topic = sub_cat4[questionPositon];
            } else if (!sub_cat3[questionPositon].equals("0")) {
                topic = sub_cat3[questionPositon];
            } else if (!sub_cat2[questionPositon].equals("0")) {
                topic = sub_cat2[questionPositon];
            } else if (!sub_cat1[questionPositon].equals("0")) {
                topic = sub_cat1[questionPositon];
            }
        } catch (Exception e) {
        }

        mPreferences.putString(this, "topic", topic);
        int temp1 = 0;

        // Buttons use the stored font size minus 3: a size of 18 gives 15px. The value must parse
        // as an integer.
        temp1 = Integer.parseInt(mPreferences.getString(this, "fontSize"));
        temp1 -= 3;

        gloQuesSeries = questionSeries;

        summary = summary + "<body class='bodyback'><input type='button' style='margin-top: -.1cm; float: right; font-size: " + temp1 + "px;' onclick='settings.performClick();' id='fontsetting' class='inviteButton' value='Settings'></input>&nbsp;" +
                "<br><br>" + bodyFontFamily + " <abc class=''> <table width='100%' style='margin-top:0px;' class='' border=0> <tr> <text class=''> &nbsp;" + mPreferences.getString(this, "topic") + "</text> <td class='' width=200px > " +
                "<div id='progress' class='progress1' style='margin-top:6px;'> " +
                "<div id='bar1' style='width:" + per + "%'></div> </td> <td align='center' class=''> &nbsp;<text align='center' class='questions'>" + (questionSeries + 1) + "/" + totalQues + "</text></div> </td><!-- <td align='center' class=newStyle  onclick='doneFn();'> Done </td>-->" +
                " </tr> </table> </html>";


        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            totalQues = tempTotalQues;
        }

        String optionHead[] = {"A.", "B.", "C.", "D."};
        String optionClcik[] = {"option1()", "option2()", "option3()", "option4()"};
        int optionSize = 0;


        for (int j = 2; j < 6; j++) {
            try {
                if (j == 2) {
                    if (option1[questionPositon].contains("editedcss.css")) {
                        optionSize += 1;
                    }
                } else if (j == 3) {
                    if (option2[questionPositon].contains("editedcss.css")) {
                        optionSize += 1;
                    }
                } else if (j == 4) {
                    if (option3[questionPositon].contains("editedcss.css")) {
                        optionSize += 1;
                    }
                } else if (j == 5) {
                    if (option4[questionPositon].contains("editedcss.css")) {
                        optionSize += 1;
                    }
                }
            } catch (Exception e) {
                optionSize += 1;
            }
        }
        Boolean isPoruthuga = false;


        int pol = 0;
        // When ques_type equals this fixed code, the question text is table rows, so it is wrapped
        // in a table with the font face and pol adds a header row above option A.
        if (ques_type[questionPositon].equals("nghUj;Jf")) {
            isPoruthuga = true;
            pol = 1;
            qustionStr = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > <table border='0' cellspacing='0' cellpadding='0' > " + ques[questionPositon] + "  </table></body> ";
        } else {
            // This sub_cat1 also uses the layout without the Challenge button, but keeps the
            // question text unchanged.
            if (sub_cat1[questionPositon].equals("jpwdha;T")) {
                isPoruthuga = true;
                qustionStr = ques[questionPositon];
            } else {
                isPoruthuga = false;
                qustionStr = ques[questionPositon];

            }
        }

        // j = 0 writes the question, j = 1 writes nothing, and j = 2 to 5 write the options, where
        // j - 1 is the option number and j - 2 the header index. For example, j = 3 gives id a2,
        // header B. and option2.
        for (int j = 0; j < 6; j++) {
            if (j == 0) {
                summary += " <div class=book>"
                        + qustionStr;
            } else if (j == 1) {
            } else {
                // Colour rule: a chosen correct option is green, a chosen wrong option is red, and
                // the correct option is green once any answer exists. If userAnswerAll is still
                // null, equals throws and the option stays white.
                te = "myButtonWhite";
                try {
                    if (userAnswerAll[questionPositon].equals("a" + (j - 1))) {
                        if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
                            te = "myButtonGreen";
                        } else {
                            te = "myButtonRed";
                        }
                    }
                    if (answerpos[questionPositon].equals("" + (j - 1))) {
                        te = "myButtonGreen";
                    }
                } catch (Exception e) {
                    te = "myButtonWhite";
                }

                // Forces the correct option green and marks the position answered, so each
                // question shown in this state is locked.
                if (testRetry == 1) {
                    if (answerpos[questionPositon].equals("" + (j - 1))) {
                        clickedFirst[questionPositon] = 1;
                        te = "myButtonGreen";

                    }
                }

                // An unanswered position hides every colour, even one set above.
                if (clickedFirst[questionPositon] == 0) {
                    te = "myButtonWhite";
                }

                String animate = "";
                // Options 1 and 3 slide in from the right and options 2 and 4 from the left.
                if (j == 2 || j == 4) {
                    animate = "\"animated bounceInRight\"";
                } else {
                    animate = "\"animated bounceInLeft\"";
                }
                String margin = "";
                if (optionSize == 4) {
                    margin = getResources().getString(R.string.margin_top4);
                } else if (optionSize == 2) {
                    margin = getResources().getString(R.string.margin_top3);
                } else if (optionSize == 1) {
                    margin = getResources().getString(R.string.margin_top2);
                } else {
                    margin = getResources().getString(R.string.margin_top1);
                }
                margin = getResources().getString(R.string.margin_top3);
                String tempOption = "";
                String strPoruthuga = "";
                if (j == 2) {
                    tempOption = option1[questionPositon];
                    if (pol == 1) {
                        strPoruthuga = "<td>&nbsp;</td> <td><text class='lf1'><b> m) </text> " +
                                "<text class='lf1'><b> M) </text> " +
                                "<text class='lf1'><b> ,) </text> " +
                                "<text class='lf1'><b> &lt;) </td>";
                    }
                } else if (j == 3) {
                    tempOption = option2[questionPositon];
                } else if (j == 4) {
                    tempOption = option3[questionPositon];
                } else if (j == 5) {
                    tempOption = option4[questionPositon];
                }
                // Each option's onclick first runs myfunction to recolour the page, then calls the
                // bridge that records the answer in Java.
                String test = "</div>"
                        + "<div>"
                        + "<table broder=1 align=center style='width:90%; " + margin + "'>"
                        + strPoruthuga
                        + "<tr style=width:100% class=" + animate + ">"
                        + "<td  style=width:10%><div class=myButtonWhite style=width:20%>" + optionHead[j - 2] + "</div></td>"
                        + "<td style=width:90% ><div id='a" + (j - 1) + "' onclick='myfunction(" + (j - 1) + ",this.id); " + optionClcik[j - 2] + ";' style=width:74% align=left class=\"" + te + "\">" + bodyFontFamily + tempOption + "</div></td></tr>"
                        + "</table>";

                summary += test;
            }
        }


        String answerText = "";
        if (answerpos[questionPositon].equals("1")) {
            answerText = "A  </font> </b><br><br> " + option1[questionPositon] + bodyFontFamily;
        } else if (answerpos[questionPositon].equals("2")) {
            answerText = "B </font> </b> <br><br>  " + option2[questionPositon] + bodyFontFamily;
        } else if (answerpos[questionPositon].equals("3")) {
            answerText = "C  </font> </b><br><br>  " + option3[questionPositon] + bodyFontFamily;
        } else if (answerpos[questionPositon].equals("4")) {
            answerText = "D  </font> </b><br><br>  " + option4[questionPositon] + bodyFontFamily;
        }

        // Copied into fields for the explanation view, sharing and error reports, which read them
        // later.
        quesIdStr = quesId[questionPositon];
        explanationStr = explanation[questionPositon];
        explaHeadingStr = explanationStr;

        String fifty_fifty = "";
        // The 50:50 button appears only in practice mode.
        if (questionMode.equals("practice")) {
            fifty_fifty = "&nbsp;<input type='button' style='font-size: " + temp1 + "px;' onclick='myFunction();' id='fifty' class='inviteButton animated bounceInUp' value='50 : 50'></input>";
        }


        if (isPoruthuga) {
            summary = summary + "<p align='center'> &nbsp;" +
                    "<button type='button' style='font-size: " + temp1 + "px;' onclick='report.performClick();' class='inviteButton animated bounceInUp'><font face='bamini' >jtiw Rl;bf; fhl;L</font></button>" +
                    "" + fifty_fifty + "<br><br>" +
                    "<input type='button' style='font-size: " + temp1 + "px;' onclick='goto.performClick();' id='fontsetting' class='inviteButton animated bounceInUp' value='Go to'></input>" +
                    "</p><br><br><br><br><br><br></div></body>";

        } else {
            summary = summary + "<p align='center'> &nbsp;" +
                    "<button type='button' style='font-size: " + temp1 + "px;' onclick='report.performClick();' class='inviteButton animated bounceInUp'><font face='bamini' >jtiw Rl;bf; fhl;L</font></button><br><br>" +
                    " <button type='button' style='font-size: " + temp1 + "px;' onclick='rate.performClick();' class='inviteButton animated bounceInUp'>Challenge</button>" + fifty_fifty + " <input type='button' style='font-size: " + temp1 + "px;' onclick='goto.performClick();' id='fontsetting' class='inviteButton animated bounceInUp' value='Go to'></input>" +
                    "</p><br><br><br><br><br><br></div></body>";
        }

        // Set only when a position is rendered, so a question never shown keeps "empty" and
        // donePressed counts it as not attempted.
        correctAnswerAll[questionPositon] = "a" + answerpos[questionPositon];

        // The load is posted to the WebView's thread; it reads summary when it runs, not when it
        // is posted.
        Question.post(new Runnable() {
            public void run() {
                Question.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
            }
        });

        System.out.println("-----------question assigned");

        // Marks the shown question as used for the daily test with the numeric updateDailyTest
        // value, so later pool queries can tell it apart from unused rows.
        if (questionMode.equals("dailytest")) {
            int updateDailyTest = Integer.parseInt(mPreferences.getString(this, "updateDailyTest"));
            db.update_daily_test_ques(tab_name, quesId[questionPositon], updateDailyTest);
        }

        questionPositon = questionSeries;

    }

    /**
     * Warning dialog opened by optionOnClick when a tap on a locked position has no answer
     * recorded; a tap outside or the button closes it.
     */
    public void customMessageDialog() {
        dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.warning_dialogue);
        dialog.setCanceledOnTouchOutside(true);
        Button now = (Button) dialog.findViewById(R.id.eulaok);
        now.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void bodyFont() {
        // bodyFont sets the page font size from preferences and declares the Bamini face from the
        // asset file; bodyFontFamily opens a font tag that later strings wrap around text.
        bodyFontFamily = " <font face='Bamini' > ";
        bodyFont = "<style> body { font-size:" + mPreferences.getString(this, "fontSize") + "px; } table { font-size:" + mPreferences.getString(this, "fontSize") + "px; font-family:'Bamini';}</style><style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style>" +
                "<link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";
    }

    public void intializeActivity() {
        bodyFont();

        Question = (WebView) findViewById(R.id.webView1);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 160 times density gives dots per inch. For 1080 by 1920 at density 3 that is 480, so
        // 2.25 and 4.0 inches give a diagonal of about 4.59.
        double density = 160f * dm.density;
        double x = Math.pow(dm.widthPixels / density, 2);
        double y = Math.pow(dm.heightPixels / density, 2);
        deviseWidth = dm.widthPixels - 80;
        screenInches = Math.sqrt(x + y);
        System.out.println("Inches-----------------" + screenInches);


        btnPrevious = (ImageButton) findViewById(R.id.previous);
        btnPrevious.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // explanationStatus set to 1 makes the notes button build a fresh popup showing
                // the newly selected question.
                explanationStatus = 1;
                back_pressed = 1;
                btnStatus = "previous";
                try {
                    signature1.clearSignature();
                } catch (Exception e) {
                }
                keyOrQuestion = 0;

                // The first position has nothing before it, so only a toast is shown.
                if (questionPositon != 0) {
                    questionPositon--;
                    assignQuestionForAllMode();
                } else {
                    toast("Can not move previous question");
                }
            }
        });

        txtCorAns = (TextView) findViewById(R.id.txtCorAns);
        txtWrongAns = (TextView) findViewById(R.id.txtWrongAns);
        txtSkipped = (TextView) findViewById(R.id.txtSkipped);
        txtNotAttempt = (TextView) findViewById(R.id.txtNotAttempt);
        txtTotQues = (TextView) findViewById(R.id.txtTotQues);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnNotes = (ImageButton) findViewById(R.id.notes);
        btnKey = (ImageButton) findViewById(R.id.key);
        bottomMenu = (LinearLayout) findViewById(R.id.bottomMenu);
        bottomMenu2 = (LinearLayout) findViewById(R.id.bottomMenu2);
        // The summary menu stays hidden until donePressed shows it.
        bottomMenu2.setVisibility(View.INVISIBLE);
        Question.setVisibility(View.VISIBLE);


        btnCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // After done, cancel leaves the screen; otherwise it returns from the explanation
                // page to the question.
                if (donePressed.equals("yes")) {
                    donePressedBack();
                } else {
                    keyOrQuestion = 0;
                    assignQuestionForAllMode();
                }
            }
        });


        btnNotes.setOnClickListener(new OnClickListener() {
            public void onClick(final View v) {

                // With status 0 the existing notes popup is shown again, and drawings on it are
                // kept; if none exists yet, the call throws and a new one is built.
                if (explanationStatus == 0) {
                    try {
                        pw1.showAtLocation(v, Gravity.CENTER, 0, 0);
                    } catch (Exception e) {
                        showPopup2(v);
                    }

                } else {
                    showPopup2(v);
                }
                explanationStatus = 0;
            }
        });

        btnNext = (ImageButton) findViewById(R.id.next);
        btnNext.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                nextBtnPressed();
            }
        });

        btnFormula = (ImageButton) findViewById(R.id.formula);
        btnFormula.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                formula(v, "formula");
            }
        });

        btnKey.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                key(0);
            }
        });

        if (mPreferences.getString(this, "sub_cat1").equals("jpwdha;T")) {
            relayFormula.setVisibility(View.VISIBLE);
        }
        db = new DataBaseHelper(Questions.this);
        bookMark = (ImageButton) findViewById(R.id.bookmark);
        bookMark.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                int questionSeries = questionPositon;

                // Toggles the bookmark flag in the array, in the question table through
                // DataBaseHelper and in bookmar_table. boookmarkcount rises by one on both
                // toggles, so it counts changes rather than the current bookmarks, and it must
                // hold a number string.
                if (bookmark[questionPositon].equals("1")) {
                    bookmark[questionPositon] = "0";
                    bookMark.setBackgroundResource(R.drawable.bt_bookmark);
                    db.update_Bookmark(tab_name, quesId[questionPositon], "0");
                    String weburlid = "Delete from bookmar_table where ques_id='" + quesId[questionPositon] + "';";
                    myDB.execSQL(weburlid);
                    int boookmarkcount = Integer.parseInt(mPreferences.getString(Questions.this, "boookmarkcount")) + 1;
                    mPreferences.putString(Questions.this, "boookmarkcount", "" + boookmarkcount);
                    toast("Un-Bookmarked");

                } else {
                    bookmark[questionPositon] = "1";
                    bookMark.setBackgroundResource(R.drawable.bt_bookmark1);
                    db.update_Bookmark(tab_name, quesId[questionPositon], "1");
                    String weburlid = "INSERT INTO bookmar_table (ques_id)values('" + quesId[questionPositon] + "');";
                    myDB.execSQL(weburlid);
                    int boookmarkcount = Integer.parseInt(mPreferences.getString(Questions.this, "boookmarkcount")) + 1;
                    mPreferences.putString(Questions.this, "boookmarkcount", "" + boookmarkcount);
                    toast("Bookmarked");
                }

                // Writes back the position saved at the start of the handler.
                questionPositon = questionSeries;

            }
        });

        // Clears the answer slots again once the views are wired.
        empty();

    }

    // next button pressed
    public void nextBtnPressed() {
        explanationStatus = 1;
        back_pressed = 0;
        btnStatus = "next";

        try {
            signature1.clearSignature();
        } catch (Exception e) {
        }
        keyOrQuestion = 0;

        // Test and dailytest stop at the requested count, the other modes at the loaded count.
        // With 10 requested, pressing next at index 9 calls donePressed.
        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            if (questionPositon != totalUserQues - 1) {
                questionPositon++;
                assignQuestionForAllMode();
            } else {
                donePressed();
            }
        } else {
            if (questionPositon != totalQues - 1) {
                questionPositon++;
                assignQuestionForAllMode();
            } else {
                donePressed();
            }
        }
    }

    // Share dialog
    public void share_ques_in_whatapp() {
        ratedialog = new Dialog(Questions.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ratedialog.setContentView(R.layout.watsapp_share);
        ratedialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);

        final RadioButton shareQues = (RadioButton) ratedialog.findViewById(R.id.radioButton1a);
        final RadioButton shareQuesAndOps = (RadioButton) ratedialog.findViewById(R.id.radioButton2a);
        final RadioButton shareQuesAndAnsAndExp = (RadioButton) ratedialog.findViewById(R.id.radioButton4a);

        final EditText editText1 = (EditText) ratedialog.findViewById(R.id.editText1a);
        Button button1 = (Button) ratedialog.findViewById(R.id.button1a);
        Button button2 = (Button) ratedialog.findViewById(R.id.button1b);

        editText1.setText("");
        // Question and options is the preset choice, so the text box is filled before any radio
        // button changes.
        repType = "Q&O";
        make_ques(editText1);


        shareQues.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Q&O";
                    make_ques(editText1);
                }
            }
        });

        // The second radio button yields question, answer and explanation, and the third yields
        // question, options and answer.
        shareQuesAndOps.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Q&A&E";
                    make_ques(editText1);
                }
            }
        });

        shareQuesAndAnsAndExp.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Q&O&A&E";
                    make_ques(editText1);
                }
            }
        });

        button1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ratedialog.dismiss();
                // A generic share goes through the system chooser with the prepared text.
                Intent i3 = new Intent(android.content.Intent.ACTION_SEND);
                i3.setType("text/*");
                i3.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                i3.putExtra(android.content.Intent.EXTRA_TEXT, editText1.getText().toString());
                startActivity(Intent.createChooser(i3, "Share via"));
            }
        });

        button2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // sapp records which app was used and is sent later by
                // share_ques_on_whatsapp_or_telegram.
                sapp = "TM";
                // Sharing starts only when the Telegram package is installed; after the chooser
                // opens, the share is reported on a background thread.
                boolean appinstalled = Utils.appInstalledOrNot(Questions.this, "org.telegram.messenger");
                if (appinstalled) {

                    Intent i9 = new Intent(android.content.Intent.ACTION_SEND);
                    i9.setType("text/plain");
                    i9.setPackage("org.telegram.messenger");
                    String msg = editText1.getText().toString();
                    i9.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                    i9.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                    startActivity(Intent.createChooser(i9, "Share via"));
                    watapp_or_telegram();
                } else {
                    toast("Telegram is not installed");
                }
            }
        });
        ratedialog.show();
    }

    public void make_ques(EditText editText1) {
        // Saved and written back at the end so building the text leaves the cursor unchanged.
        int questionSeries = questionPositon;
        String shareText = "";


        String ans = "";
        // Maps the answer letter A to D to that option's text; any other letter leaves the answer
        // empty.
        if (answer[questionPositon].equals("A")) {
            ans = option1[questionPositon];
        } else if (answer[questionPositon].equals("B")) {
            ans = option2[questionPositon];
        } else if (answer[questionPositon].equals("C")) {
            ans = option3[questionPositon];
        } else if (answer[questionPositon].equals("D")) {
            ans = option4[questionPositon];
        }

        String strOption1 = option1[questionPositon].trim();
        String strOption2 = option2[questionPositon].trim();
        String strOption3 = option3[questionPositon].trim();
        String strOption4 = option4[questionPositon].trim();
        String qustionStr1 = qustionStr;

        // Replacement pairs are applied in index order. "&amp;" is decoded after "&lt;", "&nbsp;"
        // and "&quot;", so "&amp;lt;" ends as "&lt;". "&gt;" is decoded after it, so "&amp;gt;"
        // ends as ">".
        String[] strReplaces = new String[11];
        strReplaces[0] = "<font face='Times New Roman'>";
        strReplaces[1] = "<font face=\"Times New Roman\">";
        strReplaces[2] = "</font>";
        strReplaces[3] = "<br>";
        strReplaces[4] = "&lt;";
        strReplaces[5] = "&nbsp;";
        strReplaces[6] = "&quot;";
        strReplaces[7] = "&amp;";
        strReplaces[8] = "&gt;";
        strReplaces[9] = "<font face=\\\"Times New Roman\\\">";
        strReplaces[10] = "u;";

        String[] strReplaces1 = new String[11];
        strReplaces1[0] = "";
        strReplaces1[1] = "";
        strReplaces1[2] = "";
        strReplaces1[3] = "";
        strReplaces1[4] = "<";
        strReplaces1[5] = " ";
        strReplaces1[6] = "\"";
        strReplaces1[7] = "&";
        strReplaces1[8] = ">";
        strReplaces1[9] = "";
        strReplaces1[10] = "H";

        // Every replacement pair is applied in turn to the six strings, so a later pair sees the
        // output of earlier ones.
        for (int i2 = 0; i2 < strReplaces.length; i2++) {
            strOption1 = strOption1.replace(strReplaces[i2], strReplaces1[i2]);
            strOption2 = strOption2.replace(strReplaces[i2], strReplaces1[i2]);
            strOption3 = strOption3.replace(strReplaces[i2], strReplaces1[i2]);
            strOption4 = strOption4.replace(strReplaces[i2], strReplaces1[i2]);
            qustionStr1 = qustionStr1.replace(strReplaces[i2], strReplaces1[i2]);
            ans = ans.replace(strReplaces[i2], strReplaces1[i2]);
        }


        // Each string goes through CodetoTamilUtil.convertToTamil with mode 0 after the markup is
        // removed and before it is placed in the message.
        strOption1 = CodetoTamilUtil.convertToTamil(0, strOption1);
        strOption2 = CodetoTamilUtil.convertToTamil(0, strOption2);
        strOption3 = CodetoTamilUtil.convertToTamil(0, strOption3);
        strOption4 = CodetoTamilUtil.convertToTamil(0, strOption4);
        qustionStr1 = CodetoTamilUtil.convertToTamil(0, qustionStr1);
        ans = CodetoTamilUtil.convertToTamil(0, ans);

        // The loop draws indexes until every heading has been drawn once and keeps the last new
        // index. With one heading, nextInt(1) returns 0, so ran is 0.
        if (repType.equals("Q&O")) {
            String[] heading = {"சரியான பதிலை கண்டுபிடிக்கவும்",};
            ArrayList<Integer> numbers = new ArrayList<Integer>();

            Random randomGenerator = new Random();
            int ran = 0;
            while (numbers.size() < heading.length) {

                int random = randomGenerator.nextInt(heading.length);

                if (!numbers.contains(random)) {
                    numbers.add(random);

                    ran = random;

                }
            }


            shareText = Utils.appHeading + "\n--------------" + "\n\n" + heading[ran] + "\n\nQuestion : " + qustionStr1 + "\n\nOptions : " + "\n\nA." +
                    strOption1 + "\nB." + strOption2 + "\nC." + strOption3 + "\nD." + strOption4 + "\n\nyour answer??";

        } else if (repType.equals("Q&A&E")) {
            shareText = Utils.appHeading + "\n--------------" + "\n\nQuestion : " + qustionStr1 + "\n\nAnswer : " +
                    ans + "\n\nExplanation : \n\n" + explanationStr;

        } else if (repType.equals("Q&O&A")) {
            shareText = Utils.appHeading + "\n--------------" + "\n\nQuestion : " + qustionStr1 + "\n\nOptions : " + "\n\nA." +
                    strOption1 + "\nB." + strOption2 + "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " + ans;

        } else if (repType.equals("Q&O&A&E")) {
            shareText = Utils.appHeading + "\n--------------" + "\n\nQuestion : " + qustionStr1 + "\n\nOptions : " + "\n\nA." +
                    strOption1 + "\nB." + strOption2 + "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " +
                    ans + "\n\nExplanation : \n\n" + explanationStr;
            shareText = Utils.appHeading + "\n--------------" + "\n\nQuestion : " + qustionStr1 + "\n\nOptions : " + "\n\nA." +
                    strOption1 + "\nB." + strOption2 + "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " +
                    ans + "";
        }
        // <br> tags that are left become newlines, and the shared footer from Utils is appended.
        editText1.setText(shareText.replace("<br>", "\n") + "\n\n------\n\n" + Utils.share_ques_what_app);

        // These fields carry the share details to share_ques_on_whatsapp_or_telegram, which runs
        // later on another thread.
        quesOpition = repType;
        questId = quesId[questionPositon];
        catid = tab_name;
        qid = "" + questionPositon;
        msg = editText1.getText().toString();
        questionPositon = questionSeries;

    }

    public void repot_Ques() {


        ratedialog = new Dialog(Questions.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ratedialog.setContentView(R.layout.report_question);
        ratedialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
                LayoutParams.FILL_PARENT);

        final RadioButton repWrongQues = (RadioButton) ratedialog.findViewById(R.id.radioButton1);
        final RadioButton repWronAnser = (RadioButton) ratedialog.findViewById(R.id.radioButton2);
        final RadioButton repWronExp = (RadioButton) ratedialog.findViewById(R.id.radioButton3);
        final RadioButton repOth = (RadioButton) ratedialog.findViewById(R.id.radioButton4);
        final EditText editText1 = (EditText) ratedialog.findViewById(R.id.editText1);
        Button button1 = (Button) ratedialog.findViewById(R.id.button1);
        editText1.setText("");

        // Wrong question is the preset report type; each radio button replaces it.
        repType = "WQues";
        repWrongQues.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "WQues";
                }
            }
        });
        repWronAnser.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "WAns";
                }
            }
        });
        repWronExp.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "WExp";
                }
            }
        });
        repOth.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Oth";
                }

            }
        });
        button1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The report needs non-empty text and a network connection.
                if (editText1.getText().toString().length() != 0) {
                    if (Utils.isNetworkAvailable(Questions.this)) {

                        Handler handler = new Handler() {
                            public void handleMessage(Message msg) {
                                Runnable runnable = new Runnable() {
                                    public void run() {


                                    }
                                };
                                runOnUiThread(runnable);
                            }
                        };
                        // The post runs on a background thread, so the dialog closes and the
                        // thank-you toast shows without waiting for the server.
                        checkUpdate = new Thread() {
                            public void run() {
                                try {
                                    String msg = editText1.getText().toString();
                                    reportWrongQuesionToBrinoriaServer(msg, repType);
                                } catch (Exception e) {
                                }
                                handler.sendEmptyMessage(0);
                            }
                        };
                        checkUpdate.start();
                        ratedialog.dismiss();
                        toast("Report sent, Thank you..");

                    } else {
                        toast("No internet connection");
                    }
                } else {
                    toast("Please enter your Queries");
                }
            }
        });
        ratedialog.show();
    }

    public void reportWrongQuesionToBrinoriaServer(String remark, String repType) {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("http://www.apps-host.example/apps/reportbug.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            String email = Utils.email_get(Questions.this);

            PackageInfo pInfo = null;
            try {
                // Supplies the versionCode and versionName sent with the report.
                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
            }

            System.out.println("type : " + Utils.appShortName);
            System.out.println("rtype : " + repType);
            System.out.println("maincat : " + sub_cat1[questionPositon]);
            System.out.println("subcat : " + sub_cat3[questionPositon]);
            System.out.println("remark : " + remark);
            System.out.println("qid : " + quesIdStr);
            System.out.println("email : " + email);
            System.out.println("ques : " + qustionStr);
            System.out.println("vcode : " + pInfo.versionCode);
            System.out.println("vname : " + pInfo.versionName);

            // The remark is URL-encoded here and encoded again by the form entity, so "a b"
            // travels as a%2Bb and the server's form decoding returns a+b.
            String finalString = URLEncoder.encode(remark, "UTF-8");
            System.out.println("Message-----/" + remark);
            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            nameValuePairs.add(new BasicNameValuePair("rtype", repType));
            nameValuePairs.add(new BasicNameValuePair("maincat", sub_cat1[questionPositon]));
            nameValuePairs.add(new BasicNameValuePair("subcat", sub_cat3[questionPositon]));
            nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));
            nameValuePairs.add(new BasicNameValuePair("remark", finalString));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("ques", "<font face='bamini'>" + qustionStr + "</font>"));
            nameValuePairs.add(new BasicNameValuePair("vcode", "" + pInfo.versionCode));
            nameValuePairs.add(new BasicNameValuePair("vname", "" + pInfo.versionName));

            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            // The response is read line by line and only logged; nothing is returned to the
            // caller.
            HttpResponse response = client.execute(post);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = "";
            while ((line = rd.readLine()) != null) {
                Log.e("HttpResponse", line);
            }
            rd.close();
        } catch (IOException e) {
        } finally {
            // The client's connection manager is shut down whether the post succeeds or fails.
            client.getConnectionManager().shutdown();
        }
    }

    public void watapp_or_telegram() {

        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                    }
                };
                runOnUiThread(runnable);
            }
        };

        // The network post cannot run on the UI thread, so it runs here on a background thread.
        checkUpdate = new Thread() {
            public void run() {
                try {
                    share_ques_on_whatsapp_or_telegram();
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();

    }

    public void share_ques_on_whatsapp_or_telegram() {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(Utils.share_link_whatsapp_or_telegram);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            String email = Utils.email_get(Questions.this);
            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            // option, catid, qid and msg come from the fields set by the last make_ques call.
            nameValuePairs.add(new BasicNameValuePair("option", quesOpition));
            nameValuePairs.add(new BasicNameValuePair("catid", tab_name));
            nameValuePairs.add(new BasicNameValuePair("qid", questId));
            nameValuePairs.add(new BasicNameValuePair("msg", msg));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("sapp", sapp));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = client.execute(post);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = "";
            while ((line = rd.readLine()) != null) {
                Log.e("HttpResponse", line);
            }
        } catch (IOException e) {
        }
    }

    public void dailyTestPlayerStatusToBrinoriaServer() {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(Utils.daily_test_update_link);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            String email = Utils.email_get(Questions.this);
            // Sends the user's email and the app's short name to the daily-test link; the reply is
            // only logged.
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));

            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = client.execute(post);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line = "";
            while ((line = rd.readLine()) != null) {
                Log.e("HttpResponse", line);
            }
        } catch (IOException e) {
        }
    }

    public void empty() {
        // Resets all QUES slots: unrendered, unanswered, unlocked, and userSeenKey back to 0.
        for (int i = 0; i < QUES; i++) {
            correctAnswerAll[i] = "empty";
            userAnswerAll1[i] = "empty1";
            userSeenKey[i] = 0;
            clickedFirst[i] = 0;
            userAnswerAll[i] = null;
        }
    }

    public void formula(View view, String form) {

        inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popup, null, false);

        pw = new PopupWindow(getApplicationContext());
        pw.setTouchable(true);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        // Touches outside the popup are consumed instead of being passed on.
        pw.setTouchInterceptor(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        pw.setWidth(LayoutParams.MATCH_PARENT);
        pw.setHeight(LayoutParams.WRAP_CONTENT);
        pw.setOutsideTouchable(false);
        pw.setContentView(popupView);
        try {
            pw.showAtLocation(view, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            pop_window.showAsDropDown(btnFormula);
        }
        WebView webViewQues = (WebView) popupView.findViewById(R.id.webViewQues);

        webViewQues.getSettings().setJavaScriptEnabled(true);

        final Button btnClear = (Button) popupView.findViewById(R.id.btnClar);
        Button btnCancel = (Button) popupView.findViewById(R.id.btnCancel);
        signature = (SignatureView) popupView.findViewById(R.id.signatureView1);
        TextView textHint = (TextView) popupView.findViewById(R.id.textView1);

        // The formula popup reuses the notes layout but hides its drawing area, clear button and
        // hint.
        btnClear.setVisibility(View.INVISIBLE);
        signature.setVisibility(View.INVISIBLE);
        textHint.setVisibility(View.INVISIBLE);


        btnCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                pw.dismiss();
            }
        });


        // "formula" is the only form handled here; it loads a fixed placeholder page.
        if (form.equals("formula")) {
            String status = "<p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Formula</button></p>";

            String ques = "<!DOCTYPE html> <html> <head> " + bodyFont + " <link rel='stylesheet' href='editedcss.css'> <link rel='stylesheet' href='animate.css'> <style> </style> </head> <body> " + bodyFontFamily + status + "<p> Formula will added soon</P> </body> </html>";
            webViewQues.loadDataWithBaseURL("file:///android_asset/questionfiles/", ques, "text/html", "utf-8", null);

        }
    }

    public void key(int optionStatus) {
        // key toggles between the explanation page and the question page; keyOrQuestion records
        // which one is showing.
        if (keyOrQuestion == 0) {
            btnCancel.setVisibility(View.VISIBLE);
            String status = "<br><br>";
            // optionStatus 1 adds a correct or wrong badge based on the stored answer, so
            // userAnswerAll must already hold a value; 0 shows a plain Explanation badge.
            if (optionStatus == 1) {
                if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
                    status += "<p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Correct Answer</button></p>";
                } else {
                    status += "<p align=center><button type='button' class='myButtonRed animated bounceInUp'>Wrong Answer</button></p>";
                }
            } else {
                status += "<p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Explanation</button></p>";
            }
            String bodyFont1 = "";

            // For this sub_cat1, the forced table font family is removed so the text uses the
            // default face. For other categories bodyFont1 stays empty and the page gets no size
            // style.
            if (mPreferences.getString(this, "sub_cat1").equals("jpwdha;T")) {
                bodyFont1 = bodyFont.replace("font-family:'Bamini';}</style>", "}</style>");
            }

            String explanation = "<html> <head>" + bodyFont1 + " <link rel='stylesheet' href='animate.css'> " +
                    "<link href=editedcss.css type=text/css rel=stylesheet media=screen /> </head> <script> </script> <body> " + bodyFontFamily + status + " <p class='book animated bounceInUp'>" + qustionStr + "</p> <p class='animated rotateIn'>" + explaHeadingStr + "</p><br><br><br><br><br><br> </body> </html> ";

            Question.loadDataWithBaseURL("file:///android_asset/questionfiles/", explanation, "text/html", "utf-8", null);
            System.out.println("exp : " + explanation);
            // The back key and the cancel button read this flag to return to the question.
            keyOrQuestion = 1;
        } else {
            assignQuestionForAllMode();
            keyOrQuestion = 0;
        }
    }

    public void showPopup2(View view) {
        inflater3 = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = inflater3.inflate(R.layout.popup, null, false);

        // Built on the application context; the notes popup shows the current question over a
        // drawing pad that signature1 refers to.
        pw1 = new PopupWindow(getApplicationContext());
        pw1.setTouchable(true);
        pw1.setFocusable(true);
        pw1.setOutsideTouchable(true);
        pw1.setTouchInterceptor(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        pw1.setWidth(LayoutParams.MATCH_PARENT);
        pw1.setHeight(LayoutParams.WRAP_CONTENT);
        pw1.setOutsideTouchable(false);
        pw1.setContentView(popupView);
        pw1.showAtLocation(view, Gravity.CENTER, 0, 0);

        WebView webViewQues = (WebView) popupView.findViewById(R.id.webViewQues);
        WebSettings ws = webViewQues.getSettings();
        ws.setJavaScriptEnabled(true);

        final Button btnClear = (Button) popupView.findViewById(R.id.btnClar);
        Button btnCancel = (Button) popupView.findViewById(R.id.btnCancel);
        signature1 = (SignatureView) popupView.findViewById(R.id.signatureView1);

        // Clear wipes the drawing; navigation also clears it through signature1.
        btnClear.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                signature1.clearSignature();
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                pw1.dismiss();
            }
        });


        String ques = "<!DOCTYPE html> <html> <head> " + bodyFont + " <link rel='stylesheet' href='editedcss.css'> <link rel='stylesheet' href='animate.css'> <style> </style> </head> <body> <div class='book'> " + bodyFontFamily + qustionStr + "</div> </body> </html>";
        webViewQues.loadDataWithBaseURL("file:///android_asset/questionfiles/", ques, "text/html", "utf-8", null);

        System.out.println("----:" + ques);

    }

    /**
     * questionPos is zero-based, so a stored 6 labels the button "Go back to ques 7".
     */
    public void alertGoToPreviouslyAttendedQues(final int questionPos) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage("Practice already started")
                .setCancelable(true)
                .setNegativeButton("Go to 1st ques", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Choosing the first question keeps the current position as oldQuesPos and
                        // leaves the page as it is.
                        oldQuesPos = questionPositon;
                    }
                })
                .setPositiveButton("Go back to ques " + (questionPos + 1), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        questionPositon = questionPos;
                        assignQuestionForAllMode();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public void alert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage("Do you want to finish?")
                .setCancelable(true)
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        bottomMenuEnabled(true);
                        donePressed();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    public void donePressed() {
        try {
            bottomMenu2.setVisibility(View.VISIBLE);
            Question.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
        try {
            timer.stop();
        } catch (Exception e2) {
        }
        testRetry = 1;
        donePressed = "yes";
        addLoadedOrNot = 0;
        if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
            // The interstitial is shown only if it has finished loading, and a new request is sent
            // either way so another is ready next time.
            if (interstitialAd_click.isLoaded()) {
                interstitialAd_click.show();
            }

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd_click.loadAd(adRequest);
        }
        try {
            bottomMenu.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }

        testType = mPreferences.getString(this, "testtype");

        correctAnswer = 0;
        wrongAnswer = 0;
        skipped = 0;
        notattempt = 0;
        int temptotalQues = 0;

        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            temptotalQues = totalQues;
        }

        // Scores the loaded positions in this order: matching codes count as correct; "empty"
        // means never rendered and counts as not attempted; "empty1" means rendered but unanswered
        // and counts as skipped; anything else is wrong. A question with answer a2 and tap a3 is
        // wrong.
        for (int i = 0; i < totalQues; i++) {
            if (correctAnswerAll[i].equals(userAnswerAll1[i])) {
                correctAnswer++;
            } else if (correctAnswerAll[i].equals("empty")) {
                notattempt++;
            } else if (userAnswerAll1[i].equals("empty1")) {
                skipped++;
            } else {
                wrongAnswer++;
            }
        }
        // Answers are cleared only after counting, so a later btnReviewAllQuestion shows the
        // correct options and no earlier choices.
        empty();

        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            totalQues = temptotalQues;
        }

        db.close();
        String snow = "<script src='snow.js' type='text/javascript'></script>";
        String s = snow + "<script type='text/javascript'>" + " /*<![CDATA[*/ " +
                "window.onload = function() { try { snow.count = 10; /*number of flakes*/ " +
                "snow.delay = 10; /*timer interval*/ " +
                "snow.minSpeed = 2; /*minimum movement/time slice*/ " +
                "snow.maxSpeed = 5; /* maximum movement/time slice*/ " +
                "snow.start(); } catch(e) { /*no snow :(*/ } }; " +
                "/*]]>*/ " + "</script>";

        snow = "";
        String br = "";
        // options_gap must be a number string in resources; it sets how many <br> tags go between
        // the page blocks.
        for (int i = 0; i < Integer.parseInt(getResources().getString(R.string.options_gap)); i++) {
            br += "<br>";
        }

        String buttonHtmlStr = "";
        temptotalQues = 0;

        // For test modes, not attempted becomes the requested count minus the other three: 25
        // requested with 10 correct, 5 wrong and 3 skipped gives 7.
        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            temptotalQues = totalQues;
            totalQues = totalUserQues;
            notattempt = totalQues - correctAnswer - wrongAnswer - skipped;


            buttonHtmlStr = "<table align='center' style='margin-top:10%'> " +
                    "<tr> <td> <button type='button' onclick='rateus.performClick();' class='shake1 inviteButton'>Rate Us</button> </td> </tr> <tr><td>&nbsp;</td></tr> </table>" +
                    " <table align='center' style='margin-top:5%'> " +
                    "<tr> <td> <button type='button' onclick='reviewallquestions.performClick()' class='shake1 inviteButton'>" +
                    "&nbsp;&nbsp;&nbsp;Review All the Questions &nbsp;&nbsp;&nbsp;</button> </td> </tr> " +
                    "" + "<tr> <td> <button type='button' onclick='retryallquestion.performClick()' class='shake1 inviteButton'style='margin-top:5%'>" +
                    "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Retry All the Questions&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</button> </td> </tr> </table>";


        } else {
            buttonHtmlStr = " <table align='center' style='margin-top:10%'> <tr> <td> <button type='button' onclick='rateus.performClick();' class='shake1 inviteButton'>Rate Us</button> </td> </tr> </table> ";
        }


        // Replaces the practice score: the old row for this category is deleted and a new one
        // inserted in both stores, with pos as the resume point.
        if (questionMode.equals("practice")) {
            db = new DataBaseHelper(Questions.this);
            db.executeSql("delete from score where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='" + sub_cat1[0] + "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='" + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='" + sub_cat4[0] + "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat5[0] + "'");
            String query = "Delete from score_table where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='" + sub_cat1[0] + "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='" + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='" + sub_cat4[0] + "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat5[0] + "';";
            myDB.execSQL(query);
            db.executeSql("insert into score (sub_cat1_id,sub_cat1,sub_cat2_id,sub_cat2,sub_cat3_id,sub_cat3,sub_cat4_id,sub_cat4,sub_cat5_id,sub_cat5,totquestions,correctans,wrong,skipped,notattempt,attended,quesposition)values('" + sub_cat1_id[0] + "','" + sub_cat1[0] + "','" + sub_cat2_id[0] + "','" + sub_cat2[0] + "','" + sub_cat3_id[0] + "','" + sub_cat3[0] + "','" + sub_cat4_id[0] + "','" + sub_cat4[0] + "','" + sub_cat5_id[0] + "','" + sub_cat5[0] + "','" + totalQues + "','" + correctAnswer + "','" + wrongAnswer + "','" + skipped + "','" + notattempt + "','1','" + pos + "')");

            String temp = "INSERT INTO score_table (sub_cat1_id,sub_cat1,sub_cat2_id,sub_cat2,sub_cat3_id,sub_cat3,sub_cat4_id,sub_cat4,sub_cat5_id,sub_cat5,totquestions,correctans,wrong,skipped,notattempt,attended,quesposition)values('" + sub_cat1_id[0] + "','" + sub_cat1[0] + "','" + sub_cat2_id[0] + "','" + sub_cat2[0] + "','" + sub_cat3_id[0] + "','" + sub_cat3[0] + "','" + sub_cat4_id[0] + "','" + sub_cat4[0] + "','" + sub_cat5_id[0] + "','" + sub_cat5[0] + "','" + totalQues + "','" + correctAnswer + "','" + wrongAnswer + "','" + skipped + "','" + notattempt + "','1','" + pos + "')";
            myDB.execSQL(temp);

        } else if (questionMode.equals("dailytest")) {
            db = new DataBaseHelper(Questions.this);
            int count = 0;
            db = new DataBaseHelper(Questions.this);
            // One daily_test row per stored date. A count of "0" means the row is inserted, any
            // other count means it is updated; the retry branches also refresh totalUserQues from
            // daily_test_question1.
            Cursor c = myDB.rawQuery("select count(*) from daily_test where date='" + mPreferences.getString(this, "date") + "'", null);
            count = c.getCount();
            c.moveToPosition(0);

            if (c.getString(0).equals("0")) {
                if (mPreferences.getString(this, "from_retry_reviw_mode").equals("")) {
                    String temp1 = "INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value)values('" + mPreferences.getString(this, "date") + "','" + correctAnswer + "','" + wrongAnswer + "','" + skipped + "','" + notattempt + "','" + totalQues + "','" + randomArray.replace("'", "-") + "');";
                    myDB.execSQL(temp1);
                } else {
                    totalUserQues = Integer.parseInt(mPreferences.getString(this, "daily_test_question1"));
                    String temp1 = "INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value)values('" + mPreferences.getString(this, "date") + "','" + correctAnswer + "','" + wrongAnswer + "','" + skipped + "','" + notattempt + "','" + totalQues + "','" + randomArray.replace("'", "-") + "');";
                    myDB.execSQL(temp1);
                }
            } else {
                if (mPreferences.getString(this, "from_retry_reviw_mode").equals("")) {
                    String temp1 = "update daily_test set correctans='" + correctAnswer + "',wrong='" + wrongAnswer + "',skipped='" + skipped + "',notattempt='" + notattempt + "',totques='" + totalQues + "',random_array_value='" + randomArray.replace("'", "-") + "' where date='" + mPreferences.getString(this, "date") + "'";
                    myDB.execSQL(temp1);
                } else {
                    totalUserQues = Integer.parseInt(mPreferences.getString(this, "daily_test_question1"));

                    String temp1 = "update daily_test set correctans='" + correctAnswer + "',wrong='" + wrongAnswer + "',skipped='" + skipped + "',notattempt='" + notattempt + "',totques='" + totalQues + "',random_array_value='" + randomArray.replace("'", "-") + "' where date='" + mPreferences.getString(this, "date") + "'";
                    myDB.execSQL(temp1);
                }

            }

        }

        String result = "<!DOCTYPE html> <html> " +
                "<head> " + bodyFont + "<link rel='stylesheet' href='editedcss.css'> <style> </style>" + snow +
                "<script language=\"javascript\">   </script> </head> <body style='' class=''>" + bodyFontFamily + br + " " +
                "<div class='fallingLeaves'> <span></span> <span></span> <span></span> <span></span> </div>" +
                " <table align='center' class='CSSTableGenerator shake' style='margin-top:10%'> " +
                "<tr> <td > Correct Answer </td> <td> " + correctAnswer + " </td> </tr> <tr> <td > Wrong Answer </td> <td> " + wrongAnswer + " </td> </tr> " +
                "" + "<tr> <td > Skipped </td> <td> " + skipped + " </td> </tr> " +
                "</tr> <tr> <td > Not Attempt </td> <td> " + notattempt + " </td> </tr> " +
                "<tr> <td > Total Question </td> <td> " + totalQues + " </td> </tr> " +
                "</table>" + br + buttonHtmlStr + br + " <!-- <img src='tree.png' width=50% class='shake1'> <img src='slogan.png' width=50% class='shake1'> --></body> </html>";

        result = result + "<br><br><br>";
        result = "";

        Question.loadDataWithBaseURL("file:///android_asset/questionfiles/", result, "text/html", "utf-8", null);
        // The totals appear in the native summary views, which donePressed made visible in place
        // of the WebView.
        txtCorAns.setText("" + correctAnswer);
        txtWrongAns.setText("" + wrongAnswer);
        txtSkipped.setText("" + skipped);
        txtNotAttempt.setText("" + notattempt);
        txtTotQues.setText("" + totalQues);


        if (questionMode.equals("practice") || questionMode.equals("dailytest")) {

        } else if (questionMode.equals("test")) {

        }
        // Restores the loaded count that was swapped out for the summary.
        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            totalQues = temptotalQues;
        }
        try {
            btnCancel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

    }

    public void threadDonePressed() {
        // Same 2.5 second delay pattern as threadNexFormViewAnswer, then re-enables the menu and
        // finishes the quiz on the UI thread.
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        bottomMenuEnabled(true);
                        donePressed();
                    }
                };
                runOnUiThread(runnable);
            }
        };
        checkUpdate = new Thread() {
            public void run() {
                try {
                    Thread.sleep(2500);
                    checkUpdate.stop();
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();
    }

    public void threadNext() {
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {

                        // In practice mode, oldQuesPos tracks the furthest position reached before
                        // moving on.
                        if (questionMode.equals("practice")) {
                            if (questionPositon > oldQuesPos) {
                                oldQuesPos = questionPositon;
                            }
                        }

                        explanationStatus = 1;
                        // The cursor moves forward only after the delay, so the coloured answer
                        // stays visible for 2.5 seconds.
                        questionPositon++;
                        assignQuestionForAllMode();
                        bottomMenuEnabled(true);
                    }
                };
                runOnUiThread(runnable);
            }
        };
        checkUpdate = new Thread() {
            public void run() {
                try {
                    Thread.sleep(2500);
                    checkUpdate.stop();
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();

    }

    public void threadKey() {
        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {

                        // Shows the explanation with the correct or wrong badge after the delay,
                        // then makes the bottom menu usable again.
                        key(1);
                        bottomMenu.setVisibility(View.VISIBLE);
                        bottomMenuEnabled(true);
                    }
                };
                runOnUiThread(runnable);
            }
        };
        checkUpdate = new Thread() {
            public void run() {
                try {
                    Thread.sleep(2500);
                    checkUpdate.stop();
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();

    }

    // Enable or disable the bottom menu buttons
    public void bottomMenuEnabled(boolean status) {
        // Each button has its own try, so a failure on one still lets the rest change state.
        if (status == false) {
            try {
                btnNext.setEnabled(false);
            } catch (Exception e) {
            }
            try {
                btnPrevious.setEnabled(false);
            } catch (Exception e) {
            }
            try {
                btnFormula.setEnabled(false);
            } catch (Exception e) {
            }
            try {
                btnNotes.setEnabled(false);
            } catch (Exception e) {
            }
            try {
                btnKey.setEnabled(false);
            } catch (Exception e) {
            }
        } else {
            try {
                btnNext.setEnabled(true);
            } catch (Exception e) {
            }
            try {
                btnPrevious.setEnabled(true);
            } catch (Exception e) {
            }
            try {
                btnFormula.setEnabled(true);
            } catch (Exception e) {
            }
            try {
                btnNotes.setEnabled(true);
            } catch (Exception e) {
            }
            try {
                btnKey.setEnabled(true);
            } catch (Exception e) {
            }


        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first leaves the explanation page. On the question page it asks whether to
            // finish, and after done it leaves the screen.
            if (keyOrQuestion == 1) {
                keyOrQuestion = 0;
                btnCancel.setVisibility(View.INVISIBLE);
                assignQuestionForAllMode();
            } else {
                if (donePressed.equals("no")) {
                    alert();
                } else {
                    donePressedBack();
                }
            }

        } else {
            // Other keys go to the default handler, but this method returns true for every key.
            super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public void donePressedBack() {
        // finish is called first; for dailytest the report screen is started next, and the
        // interstitial may still show while this screen closes.
        finish();
        if (questionMode.equals("practice")) {

        } else if (questionMode.equals("bookmark")) {

        } else if (questionMode.equals("test")) {

        } else if (questionMode.equals("dailytest")) {
            Intent i = new Intent(Questions.this, DailyTestReport.class);
            startActivity(i);
        }

        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    // Wrapped in try so a missing or failed interstitial does not break leaving
                    // the screen.
                    if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
                        if (interstitialAd_click.isLoaded()) {
                            interstitialAd_click.show();
                        }

                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAd_click.loadAd(adRequest);
                    }
                } catch (Exception e) {
                }
            }
        };
        runOnUiThread(runnable);


    }

    public void toast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    public void tablescreated() {
        // Adds a time column to gcm_data. If the column exists, or the table is not there yet on a
        // fresh database, the ALTER throws and the message is printed; the CREATE below then adds
        // the table with that column.
        try {
            myDB.execSQL("ALTER TABLE gcm_data ADD time VARCHAR");
            myDB.execSQL("UPDATE gcm_data SET time='00:00'");
        } catch (SQLException e) {
            System.out.println("ADD COLUMN type, type already exists");
        }

        // CREATE TABLE IF NOT EXISTS makes each of these calls harmless to repeat. SQLite gives
        // any declared type containing "CHAR", such as VACHAR, text affinity.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS tnpsc_news (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR,title VACHAR,message VACHAR,date VACHAR,time VACHAR,isread VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");
        String TableName = "images";
        myDB.execSQL("CREATE TABLE IF NOT EXISTS " + TableName + " (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,adid int(4),type VARCHAR,fname VARCHAR,sortno INT(4),isactive INT(4),isshow INT(4) default 0 );");
        try {
            // Same pattern as gcm_data: the sdes column is added to older job_dett tables and
            // filled with 'a', and an error here means the column already exists.
            myDB.execSQL("ALTER TABLE job_dett ADD sdes VARCHAR");
            myDB.execSQL("UPDATE job_dett SET sdes='a'");
        } catch (SQLException e) {
            System.out.println("ADD COLUMN type, type already exists");
        }

        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");

        myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");
        // score_table has no primary key, so the practice paths keep one row per category by
        // deleting before inserting.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamiclabel (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR, desc VACHAR,data_id VACHAR, isactive integer,sortno integer);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_about (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, aboutnote VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_notes (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR,cat1 VACHAR, notes VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_question (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR, ques VACHAR, ans1 VACHAR, ans2 VACHAR, ans3 VACHAR, ans4 VACHAR, cans VACHAR, anspos VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS feed_back (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,message VARCHAR,date VARCHAR,time VARCHAR,isshow INT(4) default 0,type integer);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS down_files1 (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,type VARCHAR,category VARCHAR,title VARCHAR,des VARCHAR,filename TEXT,datee VARCHAR,imgurl VARCHAR,paid_free VARCHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_files (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,testname VARCHAR,title VARCHAR,description VARCHAR,testtype VARCHAR,date VARCHAR, starttime VARCHAR, endtime VARCHAR,duration VARCHAR,total VARCHAR, activate VARCHAR,completed VARCHAR,user_pos VARCHAR default 0);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS test_quess (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,testid VARCHAR,qid integer,category VARCHAR,qtype VARCHAR,question1 VARCHAR,question2 VARCHAR,atype VARCHAR,opta VARCHAR,optb VARCHAR,optc VARCHAR,optd VARCHAR,answer VARCHAR,cans VARCHAR,uans VARCHAR default o);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS usesr_profile (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,mail VARCHAR,name VARCHAR,mobile_no VARCHAR,native VARCHAR,dist VARCHAR,reg_id VARCHAR default o,photo VARCHAR,status VARCHAR);");

    }


    public void web_click(WebView web, final String action) {
        // A separate bridge object is made per name and captures action, so one performClick body
        // serves every registration. It runs on the WebView bridge thread, not the UI thread; only
        // goto is posted to the UI thread explicitly.
        web.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void performClick() {
                // goto and report are moved onto the UI thread because they open dialogs; the
                // other actions run directly on the bridge thread.
                if (action.equals("goto")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToQues();
                        }
                    });
                } else if (action.equals("settings")) {
                    Intent i = new Intent(Questions.this, Font_set.class);
                    startActivity(i);
                } else if (action.equals("next")) {
                    threadNexFormViewAnswer();
                } else if (action.equals("report")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            repot_Ques();
                        }
                    });
                } else if (action.equals("rate")) {
                    // The rate and watsapp bridges both open the share dialog.
                    share_ques_in_whatapp();
                } else if (action.equals("watsapp")) {
                    share_ques_in_whatapp();
                } else if (action.equals("a4")) {
                    // Each option bridge passes its own code (a1 to a4), which is compared with
                    // "a" plus answerpos.
                    optionOnClick(action);
                } else if (action.equals("a3")) {
                    optionOnClick(action);
                } else if (action.equals("a2")) {
                    optionOnClick(action);
                } else if (action.equals("a1")) {
                    optionOnClick(action);
                }

            }
        }, action);
    }

    /**
     * Handles a tap on option a1 to a4 from the page; option is that code.
     */
    public void optionOnClick(final String option) {

        // This sub_cat1 shows the explanation after an answer in practice and bookmark modes;
        // other categories go straight to the next question.
        if (mPreferences.getString(this, "sub_cat1").equals("jpwdha;T")) {
            int questionSeries = questionPositon;

            userAnswer = option;
            // A tap counts only once per position; later taps fall to the else branch below.
            if (userSeenKey[questionPositon] == 0) {
                if (clickedFirst[questionPositon] == 0) {
                    if (questionMode.equals("dailytest")) {
                        // Daily tests save the chosen answer in the question table so a later
                        // attempt can restore it.
                        db.update_questionTab_by_user_ans(tab_name, quesId[questionPositon], userAnswer);
                    }

                    clickedFirst[questionPositon] = 1;
                    userAnswerAll[questionPositon] = userAnswer;
                    userAnswerAll1[questionPositon] = userAnswer;
                    Runnable runnable = new Runnable() {
                        public void run() {
                            bottomMenuEnabled(false);
                        }
                    };
                    // The bottom menu is disabled on the UI thread until the delayed action
                    // re-enables it, so the user cannot navigate during the 2.5 second pause.
                    runOnUiThread(runnable);

                    if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
                        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
                            // The last requested index finishes the quiz after the delay; earlier
                            // ones advance to the next question.
                            if (questionSeries != totalUserQues - 1) {
                                threadNext();
                            } else {
                                threadDonePressed();
                            }
                        } else {
                            // Both branches show the explanation, including on the last question,
                            // and the quiz is finished through next or back.
                            if (questionSeries != totalQues - 1) {
                                threadKey();
                            } else {
                                threadKey();
                            }
                        }
                    } else {
                        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
                            if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
                                wrongQuesPos[wrongQuesSeries] = questionPositon;
                                wrongQuesSeries++;
                            }
                            if (questionSeries != totalUserQues - 1) {
                                threadNext();
                            } else {
                                threadDonePressed();
                            }

                        } else {
                            if (questionSeries != totalUserQues - 1) {
                                wrongQuesPos[wrongQuesSeries] = questionPositon;
                                wrongQuesSeries++;
                                threadKey();
                            } else {
                                threadKey();
                            }
                        }
                    }
                }
            } else {
                // A refused tap on a position with no recorded answer opens the warning dialog.
                if (userAnswerAll1[questionPositon].equals("empty1")) {
                    customMessageDialog();
                }
            }
            // Writes back the position saved at the start, since later steps change
            // questionPositon only on the UI thread.
            questionPositon = questionSeries;

        } else {
            int questionSeries = questionPositon;
            userAnswer = option;
            if (userSeenKey[questionPositon] == 0) {
                if (clickedFirst[questionPositon] == 0) {
                    if (questionMode.equals("dailytest")) {
                        db.update_questionTab_by_user_ans(tab_name, quesId[questionPositon], userAnswer);
                    }

                    clickedFirst[questionPositon] = 1;
                    userAnswerAll[questionPositon] = userAnswer;
                    userAnswerAll1[questionPositon] = userAnswer;
                    Runnable runnable = new Runnable() {
                        public void run() {
                            bottomMenuEnabled(false);
                        }
                    };
                    runOnUiThread(runnable);


                    if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
                        if (questionMode.equals("test") || questionMode.equals("dailytest")) {

                            if (questionSeries != totalUserQues - 1) {
                                threadNext();
                            } else {
                                threadDonePressed();
                            }
                        } else {
                            // Outside that category, a correct answer moves to the next question
                            // after the delay, or finishes on the last one.
                            if (questionSeries != totalQues - 1) {
                                threadNext();
                            } else {
                                threadDonePressed();
                            }
                        }
                    } else {
                        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
                            if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
                                wrongQuesPos[wrongQuesSeries] = questionPositon;
                                wrongQuesSeries++;
                            }
                            if (questionSeries != totalUserQues - 1) {
                                threadNext();
                            } else {
                                threadDonePressed();
                            }

                        } else if (questionMode.equals("practice")) {
                            // In practice mode a wrong answer also moves on and records the
                            // position in wrongQuesPos; on the last question it finishes.
                            if (questionSeries != totalUserQues - 1) {
                                threadNext();
                                wrongQuesPos[wrongQuesSeries] = questionPositon;
                                wrongQuesSeries++;
                            } else {
                                threadDonePressed();
                            }

                        } else {
                            if (questionSeries != totalUserQues - 1) {
                                threadNext();
                                wrongQuesPos[wrongQuesSeries] = questionPositon;
                                wrongQuesSeries++;
                            } else {
                                threadDonePressed();
                            }
                        }
                    }
                }
            } else {
                if (userAnswerAll1[questionPositon].equals("empty1")) {
                    customMessageDialog();
                }
            }
            // Writes back the position saved at the start of this branch.
            questionPositon = questionSeries;
        }


    }


    /**
     * Loads the questions for the current mode off the UI thread, then starts the timers and draws
     * the first page.
     */
    public class BackgroundLodingQuestions extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // The progress dialog stays up until onPostExecute dismisses it.
            Utils.progress1(context, false).show();
        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("questionMode : " + questionMode);
            // Any exception while loading is swallowed, so onPostExecute may run with arrays that
            // are empty or only partly filled.
            try {
                if (questionMode.equals("practice")) {
                    assignAllQuestionsExplanationsOptionsToStringArrayForPracticeMode();
                } else if (questionMode.equals("bookmark")) {
                    assignAllQuestionsExplanationsOptionsToStringArrayForBookmarkModeOrTestMode("");
                } else if (questionMode.equals("test")) {
                    assignAllQuestionsExplanationsOptionsToStringArrayForBookmarkModeOrTestMode("");
                } else if (questionMode.equals("dailytest")) {
                    assignAllQuestionsExplanationsOptionsToStringArrayForBookmarkModeOrTestMode("");
                }
            } catch (Exception e) {
            }
            return null;
        }

        public void cntDownTimer() {
            // An empty usertime hides the countdown; otherwise the count-up chronometer is hidden
            // and usertime minutes becomes milliseconds: "15" gives 900000.
            if (mPreferences.getString(Questions.this, "usertime").equals("")) {
                timercountDown.setVisibility(View.GONE);
            } else {
                timer.setVisibility(View.GONE);
                int time = Integer.parseInt(mPreferences.getString(Questions.this, "usertime")) * 1000 * 60;

                timerReverse = new CountDownTimer(time, 1000) {

                    public void onTick(long millisUntilFinished) {
                        if (donePressed.equals("yes")) {
                            timerReverse.cancel();
                        } else {
                            // Text has no zero padding: 125000 ms left shows "2:5".
                            timercountDown.setText((millisUntilFinished / 60000) + ":" + (millisUntilFinished / 1000) % 60);
                        }
                    }

                    // When time runs out, the quiz finishes as if done had been pressed, and the
                    // countdown shows "Time out".
                    public void onFinish() {
                        timerReverse.cancel();
                        timercountDown.setText("Time out");
                        donePressed();
                    }
                }.start();
            }
        }

        @Override
        protected void onPostExecute(final String result) {
            try {
                Utils.progress1.dismiss();
                timer = (Chronometer) findViewById(R.id.chronometer1);
                timercountDown = (TextView) findViewById(R.id.countDownTimer);
                timer.start();
                timer.setBase(SystemClock.elapsedRealtime());
                cntDownTimer();
            } catch (Exception e) {
            }
            db = new DataBaseHelper(context);


            // A value other than "0" means an earlier attempt is being reopened. The flag is reset
            // first so the next visit starts fresh, then either btnRetryAllQuestion or
            // btnReviewAllQuestion runs, depending on testtype.
            if (!mPreferences.getString(Questions.this, "random_array_value1").equals("0")) {

                mPreferences.putString(Questions.this, "random_array_value1", "0");

                if (mPreferences.getString(Questions.this, "testtype").equals("test")) {
                    btnRetryAllQuestion();
                } else {
                    btnReviewAllQuestion();
                }
            } else {
                // Reads the saved resume position for the category of row 0.
                Cursor c = db.getQry("select quesposition from score where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='" + sub_cat1[0] + "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='" + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='" + sub_cat4[0] + "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat5[0] + "'");

                if (questionMode.equals("practice")) {
                    // A practice score with a nonzero position opens the resume prompt; the first
                    // page is drawn whatever the user picks.
                    if (c.getCount() != 0) {
                        c.moveToPosition(0);
                        if (c.getInt(0) == 0) {

                        } else {
                            alertGoToPreviouslyAttendedQues(c.getInt(0));
                        }
                    }
                }
                assignQuestionForAllMode();
            }

            // The dailytest flag is set to "no" and the player status is sent on a background
            // thread, without blocking the UI.
            if (questionMode.equals("dailytest")) {
                mPreferences.putString(Questions.this, "dailytest", "no");
                Handler handler = new Handler() {
                    public void handleMessage(Message msg) {
                        Runnable runnable = new Runnable() {
                            public void run() {
                            }
                        };
                        runOnUiThread(runnable);
                    }
                };
                Thread checkUpdate = new Thread() {
                    public void run() {
                        try {
                            dailyTestPlayerStatusToBrinoriaServer();
                        } catch (Exception e) {
                        }
                        handler.sendEmptyMessage(0);
                    }
                };
                checkUpdate.start();
            }
        }
    }
}

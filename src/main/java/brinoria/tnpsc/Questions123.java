/*
 * Runs one quiz session in an activity: a background task loads question rows from the helper
 * database into parallel arrays indexed by question position, and assignQuestionForAllMode renders
 * the current position as an HTML page in a WebView. The page calls back through JavaScript
 * bridges registered by web_click, so option taps reach optionOnClick, which records the first
 * answer and, after a 2.5 second worker-thread delay, moves on, shows the explanation through key,
 * or ends the session with donePressed. The mode read from the "questionmode" preference
 * (practice, bookmark, test or dailytest) chooses the query, whether the question count is capped,
 * and what is written back to the score, score_table and daily_test tables. State is shared
 * through fields: questionPositon is the position every renderer reads, and per-position arrays
 * track clicks and answers for scoring. The activity also handles bookmarks, sharing, problem
 * reports and banner and interstitial ads.
 */
package brinoria.tnpsc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.view.ViewGroup;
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

import com.coatedmoose.customviews.SignatureView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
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
 * Every per-question array is sized QUES and indexed by zero-based position in the loaded set;
 * only the first totalQues entries hold data, so a result larger than QUES rows cannot fit.
 * Screens switch in place rather than by activity: the same WebView shows a question or, while
 * keyOrQuestion is 1, its explanation, and it is hidden behind the native result panel once
 * donePressed is "yes".
 */
public class Questions123 extends Activity {
    Context context = this;
    private SharedPreference sharedPreference;
    LayoutInflater inflater;
    PopupWindow pop_window;
    WebView Question;
    LayoutInflater inflater3;
    InterstitialAd interstitialAd;
    /**
     * HTML of the current question page, rebuilt from scratch by assignQuestionForAllMode on each
     * render.
     */
    String summary = "";
    DataBaseHelper db;
    Button btnCancel, btnRetryAllQuestion, btnReviewAllQuestion;
    ImageButton btnNotes, btnKey, btnPrevious, btnNext, btnFormula,
            bookMark;
    RelativeLayout relayFormula, relayKey;
    PopupWindow pw, pw1;
    /**
     * Private database opened in onCreate and closed in onDestroy; it holds score_table,
     * bookmar_table and daily_test, written alongside the helper database's score and questions
     * tables.
     */
    SQLiteDatabase myDB = null;
    /**
     * qustionStr, explanationStr and quesIdStr describe the question last rendered; key,
     * showPopup2, make_ques and the report post read them, so they reflect whatever
     * assignQuestionForAllMode last drew. pos is the practice resume position as text.
     */
    String tab_name = "questions", userAnswer = "", qustionStr = "",
            explanationStr = "", pos = "0", explaHeadingStr = "",
            quesIdStr = "";

    int id;
    int width;

    /**
     * Parallel arrays filled column by column from question rows; index i of each describes the
     * same question. answerpos holds the correct option number as text ("1" to "4"), while answer
     * holds a letter that only make_ques reads.
     */
    String[] sub_cat1_id, sub_cat1, sub_cat2_id, sub_cat2, sub_cat3_id,
            sub_cat3, sub_cat4_id, sub_cat4, sub_cat5_id, sub_cat5, ques_type,
            ques, option1, option2, option3, option4, answer, answerpos,
            explanation, quesNo, quesId;

    String[] bookmark;
    /**
     * userAnswerAll holds the chosen option id ("a1" to "a4") or null; userAnswerAll1 holds the
     * same id but defaults to the "empty1" sentinel, and scoring compares against it.
     */
    String[] userAnswerAll = new String[QUES];
    String[] userAnswerAll1 = new String[QUES];

    View popupView;
    /**
     * Static, so it is set before any instance exists and the instance array initialisers above
     * already see 10000.
     */
    public static int QUES = 10000;
    static LinearLayout layout;

    private SharedPreference1 mPreferences = new SharedPreference1();
    /**
     * Set to "a" plus the answer position when a question is rendered; positions never shown stay
     * "empty", which donePressed counts as not attempted.
     */
    String[] correctAnswerAll = new String[QUES];
    /**
     * "yes" once the result panel is showing; the countdown, the back key and the cancel button
     * branch on it.
     */
    String donePressed = "no";
    Dialog dialog;
    /**
     * Zero-based index of the question on screen; navigation code changes it and then calls
     * assignQuestionForAllMode to draw it.
     */
    int questionPositon = 0;
    /**
     * totalQues is the number of loaded rows (capped in test mode); totalUserQues is the count a
     * session runs to, equal to totalQues outside the test modes. keyOrQuestion is 1 while the
     * explanation page replaces the question, and testRetry 1 makes every render show the correct
     * option.
     */
    int lastQuestionPositon = 0, totalQues = 0, totalUserQues = 0,
            totalQuesBookMarkded = 0, keyOrQuestion = 0, addLoaded = 0,
            addLoadedOrNot = 0, testRetry = 0;
    public static AdRequest adRequestban;
    public static AdView adView;
    Chronometer timer;
    CountDownTimer timerReverse;
    /**
     * explanationStatus is set to 1 by any navigation, telling the notes button to build a new
     * popup for the new question instead of reshowing the old one.
     */
    int gloTotQues = 0, wrongQuesSeries = 0, back_pressed = 0, explanationStatus = 0;
    int gloQuesSeries = 0;
    String btnStatus = "next";
    double deviseWidth = 0, screenInches = 0;
    TextView txtCorAns, txtWrongAns, txtSkipped, txtNotAttempt, txtTotQues, timercountDown;
    Dialog ratedialog;
    String repType = "", quesOpition = "", questId = "", catid = "", qid = "", msg = "", sapp = "", bodyFont = "", bodyFontFamily = "";
    /**
     * Per-question value spliced into the page script; a tap colours options only while it is 0,
     * and optionOnClick records an answer only while it is 0.
     */
    int[] userSeenKey = new int[QUES];
    /**
     * 1 once a question's answer is fixed; renders keep every option white while it is 0, and
     * optionOnClick records only the tap that turns it to 1.
     */
    int[] clickedFirst = new int[QUES];
    int[] wrongQuesPos = new int[QUES];
    int correctAnswer = 0, wrongAnswer = 0, reviewWrongQues = 0, skipped = 0, notattempt = 0;
    LinearLayout bottomMenu, bottomMenu2;
    int oldQuesPos = 0;
    String email = "";
    SignatureView signature, signature1;
    /**
     * Last worker thread started by the delayed-action helpers; each new start overwrites it.
     */
    Thread checkUpdate;
    /**
     * randomArray collects an " or ques_id='…'" clause for every loaded row; donePressed stores
     * it, quotes turned into hyphens, with the daily test result.
     */
    String questionMode = "", testType = "", randomArray = "";
    /**
     * Parallel arrays describing cross-promoted apps, filled by cross_app_initialize or
     * cross_app_initialize1; new_Non_Installed_croll_app_id lists the indexes into them of apps
     * that are not installed.
     */
    String[] cross_app_pakage_name, cross_app_description, cross_app_icon, cross_app_name;

    int totCrossAppNotInstalled = 0;
    int[] new_Non_Installed_croll_app_id;
    /**
     * True once "fbSentCntCompul" reaches 10; it keeps the banner container hidden and skips the
     * cross-app counter in assignQuestionForAllMode.
     */
    Boolean hideAdd = false;
    Boolean[] cross_app_pakage_installed_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView adds content, otherwise the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        db = new DataBaseHelper(this);
        setContentView(R.layout.activity_questions);
        // A separate database from the one DataBaseHelper manages; practice scores, bookmarks and
        // daily results are written to both.
        myDB = this.openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);

        sharedPreference = new SharedPreference();
        // The interstitial starts loading now so it may be ready when donePressedBack tries to
        // show it on exit.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Must be found before onCreateFn, which registers the JavaScript bridges on this WebView.
        Question = findViewById(R.id.webView1);
        onCreateFn();

    }

    public void onCreateFn() {
        if (mPreferences.getInt(Questions123.this, "fbSentCntCompul") >= 10) {
            hideAdd = true;
        }

        mPreferences.putString(Questions123.this, "pracitcemodeattended", "yes");
        layout = findViewById(R.id.addview);
        // The stored value has to be an integer string, or parseInt throws and the activity fails
        // to start.
        addLoaded = Integer.parseInt(mPreferences.getString(Questions123.this, "addLoaded"));
        // Add_remove 0 means ads are on; the banner is then requested into the addview container.
        if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
            googleAddsForInterss(Questions123.this, layout);
        }
        questionMode = mPreferences.getString(Questions123.this, "questionmode");
        relayKey = findViewById(R.id.InnerRelativeLayoutFormula);
        relayFormula = findViewById(R.id.InnerRelativeLayoutKey);

        // intializeActivity ends with empty(), so it has to run before the background load: in
        // retry/review mode the loader restores saved answers into the same arrays, which a later
        // empty() would wipe. The review and retry buttons are only found inside
        // intializeQusetionOptionButtons, so the visibility change below must follow it.
        intializeActivity();
        intializeQusetionOptionButtons();
        // Practice and bookmark sessions offer no review or retry, so those result buttons are
        // removed from the layout.
        if (questionMode.equals("practice") || questionMode.equals("bookmark")) {
            btnReviewAllQuestion.setVisibility(View.GONE);
            btnRetryAllQuestion.setVisibility(View.GONE);
        }
        // Loading runs off the main thread; the first question is drawn only in onPostExecute.
        new BackgroundLodingQuestions().execute();
    }

    /**
     * Builds a smart banner into the given container; the container becomes visible only when an
     * ad loads, and a failed load leaves it as it was. adView and adRequestban are static, so each
     * call replaces the banner shared by every instance.
     */
    public static void googleAddsForInterss(final Context context,
                                            final LinearLayout layout) {

        adView = new AdView(context);

        adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(Utils.BANNER_AD_ID);
        adRequestban = new AdRequest.Builder().build();

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorcode) {
            }
        });

        // A view can have only one parent, so any existing parent is cleared before the view is
        // added below.
        if (adView != null) {
            final ViewGroup parentViewGroup = (ViewGroup) adView.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeAllViews();
            }
        }

        adView.loadAd(adRequestban);
        // Any exception while replacing the container's children is swallowed, leaving the banner
        // unshown.
        try {
            layout.removeAllViews();
            layout.addView(adView);
        } catch (Exception e) {
        }
    }

    // registers the web view's JavaScript bridges and the result screen buttons
    private void intializeQusetionOptionButtons() {

        // savedPosition is parsed only in practice mode; the preference must then hold an integer
        // string.
        if (questionMode.equals("practice")) {
            savedPosition = Integer.parseInt(mPreferences.getString(Questions123.this, "savedPosition"));
        }
        addLoaded = Integer.parseInt(mPreferences.getString(Questions123.this, "addLoaded"));
        // The container is shown at once when a previous load was recorded and the ad limit has
        // not been reached.
        if (addLoaded == 1 && !hideAdd) {
            layout.setVisibility(View.VISIBLE);
        }
        // JavaScript must be on because every option, settings and navigation button in the
        // generated pages acts by calling a bridge object registered below.
        Question.getSettings().setJavaScriptEnabled(true);
        WebSettings ws = Question.getSettings();
        ws.setJavaScriptEnabled(true);
        // Each call exposes an object under the action's name, so page script reaches it as, for
        // example, a1.performClick(); these names must match those written into the HTML by
        // assignQuestionForAllMode.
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

        Button btnRateUs = findViewById(R.id.txtRateUs);

        btnRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                rateUsDialog();
            }
        });

        btnReviewAllQuestion = findViewById(R.id.txtReviewAllTheQues);
        btnReviewAllQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Restarting the chronometer and resetting its base makes the review or retry time
                // count from zero.
                timer.start();
                timer.setBase(SystemClock.elapsedRealtime());
                btnReviewAllQuestion();
            }
        });
        btnRetryAllQuestion = findViewById(R.id.txtRetryAllTheQues);
        btnRetryAllQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                timer.start();
                timer.setBase(SystemClock.elapsedRealtime());
                btnRetryAllQuestion();
            }
        });

    }

    /**
     * Registers a bridge object named after action whose performClick dispatches to the matching
     * screen action. The WebView calls bridge methods on a background thread, so actions that
     * touch views are posted with runOnUiThread; the option actions go straight to optionOnClick,
     * which posts its own view work.
     */
    public void web_click(WebView web, final String action) {

        web.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void performClick() {

                if (action.equals("goto")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToQues();
                        }
                    });
                } else if (action.equals("settings")) {
                    // Starting an activity does not need the UI thread, so the font settings
                    // screen is opened directly from the bridge thread.
                    Intent i = new Intent(Questions123.this, Font_set.class);
                    startActivity(i);
                } else if (action.equals("next")) {
                    // threadNexFormViewAnswer waits on its own worker thread and posts back to the
                    // UI thread, so it needs no runOnUiThread here.
                    threadNexFormViewAnswer();
                } else if (action.equals("report")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            repot_Ques();
                        }
                    });
                } else if (action.equals("rate")) {
                    // The rate action opens the same share dialog as the watsapp action.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            share_ques_in_whatapp();
                        }
                    });
                } else if (action.equals("watsapp")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            share_ques_in_whatapp();
                        }
                    });
                } else if (action.equals("a4")) {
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
     * Asks for a question number and jumps there. Utils.goToIndex's result is used directly as the
     * zero-based position: a negative result and any result of totalQues or more are rejected with
     * the same message, so in test mode the allowed range is the capped count.
     */
    public void goToQues() {
        final Dialog gotoDialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        gotoDialog.setContentView(R.layout.gotoques);
        gotoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        Button btnGoTo = gotoDialog.findViewById(R.id.btnGo);
        TextView txtContent = gotoDialog.findViewById(R.id.txtContent);
        final EditText editTextGo = gotoDialog.findViewById(R.id.editTextGo);
        txtContent.setText("எந்த கேள்விக்கு நீங்கள் செல்ல வேண்டும்");
        btnGoTo.setText("செல்ல");
        btnGoTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (editTextGo.getText().toString().trim().equals("")) {
                    Utils.toast_center(Questions123.this, "Please enter question no");
                } else {
                    int go = Utils.goToIndex(editTextGo.getText().toString());
                    if (go < 0) {
                        Utils.toast_center(
                                Questions123.this,
                                "You can go from 1 to " + totalQues
                                        + " questions only");
                    } else {
                        // Example: with 20 questions loaded, a position of 19 is accepted and
                        // rendered, while 20 is rejected.
                        if (totalQues > go) {
                            questionPositon = go;
                            assignQuestionForAllMode();
                            gotoDialog.dismiss();
                        } else {
                            Utils.toast_center(
                                    Questions123.this,
                                    "You can go from 1 to " + totalQues
                                            + " questions only");
                        }
                    }
                }

            }
        });
        gotoDialog.show();
    }

    /**
     * Waits 2.5 seconds on a worker thread, then advances one question and re-enables the bottom
     * menu. The handler's callback still posts through runOnUiThread, so the view work lands on
     * the main thread whichever thread the handler belongs to.
     */
    public void threadNexFormViewAnswer() {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        nextBtnPressed();
                        bottomMenuEnabled(true);
                    }
                };

                runOnUiThread(runnable);
            }
        };

        checkUpdate = new Thread() {
            public void run() {
                // Anything thrown while waiting is swallowed, so the message is sent in every
                // case.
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

    /**
     * Shows a full-screen rate prompt whose title and both buttons use the bundled baamini.ttf
     * typeface; No only closes it.
     */
    public void rateUsDialog() {
        Typeface tf1 = Typeface.createFromAsset(context.getAssets(), "baamini.ttf");
        final Dialog dialogs = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogs.setContentView(R.layout.rate);
        dialogs.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        TextView tvTitle = dialogs.findViewById(R.id.tvTitle);
        tvTitle.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL "
                + "toq;fp cq;fisg; Nghy cs;s kw;w gadhHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW "
                + "md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");
        TextView no_but = dialogs.findViewById(R.id.no_but);
        TextView yes_but = dialogs.findViewById(R.id.yes_but);
        tvTitle.setTypeface(tf1);
        no_but.setTypeface(tf1);
        yes_but.setTypeface(tf1);
        no_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialogs.dismiss();
            }
        });
        yes_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs.dismiss();
                // Yes opens the RateUs screen only with a network, first recording "Questions"
                // under ratedRequesFrom; without one it shows a toast.
                if (Utils.isNetworkAvailable(Questions123.this)) {
                    mPreferences.putString(Questions123.this, "ratedRequesFrom", "Questions");
                    Intent i = new Intent(Questions123.this, RateUs.class);
                    startActivity(i);
                } else {
                    Utils.toast_center(Questions123.this, "Hey buddy, connect to the network");
                }
            }
        });
        dialogs.show();
    }

    /**
     * Re-enters the session to review answers: every question is marked as clicked, so each render
     * colours the stored answer, and testRetry 1 also shows every correct option in green. It
     * hides the result panel, clears donePressed and starts again from the first question.
     */
    public void btnReviewAllQuestion() {
        emptyRetryReview(1);
        bottomMenu2.setVisibility(View.INVISIBLE);
        Question.setVisibility(View.VISIBLE);
        donePressed = "no";
        // testtype is re-read by assignQuestionForAllMode on each render, so this switch takes
        // effect on the next draw.
        mPreferences.putString(Questions123.this, "testtype", "testReview");
        reviewWrongQues = 1;

        try {
            bottomMenuEnabled(true);
        } catch (Exception e) {
        }
        try {
            bottomMenu.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        testRetry = 1;
        questionPositon = 0;
        assignQuestionForAllMode();
    }

    public void btnRetryAllQuestion() {
        bottomMenu2.setVisibility(View.INVISIBLE);
        Question.setVisibility(View.VISIBLE);
        donePressed = "no";
        try {
            bottomMenuEnabled(true);
            bottomMenu.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
        mPreferences.putString(Questions123.this, "testtype", "test");
        testRetry = 0;
        questionPositon = 0;

        // A plain test discards all stored answers through empty(); other modes only clear the
        // click flags, so earlier answers stay in userAnswerAll until the next tap on each
        // question overwrites them.
        if (mPreferences.getString(Questions123.this, "questionmode").equals("test")) {
            empty();
        } else {
            emptyRetryReview(0);
        }

        assignQuestionForAllMode();
    }

    /**
     * Sets the click flag of all QUES slots, not only the loaded ones; 1 makes renders show stored
     * answers, 0 lets each question be answered again.
     */
    public void emptyRetryReview(int value) {
        for (int i = 0; i < QUES; i++) {
            clickedFirst[i] = value;
        }
    }

    /**
     * Fills the per-question arrays for the bookmark, test and dailytest modes, running on the
     * background task's thread. The mode picks a WHERE suffix; each row's columns go into the
     * arrays by fixed index, with column 20 skipped, and in retry/review mode column 23 carries
     * the saved answer used to restore answer state.
     */
    private void assignAllQuestionsExplanationsOptionsToStringArrayForBookmarkModeOrTestMode(String qry) {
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
        if (questionMode.equals("bookmark")) {
            // Bookmark mode keeps only bookmarked rows of the main category saved in the sub_cat1
            // preference.
            sub = " and bookmark='1' and sub_cat1='" + mPreferences.getString(Questions123.this, "sub_cat1") + "'";
        } else if (questionMode.equals("dailytest")) {
            // A stored question set is reused when random_array_value1 is not "0": substring(3)
            // drops the leading " or" of a clause list shaped like randomArray, so " or
            // ques_id='5' or ques_id='9'" becomes " ques_id='5' or ques_id='9'" after " and ".
            if (!mPreferences.getString(Questions123.this, "random_array_value1").equals("0")) {
                sub = " and " + mPreferences.getString(Questions123.this, "random_array_value1").substring(3);
            } else {
                // Otherwise a fresh daily set is drawn at random from rows whose daily_test_no is
                // not above '0', narrowed by the dailytestqry fragment and limited to
                // daily_test_question rows.
                sub = "  and daily_test_no<='0'" + mPreferences.getString(Questions123.this, "dailytestqry") + " ORDER BY RANDOM() LIMIT " + mPreferences.getString(Questions123.this, "daily_test_question");
            }
        } else if (questionMode.equals("test")) {
            // The stored query fragment follows isactive='1' with nothing between, so it must
            // begin with its own connective such as " and"; userQues must be a number for the
            // LIMIT.
            sub = mPreferences.getString(Questions123.this, "query") + " ORDER BY RANDOM() LIMIT " + mPreferences.getString(Questions123.this, "userQues");
        }

        String qry1 = "";
        if (questionMode.equals("dailytest")) {
            // The random daily draw is wrapped in an outer select so the chosen rows come back
            // sorted by numeric question id.
            qry1 = "select * from(select * from " + tab_name + " where isactive='1' " + sub + ") order by cast(ques_id as integer)";
        } else {
            qry1 = "select * from " + tab_name + " where isactive='1' " + sub;
        }
        db = new DataBaseHelper(this);
        Cursor c = db.getQry(qry1);
        // An empty result leaves totalQues 0 and every array slot null.
        totalQues = c.getCount();
        for (int i = 0; i < totalQues; i++) {

            c.moveToPosition(i);
            // Each row's id is appended to randomArray as an or-clause, in the order rows are
            // read.
            randomArray = randomArray + " or ques_id='" + c.getString(0) + "'";

            // quesNo is one-based text, so row 0 gets "1".
            quesNo[i] = i + 1 + "";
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

            // In retry/review mode a column 23 value containing "a", such as "a2", restores the
            // pick and marks the question clicked with its correct id for scoring. Any other
            // value, including a null one or a missing column that throws, marks it clicked with
            // the "empty" sentinels, which donePressed counts as not attempted.
            if (mPreferences.getString(Questions123.this, "from_retry_reviw_mode").equals("yes")) {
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
            // The counter starts at 0 and rises once per row, so it always equals i at the writes
            // above.
            totalQuesBookMarkded++;
        }
        c.close();
        System.out.println("All ques count: " + totalQuesBookMarkded);
        if (questionMode.equals("dailytest")) {
            // reset the daily test flags once too few unused questions remain
            Cursor c1 = db.getQry("select count(*) from questions where daily_test_no='0'");
            c1.moveToPosition(0);
            // Example: if the two limits were 10 and 20, every row's flag is reset to '0' once
            // fewer than 90 unused rows remain.
            if (c1.getInt(0) < ((Utils.dailyTestMaxQues + Utils.dailyTestMinQues) * 3)) {
                db.executeSql("update questions set daily_test_no='0'");
                System.out.println("updated to 0, remaining ques cnt " + c1.getInt(0));
            } else {
                System.out.println("remaining ques cnt :" + c1.getInt(0));
            }
            c1.close();
        }

        // totalQues now equals the number of rows read.
        totalQues = totalQuesBookMarkded;
        if (questionMode.equals("test")) {
            // Test mode reports the requested count, but no more than the rows the query returned
            // (a category may hold fewer).
            totalQues = Math.min(totalQues, Integer.parseInt(mPreferences.getString(Questions123.this, "userQues")));
        }
    }

    /**
     * Loads the practice set for the category path in preferences: sub_cat_level 4, 3 or 2 decides
     * how many of sub_cat1 to sub_cat4 must match, and any other level leaves the query empty.
     * Rows go into the same parallel arrays as the other loader, with no saved-answer restore.
     */
    private void assignAllQuestionsExplanationsOptionsToStringArrayForPracticeMode() {
        String qry = "";

        db = new DataBaseHelper(this);
        if (Integer.parseInt(mPreferences.getString(Questions123.this, "sub_cat_level")) == 4) {
            qry = "select * from " + tab_name + " where isactive='1' and sub_cat1='" + mPreferences.getString(Questions123.this, "sub_cat1") + "' and sub_cat2='" + mPreferences.getString(Questions123.this, "sub_cat2") + "' and sub_cat3='" + mPreferences.getString(Questions123.this, "sub_cat3") + "' and sub_cat4='" + mPreferences.getString(Questions123.this, "sub_cat4") + "'";
        } else if (Integer.parseInt(mPreferences.getString(Questions123.this, "sub_cat_level")) == 3) {
            qry = "select * from " + tab_name + " where isactive='1' and sub_cat1='" + mPreferences.getString(Questions123.this, "sub_cat1") + "' and sub_cat2='" + mPreferences.getString(Questions123.this, "sub_cat2") + "' and sub_cat3='" + mPreferences.getString(Questions123.this, "sub_cat3") + "'";
        } else if (Integer.parseInt(mPreferences.getString(Questions123.this, "sub_cat_level")) == 2) {
            qry = "select * from " + tab_name + " where isactive='1' and sub_cat1='" + mPreferences.getString(Questions123.this, "sub_cat1") + "' and sub_cat2='" + mPreferences.getString(Questions123.this, "sub_cat2") + "'";
        }
        Cursor c = db.getQry(qry);
        System.out.println(qry);
        // The count is taken before the arrays are reallocated; the loop then fills positions 0 to
        // totalQues - 1.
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
            quesNo[i] = i + 1 + "";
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
        c.close();
        // The helper is closed here; onPostExecute opens a new one before querying again.
        db.close();

    }

    /**
     * Writes one string preference with commit, which saves synchronously; the boolean it returns
     * is ignored.
     */
    public static void sharedPrefAdd(String one, String two,
                                     SharedPreferences mPreferences) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putString(one, two);
        editor.commit();
    }



    /**
     * Decodes a bitmap from an asset by name; when the asset cannot be opened the stack trace is
     * printed and decodeStream receives a null stream.
     */
    public Bitmap image(String imgName) {
        AssetManager assetManager = getAssets();
        InputStream istr = null;
        try {
            istr = assetManager.open(imgName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        return bitmap;
    }



    /**
     * Reports whether a package is installed by asking the package manager for its info;
     * NameNotFoundException means it is not.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    // checks which of the cross-promoted apps are installed
    public void cross_app_initialize() {
        // The package, description, name and icon arrays are parallel: index i of each describes
        // the same app.
        cross_app_pakage_name = new String[]{"brinoria.quiz", "brinoria.math.aptitude", "com.brinoria.resume", "brinoria.math.logicalreasoning"};
        totCrossAppNotInstalled = 0;
        cross_app_pakage_installed_status = new Boolean[cross_app_pakage_name.length];
        // The first pass counts the missing apps so the index array can be sized exactly.
        for (int cnt = 0; cnt < cross_app_pakage_name.length; cnt++) {
            if (appInstalledOrNot(cross_app_pakage_name[cnt])) {
                cross_app_pakage_installed_status[cnt] = true;
            } else {
                cross_app_pakage_installed_status[cnt] = false;
                totCrossAppNotInstalled++;
            }
        }

        new_Non_Installed_croll_app_id = new int[totCrossAppNotInstalled];

        int m = 0;
        // The second pass fills that array with the positions of missing apps; example: if the
        // second and fourth packages are missing the count is 2 and the array holds {1, 3}.
        for (int r = 0; r < cross_app_pakage_name.length; r++) {
            if (!appInstalledOrNot(cross_app_pakage_name[r])) {
                System.out.println(cross_app_pakage_name.length + "-Not ins : " + (r + 1) + " : " + cross_app_pakage_name[r]);
                new_Non_Installed_croll_app_id[m] = r;
                m++;
            }
        }

        // set description for Cross app
        cross_app_description = new String[]{"Offline General Knowledge Quiz with 3000+ Questions is available. Do you want to download now?", "Offline Aptitude for Jobs and Exams is a collection of quantitative aptitude questions and word problems frequently asked in competitive examinations and placement papers. Do you want to download now?",
                "Create your own resume in minutes with different formats. All is for free. Do you want to download now?", "Offline Logical Reasoning with 3000+ Questions is available. Do you want to download now?"};
        cross_app_name = new String[]{"General Knowledge Quiz", "Aptitude Test", "My Resume / CV Free", "Logical Reasoning Test"};
        cross_app_icon = new String[]{"quiz_128.png", "aptitude_128.png", "resumeicon.png", "logical_reasoning_128.png"
        };
    }

    /**
     * Same two-pass check over a list of eight apps whose first four entries match
     * cross_app_initialize; assignQuestionForAllMode uses it once totCrossAppShowed is 13 or more.
     */
    public void cross_app_initialize1() {
        cross_app_pakage_name = new String[]{"brinoria.quiz", "brinoria.math.aptitude", "com.brinoria.resume", "brinoria.math.logicalreasoning", "com.brinoria.fourwordsfourpics", "com.brinoria.nithraresume", "com.brinoria.onepiconeword", "com.brinoria.grammar.practice1"};
        totCrossAppNotInstalled = 0;
        cross_app_pakage_installed_status = new Boolean[cross_app_pakage_name.length];
        for (int cnt = 0; cnt < cross_app_pakage_name.length; cnt++) {
            if (appInstalledOrNot(cross_app_pakage_name[cnt])) {
                cross_app_pakage_installed_status[cnt] = true;
            } else {
                cross_app_pakage_installed_status[cnt] = false;
                totCrossAppNotInstalled++;
            }
        }

        new_Non_Installed_croll_app_id = new int[totCrossAppNotInstalled];

        int m = 0;
        for (int r = 0; r < cross_app_pakage_name.length; r++) {
            if (!appInstalledOrNot(cross_app_pakage_name[r])) {
                System.out.println(cross_app_pakage_name.length + "-Not ins : " + (r + 1) + " : " + cross_app_pakage_name[r]);
                new_Non_Installed_croll_app_id[m] = r;
                m++;
            }
        }

        // set description for Cross app
        cross_app_description = new String[]{"Offline General Knowledge Quiz with 3000+ Questions is available. Do you want to download now?", "Offline Aptitude for Jobs and Exams is a collection of quantitative aptitude questions and word problems frequently asked in competitive examinations and placement papers. Do you want to download now?",
                "Create your own resume in minutes with different formats. All is for free. Do you want to download now?", "Offline Logical Reasoning with 3000+ Questions is available. Do you want to download now?", "4 Words 4 Pics is a word as well as picture game to improve the vocabulary. In this game words are grouped into categories.", "Create your own resume in minutes with different formats. All is for free. Do you want to download now?", "Simple and Interesting word game for all ages.Click the link to Download", "Are you interested in learning English Grammar? Download the app for free and practice more than 1500 questions."};
        cross_app_name = new String[]{"General Knowledge Quiz", "Aptitude Test", "My Resume / CV Free", "Logical Reasoning Test", "4 Words 4 Pics", "Smart Resume / CV Builder Free", "1 Pic 1 Word", "English Grammar Free"};
        cross_app_icon = new String[]{"quiz_128.png", "aptitude_128.png", "resumeicon.png", "logical_reasoning_128.png", "four_wrods_four_pics_128.png", "smart_resume_128.png", "one_pick_one_word_128.png", "grammar_128.PNG"
        };
    }

    /**
     * Practice resume index parsed from preferences in intializeQusetionOptionButtons.
     */
    int savedPosition;

    /**
     * Re-renders the current question on every resume, so a font size changed in the settings
     * screen shows on return. On the first resume the background load may not have filled the
     * arrays yet; the exception that causes is swallowed and onPostExecute draws the question
     * later.
     */
    @Override
    protected void onResume() {

        try {
            assignQuestionForAllMode();
        } catch (Exception ex) {
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (myDB != null) {
            myDB.close();
        }
        super.onDestroy();
    }

    /**
     * Renders questionPositon as a full HTML page in the main WebView and refreshes the state tied
     * to it: the capped count, the cross-app counter, the practice resume position, the bookmark
     * icon, the next and previous icons and correctAnswerAll for scoring. The page is built by
     * string concatenation from the parallel arrays, with script that colours options and calls
     * the bridges. Every navigation path ends here, and it leaves questionPositon as it found it.
     */
    private void assignQuestionForAllMode() {
        // Rebuilt each time so a font size changed in the settings screen applies.
        bodyFont();
        int questionSeries = questionPositon;
        // Mode and test type are re-read from preferences because review and retry change testtype
        // while the activity runs.
        questionMode = mPreferences.getString(Questions123.this, "questionmode");
        testType = mPreferences.getString(Questions123.this, "testtype");
        try {
            btnCancel.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }

        // The requested count, but no more than the questions loaded.
        if (questionMode.equals("test")) {
            // Example: userQues "25" with 18 rows loaded gives 18.
            totalUserQues = Math.min(totalQues, Integer.parseInt(mPreferences.getString(Questions123.this, "userQues")));
        }


        if (questionMode.equals("dailytest")) {
            // A normal daily test caps at daily_test_question; one reloaded in retry/review mode
            // caps at daily_test_question1.
            if (mPreferences.getString(Questions123.this, "from_retry_reviw_mode").equals("")) {
                totalUserQues = Math.min(totalQues, Integer.parseInt(mPreferences.getString(Questions123.this, "daily_test_question")));
            } else {
                totalUserQues = Math.min(totalQues, Integer.parseInt(mPreferences.getString(Questions123.this, "daily_test_question1")));
            }
        }

        int[] totShowingTimesIn;

        int afterWhichQues = 6;
        int quesSeries1;
        int partFirst = 13;

        if (!hideAdd) {
            // The cross-app counter "quesSeries" rises by one per render while a network is
            // available; a value read one below an entry here (10, 24, 49 or 99) is a showing
            // point.
            totShowingTimesIn = new int[]{11, 25, 50, 100};
            System.out.println("totCrossAppShowed : " + (mPreferences.getInt(Questions123.this, "totCrossAppShowed") + 1));

            // The four-app list is used while totCrossAppShowed is below 13; when none of those
            // apps is missing it is set to 14 below, switching later renders to the eight-app
            // list.
            if (mPreferences.getInt(Questions123.this, "totCrossAppShowed") < partFirst) {

                if (isNetworkAvailable()) {
                    quesSeries1 = mPreferences.getInt(Questions123.this, "quesSeries");
                    mPreferences.putInt(Questions123.this, "quesSeries", quesSeries1 + 1);
                    cross_app_initialize();

                    int temp = afterWhichQues - 1;

                    System.out.println("quesSeries1 : " + quesSeries1);
                    if (totCrossAppNotInstalled != 0) {
                        for (int cntApi = 0; cntApi < totShowingTimesIn.length; cntApi++) {

                            if (quesSeries1 == (totShowingTimesIn[cntApi] - 1)) {

                                ArrayList<Integer> numbers = new ArrayList<Integer>();
                                Random randomGenerator = new Random();
                                // Draws until every index of the missing-app list is present,
                                // giving a random ordering of 0 to n-1; n is at least 1 here
                                // because the zero case is excluded above.
                                while (numbers.size() < new_Non_Installed_croll_app_id.length) {
                                    int random = randomGenerator.nextInt(new_Non_Installed_croll_app_id.length);
                                    if (!numbers.contains(random)) {
                                        numbers.add(random);
                                    }
                                }
                                // At a showing point on one of the first five questions the stored
                                // counter is set one below the value read. Example: reading 24 at
                                // index 3 stores 23, so the next render reads 23 and the one after
                                // reads 24 again.
                                if (questionSeries <= 4 && quesSeries1 != 0) {
                                    mPreferences.putInt(Questions123.this, "quesSeries", quesSeries1 - 1);
                                }
                            }
                        }

                        // Example: reading 99 stores 100 and matches the last point; the next
                        // render reads 100, which is at least 100, so the counter restarts at 1.
                        if (quesSeries1 >= totShowingTimesIn[totShowingTimesIn.length - 1]) {
                            mPreferences.putInt(Questions123.this, "quesSeries", 1);
                        }
                    } else {
                        mPreferences.putInt(Questions123.this, "totCrossAppShowed", 14);
                    }
                }
            } else if (isNetworkAvailable()) {
                // Second phase: the same counting over the eight-app list.
                quesSeries1 = mPreferences.getInt(Questions123.this, "quesSeries");
                mPreferences.putInt(Questions123.this, "quesSeries", quesSeries1 + 1);
                cross_app_initialize1();
                int temp = afterWhichQues - 1;
                System.out.println("quesSeries1 : " + quesSeries1);
                if (totCrossAppNotInstalled != 0) {
                    for (int cntApi = 0; cntApi < totShowingTimesIn.length; cntApi++) {
                        if (quesSeries1 == (totShowingTimesIn[cntApi] - 1)) {
                            ArrayList<Integer> numbers = new ArrayList<Integer>();
                            Random randomGenerator = new Random();
                            System.out.println("new_Non_Installed_croll_app_id---: " + new_Non_Installed_croll_app_id.length);
                            while (numbers.size() < new_Non_Installed_croll_app_id.length) {
                                int random = randomGenerator.nextInt(new_Non_Installed_croll_app_id.length);
                                if (!numbers.contains(random)) {
                                    numbers.add(random);
                                    System.out.println("random : " + random);
                                }
                            }

                            // In this phase a showing point on the first five questions stores one
                            // above the value read, the same value the increment above already
                            // stored.
                            if (questionSeries <= 4 && quesSeries1 != 0) {
                                mPreferences.putInt(Questions123.this, "quesSeries", quesSeries1 + 1);
                            }
                        }
                    }
                    if (quesSeries1 >= totShowingTimesIn[totShowingTimesIn.length - 1]) {
                        mPreferences.putInt(Questions123.this, "quesSeries", 1);
                    }
                } else {
                    // With every listed app installed, only the counter's wrap at 100 remains in
                    // effect.
                    for (int cntApi = 0; cntApi < totShowingTimesIn.length; cntApi++) {
                        if (quesSeries1 == (totShowingTimesIn[cntApi] - 1)) {
                            System.out.println("---- All aps are installed, and add is showing");
                        }
                    }
                    if (quesSeries1 >= totShowingTimesIn[totShowingTimesIn.length - 1]) {
                        mPreferences.putInt(Questions123.this, "quesSeries", 1);
                    }
                }
            }
        }

        lastQuestionPositon = questionSeries;
        // Bookmark and practice sessions run to the last loaded row.
        if (questionMode.equals("bookmark") || questionMode.equals("practice")) {
            totalUserQues = totalQues;
        }

        // Practice saves the resume position for this category: the current index, or "0" on the
        // last question so a finished run starts from the top. Example: with 10 questions, index 3
        // saves "3" and index 9 saves "0". The row is matched on the first question's category
        // columns in both the helper and the private database.
        if (questionMode.equals("practice")) {
            pos = "0";
            if ((questionSeries + 1) == totalQues) {
                oldQuesPos = questionPositon;
            } else {
                pos = (questionPositon) + "";
            }
            db.executeSql("update score set quesposition='" + pos + "' where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='"
                    + sub_cat1[0] + "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='"
                    + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='"
                    + sub_cat4[0] + "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat5[0] + "'");

            myDB.execSQL("UPDATE score_table SET quesposition='" + pos + "' where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='"
                    + sub_cat1[0] + "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='"
                    + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='"
                    + sub_cat4[0] + "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat5[0] + "'");
        }


        // Missing or null bookmark data only leaves the icon unchanged.
        try {
            if (bookmark[questionPositon].equals("1")) {
                bookMark.setBackgroundResource(R.drawable.bt_bookmark1);
            } else {
                bookMark.setBackgroundResource(R.drawable.bt_bookmark);
            }
        } catch (Exception e) {
        }

        try {
            // Relative hrefs resolve against the asset base URL passed to loadDataWithBaseURL
            // below.
            summary = "<!DOCTYPE html> <html> <head> " + bodyFont
                    + " <link href=editedcss.css type=text/css rel=stylesheet media=screen /><link rel='stylesheet' href='animate.css'> " +
                    "<link rel='stylesheet' type='text/css' href='starmovingstyle.css' />";

            // option1() to option4() forward to the a1 to a4 bridges, which end in optionOnClick.
            summary = summary
                    + "<script language=\"javascript\"> function option1() { a1.performClick();  } function option2(){ a2.performClick();  } function option3(){ a3.performClick();  } function option4(){ a4.performClick();  } function doneFn(){ done.performClick();  } </script>";
            String te = "";

            te = " <script> curAns= ";
            te += "'a";
            te += answerpos[questionPositon];
            te += "'; cnt=0; ifanse=0; ifanse2=0; function myFunction() { if(cnt==0){var elem = document.getElementById('fifty'); elem.value = 'Answer'; temp = ";
            te += answerpos[questionPositon];
            te += "; ifanse = temp; ifanse2 = temp; while (ifanse == temp) { var ifanse = Math.floor(Math.random()*4)+1; } while (ifanse2 == temp || ifanse2 == ifanse) { var ifanse2 = Math.floor(Math.random()*4)+1; }  temp1 = 'a' + ifanse; temp2 = 'a' + ifanse2; document.getElementById(temp1).className = 'myButtonRed animated pulse'; document.getElementById(temp2).className = 'myButtonRed animated pulse'; }else if(cnt==1){document.getElementById('a1').className = 'myButtonRed animated pulse';document.getElementById('a2').className = 'myButtonRed animated pulse';document.getElementById('a3').className = 'myButtonRed animated pulse';document.getElementById('a4').className = 'myButtonRed animated pulse'; document.getElementById(curAns).className = 'myButtonGreen animated pulse';}  cnt++;} </script>";

            // The answer position is spliced into the script as a literal. myFunction drives the
            // 50:50 button: the first press picks two different random wrong options, reddens and
            // hides them; the second reddens all four, greens curAns, relabels the button and
            // calls the next bridge. Example: answer position 3 makes curAns 'a3', and neither
            // random pick can be 3.
            te = " <script> curAns= ";
            te += "'a";
            te += answerpos[questionPositon];
            te += "'; cnt=0; ifanse=0; ifanse2=0; function myFunction() { if(cnt==0){var elem = document.getElementById('fifty'); elem.value = 'Answer'; temp = ";
            te += answerpos[questionPositon];
            te += "; ifanse = temp; ifanse2 = temp; while (ifanse == temp) { var ifanse = Math.floor(Math.random()*4)+1; } while (ifanse2 == temp || ifanse2 == ifanse) { var ifanse2 = Math.floor(Math.random()*4)+1; }  temp1 = 'a' + ifanse; temp2 = 'a' + ifanse2; var but1 = document.getElementById(temp1); but1.className = 'myButtonRed animated pulse'; var but2 = document.getElementById(temp2); but2.className = 'myButtonRed animated pulse'; but1.style.display = 'none'; but2.style.display = 'none';}else if(cnt==1){document.getElementById('a1').className = 'myButtonRed animated pulse';document.getElementById('a2').className = 'myButtonRed animated pulse';document.getElementById('a3').className = 'myButtonRed animated pulse';document.getElementById('a4').className = 'myButtonRed animated pulse'; document.getElementById(curAns).className = 'myButtonGreen animated pulse'; var elem = document.getElementById('fifty'); elem.value = ' Next '; next.performClick();}  cnt++;} </script>";
            // myfunction ignores taps once any option carries the plain red or green class, as
            // options rendered for an answered question do; otherwise it reddens the tapped option
            // and greens the correct one. The spliced comparisons use loose equality, so position
            // 3 yields if(3=='3'), which is true.
            te += "<script> function myfunction(str,id){ if((document.getElementById('a1').className=='myButtonRed')||(document.getElementById('a2').className=='myButtonRed')||(document.getElementById('a3').className=='myButtonRed')||(document.getElementById('a4').className=='myButtonRed')||(document.getElementById('a1').className=='myButtonGreen')||(document.getElementById('a2').className=='myButtonGreen')||(document.getElementById('a3').className=='myButtonGreen')||(document.getElementById('a4').className=='myButtonGreen')){ }else{ if(";
            te += userSeenKey[questionPositon] + "=='0'){ document.getElementById(id).className = 'myButtonRed'; if(";
            te += answerpos[questionPositon] + "=='1'){ document.getElementById('a1').className = 'myButtonGreen animated pulse'; }if(";
            te += answerpos[questionPositon] + "=='2'){ document.getElementById('a2').className = 'myButtonGreen animated pulse'; }if(";
            te += answerpos[questionPositon] + "=='3'){ document.getElementById('a3').className = 'myButtonGreen animated pulse'; }if(";
            te += answerpos[questionPositon] + "=='4'){ document.getElementById('a4').className = 'myButtonGreen animated pulse'; } } } } </script>";
            summary += te;


        } catch (Exception e) {
        }
        // in test modes the progress is shown against the user's chosen question count
        int tempTotalQues = 0;

        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            tempTotalQues = totalQues;
            totalQues = totalUserQues;
        }

        try {
            // The last position shows the done icon on the next button; the first shows the
            // alternate previous icon.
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
        // gloTotQues keeps the count that was displayed, which in the test modes is the user
        // count.
        gloTotQues = totalQues;
        String des = "";

        // Floating-point percentage for the progress bar; example: position 4 of 20 gives (5 / 20)
        // * 100 = 25.0.
        double per = (double) (questionSeries + 1) / totalQues * 100;
        String topic = "";
        try {
            // The topic is the deepest category name that is not "0", checked from sub_cat5 up to
            // sub_cat1; if all are "0" it stays empty.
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
        // The header below reads the topic back from this preference.
        mPreferences.putString(Questions123.this, "topic", topic);
        // fontSize must be an integer string; the page buttons use it minus 3, so 18 gives 15px.
        int temp1 = Integer.parseInt(mPreferences.getString(Questions123.this, "fontSize"));
        temp1 = temp1 - 3;
        gloQuesSeries = questionSeries;

        summary = summary
                + "<body class='bodyback'><input type='button' style='margin-top: -.1cm; float: right; font-size: "
                + temp1
                + "px;' onclick='settings.performClick();' id='fontsetting' class='inviteButton' value='Settings'></input>&nbsp;<br><br>"
                + bodyFontFamily
                + " <abc class=''> <table width='100%' style='margin-top:0px;' class='' border=0> <tr> <text class=''> &nbsp;"
                + mPreferences.getString(Questions123.this, "topic")
                + "</text> <td class='' width=200px > <div id='progress' class='progress1' style='margin-top:6px;'> <div id='bar1' style='width:"
                + per
                + "%'></div> </td> <td align='center' class=''> &nbsp;<text align='center' class='questions'>"
                + ((questionSeries + 1))
                + "/"
                + totalQues
                + "</text></div> </td><!-- <td align='center' class=newStyle  onclick='doneFn();'> Done </td>--> </tr> </table> </html>";
        // Restores the loaded count once the header, icons and percentage have used the user
        // count.
        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            totalQues = tempTotalQues;
        }

        String[] optionHead = new String[4];
        optionHead[0] = "A.";
        optionHead[1] = "B.";
        optionHead[2] = "C.";
        optionHead[3] = "D.";

        String[] optionClcik = new String[4];
        optionClcik[0] = "option1()";
        optionClcik[1] = "option2()";
        optionClcik[2] = "option3()";
        optionClcik[3] = "option4()";

        int optionSize = 0;
        // optionSize counts options whose text contains the stylesheet name, and also any option
        // whose check throws, such as a null value.
        for (int j = 2; j < 6; j++) {
            try {
                if (j == 2) {
                    if (option1[questionPositon].contains("editedcss.css")) {
                        optionSize++;
                    }
                } else if (j == 3) {
                    if (option2[questionPositon].contains("editedcss.css")) {
                        optionSize++;
                    }
                } else if (j == 4) {
                    if (option3[questionPositon].contains("editedcss.css")) {
                        optionSize++;
                    }
                } else if (j == 5) {
                    if (option4[questionPositon].contains("editedcss.css")) {
                        optionSize++;
                    }
                }
            } catch (Exception e) {
                optionSize++;
            }
        }


        Boolean isPoruthuga = false;
        // A question of this type gets its body wrapped in a table in the Bamini face; it and
        // questions of the main category checked next set isPoruthuga, which drops the Challenge
        // button from the footer.
        if (ques_type[questionPositon].equals("nghUj;Jf")) {
            isPoruthuga = true;
            qustionStr = "<html> <head> " + bodyFont
                    + " </head> <body> <font face='bamini' > <table border='0' cellspacing='0' cellpadding='0' > "
                    + ques[questionPositon] + "  </table></body> ";
        } else if (sub_cat1[questionPositon].equals("jpwdha;T")) {
            isPoruthuga = true;
            qustionStr = ques[questionPositon];
        } else {
            qustionStr = ques[questionPositon];
        }
        String reportLabel = "jtiw Rl;bf; fhl;L";

        String subSummary = "";
        String test = "";
        // j 0 writes the question, j 1 writes nothing, and j 2 to 5 write options one to four with
        // ids a1 to a4.
        for (int j = 0; j < 6; j++) {
            if (j == 0) {

                summary += " <div class=book>" + qustionStr;
            } else if (j == 1) {

            } else {

                // Option colour: white by default, the user's pick green if right or red if wrong,
                // and the correct option green. A null userAnswerAll throws and falls back to
                // white.
                try {
                    subSummary = "myButtonWhite";
                    if (userAnswerAll[questionPositon].equals("a" + (j - 1))) {
                        if (userAnswerAll[questionPositon].equals("a" + answerpos[questionPositon])) {
                            subSummary = "myButtonGreen";
                        } else {
                            subSummary = "myButtonRed";
                        }
                    }
                    if (answerpos[questionPositon].equals("" + (j - 1))) {
                        subSummary = "myButtonGreen";
                    }
                } catch (Exception e) {
                    subSummary = "myButtonWhite";
                }
                // in retry/review mode the correct option is always shown
                if (testRetry == 1) {
                    if (answerpos[questionPositon].equals("" + (j - 1))) {
                        clickedFirst[questionPositon] = 1;
                        subSummary = "myButtonGreen";
                    }
                }

                // Until the question is clicked every option is white, so the answer is not
                // revealed before a tap. Example: a pick of a2 on answer 4 shows a2 red and a4
                // green, while an unclicked question shows four white options.
                if (clickedFirst[questionPositon] == 0) {
                    subSummary = "myButtonWhite";
                }

                String animate;

                // The first and third options bounce in from the right, the second and fourth from
                // the left.
                if (j == 2 || j == 4) {
                    animate = "\"animated bounceInRight\"";
                } else {
                    animate = "\"animated bounceInLeft\"";
                }

                String margin;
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

                String optionValue = "";
                String strPoruthuga = "";
                if (j == 2) {
                    optionValue = option1[questionPositon];
                    // The first option of that question type gets an extra header row of column
                    // labels.
                    if (ques_type[questionPositon].equals("nghUj;Jf")) {
                        strPoruthuga = "<td>&nbsp;</td> <td><text class='lf1'><b> m) </text> <text class='lf1'><b> M) </text> <text class='lf1'><b> ,) </text> <text class='lf1'><b> &lt;) </td>";
                    }
                } else if (j == 3) {
                    optionValue = option2[questionPositon];
                } else if (j == 4) {
                    optionValue = option3[questionPositon];
                } else if (j == 5) {
                    optionValue = option4[questionPositon];
                }

                // Each option's onclick first colours the options through myfunction and then
                // calls optionN(), which reaches optionOnClick through its bridge.
                test = "</div><div><table broder=1 align=center style='width:90%; " + margin + "'>"
                        + strPoruthuga
                        + "<tr style=width:100% class=" + animate + "><td  style=width:10%><div class=myButtonWhite style=width:20%>"
                        + optionHead[j - 2]
                        + "</div></td><td style=width:90% ><div id='a"
                        + (j - 1)
                        + "' onclick='myfunction("
                        + (j - 1)
                        + ",this.id); "
                        + optionClcik[j - 2]
                        + ";' style=width:74% align=left class=\""
                        + subSummary
                        + "\">"
                        + bodyFontFamily
                        + optionValue
                        + "</div></td></tr></table>";
                summary = summary + test;
                test = "";
                subSummary = "";
                strPoruthuga = "";
                optionValue = "";
            }
        }
        if (answerpos[questionPositon].equals("1")) {
            des = "A  </font> </b><br><br> " + option1[questionPositon]
                    + bodyFontFamily;
        } else if (answerpos[questionPositon].equals("2")) {
            des = "B </font> </b> <br><br>  " + option2[questionPositon]
                    + bodyFontFamily;
        } else if (answerpos[questionPositon].equals("3")) {
            des = "C  </font> </b><br><br>  " + option3[questionPositon]
                    + bodyFontFamily;
        } else if (answerpos[questionPositon].equals("4")) {
            des = "D  </font> </b><br><br>  " + option4[questionPositon]
                    + bodyFontFamily;
        }
        // These copies of the current question feed the explanation page, the notes popup, sharing
        // and problem reports.
        quesIdStr = quesId[questionPositon];
        explanationStr = explanation[questionPositon];
        explaHeadingStr = explanationStr;

        String fifty_fifty = "";
        // Only practice shows the 50:50 button, which runs myFunction.
        if (questionMode.equals("practice")) {
            fifty_fifty = "&nbsp;<input type='button' style='font-size: " + temp1
                    + "px;' onclick='myFunction();' id='fifty' class='inviteButton animated bounceInUp' value='50 : 50'></input>";
        }
        // Both footers carry report and go-to buttons; only the second has the Challenge button
        // wired to the rate bridge, which opens the share dialog.
        if (isPoruthuga) {
            summary = summary
                    + "<p align='center'> &nbsp;<button type='button' style='font-size: "
                    + temp1
                    + "px;' onclick='report.performClick();' class='inviteButton animated bounceInUp'><font face='bamini' >"
                    + reportLabel
                    + "</font></button>"
                    + fifty_fifty
                    + "<br><br><input type='button' style='font-size: "
                    + temp1
                    + "px;' onclick='goto.performClick();' id='fontsetting' class='inviteButton animated bounceInUp' value='Go to'></input></p><br><br><br><br><br><br></div></body>";
        } else {
            summary = summary
                    + "<p align='center'> &nbsp;<button type='button' style='font-size: "
                    + temp1
                    + "px;' onclick='report.performClick();' class='inviteButton animated bounceInUp'><font face='bamini' >"
                    + reportLabel
                    + "</font></button><br><br> <button type='button' style='font-size: "
                    + temp1
                    + "px;' onclick='rate.performClick();' class='inviteButton animated bounceInUp'>Challenge</button>"
                    + fifty_fifty + " <input type='button' style='font-size: " + temp1
                    + "px;' onclick='goto.performClick();' id='fontsetting' class='inviteButton animated bounceInUp' value='Go to'></input></p><br><br><br><br><br><br></div></body>";
        }
        // Only rendered questions get a real correct id; positions never shown keep "empty" and
        // count as not attempted, while shown but unanswered ones count as skipped.
        correctAnswerAll[questionSeries] = "a" + answerpos[questionSeries];
        // The base URL points into the assets so stylesheets, scripts and fonts referenced by
        // relative path load.
        Question.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary, "text/html", "utf-8", null);
        System.out.println("-----------question assigned");

        // Daily test mode passes the shown question's id and the updateDailyTest number to the
        // helper on every render, re-renders included.
        if (questionMode.equals("dailytest")) {
            int updateDailyTest = Integer.parseInt(mPreferences.getString(Questions123.this, "updateDailyTest"));
            db.update_daily_test_ques(tab_name, quesId[questionPositon], updateDailyTest);
        }
        questionPositon = questionSeries;
    }

    /**
     * Loads the question set off the main thread, then on the main thread starts the timers,
     * chooses between reopening a stored daily test and showing the first or resumed question, and
     * reports a daily test start. AsyncTask guarantees that fields written in doInBackground are
     * visible in onPostExecute.
     */
    public class BackgroundLodingQuestions extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

            // The dialog is held in Utils.progress1, which onPostExecute dismisses.
            Utils.progress1(Questions123.this, false).show();

        }

        @Override
        protected String doInBackground(String... params) {
            System.out.println("questionMode : " + questionMode);
            // An unknown mode loads nothing; any loader exception is swallowed, leaving the arrays
            // as they were.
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

        /**
         * With no usertime only the counting-up chronometer shows; otherwise it is hidden and a
         * countdown of usertime minutes runs, ticking every second. Example: "15" gives 15 * 1000
         * * 60 = 900000 ms.
         */
        public void cntDownTimer() {
            if (mPreferences.getString(Questions123.this, "usertime").equals("")) {
                timercountDown.setVisibility(View.GONE);
            } else {
                timer.setVisibility(View.GONE);
                int time = Integer.parseInt(mPreferences.getString(Questions123.this, "usertime")) * 1000 * 60;
                timerReverse = new CountDownTimer(time, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Once results are showing, the countdown cancels itself on its next tick.
                        if (donePressed.equals("yes")) {
                            timerReverse.cancel();
                        } else {
                            // Minutes and seconds are not zero-padded; 125000 ms shows as 2:5.
                            timercountDown.setText(millisUntilFinished / 60000
                                    + ":" + (millisUntilFinished / 1000) % 60);
                        }
                    }

                    // Running out ends the session as if done were pressed.
                    public void onFinish() {
                        timerReverse.cancel();
                        timercountDown.setText("Time out");
                        donePressed();
                    }
                }.start();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Utils.progress1.dismiss();
                timer = findViewById(R.id.chronometer1);
                timercountDown = findViewById(R.id.countDownTimer);
                // The chronometer is started and its base set to now, so it counts from zero; any
                // failure here, such as a missing view, is swallowed.
                timer.start();
                timer.setBase(SystemClock.elapsedRealtime());
                cntDownTimer();
            } catch (Exception e) {
            }

            db.close();
            // The helper is reopened because the loaders may have closed it.
            db = new DataBaseHelper(context);
            // A value other than "0" means a stored daily test set was loaded; the flag is cleared
            // so it is used once, and the session opens straight into retry or review according to
            // testtype.
            if (!mPreferences.getString(Questions123.this, "random_array_value1").equals("0")) {
                mPreferences.putString(Questions123.this, "random_array_value1", "0");
                if (mPreferences.getString(Questions123.this, "testtype").equals("test")) {
                    btnRetryAllQuestion();
                } else {
                    btnReviewAllQuestion();
                }
            } else {
                // Otherwise the saved practice position for the loaded category is looked up; a
                // non-zero one offers a resume, and the first question is drawn underneath the
                // dialog.
                Cursor c = db.getQry("select quesposition from score where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='"
                        + sub_cat1[0] + "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='"
                        + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='"
                        + sub_cat4[0] + "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat5[0] + "'");
                if (questionMode.equals("practice") && c.getCount() != 0) {
                    c.moveToPosition(0);
                    if (c.getInt(0) != 0) {
                        alertGoToPreviouslyAttendedQues(c.getInt(0));
                    }
                }
                c.close();

                assignQuestionForAllMode();
            }

            // A daily test clears the "dailytest" preference and notifies the server on a worker
            // thread, since network calls may not run on the main thread; the handler's callback
            // does nothing.
            if (questionMode.equals("dailytest")) {
                mPreferences.putString(Questions123.this, "dailytest", "no");
                final Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        final Runnable runnable = new Runnable() {
                            @Override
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

    /**
     * Records the first tap on an option and schedules what follows. It runs on a bridge thread,
     * so the bottom menu is disabled through runOnUiThread and re-enabled by the 2.5 second delay
     * helpers. For the main category checked first, practice and bookmark runs show the
     * explanation after each answer; otherwise answers move to the next question and the session's
     * last question ends it. A tap while userSeenKey is set only shows a warning, and only when no
     * answer is stored.
     */
    @JavascriptInterface
    public void optionOnClick(String option) {
        if (mPreferences.getString(Questions123.this, "sub_cat1").equals("jpwdha;T")) {
            System.out.println("--------------option clicked");
            int questionSeries = questionPositon;
            userAnswer = option;

            if (userSeenKey[questionPositon] == 0) {
                if (clickedFirst[(questionPositon)] == 0) {

                    // Daily tests save the pick to the questions table straight away.
                    if (questionMode.equals("dailytest")) {
                        db.update_questionTab_by_user_ans(tab_name, quesId[questionPositon], userAnswer);
                    }

                    // The flag and both answer arrays are set before any delay, so further taps on
                    // this question are ignored.
                    clickedFirst[(questionPositon)] = 1;
                    userAnswerAll[(questionPositon)] = userAnswer;
                    userAnswerAll1[(questionPositon)] = userAnswer;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            bottomMenuEnabled(false);
                        }
                    };

                    runOnUiThread(runnable);
                    // Example: userAnswer "a3" with answer position "3" matches "a3" and counts as
                    // right.
                    if (userAnswerAll[(questionPositon)].equals("a" + answerpos[(questionPositon)])) {

                        // For this main category, practice and bookmark runs show the explanation
                        // after a right answer, last question included; the test modes move on or
                        // finish.
                        if (!questionMode.equals("test") && !questionMode.equals("dailytest")) {
                            if (questionSeries != (totalQues - 1)) {
                                threadKey();

                            } else {
                                threadKey();
                            }
                        } else {
                            // Test modes end at the requested question count (totalUserQues, at
                            // most the number of loaded rows).
                            if (questionSeries != (totalUserQues - 1)) {
                                threadNext();
                            } else {
                                threadDonePressed();

                            }
                        }
                    } else {
                        // A wrong answer outside the test modes also leads to the explanation;
                        // before the last question its position is appended to wrongQuesPos.
                        if (!questionMode.equals("test") && !questionMode.equals("dailytest")) {
                            if (questionSeries != (totalUserQues - 1)) {
                                wrongQuesPos[wrongQuesSeries] = (questionPositon);
                                wrongQuesSeries += 1;
                                threadKey();
                            } else {
                                threadKey();
                            }
                        } else {
                            if (userAnswerAll[(questionPositon)].equals("a" + answerpos[(questionPositon)])) {
                                wrongQuesPos[wrongQuesSeries] = (questionPositon);
                                wrongQuesSeries += 1;
                            }
                            if (questionSeries != (totalUserQues - 1)) {
                                threadNext();
                            } else {
                                threadDonePressed();
                            }
                        }
                    }
                }
            } else {
                if (userAnswerAll1[(questionPositon)].equals("empty1")) {
                    customMessageDialog();
                }
            }
            // questionPositon is restored to its value at entry; the delayed helpers read the
            // field again when they run.
            questionPositon = questionSeries;
        } else {
            System.out.println("--------------option clicked");

            int questionSeries = questionPositon;
            userAnswer = option;

            if (userSeenKey[questionPositon] == 0) {
                if (clickedFirst[(questionPositon)] == 0) {

                    if (questionMode.equals("dailytest")) {
                        db.update_questionTab_by_user_ans(tab_name, quesId[questionPositon], userAnswer);
                    }

                    clickedFirst[(questionPositon)] = 1;
                    userAnswerAll[(questionPositon)] = userAnswer;
                    userAnswerAll1[(questionPositon)] = userAnswer;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            bottomMenuEnabled(false);
                        }
                    };

                    runOnUiThread(runnable);
                    if (userAnswerAll[(questionPositon)].equals("a" + answerpos[(questionPositon)])) {

                        if (!questionMode.equals("test") && !questionMode.equals("dailytest")) {
                            if (questionSeries != (totalQues - 1)) {
                                threadNext();
                            } else {
                                threadDonePressed();
                            }
                        } else {
                            if (questionSeries != (totalUserQues - 1)) {
                                threadNext();
                            } else {
                                threadDonePressed();

                            }
                        }
                    } else {
                        if (!questionMode.equals("test") && !questionMode.equals("dailytest")) {
                            // Outside the test modes a right answer stops at the last loaded row
                            // and a wrong one at totalUserQues, which assignQuestionForAllMode
                            // sets equal to totalQues for practice and bookmark, so both end at
                            // the same question.
                            if (questionSeries != (totalUserQues - 1)) {
                                threadNext();
                                // The position recorded is the current one; threadNext moves on
                                // only after its delay.
                                wrongQuesPos[wrongQuesSeries] = (questionPositon);
                                wrongQuesSeries += 1;
                            } else {
                                threadDonePressed();
                            }
                        } else {
                            if (userAnswerAll[(questionPositon)].equals("a" + answerpos[(questionPositon)])) {
                                wrongQuesPos[wrongQuesSeries] = (questionPositon);
                                wrongQuesSeries += 1;
                            }
                            if (questionSeries != (totalUserQues - 1)) {
                                threadNext();
                            } else {
                                threadDonePressed();
                            }
                        }
                    }
                }
            } else {
                if (userAnswerAll1[(questionPositon)].equals("empty1")) {
                    customMessageDialog();
                }
            }
            questionPositon = questionSeries;
        }

    }

    /**
     * Shows the warning layout; its button or a touch outside closes it.
     */
    public void customMessageDialog() {
        dialog = new Dialog(Questions123.this, R.style.AppTheme);
        dialog.setContentView(R.layout.warning_dialogue);
        dialog.setCanceledOnTouchOutside(true);
        Button now = dialog.findViewById(R.id.eulaok);
        now.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Rebuilds the shared style strings: bodyFont sets body and table text to the fontSize
     * preference in pixels and loads the Bamini face from the bundled font asset, and
     * bodyFontFamily opens a font tag in that face for page bodies. key() edits bodyFont by exact
     * text match, so changing this wording changes what that replace finds.
     */
    public void bodyFont() {

        bodyFontFamily = " <font face='Bamini' > ";
        bodyFont = "<style> body { font-size:"
                + mPreferences.getString(Questions123.this, "fontSize")
                + "px; } table { font-size:"
                + mPreferences.getString(Questions123.this, "fontSize")
                + "px; font-family:'Bamini';}"
                + "</style><style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style>"
        +"<link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";

    }



    /**
     * Measures the screen, finds the bottom controls, wires their listeners and resets answer
     * state through empty(). The listeners change questionPositon and then call
     * assignQuestionForAllMode, the same pattern the delayed helpers follow.
     */
    private void intializeActivity() {
        bodyFont();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // density * 160 is the dots per inch; example: a 1080 by 1920 screen at density 3 is 2.25
        // by 4 inches, about 4.59 inches diagonal.
        double density = dm.density * 160;
        double x = Math.pow(dm.widthPixels / density, 2);
        double y = Math.pow(dm.heightPixels / density, 2);
        deviseWidth = dm.widthPixels - 80;
        screenInches = Math.sqrt(x + y);
        System.out.println("Inches-----------------" + screenInches);

        // Previous steps back one question; explanationStatus 1 makes the next notes press build a
        // popup for the new question.
        btnPrevious = findViewById(R.id.previous);
        btnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                explanationStatus = 1;
                back_pressed = 1;
                btnStatus = "previous";
                defaults();
                // The notes drawing is cleared when it exists; before the first notes popup
                // signature1 is null and the exception is swallowed.
                try {
                    signature1.clearSignature();
                } catch (Exception e) {
                }
                keyOrQuestion = 0;
                // At the first question the position stays and a message is shown.
                if (questionPositon != 0) {
                    questionPositon -= 1;
                    assignQuestionForAllMode();
                } else {
                    Utils.toast_center(Questions123.this,"Can not move previous question");
                }
            }
        });
        txtCorAns = findViewById(R.id.txtCorAns);
        txtWrongAns = findViewById(R.id.txtWrongAns);
        txtSkipped = findViewById(R.id.txtSkipped);
        txtNotAttempt = findViewById(R.id.txtNotAttempt);
        txtTotQues = findViewById(R.id.txtTotQues);
        btnCancel = findViewById(R.id.btnCancel);
        btnNotes = findViewById(R.id.notes);
        btnKey = findViewById(R.id.key);
        bottomMenu = findViewById(R.id.bottomMenu);
        bottomMenu2 = findViewById(R.id.bottomMenu2);
        bottomMenu2.setVisibility(View.INVISIBLE);
        Question.setVisibility(View.VISIBLE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel leaves the activity once results are showing; otherwise it closes the
                // explanation and re-renders the question.
                if (donePressed.equals("yes")) {
                    donePressedBack();
                } else {
                    keyOrQuestion = 0;
                    assignQuestionForAllMode();
                }

            }
        });
        btnNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaults();

                // explanationStatus 0 means no navigation since the last popup, so the existing
                // popup is shown again with its drawing; if none exists yet the null throws and a
                // new one is built. After navigation a fresh popup with the new question is built.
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
        btnNext = findViewById(R.id.next);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextBtnPressed();
            }
        });
        btnFormula = findViewById(R.id.formula);
        btnFormula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaults();
                formula(v, "formula");
            }
        });
        btnKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaults();
                key(0);
            }
        });
        // The relayFormula container is made visible only for the main category named here.
        if (mPreferences.getString(Questions123.this, "sub_cat1").equals("jpwdha;T")) {
            relayFormula.setVisibility(View.VISIBLE);
        }

        db = new DataBaseHelper(this);
        bookMark = findViewById(R.id.bookmark);
        bookMark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Toggles the bookmark in the array, the icon, the helper database and
                // bookmar_table. The boookmarkcount preference, which must hold an integer string,
                // goes up by one on un-bookmark and down by one on bookmark.
                int questionSeries = questionPositon;
                if (bookmark[questionPositon].equals("1")) {
                    bookmark[questionPositon] = "0";
                    bookMark.setBackgroundResource(R.drawable.bt_bookmark);
                    db.update_Bookmark(tab_name, quesId[questionPositon], "0");
                    myDB.execSQL("Delete from bookmar_table where ques_id='" + quesId[questionPositon] + "';");
                    int boookmarkcount = Integer.parseInt(mPreferences.getString(Questions123.this, "boookmarkcount")) + 1;
                    mPreferences.putString(Questions123.this, "boookmarkcount", "" + boookmarkcount);
                    Utils.toast_center(Questions123.this, "Un-Bookmarked");
                } else {
                    bookmark[questionPositon] = "1";
                    bookMark.setBackgroundResource(R.drawable.bt_bookmark1);
                    db.update_Bookmark(tab_name, quesId[questionPositon], "1");
                    myDB.execSQL("INSERT INTO bookmar_table (ques_id)values('" + quesId[questionPositon] + "');");
                    int boookmarkcount = Integer.parseInt(mPreferences.getString(Questions123.this, "boookmarkcount")) - 1;
                    mPreferences.putString(Questions123.this, "boookmarkcount", "" + boookmarkcount);

                    Utils.toast_center(Questions123.this, "Bookmarked");
                }
                questionPositon = questionSeries;
            }
        });
        // Starts with every answer slot in its unanswered state.
        empty();
    }

    /**
     * Advances one question, or shows results when already on the session's last question;
     * clearing the drawing and keyOrQuestion makes the next render a plain question page.
     */
    public void nextBtnPressed() {

        explanationStatus = 1;
        back_pressed = 0;
        defaults();
        btnStatus = "next";
        try {
            signature1.clearSignature();
        } catch (Exception e) {
        }
        keyOrQuestion = 0;
        // Test modes stop at the requested count (at most the loaded rows), other modes at the
        // number of loaded rows.
        if (!questionMode.equals("test") && !questionMode.equals("dailytest")) {
            if (questionPositon != totalQues - 1) {
                questionPositon += 1;
                assignQuestionForAllMode();
            } else {
                donePressed();
            }
        } else {
            if (questionPositon != totalUserQues - 1) {
                questionPositon += 1;
                assignQuestionForAllMode();
            } else {
                donePressed();
            }
        }
    }

    /**
     * Opens the share dialog preset to question and options; each radio button sets repType and
     * rebuilds the text through make_ques, and the text stays editable before sending.
     */
    public void share_ques_in_whatapp() {
        ratedialog = new Dialog(this,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ratedialog.setContentView(R.layout.watsapp_share);
        ratedialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        RadioButton shareQues = ratedialog.findViewById(R.id.radioButton1a);
        RadioButton shareQuesAndOps = ratedialog.findViewById(R.id.radioButton2a);
        RadioButton shareQuesAndAnsAndExp = ratedialog.findViewById(R.id.radioButton4a);
        final EditText editText1 = ratedialog.findViewById(R.id.editText1a);
        Button button1 = (Button) ratedialog.findViewById(R.id.button1a);
        Button button2 = (Button) ratedialog.findViewById(R.id.button1b);
        editText1.setText("");
        repType = "Q&O";
        make_ques(editText1);
        shareQues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Q&O";
                    make_ques(editText1);
                }
            }
        });
        shareQuesAndOps
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            repType = "Q&A&E";
                            make_ques(editText1);
                        }
                    }
                });
        shareQuesAndAnsAndExp
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            repType = "Q&O&A&E";
                            make_ques(editText1);
                        }
                    }
                });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratedialog.dismiss();
                // Sends the edited text to any app through the system chooser.
                Intent i3 = new Intent(Intent.ACTION_SEND);
                i3.setType("text/*");
                i3.putExtra(Intent.EXTRA_SUBJECT, "");
                i3.putExtra(Intent.EXTRA_TEXT, editText1.getText().toString());
                startActivity(Intent.createChooser(i3, "Share via"));
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                sapp = "TM";
                // The second button targets one messaging package only when it is installed, then
                // logs the share to the server on a worker thread with sapp "TM".
                boolean appinstalled = Utils.appInstalledOrNot(context, "org.telegram.messenger");
                if (appinstalled) {
                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.setPackage("org.telegram.messenger");
                    String msg = editText1.getText().toString();
                    i.putExtra(Intent.EXTRA_SUBJECT, "");
                    i.putExtra(Intent.EXTRA_TEXT, msg);
                    startActivity(Intent.createChooser(i, "Share via"));
                    watapp_or_telegram();
                } else {
                    Utils.toast_center(Questions123.this, "Telegram is not installed");
                }

            }
        });
        ratedialog.show();
    }

    /**
     * Builds plain share text for the current question: it strips font and break tags and HTML
     * entities from the question, options and answer, converts them with CodetoTamilUtil, then
     * lays them out by repType. It also saves the fields that share_ques_on_whatsapp_or_telegram
     * posts.
     */
    public void make_ques(EditText editText1) {
        String ans = "", shareText = "";
        int questionSeries = questionPositon;
        // The answer column is a letter A to D that picks the option text; any other value leaves
        // the answer empty.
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

        // Pairs with strReplaces1 by index, so both arrays must stay the same length. Order
        // matters: "&lt;" is replaced before "&amp;", so "&amp;lt;" ends as the literal "&lt;"
        // rather than "<".
        String[] strReplaces = new String[]{"<font face=\'Times New Roman\'>",
                "<font face=\"Times New Roman\">", "</font>", "<br>", "&lt;",
                "&nbsp;", "&quot;", "&amp;", "&gt;", "<font face=\\\"Times New Roman\\\">", "u;"};

        String[] strReplaces1 = new String[]{"", "", "", "", "<", " ", "\"",
                "&", ">", "", "H"};

        for (int i = 0; i < strReplaces.length; i++) {
            strOption1 = strOption1.replace(strReplaces[i], strReplaces1[i]);
            strOption2 = strOption2.replace(strReplaces[i], strReplaces1[i]);
            strOption3 = strOption3.replace(strReplaces[i], strReplaces1[i]);
            strOption4 = strOption4.replace(strReplaces[i], strReplaces1[i]);
            qustionStr1 = qustionStr1.replace(strReplaces[i], strReplaces1[i]);
            ans = ans.replace(strReplaces[i], strReplaces1[i]);
        }
        // Conversion runs on the cleaned strings; the explanation is added as stored, without
        // either step.
        strOption1 = CodetoTamilUtil.convertToTamil(0, strOption1);
        strOption2 = CodetoTamilUtil.convertToTamil(0, strOption2);
        strOption3 = CodetoTamilUtil.convertToTamil(0, strOption3);
        strOption4 = CodetoTamilUtil.convertToTamil(0, strOption4);
        qustionStr1 = CodetoTamilUtil.convertToTamil(0, qustionStr1);
        ans = CodetoTamilUtil.convertToTamil(0, ans);

        if (repType.equals("Q&O")) {
            String heading[] = {
                    "சரியான பதிலை கண்டுபிடிக்கவும்"};
            int ran = 0;

            ArrayList<Integer> numbers = new ArrayList<Integer>();

            Random randomGenerator = new Random();
            // With one heading the draw always yields index 0; with more, ran ends as the last new
            // index drawn.
            while (numbers.size() < heading.length) {
                int random = randomGenerator.nextInt(heading.length);
                if (!numbers.contains(random)) {
                    numbers.add(random);
                    ran = random;
                }
            }
            shareText = Utils.appHeading
                    + "\n--------------\n\n"
                    + heading[ran]
                    + "\n\nQuestion : "
                    + qustionStr1
                    + "\n\nOptions : \n\nA."
                    + strOption1
                    + "\nB." + strOption2
                    + "\nC." + strOption3
                    + "\nD." + strOption4
                    + "\n\nyour answer??";

        } else if (repType.equals("Q&A&E")) {
            shareText = Utils.appHeading
                    + "\n--------------\n"
                    + "\nQuestion : "
                    + qustionStr1
                    + "\n\nAnswer : "
                    + ans + "\n\nExplanation : \n\n"
                    + explanationStr;
        } else if (repType.equals("Q&O&A")) {
            shareText = Utils.appHeading
                    + "\n--------------\n"
                    + "\nQuestion : "
                    + qustionStr1
                    + "\n\nOptions : \n\nA."
                    + strOption1
                    + "\nB." + strOption2
                    + "\nC." + strOption3
                    + "\nD." + strOption4
                    + "\n\nAnswer : "
                    + ans + "";
        } else if (repType.equals("Q&O&A&E")) {
            shareText = Utils.appHeading
                    + "\n--------------\n"
                    + "\nQuestion : "
                    + qustionStr1
                    + "\n\nOptions : \n\nA."
                    + strOption1
                    + "\nB." + strOption2
                    + "\nC." + strOption3
                    + "\nD." + strOption4
                    + "\n\nAnswer : "
                    + ans
                    + "\n\nExplanation : \n\n"
                    + explanationStr;

            shareText = Utils.appHeading + "\n--------------\n"
                    + "\nQuestion : "
                    + qustionStr1
                    + "\n\nOptions : \n\nA."
                    + strOption1
                    + "\nB."
                    + strOption2
                    + "\nC."
                    + strOption3
                    + "\nD."
                    + strOption4
                    + "\n\nAnswer : "
                    + ans + "";
        }
        // Any <br> left in the assembled text becomes a newline before the common footer is
        // appended.
        editText1.setText(shareText.replace("<br>", "\n") + "\n\n------\n\n" + Utils.share_ques_what_app);
        quesOpition = repType;
        questId = quesId[questionSeries];

        catid = tab_name;
        // qid is the zero-based position in this session; the database id goes in questId.
        qid = questionSeries + "";
        msg = editText1.getText().toString();
        questionPositon = questionSeries;

    }

    /**
     * Opens the report dialog with "WQues" preselected; each radio button switches repType.
     * Sending needs non-empty text and a network; the post then runs on a worker thread while the
     * dialog closes and a thanks message shows without waiting for the reply.
     */
    public void repot_Ques() {
        ratedialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ratedialog.setContentView(R.layout.report_question);
        ratedialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        RadioButton repWrongQues = ratedialog.findViewById(R.id.radioButton1);
        RadioButton repWronAnser = ratedialog.findViewById(R.id.radioButton2);
        RadioButton repWronExp = ratedialog.findViewById(R.id.radioButton3);
        RadioButton repOth = ratedialog.findViewById(R.id.radioButton4);
        final EditText editText1 = ratedialog.findViewById(R.id.editText1);
        Button button1 = (Button) ratedialog.findViewById(R.id.button1);
        editText1.setText("");
        repType = "WQues";

        repWrongQues.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "WQues";
                }
            }
        });
        repWronAnser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "WAns";
                }
            }
        });
        repWronExp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "WExp";
                }
            }
        });
        repOth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Oth";
                }
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (editText1.getText().toString().length() != 0) {
                    if (Utils.isNetworkAvailable(Questions123.this)) {
                        final Handler handler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                final Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {

                                    }
                                };
                                runOnUiThread(runnable);
                            }
                        };

                        checkUpdate = new Thread() {
                            public void run() {
                                try {
                                    reportWrongQuesionToBrinoriaServer(editText1.getText().toString(), repType);
                                } catch (Exception e) {
                                }
                                handler.sendEmptyMessage(0);
                            }
                        };
                        checkUpdate.start();
                        ratedialog.dismiss();
                        Utils.toast_center(Questions123.this,"Report sent, Thank you..");
                    } else {
                        Utils.toast_center(Questions123.this,"No internet connection");
                    }
                } else {
                    Utils.toast_center(Questions123.this,"Please enter your Queries");
                }

            }
        });
        ratedialog.show();
    }


    /**
     * Posts a problem report as a form: app name, report type, main and third-level category names
     * and id of the current question, the remark, the saved email, the question HTML wrapped in a
     * Bamini font tag, and the version code and name. It blocks on the network, so it must run off
     * the main thread; IO errors are dropped and the connection manager is always shut down.
     */
    public void reportWrongQuesionToBrinoriaServer(String remark, String repType) {

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(
                "http://www.reports.example/apps/reportbug.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            String email = mPreferences.getString(Questions123.this, "email");
            System.out.println("type : " + Utils.appShortName);
            System.out.println("rtype : " + repType);
            System.out.println("maincat : " + sub_cat1[questionPositon]);
            System.out.println("subcat : " + sub_cat3[questionPositon]);
            System.out.println("remark : " + remark);
            System.out.println("qid : " + quesIdStr);
            System.out.println("email : " + email);
            System.out.println("ques : " + qustionStr);
            System.out.println("vcode : " + Utils.versioncode_get(Questions123.this));
            System.out.println("vname : " + Utils.versionname_get(Questions123.this));
            // The remark is URL-encoded here and the form entity encodes every value again, so the
            // receiving side reads the remark in its URL-encoded form.
            String finalString = URLEncoder.encode(remark,
                    "UTF-8");
            System.out.println("Message-----/" + remark);
            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            nameValuePairs.add(new BasicNameValuePair("rtype", repType));
            nameValuePairs.add(new BasicNameValuePair("maincat",
                    sub_cat1[questionPositon]));
            nameValuePairs.add(new BasicNameValuePair("subcat",
                    sub_cat3[questionPositon]));
            nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));
            nameValuePairs.add(new BasicNameValuePair("remark", finalString));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("ques", "<font face='bamini'>" + qustionStr + "</font>"));
            nameValuePairs.add(new BasicNameValuePair("vcode", "" + Utils.versioncode_get(Questions123.this)));
            nameValuePairs.add(new BasicNameValuePair("vname", "" + Utils.versionname_get(Questions123.this)));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = client.execute(post);
            BufferedReader rd = new BufferedReader(new InputStreamReader(
                    response.getEntity().getContent()));
            String line = "";
            // The reply is only logged.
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
     * Runs the share log post on a worker thread; the handler's callback does nothing.
     */
    public void watapp_or_telegram() {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                    }
                };
                runOnUiThread(runnable);
            }
        };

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

    /**
     * Posts the share record prepared by make_ques: option type, table name, position, message
     * text, email and the sapp marker; IO errors are dropped.
     */
    public void share_ques_on_whatsapp_or_telegram() {

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(Utils.share_link_whatsapp_or_telegram);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            String email = mPreferences.getString(Questions123.this, "email");
            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            nameValuePairs.add(new BasicNameValuePair("option", quesOpition));
            nameValuePairs.add(new BasicNameValuePair("catid", tab_name));
            nameValuePairs.add(new BasicNameValuePair("qid", questId));
            nameValuePairs.add(new BasicNameValuePair("msg", msg));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("sapp", sapp));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = client.execute(post);
            BufferedReader rd = new BufferedReader(new InputStreamReader(
                    response.getEntity().getContent()));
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
     * Posts the saved email and app name to the daily test address; it is called from a worker
     * thread after a daily test loads.
     */
    public void dailyTestPlayerStatusToBrinoriaServer() {

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(Utils.daily_test_update_link);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            String email = mPreferences.getString(Questions123.this, "email");
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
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
     * Resets all QUES answer slots: correctAnswerAll to "empty", userAnswerAll1 to "empty1",
     * userAnswerAll to null and both flags to 0. donePressed relies on these sentinels to tell not
     * attempted from skipped.
     */
    public void empty() {
        for (int i = 0; i < QUES; i++) {
            correctAnswerAll[i] = "empty";
            userAnswerAll1[i] = "empty1";
            userSeenKey[i] = 0;
            clickedFirst[i] = 0;
            userAnswerAll[i] = null;
        }
    }

    /**
     * Has no body; navigation and popup handlers call it first.
     */
    public void defaults() {
    }

    /**
     * Shows the formula popup: a web view with a fixed placeholder page, with the drawing pad,
     * clear button and hint hidden and a close button wired.
     */
    public void formula(View v, String form) {

        String status;

        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.popup, null, false);
        pw = new PopupWindow(getApplicationContext());
        pw.setTouchable(true);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Outside touches are consumed by the interceptor so they do not close the popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        pw.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pw.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setOutsideTouchable(false);
        pw.setContentView(popupView);
        try {
            pw.showAtLocation(v, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            pop_window.showAsDropDown(btnFormula);
        }

        WebView webViewQues = popupView.findViewById(R.id.webViewQues);
        webViewQues.getSettings().setJavaScriptEnabled(true);
        Button btnClear = popupView.findViewById(R.id.btnClar);
        Button btnCancel = popupView.findViewById(R.id.btnCancel);
        signature = popupView.findViewById(R.id.signatureView1);
        TextView textHint = popupView.findViewById(R.id.textView1);
        btnClear.setVisibility(View.INVISIBLE);
        signature.setVisibility(View.INVISIBLE);
        textHint.setVisibility(View.INVISIBLE);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });
        if (form.equals("formula")) {
            status = "<p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Formula</button></p>";
            String ques = "<!DOCTYPE html> <html> <head> "
                    + bodyFont
                    + " <link rel='stylesheet' href='editedcss.css'> <link rel='stylesheet' href='animate.css'> <style> </style> </head> <body> "
                    + bodyFontFamily
                    + status + "<p> Formula will added soon</P> </body> </html>";
            webViewQues.loadDataWithBaseURL(
                    "file:///android_asset/questionfiles/", ques, "text/html",
                    "utf-8", null);
        }
    }

    /**
     * Toggles the main view between the question and its explanation page. optionStatus 1, after
     * an answer, heads the page with Correct or Wrong by comparing the stored pick with the answer
     * position; 0, from the key button, heads it with Explanation. keyOrQuestion records which
     * page is shown for the back key and cancel button.
     */
    public void key(int optionStatus) {
        if (keyOrQuestion == 0) {
            btnCancel.setVisibility(View.VISIBLE);

            String status = "<br><br>";
            if (optionStatus == 1) {
                // With optionStatus 1 userAnswerAll must already hold the pick, which
                // optionOnClick stores before threadKey calls here.
                if (userAnswerAll[(questionPositon)].equals("a" + answerpos[(questionPositon)])) {
                    status = status + "<p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Correct Answer</button></p>";
                } else {
                    status = status + "<p align=center><button type='button' class='myButtonRed animated bounceInUp'>Wrong Answer</button></p>";
                }
            } else {
                status = status + "<p align=center><button type='button' class='myButtonGreen animated bounceInUp'>Explanation</button></p>";
            }
            String bodyFont1 = "";
            // For the main category named here the size style is kept with the Bamini family
            // removed; for all others bodyFont1 stays empty and the page carries no size style.
            if (mPreferences.getString(Questions123.this, "sub_cat1").equals("jpwdha;T")) {
                bodyFont1 = bodyFont.replace("font-family:'Bamini';}</style>", "}</style>");
            }
            String explanation = "<html> <head>" + bodyFont1 + " <link rel='stylesheet' href='animate.css'> "
                    + "<link href=editedcss.css type=text/css rel=stylesheet media=screen /> "
                    + "</head> <script> </script> <body> "
                    + bodyFontFamily + status
                    + " <p class='book animated bounceInUp'>" + qustionStr
                    + "</p> <p class='animated rotateIn'>" + explaHeadingStr
                    + "</p><br><br><br><br><br><br> </body> </html> ";

            Question.loadDataWithBaseURL(
                    "file:///android_asset/questionfiles/", explanation,
                    "text/html", "utf-8", null);
            System.out.println("exp : " + explanation);
            keyOrQuestion = 1;
        } else {
            // Re-renders the question and marks the question page as shown.
            assignQuestionForAllMode();
            keyOrQuestion = 0;
        }
    }

    /**
     * Builds the notes popup: the current question in a web view above a drawing pad kept in
     * signature1, with clear and close buttons. pw1 is kept so the notes button can show the same
     * popup, drawing included, until the question changes.
     */
    public void showPopup2(View v) {

        inflater3 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = inflater3.inflate(R.layout.popup, null, false);
        pw1 = new PopupWindow(getApplicationContext());
        pw1.setTouchable(true);
        pw1.setFocusable(true);
        pw1.setOutsideTouchable(true);
        pw1.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        pw1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pw1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pw1.setOutsideTouchable(false);
        pw1.setContentView(popupView);
        pw1.showAtLocation(v, Gravity.CENTER, 0, 0);
        WebView webViewQues = popupView.findViewById(R.id.webViewQues);
        WebSettings ws = webViewQues.getSettings();
        ws.setJavaScriptEnabled(true);
        Button btnClear = popupView.findViewById(R.id.btnClar);
        Button btnCancel = popupView.findViewById(R.id.btnCancel);
        signature1 = popupView.findViewById(R.id.signatureView1);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signature1.clearSignature();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw1.dismiss();
            }
        });

        String ques = "<!DOCTYPE html> <html> <head> "
                + bodyFont
                + " <link rel='stylesheet' href='editedcss.css'> <link rel='stylesheet' href='animate.css'> <style> </style> </head> <body> <div class='book'> "
                + bodyFontFamily + qustionStr + "</div> </body> </html>";
        webViewQues.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                ques, "text/html", "utf-8", null);
        System.out.println("----:" + ques);
    }

    /**
     * Offers to resume practice at a saved position. The positive button shows it one-based, so
     * saved 6 reads "Go back to ques 7", and renders that position; the negative button stays on
     * the first question and records it in oldQuesPos.
     */
    public void alertGoToPreviouslyAttendedQues(final int questionPos) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Questions123.this);

        alertDialogBuilder.setMessage("Practice already started").setCancelable(true).setNegativeButton("Go to 1st ques", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                oldQuesPos = questionPositon;
            }
        }).setPositiveButton("Go back to ques " + (questionPos + 1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                questionPositon = questionPos;

                assignQuestionForAllMode();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connec.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Confirms ending the session; the positive slot is labelled No and only closes, the negative
     * slot is labelled Yes and re-enables the menu and shows results.
     */
    public void alert() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                Questions123.this);
        // set message to alert dialog
        alertDialogBuilder
                .setMessage("Do you want to finish?")
                .setCancelable(true)
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        bottomMenuEnabled(true);
                        donePressed();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        // show alert dialog
        alertDialog.show();
    }

    /**
     * Ends the session: hides the question, shows the native result panel, stops the chronometer,
     * counts answers and saves the score by mode. donePressed "yes" stops the countdown and turns
     * the back key and cancel button into exits.
     */
    public void donePressed() {
        try {
            // Each view step has its own try so a missing view does not stop scoring.
            bottomMenu2.setVisibility(View.VISIBLE);
            Question.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
        }

        try {
            timer.stop();
        } catch (Exception e) {
        }
        // testRetry 1 makes later renders, a review included, show the correct option in green.
        testRetry = 1;
        donePressed = "yes";
        addLoadedOrNot = 0;
        if (addLoadedOrNot == 1 && !hideAdd) {
            if (sharedPreference.getInt(getApplicationContext(), "Add_remove") == 0) {
                googleAddsForInterss(Questions123.this, layout);
            }
        }

        try {
            bottomMenu.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
        testType = mPreferences.getString(Questions123.this, "testtype");
        correctAnswer = 0;
        wrongAnswer = 0;
        skipped = 0;
        notattempt = 0;
        int temptotalQues = 0;
        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            temptotalQues = totalQues;
        }
        // Counting runs per position over the loaded rows: a stored pick equal to the correct id
        // is right, a position never shown is not attempted, a shown one without a pick is
        // skipped, and anything else is wrong.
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

        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            totalQues = temptotalQues;
        }

        // The helper is closed here; the practice and daily branches open a new one before
        // writing.
        db.close();

        String snow = "<script src='snow.js' type='text/javascript'></script>";
        String s = snow
                + "<script type='text/javascript'> /*<![CDATA[*/ window.onload = function() { try { snow.count = 10; /*number of flakes*/ snow.delay = 10; /*timer interval*/ snow.minSpeed = 2; /*minimum movement/time slice*/ snow.maxSpeed = 5; /* maximum movement/time slice*/ snow.start(); } catch(e) { /*no snow :(*/ } }; /*]]>*/ </script>";
        snow = "";
        String br = "";
        // options_gap must be an integer string resource; it sets how many line breaks pad the
        // result page.
        for (int i = 0; i < Integer.parseInt(this.getResources().getString(R.string.options_gap)); i++) {
            br += "<br>";
        }
        temptotalQues = 0;
        String buttonHtmlStr;
        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            temptotalQues = totalQues;
            totalQues = totalUserQues;
            // In the test modes the user count is shown and not attempted becomes the remainder;
            // example: 20 requested with 12 right, 5 wrong and 1 skipped gives 2.
            notattempt = totalQues - correctAnswer - wrongAnswer - skipped;
            buttonHtmlStr = "<table align='center' style='margin-top:10%'> <tr> <td> "
                    + "<button type='button' onclick='rateus.performClick();' class='shake1 inviteButton'>Rate Us</button> </td> </tr> "
                    + "<tr><td>&nbsp;</td></tr> </table> <table align='center' style='margin-top:5%'> <tr> <td> "
                    + "<button type='button' onclick='reviewallquestions.performClick()' class='shake1 inviteButton'>&nbsp;&nbsp;&nbsp;Review All the Questions &nbsp;&nbsp;&nbsp;</button> "
                    + "</td> </tr> <tr> <td> <button type='button' onclick='retryallquestion.performClick()' class='shake1 inviteButton'"
                    + "style='margin-top:5%'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Retry All the Questions&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</button> "
                    + "</td> </tr> </table>";

        } else {
            buttonHtmlStr = " <table align='center' style='margin-top:10%'> <tr> <td> <button type='button' onclick='rateus.performClick();'"
                    + " class='shake1 inviteButton'>Rate Us</button> </td> </tr> </table> ";
        }


        // Practice replaces this category's score row in both databases with the totals and the
        // saved position pos, deleting before inserting so one row remains.
        if (questionMode.equals("practice")) {

            db = new DataBaseHelper(this);

            db.executeSql("delete from score where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='" + sub_cat1[0] + "' and sub_cat2_id='"
                    + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='" + sub_cat3_id[0] + "' and sub_cat3='"
                    + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='" + sub_cat4[0] + "' and sub_cat5_id='"
                    + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat5[0] + "'");

            myDB.execSQL("Delete from score_table where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='" + sub_cat1[0] + "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat2[0] + "' and sub_cat3_id='" + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat3[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='" + sub_cat4[0] + "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='"
                    + sub_cat5[0] + "';");

            db.executeSql("insert into score (sub_cat1_id,sub_cat1,sub_cat2_id,sub_cat2,sub_cat3_id,sub_cat3,sub_cat4_id,sub_cat4,sub_cat5_id,sub_cat5,totquestions,correctans,wrong,skipped,notattempt,attended,quesposition)values('"
                    + sub_cat1_id[0] + "','" + sub_cat1[0] + "','" + sub_cat2_id[0] + "','" + sub_cat2[0] + "','" + sub_cat3_id[0] + "','" + sub_cat3[0] + "','" + sub_cat4_id[0] + "','" + sub_cat4[0] + "','" + sub_cat5_id[0] + "','" + sub_cat5[0] + "','" + totalQues + "','"
                    + correctAnswer + "','" + wrongAnswer + "','" + skipped + "','" + notattempt + "','1','" + (pos) + "')");

            myDB.execSQL("INSERT INTO score_table (sub_cat1_id,sub_cat1,sub_cat2_id,sub_cat2,sub_cat3_id,sub_cat3,sub_cat4_id,sub_cat4,sub_cat5_id,sub_cat5,totquestions,correctans,wrong,skipped,notattempt,attended,quesposition)values('" + sub_cat1_id[0] + "','" + sub_cat1[0] + "','"
                    + sub_cat2_id[0] + "','" + sub_cat2[0] + "','" + sub_cat3_id[0] + "','" + sub_cat3[0] + "','" + sub_cat4_id[0] + "','"
                    + sub_cat4[0] + "','" + sub_cat5_id[0] + "','" + sub_cat5[0] + "','" + totalQues + "','" + correctAnswer + "','"
                    + wrongAnswer + "','" + skipped + "','" + notattempt + "','1','" + (pos) + "')");

        } else if (questionMode.equals("dailytest")) {
            // store or update today's daily test result
            db = new DataBaseHelper(this);
            db = new DataBaseHelper(this);
            // count(*) always returns one row, so the count's value decides between insert and
            // update for the date held in the "date" preference.
            Cursor c = myDB.rawQuery("select count(*) from daily_test where date='" + mPreferences.getString(Questions123.this, "date") + "'", null);
            int dailyTestCount = c.getCount();

            c.moveToPosition(0);
            String dailyTestCountValue = c.getString(0);
            c.close();
            if (dailyTestCountValue.equals("0")) { //insert
                if (mPreferences.getString(Questions123.this, "from_retry_reviw_mode").equals("")) {
                    // The stored id list has its quotes turned into hyphens so none of them can
                    // end the quoted SQL value early.
                    myDB.execSQL("INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value)values('" + mPreferences.getString(Questions123.this, "date") + "','"
                            + correctAnswer + "','" + wrongAnswer + "','" + skipped + "','" + notattempt + "','" + (totalQues) + "','" + (randomArray.replace("'", "-")) + "');");
                } else {
                    totalUserQues = Integer.parseInt(mPreferences.getString(Questions123.this, "daily_test_question1"));
                    myDB.execSQL("INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value)values('" + mPreferences.getString(Questions123.this, "date") + "','"
                            + correctAnswer + "','" + wrongAnswer + "','" + skipped + "','" + notattempt + "','" + (totalQues) + "','" + (randomArray.replace("'", "-")) + "');");
                }
            } else { // update
                if (mPreferences.getString(Questions123.this, "from_retry_reviw_mode").equals("")) {
                    myDB.execSQL("update daily_test set correctans='" + correctAnswer + "',wrong='" + wrongAnswer + "',skipped='" + skipped + "',notattempt='" + notattempt + "',totques='" + totalQues + "',random_array_value='" + (randomArray.replace("'", "-")) + "' where date='" + mPreferences.getString(Questions123.this, "date") + "'");
                } else {
                    totalUserQues = Integer.parseInt(mPreferences.getString(Questions123.this, "daily_test_question1"));
                    myDB.execSQL("update daily_test set correctans='" + correctAnswer + "',wrong='" + wrongAnswer + "',skipped='" + skipped + "',notattempt='" + notattempt + "',totques='" + totalQues + "',random_array_value='" + (randomArray.replace("'", "-")) + "' where date='" + mPreferences.getString(Questions123.this, "date") + "'");
                }
            }

        }

        String result = "<!DOCTYPE html> <html> <head> "
                + bodyFont
                + "<link rel='stylesheet' href='editedcss.css'> <style> </style>"
                + snow
                + "<script language=\"javascript\">   </script> </head> <body style='' class=''>"
                + bodyFontFamily
                + br
                + " <div class='fallingLeaves'> <span></span> <span></span> <span></span> <span></span> </div> <table align='center' class='CSSTableGenerator shake' style='margin-top:10%'> <tr> <td > Correct Answer </td> <td> "
                + correctAnswer
                + " </td> </tr> <tr> <td > Wrong Answer </td> <td> "
                + wrongAnswer
                + " </td> </tr> <tr> <td > Skipped </td> <td> "
                + skipped
                + " </td> </tr> </tr> <tr> <td > Not Attempt </td> <td> "
                + notattempt
                + " </td> </tr> <tr> <td > Total Question </td> <td> "
                + totalQues
                + " </td> </tr> </table>"
                + br
                + buttonHtmlStr
                + br
                + " <!-- <img src='tree.png' width=50% class='shake1'> <img src='slogan.png' width=50% class='shake1'> --></body> </html>";
        String s1 = result + "<br><br><br>";

        result = "";
        Question.loadDataWithBaseURL(
                "file:///android_asset/questionfiles/", result,
                "text/html", "utf-8", null);
        // The native panel shows the counts; in the test modes the total is the user count until
        // totalQues is restored just below.
        txtCorAns.setText("" + correctAnswer);
        txtWrongAns.setText("" + wrongAnswer);
        txtSkipped.setText("" + skipped);
        txtNotAttempt.setText("" + notattempt);
        txtTotQues.setText("" + totalQues);
        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            totalQues = temptotalQues;
        }

        try {
            btnCancel.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }

    }

    /**
     * Shows results after the same 2.5 second delay the next and key helpers use, which keeps the
     * coloured options on screen meanwhile.
     */
    public void threadDonePressed() {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                final Runnable runnable = new Runnable() {
                    @Override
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

    /**
     * After 2.5 seconds advances one question on the UI thread. In practice oldQuesPos keeps the
     * furthest position reached; explanationStatus 1 makes the notes popup rebuild for the new
     * question.
     */
    public void threadNext() {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (questionMode.equals("practice") && questionPositon > oldQuesPos) {
                            oldQuesPos = questionPositon;
                        }
                        explanationStatus = 1;
                        questionPositon += 1;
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

    /**
     * After 2.5 seconds replaces the question with its explanation, headed by the right or wrong
     * verdict, then shows and re-enables the bottom menu.
     */
    public void threadKey() {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * Enables or disables the five bottom buttons together; each has its own try so one missing
     * button does not stop the rest. Answer handling disables them until its delayed action runs,
     * so navigation cannot move the position while that action is pending.
     */
    public void bottomMenuEnabled(boolean status) {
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

    /**
     * Back closes the explanation, asks before ending a running session, or leaves after results.
     * Other keys get the default handling, but true is returned for every key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
            super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Finishes the activity, opens the daily test report in that mode, then shows the interstitial
     * if it finished loading. finish() returns normally, so the rest of this method still runs.
     */
    public void donePressedBack() {

        finish();
        if (questionMode.equals("practice") || questionMode.equals("bookmark") || questionMode.equals("test")) {

        } else if (questionMode.equals("dailytest")) {
            Intent i = new Intent(Questions123.this, DailyTestReport.class);
            startActivity(i);
        }

        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                        }
                    });
                }

            }
        };
        runOnUiThread(runnable);
    }
}

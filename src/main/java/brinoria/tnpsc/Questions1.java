/*
 * Runs one multiple-choice quiz session over questions read from local SQLite tables, in a mode
 * taken from the stored "questionmode" preference (practice, test, bookmark, dailytest or the
 * new_book_questions bookmark mode). ques_load turns the selected rows into parallel String arrays
 * indexed by question position. questionview renders one position into the answering screen and
 * questionview1 into a locked review screen, both as HTML in the RichEditor1 views. An option tap
 * records the choice, marks it right or wrong, and thread_next moves on after a pause; at the last
 * question donePressed tallies the arrays, stores scores and shows a result dialog whose dismissal
 * closes the screen, starts review or reloads for a retry. vall is the answering position and
 * vall1 the review position, with rtey_rview deciding which one Previous, Next, go-to and
 * shownIndex use.
 */
package brinoria.tnpsc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.coatedmoose.customviews.SignatureView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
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

public class Questions1 extends Activity {
    /** Markers the merged dialog and touch listeners read (CancelDialogListener2, DismissListener, ModeTouchListener2, NoOpTouchListener). */
    public static final int defaultFlag = 0, initState = 0, initFlag = 0;
    public static int questionFlag;
    /**
     * Second private database, separate from the DataBaseHelper tables; it holds bookmar_table,
     * score_table and daily_test, is opened in onCreate and closed in onDestroy.
     */
    SQLiteDatabase myDB = null;

    /**
     * opt1 to opt4 show the option bodies and ques_view the question as HTML; the option views
     * also act as tap targets through their touch listeners.
     */
    RichEditor1 opt1, opt2, opt3, opt4, ques_view;
    LinearLayout ads_lay;
    /**
     * Header card shown above the options only for questions of the special ques_type handled in
     * questionview, with its text in optionn_txt.
     */
    CardView optionn;
    RichEditor1 optionn_txt;
    /**
     * Option cards 1 to 4, whose positions match the "1".."4" values in answerpos and in the user
     * answer arrays; 50:50 hides two of them and an answer disables all of them.
     */
    CardView card_opt1, card_opt2, card_opt3, card_opt4;

    DataBaseHelper db;
    /**
     * Parallel arrays filled by ques_load, all of length totalQues, where index i is the i-th row
     * of the query. answer holds the correct letter "A".."D" used for sharing, answerpos the
     * correct card position "1".."4" used for marking and scoring, and mark "1" for a bookmarked
     * row. Names and ids of up to five category levels sit in sub_cat11..sub_cat51 and
     * sub_cat1_id..sub_cat5_id.
     */
    String[] quesNo, quesId, ques, ques_type, option1, option2, option3, option4, answer, explanation, sub_cat11, sub_cat21,
            sub_cat31, sub_cat41, sub_cat51, sub_cat1_id, sub_cat2_id, sub_cat3_id, sub_cat4_id, sub_cat5_id, mark, answerpos;
    /**
     * titt shows the deepest category name that is not "0"; quescunt shows the position as "n /
     * total".
     */
    TextView titt, quescunt;

    /**
     * Stored preferences carry the mode, category filters, font size and daily-test settings in
     * from other screens, and carry the practice resume position out.
     */
    private SharedPreference1 mPreferences = new SharedPreference1();
    /**
     * Id and raw HTML of the question last rendered; the notes popup, sharing and reporting read
     * these rather than the arrays.
     */
    String quesIdStr, qustionStr;
    Button font_size;
    ImageButton previous, notes, bookmark, next;
    Chronometer chronometer1;
    /**
     * Progress display only: its touch listener consumes every touch so it can't be dragged, and
     * questionview sets its progress.
     */
    SeekBar SeekBar1;
    AppCompatButton report_but, challenge_but, fifty_but, goto_but;
    AppCompatButton opta, optb, optc, optd;

    /**
     * Number of rows loaded; every array is sized to it, and position totalQues - 1 switches Next
     * to the done icon and ends the session.
     */
    public int totalQues;
    /**
     * Category names from preferences used to filter practice questions; sub_cat_level says how
     * many of them apply and stays 0 when the stored level is empty.
     */
    String sub_cat1 = "", sub_cat2 = "", sub_cat3 = "", sub_cat4 = "", sub_cat5 = "";
    int sub_cat_level = 0;
    /**
     * Start and end of the current touch on an option view, shared by all four option listeners
     * because only one gesture runs at a time.
     */
    private float mDownPosX;
    private float mDownPosY;
    private float mUpPosX;
    private float mUpPosY;
    /**
     * Tap tolerance in pixels: 20 dp scaled by screen density, so 40 px on a density-2.0 screen; a
     * finger that moves this far or more counts as a scroll, not a tap.
     */
    float MOVE_THRESHOLD_DP;
    /**
     * qry is the last query text, and qry + qryValues is also the preference key under which
     * practice stores the shown position. tab_name starts as "questions" and switches to
     * new_book_questions for the modes that read that table. It is also passed to the update
     * helpers and sent as catid with share records.
     */
    String qry = "", qryValues = "", tab_name = "questions";
    LayoutInflater inflater3;
    View popupView;
    PopupWindow pw1;
    SignatureView signature1;

    /**
     * vall is the position shown in the answering view and vall1 the position shown in review; the
     * two move independently.
     */
    public int vall = 0, vall1 = 0;
    /**
     * Chosen option per question, written together with user_ans on each answer.
     */
    String[] userAnswerAll1;
    String bodyFont = "";
    String bodyFontFamily = "";
    Thread checkUpdate;
    String msg;
    String pos = "0";
    /**
     * Per-question answer state, with "1".."4" for a chosen card. In user_ans, "0" means never
     * shown and "5" means shown but unanswered, which donePressed counts as not attempted and
     * skipped. user_ans1 is what review displays; in daily-test review or retry it is loaded from
     * the stored user_ans column. user_ans2 holds this session's taps, which the daily-test view
     * reads.
     */
    String[] user_ans, user_ans1, user_ans2;

    /**
     * Correct positions, filled only for daily tests opened from review or retry.
     */
    String[] correctAnswerAll;
    /**
     * repType holds the choice in whichever share or report dialog was opened last, used as the
     * share text format or as the report type sent. questionMode selects the query, the controls
     * shown and the scoring.
     */
    String repType = "", questionMode;

    /**
     * Interstitial loaded in onCreate and shown when the result dialog closes the screen, if it
     * has finished loading.
     */
    InterstitialAd interstitialAd;
    /**
     * Set to "TM" once the Telegram share button is used, and sent with the share record.
     */
    String sapp = "";

    /**
     * Explanation of the question last rendered, added to the share text.
     */
    String explanationStr = "";

    /**
     * Right, wrong and skipped counters. Taps and Previous/Next move them during the session, but
     * donePressed recomputes all three from the arrays before showing them.
     */
    int rval = 0;
    int wval = 0;
    int skip = 0;
    /**
     * Grows by " or ques_id='<id>'" for each loaded row on every ques_load call, and is saved with
     * the daily test result.
     */
    String randomArray = "";

    /**
     * Reads the mode and category preferences before bodyFont and ques_load because the query and
     * the HTML depend on them, and renders only after ques_load has built the arrays. All
     * listeners are attached after the first render.
     */
    @SuppressLint({"NewApi", "InflateParams"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions1);
        db = new DataBaseHelper(this);
        // MODE_PRIVATE keeps the database file private to the app; the file is created on first
        // use.
        myDB = openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        // Loaded up front so it has the whole session to finish before donePressed may show it.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        MOVE_THRESHOLD_DP = 20 * getResources().getDisplayMetrics().density;

        ques_view = (RichEditor1) findViewById(R.id.ques_view);
        ads_lay = (LinearLayout) findViewById(R.id.ads_lay);
        optionn = (CardView) findViewById(R.id.optionn);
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
        chronometer1 = (Chronometer) findViewById(R.id.chronometer1);
        report_but = (AppCompatButton) findViewById(R.id.report_but);
        challenge_but = (AppCompatButton) findViewById(R.id.challenge_but);
        fifty_but = (AppCompatButton) findViewById(R.id.fifty_but);
        goto_but = (AppCompatButton) findViewById(R.id.goto_but);
        opta = (AppCompatButton) findViewById(R.id.opta);
        optb = (AppCompatButton) findViewById(R.id.optb);
        optc = (AppCompatButton) findViewById(R.id.optc);
        optd = (AppCompatButton) findViewById(R.id.optd);
        previous = (ImageButton) findViewById(R.id.previous);
        notes = (ImageButton) findViewById(R.id.notes);
        bookmark = (ImageButton) findViewById(R.id.bookmark);
        next = (ImageButton) findViewById(R.id.next);

        // Every branch in this class compares against this mode string; a value matching none of
        // them takes the non-daily paths.
        questionMode = mPreferences.getString(Questions1.this, "questionmode");
        Utils.settypeface(Questions1.this, titt);
        sub_cat1 = mPreferences.getString(Questions1.this, "sub_cat1");
        sub_cat2 = mPreferences.getString(Questions1.this, "sub_cat2");
        sub_cat3 = mPreferences.getString(Questions1.this, "sub_cat3");
        sub_cat4 = mPreferences.getString(Questions1.this, "sub_cat4");
        sub_cat5 = mPreferences.getString(Questions1.this, "sub_cat5");
        // An empty level would make parseInt throw, so it is parsed only when present; otherwise
        // sub_cat_level stays 0, which no practice branch matches.
        if (!mPreferences.getString(Questions1.this, "sub_cat_level").equals("")) {
            sub_cat_level = Integer.parseInt(mPreferences.getString(Questions1.this, "sub_cat_level"));
        }
        // Must run before the first questionview, which embeds bodyFont in every page.
        bodyFont();

        ques_load();

        // A daily test opened for review is the only start that goes straight into the locked
        // review view, at position 0 with the chronometer stopped. Every other start times the
        // session and opens the answering view at vall, which is 0 here.
        if (questionMode.equals("dailytest")) {
            //daily test
            if (mPreferences.getString(Questions1.this, "from_retry_reviw_mode").equals("yes")) {
                //from Review mode
                if (mPreferences.getString(Questions1.this, "testtype").equals("testReview")) {
                    //Review question

                    rtey_rview = 1;
                    // With rtey_rview set to 1 just above, Previous, Next, go-to and shownIndex
                    // all work on vall1.
                    vall1 = 0;
                    disenables();
                    questionview1(vall1);
                } else if (mPreferences.getString(Questions1.this, "testtype").equals("testRetry")) {
                    //Retry test
                    chronometer1.start();
                    questionview(vall);
                } else {
                    //Normal daily test ques attend
                    chronometer1.start();
                    questionview(vall);
                }
            } else {
                //Normal daily test ques attend
                chronometer1.start();
                questionview(vall);
            }


        } else {
            //practice , bookmark, test
            chronometer1.start();
            questionview(vall);
        }

        // Returning true consumes the touch, so the bar only reflects questionview's progress and
        // can't be used to seek.
        SeekBar1.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // font_click tells onResume to rebuild bodyFont and re-render when the user comes back
        // from Font_set.
        font_size.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                font_click = 1;
                Intent i = new Intent(Questions1.this, Font_set.class);
                startActivity(i);
            }
        });

        notes.setOnClickListener(new OnClickListener() { //note
            public void onClick(View v) {
                showPopup2(v);
            }
        });

        // Toggles the bookmark of the question on screen, using shownIndex so it also works in
        // review. The in-memory mark, the flag in tab_name through update_Bookmark, and the row in
        // bookmar_table of the second database are flipped together so later renders and bookmark
        // queries agree.
        bookmark.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                int vall = shownIndex();
                if (mark[vall].equals("1")) {
                    mark[vall] = "0";
                    bookmark.setBackgroundResource(R.drawable.bt_bookmark1);
                    db.update_Bookmark(tab_name, quesId[vall], "0");
                    myDB.execSQL("Delete from bookmar_table where ques_id='" + quesId[vall] + "';");
                    Utils.toast_center(Questions1.this, "Un-Bookmarked");
                } else {
                    mark[vall] = "1";
                    bookmark.setBackgroundResource(R.drawable.bt_bookmark);
                    db.update_Bookmark(tab_name, quesId[vall], "1");
                    myDB.execSQL("INSERT INTO bookmar_table (ques_id)values('" + quesId[vall] + "');");
                    Utils.toast_center(Questions1.this, "Bookmarked");
                }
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
                // The click already runs on the UI thread, so goToQues runs right away there.
                runOnUiThread(new Runnable() {
                    public void run() {
                        goToQues();
                    }
                });
            }
        });

        fifty_but.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                // The button text doubles as its state: " 50 : 50 " means the help hasn't been
                // used on this question, fffun changes it to " Answer ", and questionview puts it
                // back for the next question.
                if (fifty_but.getText().toString().equals(" 50 : 50 ")) {
                    // then change 50 : 50
                    fffun();
                } else {
                    //then fifty_but text is ans then ans check
                    fffun1();
                }
            }
        });

        previous.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Review steps vall1 back; the answering view steps vall back and moves skip back
                // by one, though donePressed recomputes skip from the arrays. At position 0 only a
                // toast is shown.
                if (rtey_rview == 1) {
                    if (vall1 != 0) {
                        vall1 = vall1 - 1;
                        questionview1(vall1);
                    } else {
                        Utils.toast_center(Questions1.this, "Can not move previous question");
                    }
                } else {
                    if (vall != 0) {
                        vall = vall - 1;
                        skip = skip - 1;
                        questionview(vall);
                    } else {
                        Utils.toast_center(Questions1.this, "Can not move previous question");
                    }
                }
            }
        });

        next.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {

                // Review steps vall1 forward; the answering view steps vall and skip. At the last
                // position, a daily test opened for review returns to DailyTestReport after
                // closing this screen, and every other case opens the result dialog through
                // donePressed.
                if (rtey_rview == 1) {
                    // review question
                    if ((vall1 != (totalQues - 1))) {
                        vall1 = vall1 + 1;
                        questionview1(vall1);
                    } else {
                        if (questionMode.equals("dailytest")) {
                            if (mPreferences.getString(Questions1.this, "from_retry_reviw_mode").equals("yes")) {
                                if (mPreferences.getString(Questions1.this, "testtype").equals("testReview")) {
                                    // review question
                                    Intent i = new Intent(Questions1.this, DailyTestReport.class);
                                    finish();
                                    startActivity(i);
                                } else {
                                    donePressed();
                                }
                            } else {
                                donePressed();
                            }
                        } else {
                            donePressed();
                        }
                    }

                } else {
                    // normal question paper
                    if ((vall != (totalQues - 1))) {
                        vall = vall + 1;
                        skip = skip + 1;
                        questionview(vall);
                    } else {

                        if (questionMode.equals("dailytest")) {
                            if (mPreferences.getString(Questions1.this, "from_retry_reviw_mode").equals("yes")) {
                                if (mPreferences.getString(Questions1.this, "testtype").equals("testReview")) {
                                    // review question
                                    Intent i = new Intent(Questions1.this, DailyTestReport.class);
                                    finish();
                                    startActivity(i);
                                } else {
                                    donePressed();
                                }
                            } else {
                                donePressed();
                            }
                        } else {
                            donePressed();
                        }
                    }

                }

            }
        });


        // Answer on card 1. Previous, Next and the options are locked first so a second tap can't
        // record another answer during the pause, then "1" is stored in every answer array. A
        // right choice gets the right icon, the animation and rval; a wrong one gets the wrong
        // icon, a shake, and validate_fun to show the correct card. Daily tests also save the
        // choice to the table, and thread_next moves on after the pause.
        card_opt1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();

                user_ans[vall] = "1";
                user_ans1[vall] = "1";
                user_ans2[vall] = "1";
                userAnswerAll1[vall] = "1";
                if (answerpos[vall].equals("1")) {
                    opta.setBackgroundResource(R.drawable.right_icon);
                    opta.setText("");

                    Animation right = AnimationUtils.loadAnimation(Questions1.this, R.anim.right);
                    card_opt1.startAnimation(right);

                    rval = rval + 1;
                } else {
                    wval = wval + 1;
                    opta.setBackgroundResource(R.drawable.wrong_icon);
                    opta.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1.this, R.anim.shake);
                    card_opt1.startAnimation(animShake);
                    validate_fun();
                }

                if (questionMode.equals("dailytest")) {
                    // Only daily tests store the choice in the table, which review and retry later
                    // read back as the user_ans column.
                    db.update_questionTab_by_user_ans(tab_name, quesId[vall], user_ans[vall]);
                }

                thread_next();
            }
        });
        // Same steps as card 1, with option position "2".
        card_opt2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();

                user_ans[vall] = "2";
                user_ans1[vall] = "2";
                user_ans2[vall] = "2";
                userAnswerAll1[vall] = "2";
                if (answerpos[vall].equals("2")) {

                    optb.setBackgroundResource(R.drawable.right_icon);
                    optb.setText("");

                    Animation right = AnimationUtils.loadAnimation(Questions1.this, R.anim.right);
                    card_opt2.startAnimation(right);

                    rval = rval + 1;
                } else {
                    wval = wval + 1;
                    optb.setBackgroundResource(R.drawable.wrong_icon);
                    optb.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1.this, R.anim.shake);
                    card_opt2.startAnimation(animShake);
                    validate_fun();
                }

                if (questionMode.equals("dailytest")) {
                    db.update_questionTab_by_user_ans(tab_name, quesId[vall], user_ans[vall]);
                }

                thread_next();
            }
        });
        // Same steps as card 1, with option position "3".
        card_opt3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();

                user_ans[vall] = "3";
                user_ans1[vall] = "3";
                user_ans2[vall] = "3";
                userAnswerAll1[vall] = "3";
                if (answerpos[vall].equals("3")) {

                    optc.setBackgroundResource(R.drawable.right_icon);
                    optc.setText("");

                    Animation right = AnimationUtils.loadAnimation(Questions1.this, R.anim.right);
                    card_opt3.startAnimation(right);

                    rval = rval + 1;
                } else {
                    wval = wval + 1;
                    optc.setBackgroundResource(R.drawable.wrong_icon);
                    optc.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1.this, R.anim.shake);
                    card_opt3.startAnimation(animShake);
                    validate_fun();
                }

                if (questionMode.equals("dailytest")) {
                    db.update_questionTab_by_user_ans(tab_name, quesId[vall], user_ans[vall]);
                }

                thread_next();
            }
        });
        // Same steps as card 1, with option position "4".
        card_opt4.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();

                user_ans[vall] = "4";
                user_ans1[vall] = "4";
                user_ans2[vall] = "4";
                userAnswerAll1[vall] = "4";
                if (answerpos[vall].equals("4")) {

                    optd.setBackgroundResource(R.drawable.right_icon);
                    optd.setText("");

                    Animation right = AnimationUtils.loadAnimation(Questions1.this, R.anim.right);
                    card_opt4.startAnimation(right);

                    rval = rval + 1;
                } else {
                    wval = wval + 1;
                    optd.setBackgroundResource(R.drawable.wrong_icon);
                    optd.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1.this, R.anim.shake);
                    card_opt4.startAnimation(animShake);
                    validate_fun();
                }

                if (questionMode.equals("dailytest")) {
                    db.update_questionTab_by_user_ans(tab_name, quesId[vall], user_ans[vall]);
                }
                thread_next();
            }
        });


        // A tap on the option's HTML view counts as choosing card 1. ACTION_DOWN keeps the start
        // point; on ACTION_UP the movement on both axes must stay under MOVE_THRESHOLD_DP. With a
        // 40 px threshold, a move of 10 px in x and 60 px in y is a scroll and records nothing.
        // Returning false leaves the events to the view so its content can still scroll.
        // disenables also disables these views, and the framework checks that state before calling
        // an OnTouchListener.
        opt1.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownPosX = event.getX();
                        mDownPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP: {
                        mUpPosX = event.getX();
                        mUpPosY = event.getY();

                        // treat as a tap only if the finger barely moved
                        if (Math.abs(mUpPosX - mDownPosX) < MOVE_THRESHOLD_DP &&
                                Math.abs(mUpPosY - mDownPosY) < MOVE_THRESHOLD_DP) {
                            // Same answer steps as the card 1 click listener, run for a tap on the
                            // option text.
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            disenables();

                            user_ans[vall] = "1";
                            user_ans1[vall] = "1";
                            user_ans2[vall] = "1";
                            userAnswerAll1[vall] = "1";
                            if (answerpos[vall].equals("1")) {
                                opta.setBackgroundResource(R.drawable.right_icon);
                                opta.setText("");

                                Animation right = AnimationUtils.loadAnimation(Questions1.this, R.anim.right);
                                card_opt1.startAnimation(right);

                                rval = rval + 1;
                            } else {
                                wval = wval + 1;
                                opta.setBackgroundResource(R.drawable.wrong_icon);
                                opta.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1.this, R.anim.shake);
                                card_opt1.startAnimation(animShake);
                                validate_fun();
                            }

                            if (questionMode.equals("dailytest")) {
                                db.update_questionTab_by_user_ans(tab_name, quesId[vall], user_ans[vall]);
                            }

                            thread_next();
                        }
                        break;
                    }
                }
                return false;
            }
        });

        // Same tap detection as opt1, recording option "2". Here the options are disabled before
        // Previous and Next, which makes no difference because all of it runs in one call.
        opt2.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownPosX = event.getX();
                        mDownPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP: {
                        mUpPosX = event.getX();
                        mUpPosY = event.getY();

                        if (Math.abs(mUpPosX - mDownPosX) < MOVE_THRESHOLD_DP &&
                                Math.abs(mUpPosY - mDownPosY) < MOVE_THRESHOLD_DP) {
                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            user_ans[vall] = "2";
                            user_ans1[vall] = "2";
                            user_ans2[vall] = "2";
                            userAnswerAll1[vall] = "2";
                            if (answerpos[vall].equals("2")) {

                                optb.setBackgroundResource(R.drawable.right_icon);
                                optb.setText("");

                                Animation right = AnimationUtils.loadAnimation(Questions1.this, R.anim.right);
                                card_opt2.startAnimation(right);

                                rval = rval + 1;
                            } else {
                                wval = wval + 1;
                                optb.setBackgroundResource(R.drawable.wrong_icon);
                                optb.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1.this, R.anim.shake);
                                card_opt2.startAnimation(animShake);
                                validate_fun();
                            }

                            if (questionMode.equals("dailytest")) {
                                db.update_questionTab_by_user_ans(tab_name, quesId[vall], user_ans[vall]);
                            }

                            thread_next();
                        }
                        break;
                    }
                }
                return false;
            }
        });

        // Same tap detection as opt1, recording option "3".
        opt3.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownPosX = event.getX();
                        mDownPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP: {
                        mUpPosX = event.getX();
                        mUpPosY = event.getY();

                        if (Math.abs(mUpPosX - mDownPosX) < MOVE_THRESHOLD_DP &&
                                Math.abs(mUpPosY - mDownPosY) < MOVE_THRESHOLD_DP) {
                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            user_ans[vall] = "3";
                            user_ans1[vall] = "3";
                            user_ans2[vall] = "3";
                            userAnswerAll1[vall] = "3";
                            if (answerpos[vall].equals("3")) {

                                optc.setBackgroundResource(R.drawable.right_icon);
                                optc.setText("");

                                Animation right = AnimationUtils.loadAnimation(Questions1.this, R.anim.right);
                                card_opt3.startAnimation(right);

                                rval = rval + 1;
                            } else {
                                wval = wval + 1;
                                optc.setBackgroundResource(R.drawable.wrong_icon);
                                optc.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1.this, R.anim.shake);
                                card_opt3.startAnimation(animShake);
                                validate_fun();
                            }

                            if (questionMode.equals("dailytest")) {
                                db.update_questionTab_by_user_ans(tab_name, quesId[vall], user_ans[vall]);
                            }

                            thread_next();
                        }
                        break;
                    }
                }
                return false;
            }
        });

        // Same tap detection as opt1, recording option "4".
        opt4.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownPosX = event.getX();
                        mDownPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP: {
                        mUpPosX = event.getX();
                        mUpPosY = event.getY();

                        if (Math.abs(mUpPosX - mDownPosX) < MOVE_THRESHOLD_DP &&
                                Math.abs(mUpPosY - mDownPosY) < MOVE_THRESHOLD_DP) {
                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            user_ans[vall] = "4";
                            user_ans1[vall] = "4";
                            user_ans2[vall] = "4";
                            userAnswerAll1[vall] = "4";
                            if (answerpos[vall].equals("4")) {

                                optd.setBackgroundResource(R.drawable.right_icon);
                                optd.setText("");

                                Animation right = AnimationUtils.loadAnimation(Questions1.this, R.anim.right);
                                card_opt4.startAnimation(right);

                                rval = rval + 1;
                            } else {
                                wval = wval + 1;
                                optd.setBackgroundResource(R.drawable.wrong_icon);
                                optd.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1.this, R.anim.shake);
                                card_opt4.startAnimation(animShake);
                                validate_fun();
                            }

                            if (questionMode.equals("dailytest")) {
                                db.update_questionTab_by_user_ans(tab_name, quesId[vall], user_ans[vall]);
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
     * Auto-advance after an answer. 50:50 and go-to are disabled first so neither can change vall
     * during the pause. The worker thread sleeps 2500 ms and then messages the handler. The
     * handler's runnable steps vall without touching skip, or at the last position ends the
     * session through the same branches Next uses.
     */
    public void thread_next() {
        fifty_but.setEnabled(false);
        goto_but.setEnabled(false);

        // A Handler built without a Looper argument binds to the Looper of the thread that creates
        // it, here the UI thread, so handleMessage runs there.
        final Handler handler = new Handler() {
            @SuppressLint("InlinedApi")
            public void handleMessage(Message msg) {
                // process incoming messages here
                Runnable runnable = new Runnable() {
                    public void run() {
                        if ((vall != (totalQues - 1))) {
                            vall = vall + 1;
                            questionview(vall);
                        } else {
                            if (questionMode.equals("dailytest")) {
                                if (mPreferences.getString(Questions1.this, "from_retry_reviw_mode").equals("yes")) {
                                    if (mPreferences.getString(Questions1.this, "testtype").equals("testReview")) {
                                        // review question
                                        Intent i = new Intent(Questions1.this, DailyTestReport.class);
                                        finish();
                                        startActivity(i);
                                    } else {
                                        donePressed();
                                    }
                                } else {
                                    donePressed();
                                }
                            } else {
                                donePressed();
                            }
                        }
                    }
                };
                runOnUiThread(runnable);
            }
        };

        checkUpdate = new Thread() {
            @SuppressLint("InlinedApi")
            public void run() {
                try {

                    Thread.sleep(2500);
                    checkUpdate.stop();
                } catch (Exception e) {
                }
                // Sent after the try block, so the advance still happens if anything inside it
                // throws.
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();
    }

    /**
     * Second press of the 50:50 button, labelled " Answer ". It shows the result on every card
     * still visible: the right icon on the correct one and the wrong icon on the other. No choice
     * is recorded, so user_ans stays "5" and the question counts as skipped. It then advances like
     * an answered question.
     */
    public void fffun1() {
        previous.setEnabled(false);
        next.setEnabled(false);
        disenables();
        // 0 is View.VISIBLE, so cards that fffun set to GONE are left untouched.
        if (card_opt1.getVisibility() == 0) {
            if (answerpos[vall].equals("1")) {
                opta.setBackgroundResource(R.drawable.right_icon);
            } else {
                opta.setBackgroundResource(R.drawable.wrong_icon);
            }
            opta.setText("");
        }

        if (card_opt2.getVisibility() == 0) {
            if (answerpos[vall].equals("2")) {

                optb.setBackgroundResource(R.drawable.right_icon);
            } else {
                optb.setBackgroundResource(R.drawable.wrong_icon);
            }
            optb.setText("");
        }

        if (card_opt3.getVisibility() == 0) {
            if (answerpos[vall].equals("3")) {

                optc.setBackgroundResource(R.drawable.right_icon);
            } else {
                optc.setBackgroundResource(R.drawable.wrong_icon);
            }
            optc.setText("");
        }

        if (card_opt4.getVisibility() == 0) {
            if (answerpos[vall].equals("4")) {

                optd.setBackgroundResource(R.drawable.right_icon);
            } else {
                optd.setBackgroundResource(R.drawable.wrong_icon);
            }
            optd.setText("");
        }

        thread_next();
    }

    /**
     * 50:50: ranum lists the three wrong positions for the correct one, shuffle mixes them, and
     * the first two are hidden, leaving the correct card and one wrong card. For example, with
     * answerpos "3", ranum is "124"; a shuffle to "241" hides cards 2 and 4 and leaves cards 1 and
     * 3.
     */
    public void fffun() {
        String ranum = "";

        if (answerpos[vall].equals("1")) {
            ranum = "234";
        } else if (answerpos[vall].equals("2")) {
            ranum = "134";
        } else if (answerpos[vall].equals("3")) {
            ranum = "124";
        } else if (answerpos[vall].equals("4")) {
            ranum = "123";
        }

        String temp = shuffle(ranum);

        if ((String.valueOf(temp.charAt(0)).equals("1"))) {
            card_opt1.setVisibility(View.GONE);
        } else if ((String.valueOf(temp.charAt(0)).equals("2"))) {
            card_opt2.setVisibility(View.GONE);
        } else if ((String.valueOf(temp.charAt(0)).equals("3"))) {
            card_opt3.setVisibility(View.GONE);
        } else if ((String.valueOf(temp.charAt(0)).equals("4"))) {
            card_opt4.setVisibility(View.GONE);
        }

        if ((String.valueOf(temp.charAt(1)).equals("1"))) {
            card_opt1.setVisibility(View.GONE);
        } else if ((String.valueOf(temp.charAt(1)).equals("2"))) {
            card_opt2.setVisibility(View.GONE);
        } else if ((String.valueOf(temp.charAt(1)).equals("3"))) {
            card_opt3.setVisibility(View.GONE);
        } else if ((String.valueOf(temp.charAt(1)).equals("4"))) {
            card_opt4.setVisibility(View.GONE);
        }

        fifty_but.setText(" Answer ");
    }

    /**
     * Recursively halves the string, shuffles each half and joins the halves in random order;
     * strings of length 0 or 1 come back as they are. For "124" the split is "1" and "24", so only
     * "124", "142", "241" and "421" can result. In fffun the pair {2,4} is then hidden with
     * probability 1/2, and {1,2} or {1,4} with 1/4 each.
     */
    public String shuffle(String cards) {
        if (cards.length() > 1) {
            int split = cards.length() / 2;
            String temp1 = shuffle(cards.substring(0, split));
            String temp2 = shuffle(cards.substring(split));
            if (Math.random() > 0.5)
                cards = temp1 + temp2;
            else
                cards = temp2 + temp1;
        }
        return cards;

    }

    /**
     * Share dialog. The text box is pre-filled in the "Q&O" format, each radio button rebuilds it
     * in its own format, and the user can still edit it. The first button sends the text to any
     * app through the chooser. The second targets Telegram if installed, and also posts a share
     * record in the background via watapp_or_telegram, which reads msg, quesOpition and sapp.
     */
    public void share_ques_in_whatapp() {

        final Dialog ratedialog = new Dialog(Questions1.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ratedialog.setContentView(R.layout.watsapp_share);
        ratedialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        final RadioButton radioButton1 = (RadioButton) ratedialog.findViewById(R.id.radioButton1a);
        final RadioButton radioButton2 = (RadioButton) ratedialog.findViewById(R.id.radioButton2a);
        final RadioButton radioButton4 = (RadioButton) ratedialog.findViewById(R.id.radioButton4a);
        final EditText editText1 = (EditText) ratedialog.findViewById(R.id.editText1a);
        final Button button1 = (Button) ratedialog.findViewById(R.id.button1a);
        Button button2 = (Button) ratedialog.findViewById(R.id.button1b);
        editText1.setText("");
        repType = "Q&O";
        // Builds the default text now, because the radio listeners fire only when a selection
        // changes.
        make_ques(editText1);

        radioButton1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Q&O";
                    make_ques(editText1);
                }
            }
        });
        radioButton2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Q&A&E";
                    make_ques(editText1);

                }
            }
        });
        radioButton4.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Q&O&A&E";
                    make_ques(editText1);

                }
            }
        });

        button1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                ratedialog.dismiss();
                // A generic ACTION_SEND chooser; no share record is posted on this path.
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/*");
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                i.putExtra(android.content.Intent.EXTRA_TEXT, editText1.getText().toString());
                startActivity(Intent.createChooser(i, "Share via"));
            }
        });
        button2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                sapp = "TM";

                // Checks for the messenger's package before setPackage restricts the chooser to
                // it.
                boolean appinstalled = Utils.appInstalledOrNot(
                        Questions1.this, "org.telegram.messenger");
                if (appinstalled) {

                    Intent i = new Intent(android.content.Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.setPackage("org.telegram.messenger");
                    String msg = editText1.getText().toString();
                    i.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                    i.putExtra(android.content.Intent.EXTRA_TEXT, msg);

                    startActivity(Intent.createChooser(i, "Share via"));
                    watapp_or_telegram();
                } else {
                    Utils.toast_center(Questions1.this, "Telegram is not installed");
                }

            }
        });

        ratedialog.show();
    }

    /**
     * Builds the share text for the question on screen in the format named by repType. The correct
     * option's text is picked by the answer letter, and stays empty when the letter isn't A to D.
     * Every piece is cleaned with the replacement table and then passed through
     * CodetoTamilUtil.convertToTamil. The result goes into the text box and into msg, and repType
     * into quesOpition; share_ques_on_whatsapp_or_telegram reads both later.
     */
    public void make_ques(EditText editText1) {
        String shareText = "", ans = "";
        int vall = shownIndex();

        if (answer[vall].equals("A")) {
            ans = option1[vall];
        } else if (answer[vall].equals("B")) {
            ans = option2[vall];
        } else if (answer[vall].equals("C")) {
            ans = option3[vall];
        } else if (answer[vall].equals("D")) {
            ans = option4[vall];
        }

        String strOption1 = option1[vall].trim();
        String strOption2 = option2[vall].trim();
        String strOption3 = option3[vall].trim();
        String strOption4 = option4[vall].trim();
        String qustionStr1 = qustionStr;
        // Each entry is replaced by the entry at the same index in strReplaces1, in list order, so
        // both arrays must stay aligned. Order matters: "&amp;lt;" ends as "&lt;" because "&lt;"
        // is handled before "&amp;", while "&amp;gt;" ends as ">".
        String strReplaces[] = {"<font face='Times New Roman'>", "<font face=\"Times New Roman\">",
                "</font>", "<br>", "&lt;", "&nbsp;", "&quot;", "&amp;", "&gt;", "<font face=\\\"Times New Roman\\\">", "u;"};
        String strReplaces1[] = {"", "", "", "", "<", " ", "\"", "&", ">", "", "H"};
        // Applied in array order to each field; explanationStr is not cleaned here, and only its
        // "<br>" tags become newlines further down.
        for (int i = 0; i < strReplaces.length; i++) {
            strOption1 = strOption1.replace(strReplaces[i], strReplaces1[i]);
            strOption2 = strOption2.replace(strReplaces[i], strReplaces1[i]);
            strOption3 = strOption3.replace(strReplaces[i], strReplaces1[i]);
            strOption4 = strOption4.replace(strReplaces[i], strReplaces1[i]);
            qustionStr1 = qustionStr1.replace(strReplaces[i], strReplaces1[i]);
            ans = ans.replace(strReplaces[i], strReplaces1[i]);
        }
        strOption1 = CodetoTamilUtil.convertToTamil(0, strOption1);
        strOption2 = CodetoTamilUtil.convertToTamil(0, strOption2);
        strOption3 = CodetoTamilUtil.convertToTamil(0, strOption3);
        strOption4 = CodetoTamilUtil.convertToTamil(0, strOption4);
        qustionStr1 = CodetoTamilUtil.convertToTamil(0, qustionStr1);
        ans = CodetoTamilUtil.convertToTamil(0, ans);
        // Formats: "Q&O" gives the question and options and asks for the answer; "Q&A&E" gives the
        // question, answer and explanation; "Q&O&A" and "Q&O&A&E" both produce the question,
        // options and answer. Any other repType leaves only the footer.
        if (repType.equals("Q&O")) {
            // The loop draws random indexes until each heading index has been drawn once, and ran
            // ends as the last new one. With a single heading it is always 0 after one pass.
            String [] heading = new String[]{"சரியான பதிலை கண்டுபிடிக்கவும்"};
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

            shareText = "" + Utils.appHeading + "\n--------------\n\n" + heading[ran] + "\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\n" + "A." + strOption1 + "\nB." + strOption2 + "\nC." + strOption3 + "\nD." + strOption4 +
                    "\n\nyour answer??";
        } else if (repType.equals("Q&A&E")) {
            shareText = "" + Utils.appHeading

                    + "\n--------------\n\n"
                    + "Question : "
                    + qustionStr1

                    + "\n\nAnswer : "
                    + ans

                    + "\n\nExplanation : \n\n"
                    + explanationStr;
        } else if (repType.equals("Q&O&A")) {
            shareText = "" + Utils.appHeading

                    + "\n--------------\n\n"
                    + "Question : "
                    + qustionStr1
                    + "\n\nOptions : \n\n"
                    + "A." + strOption1 + "\nB." + strOption2 + "\nC." + strOption3
                    + "\nD." + strOption4 + "\n\nAnswer : " + ans;
        } else if (repType.equals("Q&O&A&E")) {
            shareText = "" + Utils.appHeading

                    + "\n--------------\n\n"
                    + "Question : "
                    + qustionStr1
                    + "\n\nOptions : \n\n"
                    + "A." + strOption1 + "\nB." + strOption2 + "\nC." + strOption3
                    + "\nD." + strOption4 + "\n\nAnswer : " + ans

                    + "\n\nExplanation : \n\n"
                    + explanationStr;
            shareText = "" + Utils.appHeading

                    + "\n--------------\n\n"
                    + "Question : "
                    + qustionStr1
                    + "\n\nOptions : \n\n"
                    + "A." + strOption1 + "\nB." + strOption2 + "\nC." + strOption3
                    + "\nD." + strOption4 + "\n\nAnswer : " + ans + "";

        }

        // Any "<br>" still present, such as in explanationStr, becomes a line break, and the app's
        // share footer is appended.
        editText1.setText(shareText.replace("<br>", "\n") + "\n\n------\n\n" + Utils.share_ques_what_app);

        // Saved so the background share post sends the format and text the user saw.
        quesOpition = repType;
        msg = editText1.getText().toString();
    }

    /**
     * Report dialog. Each radio button sets repType to a report type code, and the default is
     * "WQues". Sending needs non-empty text and a network connection; the upload then runs on a
     * worker thread, since Android forbids network calls on the main thread. The dialog closes and
     * the thank-you toast appears before the upload finishes, whatever its outcome.
     */
    public void repot_Ques() {
        final Dialog ratedialog = new Dialog(Questions1.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ratedialog.setContentView(R.layout.report_question);
        ratedialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        final RadioButton radioButton1 = (RadioButton) ratedialog.findViewById(R.id.radioButton1);
        final RadioButton radioButton2 = (RadioButton) ratedialog.findViewById(R.id.radioButton2);
        final RadioButton radioButton3 = (RadioButton) ratedialog.findViewById(R.id.radioButton3);
        final RadioButton radioButton4 = (RadioButton) ratedialog.findViewById(R.id.radioButton4);
        final EditText editText1 = (EditText) ratedialog.findViewById(R.id.editText1);
        final Button button1 = (Button) ratedialog.findViewById(R.id.button1);
        editText1.setText("");
        repType = "WQues";

        radioButton1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "WQues";
                }
            }
        });
        radioButton2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "WAns";

                }
            }
        });
        radioButton3.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "WExp";

                }
            }
        });
        radioButton4.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Oth";

                }
            }
        });

        button1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (editText1.getText().toString().length() != 0) {

                    boolean Isnet = Utils.isNetworkAvailable(Questions1.this);
                    if (Isnet) {

                        // Only logs on the UI thread once the worker finishes.
                        final Handler handler = new Handler() {
                            @SuppressLint("InlinedApi")
                            public void handleMessage(Message msg) {
                                // process incoming messages here
                                Runnable runnable = new Runnable() {
                                    public void run() {
                                        System.out.println("onPostExecute");
                                    }
                                };
                                runOnUiThread(runnable);
                            }
                        };

                        Thread checkUpdate = new Thread() {
                            @SuppressLint("InlinedApi")
                            public void run() {
                                try {
                                    System.out.println("theardBackground starts");

                                    // Runs on the worker thread, where the upload reads shownIndex
                                    // and quesIdStr as they are at that moment.
                                    reportWrongQuesionToBrinoriaServer(editText1
                                            .getText().toString(), repType);
                                    System.out.println("theardBackground ends");
                                } catch (Exception e) {
                                }
                                handler.sendEmptyMessage(0);
                            }
                        };
                        checkUpdate.start();

                        ratedialog.dismiss();
                        Utils.toast_center(Questions1.this, "Report sent, Thank you..");
                    } else {
                        Utils.toast_center(Questions1.this, "No internet connection");
                    }
                } else {
                    Utils.toast_center(Questions1.this, "Please enter your Queries");
                }

            }
        });

        ratedialog.show();
    }

    /**
     * Notes popup: shows the current question in a WebView above a SignatureView to draw on. Clear
     * wipes the drawing and Cancel closes the popup. The page's base URL is the questionfiles
     * asset folder, so the relative editedcss.css and animate.css links load from there.
     */
    @SuppressLint("SdCardPath")
    public void showPopup2(final View view) {

        inflater3 = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        popupView = inflater3.inflate(R.layout.popup, null, false);

        pw1 = new PopupWindow(getApplicationContext());
        pw1.setTouchable(true);
        pw1.setFocusable(true);
        pw1.setOutsideTouchable(true);
        // Consumes ACTION_OUTSIDE touches so they aren't handled as touches on the popup content.
        pw1.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        pw1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pw1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This later call sets the outside-touchable value in effect when the popup is shown.
        pw1.setOutsideTouchable(false);

        pw1.setContentView(popupView);
        pw1.showAtLocation(view, Gravity.CENTER, 0, 0);
        WebView webViewQues = (WebView) popupView.findViewById(R.id.webViewQues);
        WebSettings ws = webViewQues.getSettings();
        ws.setJavaScriptEnabled(true);

        Button btnClear = (Button) popupView.findViewById(R.id.btnClar);
        Button btnCancel = (Button) popupView.findViewById(R.id.btnCancel);
        signature1 = (SignatureView) popupView.findViewById(R.id.signatureView1);

        btnClear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                signature1.clearSignature();
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                pw1.dismiss();
            }
        });

        // bodyFontFamily wraps the question in the Bamini font, which the @font-face rule in
        // bodyFont maps to the bundled font file.
        String ques = "<!DOCTYPE html>" + " <html>" + " <head> " + bodyFont
                + " <link rel='stylesheet' href='editedcss.css'>" +
                " <link rel='stylesheet' href='animate.css'>"
                + " <style>" + " </style>" + " </head>" + " <body>"
                + " <div class='book'> " + bodyFontFamily + qustionStr + "</div>"
                + " </body>" + " </html>";

        webViewQues.loadDataWithBaseURL(
                "file:///android_asset/questionfiles/", ques, "text/html",
                "utf-8", null);

        System.out.println("----:" + ques);
    }

    /**
     * Loads the question set for the current mode into the arrays. It resets the counters, builds
     * qry (and, for new_book_questions, its bind values), runs it, may offer to resume a practice,
     * and then copies each row by column index. A retry from the result dialog calls it again,
     * which reallocates every array.
     */
    public void ques_load() {
        rval = 0;
        wval = 0;
        skip = 0;

        // Practice builds its filter from sub_cat_level 2, 3, 4 or 6. Any other level leaves qry as
        // it was.
        if (questionMode.equals("practice")) {
            if (sub_cat_level == 4) {
                qry = "select * from " + tab_name + " where isactive='1' and "
                        + "sub_cat1='" + sub_cat1 + "' and " + "sub_cat2='"
                        + sub_cat2 + "' and " + "sub_cat3='" + sub_cat3
                        + "' and " + "sub_cat4='" + sub_cat4 + "'";
            } else if (sub_cat_level == 3) {
                qry = "select * from " + tab_name + " where isactive='1' and "
                        + "sub_cat1='" + sub_cat1 + "' and " + "sub_cat2='"
                        + sub_cat2 + "' and " + "sub_cat3='" + sub_cat3 + "'";
            } else if (sub_cat_level == 2) {
                qry = "select * from " + tab_name + " where isactive='1' and "
                        + "sub_cat1='" + sub_cat1 + "' and " + "sub_cat2='"
                        + sub_cat2 + "'";
            } else if (sub_cat_level == 6) {
                // A CCSE topic (PracticeStartListener: syllabus, part, topic): its new_book_questions rows, in the column order read below.
                tab_name = "new_book_questions";
                // The select list pads unused slots with constants so its columns line up with the
                // indexes read below. Slot 20 is '1' and slot 22 is '0', while slots 5 to 7, 9, 10
                // and 19 are empty strings, so those categories and the explanation are blank for
                // these rows.
                qry = "select ques_id, syllabus_title_id, syllabus, part_id, part, '', '', '', syllabus_title, '', '', type, ques, opt1, opt2, opt3, opt4, ans, ans_pos, '', '1', bookmark, '0', user_ans"
                        + " from new_book_questions where syllabus=? and part=? and syllabus_title=?";
                // Its values are not in the query text, so the position is kept under both.
                qryValues = java.util.Arrays.asList(sub_cat1, sub_cat2, sub_cat4).toString();
            }
        } else if (questionMode.equals("test")) {
            // Test mode: the stored "query" fragment narrows the rows, and ORDER BY RANDOM() LIMIT
            // userQues picks that many at random, so each load, retry included, gets a fresh set.
            String sub = mPreferences.getString(Questions1.this, "query")
                    + " ORDER BY RANDOM() LIMIT "
                    + mPreferences.getString(Questions1.this, "userQues");
            qry = "select * from " + tab_name + " where isactive='1' " + sub;
        } else if (questionMode.equals("bm_nbq_ccse4_2")) {
            // The CCSE screen's Bookmarks: the bookmarked new_book_questions rows, in the column order of level 6.
            tab_name = "new_book_questions";
            // "1" is bound to bookmark=? in the rawQuery below.
            qry = "select ques_id, syllabus_title_id, syllabus, part_id, part, '', '', '', syllabus_title, '', '', type, ques, opt1, opt2, opt3, opt4, ans, ans_pos, '', '1', bookmark, '0', user_ans"
                    + " from new_book_questions where bookmark=?";
        } else if (questionMode.equals("bookmark")) {
            // Bookmark mode: the bookmarked active rows of the stored first-level category.
            String sub = " and bookmark='1' and sub_cat1='" + mPreferences.getString(Questions1.this, "sub_cat1") + "'";
            qry = "select * from " + tab_name + " where isactive='1' " + sub;
        } else if (questionMode.equals("dailytest")) {

            // "0" in random_array_value1 means no stored question set. Otherwise substring(3)
            // drops the leading " or" of a stored chain in randomArray's form, so " or ques_id='5'
            // or ques_id='9'" becomes " ques_id='5' or ques_id='9'", which is joined after "and".
            if (!mPreferences.getString(Questions1.this, "random_array_value1").equals("0")) {
                // reuse the stored question set
                String sub = " and " + mPreferences.getString(Questions1.this, "random_array_value1").substring(3);
                // The outer select orders by the numeric id, so "10" sorts after "9" instead of
                // before it as text would.
                String sub1 = "select * from(" + "select * from " + tab_name + " where isactive='1' " + sub + ") order by cast(ques_id as integer)";
                qry = sub1;
            } else {
                // A fresh daily set: rows whose daily_test_no is not above '0', narrowed by the
                // stored dailytestqry fragment and picked at random up to daily_test_question
                // rows.
                String sub = "" + "  and daily_test_no<='0'" + mPreferences.getString(Questions1.this, "dailytestqry") + " ORDER BY RANDOM() LIMIT " + mPreferences.getString(Questions1.this, "daily_test_question");
                String sub1 = "select * from(" + "select * from " + tab_name + " where isactive='1' " + sub + ") order by cast(ques_id as integer)";
                qry = sub1;
            }
        }

        // new_book_questions queries use ? placeholders: practice binds sub_cat1, sub_cat2 and
        // sub_cat4 to syllabus, part and syllabus_title, and the bookmark mode binds "1". Other
        // tables go through db.getQry with the values already in the text.
        Cursor c = tab_name.equals("new_book_questions") ? db.getReadableDatabase().rawQuery(qry, questionMode.equals("practice") ? new String[]{sub_cat1, sub_cat2, sub_cat4} : new String[]{"1"}) : db.getQry(qry);

        // Practice resume: the position that questionview saved under qry + qryValues is offered
        // as a jump target by alertGoToPreviouslyAttendedQues. The dialog is created here, but the
        // user answers it later on the UI thread, after the arrays are filled.
        if (questionMode.equals("practice")
                && (mPreferences.getInt(this, qry + qryValues) != totalQues || mPreferences.getInt(this, qry + qryValues) == 1)) {
            alertGoToPreviouslyAttendedQues((mPreferences.getInt(this, qry + qryValues)));
        }

        System.out.println("Query  " + qry);
        // Every array allocated below is sized from this count.
        totalQues = c.getCount();
        System.out.println("totalQues  " + totalQues);
        // The maximum equals the count and the progress is position + 1, so the last question
        // fills the bar.
        SeekBar1.setMax(totalQues);

        quesNo = new String[totalQues];
        quesId = new String[totalQues];
        ques = new String[totalQues];
        ques_type = new String[totalQues];
        option1 = new String[totalQues];
        option2 = new String[totalQues];
        option3 = new String[totalQues];
        option4 = new String[totalQues];
        sub_cat11 = new String[totalQues];
        sub_cat21 = new String[totalQues];
        sub_cat31 = new String[totalQues];
        sub_cat41 = new String[totalQues];
        sub_cat51 = new String[totalQues];
        mark = new String[totalQues];
        answer = new String[totalQues];
        explanation = new String[totalQues];
        answerpos = new String[totalQues];
        sub_cat1_id = new String[totalQues];
        sub_cat2_id = new String[totalQues];
        sub_cat3_id = new String[totalQues];
        sub_cat4_id = new String[totalQues];
        sub_cat5_id = new String[totalQues];
        user_ans = new String[totalQues];
        user_ans1 = new String[totalQues];
        user_ans2 = new String[totalQues];
        userAnswerAll1 = new String[totalQues];
        correctAnswerAll = new String[totalQues];
        // Column map shared by both tables: 0 id; 1/3/5/7/9 category ids and 2/4/6/8/10 category
        // names for levels 1 to 5; 11 type; 12 question; 13 to 16 options; 17 answer letter; 18
        // answer position; 19 explanation; 21 bookmark flag; 23 the stored user answer.
        for (int i = 0; i < totalQues; i++) {

            c.moveToPosition(i);

            System.out.println(i + "Query  " + totalQues);

            // 1-based label for position i.
            quesNo[i] = "" + (i + 1);
            quesId[i] = c.getString(0);
            randomArray += " or ques_id='" + quesId[i] + "'";
            ques[i] = c.getString(12);
            ques_type[i] = c.getString(11);
            option1[i] = c.getString(13);
            option2[i] = c.getString(14);
            option3[i] = c.getString(15);
            option4[i] = c.getString(16);
            sub_cat11[i] = c.getString(2);
            sub_cat21[i] = c.getString(4);
            sub_cat31[i] = c.getString(6);
            sub_cat41[i] = c.getString(8);
            sub_cat51[i] = c.getString(10);
            mark[i] = c.getString(21);
            answer[i] = c.getString(17);
            explanation[i] = c.getString(19);
            answerpos[i] = c.getString(18);
            sub_cat1_id[i] = c.getString(1);
            sub_cat2_id[i] = c.getString(3);
            sub_cat3_id[i] = c.getString(5);
            sub_cat4_id[i] = c.getString(7);
            sub_cat5_id[i] = c.getString(9);
            // Every question starts as "0" (never shown) in user_ans1 and user_ans2. The branches
            // below set user_ans and may replace user_ans1 with a stored answer.
            user_ans1[i] = "0";
            user_ans2[i] = "0";

            // Daily-test pool check, run once per loaded row. When fewer rows than three times
            // (Utils.dailyTestMaxQues + Utils.dailyTestMinQues) still have daily_test_no '0',
            // every row of questions is set back to '0', the value the fresh daily select draws
            // from.
            if (questionMode.equals("dailytest")) {
                Cursor c1 = db.getQry("select count(*) from questions where daily_test_no='0'");
                c1.moveToPosition(0);
                if (c1.getInt(0) < ((Utils.dailyTestMaxQues + Utils.dailyTestMinQues) * 3)) {
                    db.executeSql("update questions set daily_test_no='0'");
                    System.out.println("updated to 0, remaining ques cnt " + c1.getInt(0));
                } else {
                    System.out.println("remaining ques cnt :" + c1.getInt(0));
                }
                c1.close();

                // Opened from review or retry: user_ans1 takes the stored answer, or "0" when it
                // is null or empty, so review shows what was chosen before, while user_ans starts
                // fresh at "0".
                if (mPreferences.getString(this, "from_retry_reviw_mode").equals("yes")) {
                    String strr = c.getString(23);
                    String strr1 = "0";
                    if (strr == null) {
                        strr1 = "0";
                    } else if (strr.equals("")) {
                        strr1 = "0";
                    } else {
                        strr1 = c.getString(23);
                    }

                    user_ans1[i] = strr1;
                    user_ans[i] = "0";
                    correctAnswerAll[i] = c.getString(18);
                } else {
                    user_ans1[i] = "0";
                    user_ans[i] = "0";
                }
            } else {
                user_ans[i] = "0";
            }

        }
        c.close();

    }

    /**
     * Renders position vall for answering. It resets the controls, hides 50:50 in test modes,
     * saves the practice position, marks the question as seen, rebuilds the four cards and loads
     * the HTML. It then re-shows an earlier answer, locked and with its icons, or enables the
     * options if there is none. The staggered slide-in follows, and daily tests also update the
     * question in the table.
     */
    public void questionview(int vall) {

        fifty_but.setText(" 50 : 50 ");
        fifty_but.setEnabled(true);
        goto_but.setEnabled(true);
        previous.setEnabled(true);
        next.setEnabled(true);

        // 50:50 is offered only outside test and dailytest.
        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            fifty_but.setVisibility(View.GONE);
        } else {
            fifty_but.setVisibility(View.VISIBLE);
        }

        if (questionMode.equals("practice")) {
            // Saved on every render so leaving a practice midway can resume here; the key ties the
            // position to this exact query and its bound values.
            mPreferences.putInt(this, qry + qryValues, vall);
        }

        System.out.println("vall " + vall);

        // "0" becomes "5", so a question that was shown but not answered counts as skipped in
        // donePressed instead of not attempted. With 10 questions of which 6 were shown and 4
        // answered, 2 are skipped and 4 not attempted.
        if (user_ans[vall].equals("0")) {
            user_ans[vall] = "5";
        }

        // Resets what a previous question may have changed: cards hidden by 50:50 and answer icons
        // left on the letter buttons.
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

        // next
        if (vall == (totalQues - 1)) {
            next.setBackgroundResource(R.drawable.bt_done);
        } else {
            next.setBackgroundResource(R.drawable.bt_next);
        }

        // previous
        if (vall == 0) {
            previous.setBackgroundResource(R.drawable.bt_previous1);
        } else {
            previous.setBackgroundResource(R.drawable.bt_previous);
        }


        String summary;

        // This question type gets a table layout, the optionn header row, and no challenge (share)
        // button.
        if (ques_type[vall].equals("nghUj;Jf")) {
            challenge_but.setVisibility(View.GONE);
            summary = "<html>" + " <head> " + bodyFont + " </head>"
                    + " <body>"
                    + " <font face='bamini' >"
                    + " <table border='0' cellspacing='0' cellpadding='0' > "
                    + ques[vall] + "  </table></body> ";


            optionn.setVisibility(View.VISIBLE);
            String headerHtml = "<html>" + " <head>" + bodyFont + " </head>"
                    + " <body>"
                    + " <font face='bamini' >"
                    + "<b><text >&nbsp;m)&nbsp;</text> <text >M)&nbsp;</text> <text >,)&nbsp;</text> <text>&lt;)</text>"
                    + " </body>";
            optionn_txt.loadDataWithBaseURL(
                    "file:///android_asset/questionfiles/", headerHtml, "text/html",
                    "utf-8", null);
        } else {
            challenge_but.setVisibility(View.VISIBLE);
            summary = "<html>" + " <head> " + bodyFont + " </head>" + " <body>"
                    + " <font face='bamini'> "

                    + ques[vall]

                    + "</body> ";
            optionn.setVisibility(View.GONE);
        }

        String summary1 = "<html>" + " <head> " + bodyFont + " </head>"
                + " <body>"
                + " <font face='bamini' > "
                + option1[vall]
                + "</body> ";
        String summary2 = "<html>" + " <head> " + bodyFont + " </head>"
                + " <body>"
                + " <font face='bamini' > "
                + option2[vall]
                + "</body> ";
        String summary3 = "<html>" + " <head> " + bodyFont + " </head>"
                + " <body>"
                + " <font face='bamini' > "
                + option3[vall]
                + "</body> ";
        String summary4 = "<html>" + " <head> " + bodyFont + " </head>"
                + " <body>"
                + " <font face='bamini' > "
                + option4[vall]
                + "</body> ";

        // All pages load against the questionfiles asset folder, so relative links in the content
        // and the screen.css link from bodyFont resolve there.
        ques_view.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary, "text/html", "utf-8", null);
        opt1.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary1, "text/html", "utf-8", null);
        opt2.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary2, "text/html", "utf-8", null);
        opt3.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary3, "text/html", "utf-8", null);
        opt4.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary4, "text/html", "utf-8", null);

        // Shows the deepest category level whose name is not "0". A null name throws inside the
        // try before any assignment, which leaves topic empty.
        String topic = "";
        try {
            if (!sub_cat51[vall].equals("0"))
                topic = sub_cat51[vall];
            else if (!sub_cat41[vall].equals("0"))
                topic = sub_cat41[vall];
            else if (!sub_cat31[vall].equals("0"))
                topic = sub_cat31[vall];
            else if (!sub_cat21[vall].equals("0"))
                topic = sub_cat21[vall];
            else if (!sub_cat11[vall].equals("0"))
                topic = sub_cat11[vall];
        } catch (Exception e) {

        }

        titt.setText(topic);
        // Position 4 of 20 shows "5 / 20" and sets the progress to 5 out of a maximum of 20.
        quescunt.setText(vall + 1 + " / " + totalQues);
        SeekBar1.setProgress(vall + 1);

        // Kept in fields for the notes popup, share and report, which read them later.
        qustionStr = ques[vall];
        quesIdStr = quesId[vall];
        explanationStr = explanation[vall];

        // Daily tests re-show the answer from user_ans2, which only this session's taps set; other
        // modes use user_ans. A wrong answer also marks the correct card. Any other value,
        // including "5", re-enables the options.
        if (questionMode.equals("dailytest")) {

            System.out.println("test  " + user_ans[vall] + "---" + answerpos[vall]);
            if (user_ans2[vall].equals("1")) {
                disenables();
                if (answerpos[vall].equals("1")) {
                    opta.setBackgroundResource(R.drawable.right_icon);
                    opta.setText("");
                } else {
                    opta.setBackgroundResource(R.drawable.wrong_icon);
                    opta.setText("");
                    validate_fun1(answerpos[vall]);
                }

            } else if (user_ans2[vall].equals("2")) {
                disenables();
                if (answerpos[vall].equals("2")) {
                    optb.setBackgroundResource(R.drawable.right_icon);
                    optb.setText("");
                } else {
                    optb.setBackgroundResource(R.drawable.wrong_icon);
                    optb.setText("");
                    validate_fun1(answerpos[vall]);
                }

            } else if (user_ans2[vall].equals("3")) {
                disenables();
                if (answerpos[vall].equals("3")) {
                    optc.setBackgroundResource(R.drawable.right_icon);
                    optc.setText("");
                } else {
                    optc.setBackgroundResource(R.drawable.wrong_icon);
                    optc.setText("");
                    validate_fun1(answerpos[vall]);
                }

            } else if (user_ans2[vall].equals("4")) {
                disenables();
                if (answerpos[vall].equals("4")) {

                    optd.setBackgroundResource(R.drawable.right_icon);
                    optd.setText("");
                } else {

                    optd.setBackgroundResource(R.drawable.wrong_icon);
                    optd.setText("");
                    validate_fun1(answerpos[vall]);
                }

            } else {
                enables();
            }
        } else {
            if (user_ans[vall].equals("1")) {
                disenables();
                if (answerpos[vall].equals("1")) {
                    opta.setBackgroundResource(R.drawable.right_icon);
                    opta.setText("");
                } else {
                    opta.setBackgroundResource(R.drawable.wrong_icon);
                    opta.setText("");
                    validate_fun();
                }

            } else if (user_ans[vall].equals("2")) {
                disenables();
                if (answerpos[vall].equals("2")) {
                    optb.setBackgroundResource(R.drawable.right_icon);
                    optb.setText("");
                } else {
                    optb.setBackgroundResource(R.drawable.wrong_icon);
                    optb.setText("");
                    validate_fun();
                }

            } else if (user_ans[vall].equals("3")) {
                disenables();
                if (answerpos[vall].equals("3")) {
                    optc.setBackgroundResource(R.drawable.right_icon);
                    optc.setText("");
                } else {
                    optc.setBackgroundResource(R.drawable.wrong_icon);
                    optc.setText("");
                    validate_fun();
                }

            } else if (user_ans[vall].equals("4")) {
                disenables();
                if (answerpos[vall].equals("4")) {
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
        }

        if (mark[vall].equals("1")) {
            bookmark.setBackgroundResource(R.drawable.bt_bookmark);
        } else {
            bookmark.setBackgroundResource(R.drawable.bt_bookmark1);
        }

        // Separate Animation objects so each view runs its own; the posts stagger the slide-in 50
        // ms apart, from 50 to 450 ms.
        final Animation slide_right1 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right2 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right3 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right4 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right5 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right6 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right7 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right8 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right9 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);

        optionn.postDelayed(new Runnable() {
            public void run() {
                optionn.startAnimation(slide_right1);
            }
        }, 50);
        card_opt1.postDelayed(new Runnable() {
            public void run() {
                card_opt1.startAnimation(slide_right2);
            }
        }, 100);
        card_opt2.postDelayed(new Runnable() {
            public void run() {
                card_opt2.startAnimation(slide_right3);
            }
        }, 150);
        card_opt3.postDelayed(new Runnable() {
            public void run() {
                card_opt3.startAnimation(slide_right4);
            }
        }, 200);
        card_opt4.postDelayed(new Runnable() {
            public void run() {
                card_opt4.startAnimation(slide_right5);
            }
        }, 250);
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
        fifty_but.postDelayed(new Runnable() {
            public void run() {
                fifty_but.startAnimation(slide_right8);
            }
        }, 400);
        goto_but.postDelayed(new Runnable() {
            public void run() {
                goto_but.startAnimation(slide_right9);
            }
        }, 450);


        // Each render of a daily-test question sets the "dailytest" preference to "no" and passes
        // the stored updateDailyTest number, which must parse as an int, to update_daily_test_ques
        // for this question.
        if (questionMode.equals("dailytest")) {
            mPreferences.putString(Questions1.this, "dailytest", "no");
            int updateDailyTest = Integer.parseInt(mPreferences.getString(Questions1.this, "updateDailyTest"));
            db.update_daily_test_ques(tab_name, quesId[vall], updateDailyTest);
        }

    }

    /**
     * Renders position vall for review: navigation is on, 50:50 is hidden and every option is
     * disabled. The user_ans1 choice gets its right or wrong icon, and a wrong or missing choice
     * also marks the correct card. Unlike questionview, it doesn't mark the question as seen, save
     * a practice position or touch the daily-test table.
     */
    public void questionview1(int vall) {


        fifty_but.setVisibility(View.GONE);

        goto_but.setEnabled(true);
        previous.setEnabled(true);
        next.setEnabled(true);

        disenables();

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


        //answer
        if (user_ans1[vall].equals("1")) {

            if (answerpos[vall].equals("1")) {
                opta.setBackgroundResource(R.drawable.right_icon);
                opta.setText("");
            } else {

                opta.setBackgroundResource(R.drawable.wrong_icon);
                opta.setText("");
                validate_fun1(answerpos[vall]);
            }
        } else if (user_ans1[vall].equals("2")) {

            if (answerpos[vall].equals("2")) {
                optb.setBackgroundResource(R.drawable.right_icon);
                optb.setText("");
            } else {

                optb.setBackgroundResource(R.drawable.wrong_icon);
                optb.setText("");
                validate_fun1(answerpos[vall]);
            }
        } else if (user_ans1[vall].equals("3")) {

            if (answerpos[vall].equals("3")) {
                optc.setBackgroundResource(R.drawable.right_icon);
                optc.setText("");
            } else {
                optc.setBackgroundResource(R.drawable.wrong_icon);
                optc.setText("");
                validate_fun1(answerpos[vall]);
            }
        } else if (user_ans1[vall].equals("4")) {
            if (answerpos[vall].equals("4")) {
                optd.setBackgroundResource(R.drawable.right_icon);
                optd.setText("");
            } else {
                optd.setBackgroundResource(R.drawable.wrong_icon);
                optd.setText("");
                validate_fun1(answerpos[vall]);
            }
        } else {

            // No stored choice ("0" or "5"): only the correct card is marked.
            validate_fun1(answerpos[vall]);
        }

        // next
        if (vall == (totalQues - 1)) {
            next.setBackgroundResource(R.drawable.bt_done);
        } else {
            next.setBackgroundResource(R.drawable.bt_next);
        }

        // previous
        if (vall == 0) {
            previous.setBackgroundResource(R.drawable.bt_previous1);
        } else {
            previous.setBackgroundResource(R.drawable.bt_previous);
        }

        // The page HTML built from here on matches what questionview builds.
        String summary;

        if (ques_type[vall].equals("nghUj;Jf")) {
            challenge_but.setVisibility(View.GONE);
            summary = "<html>" + " <head> " + bodyFont + " </head>"
                    + " <body>"
                    + " <font face='bamini' >"
                    + " <table border='0' cellspacing='0' cellpadding='0' > "
                    + ques[vall] + "  </table></body> ";


            optionn.setVisibility(View.VISIBLE);
            String headerHtml = "<html>" + " <head>" + bodyFont + " </head>"
                    + " <body>"
                    + " <font face='bamini' >"
                    + "<b><text >&nbsp;m)&nbsp;</text> <text >M)&nbsp;</text> <text >,)&nbsp;</text> <text>&lt;)</text>"
                    + " </body>";
            optionn_txt.loadDataWithBaseURL(
                    "file:///android_asset/questionfiles/", headerHtml, "text/html",
                    "utf-8", null);
        } else {
            challenge_but.setVisibility(View.VISIBLE);
            summary = "<html>" + " <head> " + bodyFont + " </head>" + " <body>"
                    + " <font face='bamini'> "

                    + ques[vall]

                    + "</body> ";
            optionn.setVisibility(View.GONE);
        }
        String summary1 = "<html>" + " <head> " + bodyFont + " </head>"
                + " <body>"
                + " <font face='bamini' > "
                + option1[vall]
                + "</body> ";
        String summary2 = "<html>" + " <head> " + bodyFont + " </head>"
                + " <body>"
                + " <font face='bamini' > "
                + option2[vall]
                + "</body> ";
        String summary3 = "<html>" + " <head> " + bodyFont + " </head>"
                + " <body>"
                + " <font face='bamini' > "
                + option3[vall]
                + "</body> ";
        String summary4 = "<html>" + " <head> " + bodyFont + " </head>"
                + " <body>"
                + " <font face='bamini' > "
                + option4[vall]
                + "</body> ";

        ques_view.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary, "text/html", "utf-8", null);
        opt1.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary1, "text/html", "utf-8", null);
        opt2.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary2, "text/html", "utf-8", null);
        opt3.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary3, "text/html", "utf-8", null);
        opt4.loadDataWithBaseURL("file:///android_asset/questionfiles/",
                summary4, "text/html", "utf-8", null);

        String topic = "";
        try {
            if (!sub_cat51[vall].equals("0"))
                topic = sub_cat51[vall];
            else if (!sub_cat41[vall].equals("0"))
                topic = sub_cat41[vall];
            else if (!sub_cat31[vall].equals("0"))
                topic = sub_cat31[vall];
            else if (!sub_cat21[vall].equals("0"))
                topic = sub_cat21[vall];
            else if (!sub_cat11[vall].equals("0"))
                topic = sub_cat11[vall];
        } catch (Exception e) {

        }

        titt.setText(topic);
        quescunt.setText(vall + 1 + " / " + totalQues);
        SeekBar1.setProgress(vall + 1);

        qustionStr = ques[vall];
        quesIdStr = quesId[vall];
        explanationStr = explanation[vall];

        if (mark[vall].equals("1")) {
            bookmark.setBackgroundResource(R.drawable.bt_bookmark);
        } else {
            bookmark.setBackgroundResource(R.drawable.bt_bookmark1);
        }

        final Animation slide_right1 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right2 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right3 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right4 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right5 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right6 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right7 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right8 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);
        final Animation slide_right9 = AnimationUtils.loadAnimation(Questions1.this, R.anim.slide_right);

        optionn.postDelayed(new Runnable() {
            public void run() {
                optionn.startAnimation(slide_right1);
            }
        }, 50);
        card_opt1.postDelayed(new Runnable() {
            public void run() {
                card_opt1.startAnimation(slide_right2);
            }
        }, 100);
        card_opt2.postDelayed(new Runnable() {
            public void run() {
                card_opt2.startAnimation(slide_right3);
            }
        }, 150);
        card_opt3.postDelayed(new Runnable() {
            public void run() {
                card_opt3.startAnimation(slide_right4);
            }
        }, 200);
        card_opt4.postDelayed(new Runnable() {
            public void run() {
                card_opt4.startAnimation(slide_right5);
            }
        }, 250);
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
        fifty_but.postDelayed(new Runnable() {
            public void run() {
                fifty_but.startAnimation(slide_right8);
            }
        }, 400);
        goto_but.postDelayed(new Runnable() {
            public void run() {
                goto_but.startAnimation(slide_right9);
            }
        }, 450);
    }

    @Override
    protected void onDestroy() {
        // Only the second database is closed here.
        if (myDB != null) {
            myDB.close();
        }
        super.onDestroy();
    }

    /**
     * Set when Font_set is opened, and cleared by onResume after re-rendering.
     */
    int font_click = 0;

    public void bodyFont() {
        bodyFontFamily = " <font face='Bamini' > ";
        bodyFont = "<style> body { font-size:" + mPreferences.getString(Questions1.this, "fontSize") + "px; }" +
                " table { font-size:" + mPreferences.getString(Questions1.this, "fontSize") + "px;" +
                " font-family:'Bamini';}" +
                "</style>" +
                "<style>" +
                " @font-face {" +
                " font-family:'Bamini';" +
                " src: url('file:///android_asset/baamini.ttf')" +
                " } " +
                "</style>" +
                "<link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";

    }

    /**
     * Refreshes the banner in ads_lay through Main_Activity.load_addFromMain on every resume. Back
     * from Font_set, it rebuilds bodyFont and re-renders the question on screen; in a daily test
     * the review choice comes from the preferences, elsewhere from rtey_rview. questionview
     * repeats its side effects on a re-render, such as saving the practice position and the
     * daily-test update.
     */
    protected void onResume() {

        super.onResume();
        Main_Activity.load_addFromMain(this, ads_lay);
        if (font_click == 1) {
            font_click = 0;

            if (questionMode.equals("dailytest")) {
                //daily test
                if (mPreferences.getString(Questions1.this, "from_retry_reviw_mode").equals("yes")) {
                    //from Review mode
                    if (mPreferences.getString(Questions1.this, "testtype").equals("testReview")) {
                        //Review question

                        bodyFont();
                        disenables();
                        questionview1(vall1);
                    } else if (mPreferences.getString(Questions1.this, "testtype").equals("testRetry")) {
                        //Retry test
                        bodyFont();
                        questionview(vall);
                    } else {
                        //Normal daily test ques attend
                        bodyFont();
                        questionview(vall);
                    }
                } else {
                    //Normal daily test ques attend
                    bodyFont();
                    questionview(vall);
                }


            } else {
                //practice , bookmark, test
                bodyFont();
                if (rtey_rview == 1) {
                    questionview1(vall1);
                } else {
                    questionview(vall);
                }
            }

        }
    }

    /**
     * Posts a report on the shown question as form fields: app short name, report type, first and
     * third category names, question id, remark, stored email, the question HTML, and the app
     * version code and name. It is called on a worker thread. Response lines are only logged, an
     * IOException is dropped, and the finally block shuts the connection manager down either way.
     */
    public void reportWrongQuesionToBrinoriaServer(String remark, String repType) {

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(
                "http://www.quizapp.example/apps/reportbug.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            String email = mPreferences.getString(Questions1.this, "email");
            String finalString = URLEncoder.encode(remark, "UTF-8");

            nameValuePairs.add(new BasicNameValuePair("type",
                    Utils.appShortName));
            nameValuePairs.add(new BasicNameValuePair("rtype", repType));
            // The position shown at the time the worker runs picks the category names.
            int vall = shownIndex();
            nameValuePairs.add(new BasicNameValuePair("maincat", sub_cat11[vall]));
            nameValuePairs.add(new BasicNameValuePair("subcat", sub_cat31[vall]));
            nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));
            nameValuePairs.add(new BasicNameValuePair("remark", finalString));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("ques", "<font face='bamini'>" + qustionStr
                    + "</font>"));
            nameValuePairs.add(new BasicNameValuePair("vcode", "" + Utils.versioncode_get(Questions1.this)));
            nameValuePairs.add(new BasicNameValuePair("vname", "" + Utils.versionname_get(Questions1.this)));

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
     * Posts the share record on a worker thread so the network call stays off the main thread;
     * afterwards the handler only logs on the UI thread.
     */
    public void watapp_or_telegram() {
        final Handler handler = new Handler() {
            @SuppressLint("InlinedApi")
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    public void run() {
                        System.out.println("onPostExecute");
                    }
                };
                runOnUiThread(runnable);
            }
        };
        Thread checkUpdate = new Thread() {
            @SuppressLint("InlinedApi")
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

    String quesOpition;

    /**
     * Sends a record of a Telegram share: the format (quesOpition) and text (msg) set by
     * make_ques, the table name as catid, the shown question id, the stored email and sapp.
     * Response lines are only logged and an IOException is dropped.
     */
    public void share_ques_on_whatsapp_or_telegram() {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(Utils.share_link_whatsapp_or_telegram);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            String email = mPreferences.getString(Questions1.this, "email");
            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            nameValuePairs.add(new BasicNameValuePair("option", quesOpition));
            nameValuePairs.add(new BasicNameValuePair("catid", tab_name));
            nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));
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
     * Jump dialog; a valid number shows that question in the answering view (in review, the review
     * view) and closes the dialog.
     */
    public void goToQues() {
        final Dialog gotoDialog = new Dialog(Questions1.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        gotoDialog.setContentView(R.layout.gotoques);
        gotoDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        Button btnGoTo = (Button) gotoDialog.findViewById(R.id.btnGo);
        TextView txtContent = (TextView) gotoDialog.findViewById(R.id.txtContent);
        final EditText editTextGo = (EditText) gotoDialog.findViewById(R.id.editTextGo);

        txtContent.setText("எந்த கேள்விக்கு நீங்கள் செல்ல வேண்டும்");
        btnGoTo.setText("செல்ல");
        btnGoTo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                if (editTextGo.getText().toString().trim().equals("")) {
                    Utils.toast_center(Questions1.this, "Please enter question no");
                } else {
                    // Utils.goToIndex turns the typed text into a position; a negative result is
                    // rejected, and so is any position not below totalQues.
                    int go = Utils.goToIndex(editTextGo.getText().toString());
                    if (go < 0) {
                        Utils.toast_center(Questions1.this, "You can go from 1 to " + (totalQues) + " questions only");
                    } else if (rtey_rview == 1 && totalQues > go) {
                        // In review the shown question is vall1, which Next and Previous step from.
                        vall1 = go;
                        questionview1(vall1);
                        gotoDialog.dismiss();
                    } else if (totalQues > (go)) {
                        vall = go;
                        questionview(vall);
                        gotoDialog.dismiss();
                    } else {
                        Utils.toast_center(Questions1.this, "You can go from 1 to " + (totalQues) + " questions only");
                    }
                }
            }
        });

        gotoDialog.show();
    }

    /**
     * Marks the correct card of position vall with the right icon and the "right" animation. It is
     * used after a wrong tap and when re-showing a wrong answer outside daily tests. An answerpos
     * other than "1".."4" changes nothing.
     */
    public void validate_fun() {
        Animation animShake = AnimationUtils.loadAnimation(Questions1.this, R.anim.right);
        if (answerpos[vall].equals("1")) {
            opta.setBackgroundResource(R.drawable.right_icon);
            opta.setText("");

            card_opt1.startAnimation(animShake);
        } else if (answerpos[vall].equals("2")) {
            optb.setBackgroundResource(R.drawable.right_icon);
            optb.setText("");

            card_opt2.startAnimation(animShake);
        } else if (answerpos[vall].equals("3")) {
            optc.setBackgroundResource(R.drawable.right_icon);
            optc.setText("");

            card_opt3.startAnimation(animShake);
        } else if (answerpos[vall].equals("4")) {
            optd.setBackgroundResource(R.drawable.right_icon);
            optd.setText("");

            card_opt4.startAnimation(animShake);
        }
    }

    /**
     * Same marking without the animation, for the position passed in; used by review and by the
     * daily-test re-render.
     */
    public void validate_fun1(String answerPosition) {
        if (answerPosition.equals("1")) {
            opta.setBackgroundResource(R.drawable.right_icon);
            opta.setText("");
        } else if (answerPosition.equals("2")) {
            optb.setBackgroundResource(R.drawable.right_icon);
            optb.setText("");
        } else if (answerPosition.equals("3")) {
            optc.setBackgroundResource(R.drawable.right_icon);
            optc.setText("");
        } else if (answerPosition.equals("4")) {
            optd.setBackgroundResource(R.drawable.right_icon);
            optd.setText("");
        }
    }

    /**
     * Turns on the letter buttons, cards and option views; used when a shown question has no
     * answer yet.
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
     * Locks the cards and option views, which also stops the option touch listeners; the letter
     * buttons opta to optd keep their state.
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
     * Ends a session: stops the timer, sets rtey_rview to 0 so that a plain close finishes the
     * screen, and shows the result dialog with a banner ad. Review and Retry are offered only
     * outside practice, bookmark and dailytest. The counts are rebuilt from the arrays, practice
     * and daily-test results are stored, and the dismiss listener acts on whatever rtey_rview
     * holds by then.
     */
    public void donePressed() {
        chronometer1.stop();
        rtey_rview = 0;
        final Dialog sco_dialog = new Dialog(Questions1.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        sco_dialog.setContentView(R.layout.main_sco_layy);
        sco_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        Button txtRateUs = (Button) sco_dialog.findViewById(R.id.txtRateUs);
        Button btnCancel = (Button) sco_dialog.findViewById(R.id.btnCancel);

        final LinearLayout ads_lay = (LinearLayout) sco_dialog.findViewById(R.id.ads_lay);
        adds(ads_lay);

        Button txtReviewAllTheQues = (Button) sco_dialog
                .findViewById(R.id.txtReviewAllTheQues);
        Button txtRetryAllTheQues = (Button) sco_dialog
                .findViewById(R.id.txtRetryAllTheQues);

        if (mPreferences.getString(Questions1.this, "questionmode").equals("practice") || mPreferences.getString(Questions1.this, "questionmode").equals("bookmark")) {
            txtReviewAllTheQues.setVisibility(View.GONE);
            txtRetryAllTheQues.setVisibility(View.GONE);
        }

        if (questionMode.equals("dailytest")) {
            txtReviewAllTheQues.setVisibility(View.GONE);
            txtRetryAllTheQues.setVisibility(View.GONE);
        }

        txtReviewAllTheQues.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Review: on dismissal, review_ques shows position 0 in the locked view.
                rtey_rview = 1;
                sco_dialog.dismiss();
            }
        });

        txtRetryAllTheQues.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Retry: on dismissal the set is reloaded, the timer restarts from zero and
                // position 0 is shown.
                rtey_rview = 2;
                sco_dialog.dismiss();
            }
        });

        TextView countDownTimer = (TextView) sco_dialog
                .findViewById(R.id.countDownTimer);

        TextView txtCorAns = (TextView) sco_dialog.findViewById(R.id.txtCorAns);

        TextView txtWrongAns = (TextView) sco_dialog
                .findViewById(R.id.txtWrongAns);

        TextView txtSkipped = (TextView) sco_dialog
                .findViewById(R.id.txtSkipped);

        TextView txtNotAttempt = (TextView) sco_dialog
                .findViewById(R.id.txtNotAttempt);

        TextView txtTotQues = (TextView) sco_dialog.findViewById(R.id.txtTotQues);


        // Tally: a chosen position equal to answerpos is right, "5" is skipped, "0" is left out,
        // and anything else is wrong. A daily test opened for review tallies the stored user_ans1,
        // and every other case tallies user_ans. With answerpos {1,3,2,4} and answers {1,2,5,0},
        // rval is 1, wval 1 and skip 1, and the not-attempted count below is 4 - 3 = 1.
        if (questionMode.equals("dailytest")) {
            if (mPreferences.getString(Questions1.this, "from_retry_reviw_mode").equals("yes")) {
                if (mPreferences.getString(Questions1.this, "testtype").equals("testReview")) {
                    // review question

                    rval = 0;
                    wval = 0;
                    skip = 0;
                    for (int i = 0; i < totalQues; i++) {
                        if (answerpos[i].equals(user_ans1[i])) {
                            rval = rval + 1;
                        } else {
                            if (user_ans1[i].equals("5")) {
                                skip = skip + 1;
                            } else if (user_ans1[i].equals("0")) {

                            } else {
                                wval = wval + 1;
                            }
                        }
                    }
                } else if (mPreferences.getString(Questions1.this, "testtype").equals("testRetry")) {
                    // retry question
                    rval = 0;
                    wval = 0;
                    skip = 0;
                    for (int i = 0; i < totalQues; i++) {
                        if (answerpos[i].equals(user_ans[i])) {
                            rval = rval + 1;
                        } else {
                            if (user_ans[i].equals("5")) {
                                skip = skip + 1;
                            } else if (user_ans[i].equals("0")) {

                            } else {
                                wval = wval + 1;
                            }
                        }
                    }
                } else {
                    rval = 0;
                    wval = 0;
                    skip = 0;
                    for (int i = 0; i < totalQues; i++) {
                        if (answerpos[i].equals(user_ans[i])) {
                            rval = rval + 1;
                        } else {
                            if (user_ans[i].equals("5")) {
                                skip = skip + 1;
                            } else if (user_ans[i].equals("0")) {

                            } else {
                                wval = wval + 1;
                            }
                        }
                    }
                }
            } else {
                rval = 0;
                wval = 0;
                skip = 0;
                for (int i = 0; i < totalQues; i++) {
                    if (answerpos[i].equals(user_ans[i])) {
                        rval = rval + 1;
                    } else {
                        if (user_ans[i].equals("5")) {
                            skip = skip + 1;
                        } else if (user_ans[i].equals("0")) {

                        } else {
                            wval = wval + 1;
                        }
                    }
                }
            }
        } else {
            rval = 0;
            wval = 0;
            skip = 0;
            for (int i = 0; i < totalQues; i++) {
                if (answerpos[i].equals(user_ans[i])) {
                    rval = rval + 1;
                } else {
                    if (user_ans[i].equals("5")) {
                        skip = skip + 1;
                    } else if (user_ans[i].equals("0")) {

                    } else {
                        wval = wval + 1;
                    }
                }
            }
        }

        txtCorAns.setText("" + rval);
        txtWrongAns.setText("" + wval);
        txtSkipped.setText("" + skip);

        int cunt = totalQues - (rval + wval + skip);

        txtNotAttempt.setText(cunt + "");

        txtTotQues.setText("" + totalQues);
        // Practice keeps one score row per category combination. The rows matching the first
        // question's ids and names are deleted from score and score_table, then the new totals are
        // inserted into both, with attended '1' and quesposition "0".
        if (questionMode.equals("practice")) {
            // insert dat oly for this mode

            pos = "0";
            db.executeSql("delete from score where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='" + sub_cat11[0] + "' and "
                    + "sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat21[0] + "' and "
                    + "sub_cat3_id='" + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat31[0] + "' and "
                    + "sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='" + sub_cat41[0] + "' and "
                    + "sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat51[0] + "'");

            myDB.execSQL("Delete from score_table where sub_cat1_id='" + sub_cat1_id[0] + "' and sub_cat1='" + sub_cat11[0] + "' and sub_cat2_id='" + sub_cat2_id[0] + "' and sub_cat2='" + sub_cat21[0] + "' and sub_cat3_id='" + sub_cat3_id[0] + "' and sub_cat3='" + sub_cat31[0] + "' and sub_cat4_id='" + sub_cat4_id[0] + "' and sub_cat4='" + sub_cat41[0] + "' and sub_cat5_id='" + sub_cat5_id[0] + "' and sub_cat5='" + sub_cat51[0] + "';");

            db.executeSql("insert into score (sub_cat1_id,sub_cat1,sub_cat2_id,sub_cat2,sub_cat3_id,sub_cat3,sub_cat4_id,sub_cat4,sub_cat5_id,sub_cat5,totquestions,correctans,wrong,skipped,notattempt,attended,quesposition)values('"
                    + sub_cat1_id[0] + "','" + sub_cat11[0] + "','" + sub_cat2_id[0] + "','" + sub_cat21[0]
                    + "','" + sub_cat3_id[0] + "','" + sub_cat31[0] + "','" + sub_cat4_id[0] + "','" + sub_cat41[0]
                    + "','" + sub_cat5_id[0] + "','" + sub_cat51[0] + "','" + totalQues + "','" + rval + "','" + wval + "','" + skip + "','"
                    + cunt + "','1','" + pos + "')");

            myDB.execSQL("INSERT INTO score_table (sub_cat1_id,sub_cat1,sub_cat2_id,sub_cat2,sub_cat3_id,sub_cat3,sub_cat4_id,sub_cat4,sub_cat5_id,sub_cat5,totquestions,correctans,wrong,skipped,notattempt,attended,quesposition)values('" + sub_cat1_id[0] + "','" + sub_cat11[0] + "','" + sub_cat2_id[0] + "','" + sub_cat21[0]
                    + "','" + sub_cat3_id[0] + "','" + sub_cat31[0] + "','" + sub_cat4_id[0] + "','" + sub_cat41[0]
                    + "','" + sub_cat5_id[0] + "','" + sub_cat51[0] + "','" + totalQues + "','" + rval + "','" + wval
                    + "','" + skip + "','" + cunt + "','1','" + pos + "')");

        } else if (questionMode.equals("dailytest")) {
            // One daily_test row per stored "date": it is inserted when the count is 0 and
            // otherwise overwritten with the new totals. Single quotes in randomArray become '-'
            // so it fits inside the quoted SQL value.
            Cursor c = myDB.rawQuery("select count(*) from daily_test where date='" + mPreferences.getString(Questions1.this, "date") + "'", null);
            c.moveToPosition(0);
            if (rtey_rview == 1) {
                //Review
            } else {
                if (c.getString(0).equals("0")) {
                    myDB.execSQL("INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value)values('" + mPreferences.getString(Questions1.this, "date") + "','" + rval + "','" + wval
                            + "','" + skip + "','" + cunt + "','" + totalQues + "','" + randomArray.replace("'", "-") + "');");
                } else {
                    myDB.execSQL("update daily_test set correctans='" + rval + "',wrong='" + wval
                            + "',skipped='" + skip + "',notattempt='" + cunt + "',totques='" + totalQues + "',random_array_value='" + randomArray.replace("'", "-") + "'" + " where date='" + mPreferences.getString(Questions1.this, "date") + "'");
                }
            }
            c.close();
        }

        // Copies the elapsed time the chronometer shows.
        countDownTimer.setText(chronometer1.getText().toString());

        txtRateUs.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                rateUsDialog();
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sco_dialog.dismiss();
            }
        });

        // Every way of closing the dialog ends up here. With rtey_rview 0 it finishes the screen,
        // opens DailyTestReport for daily tests and shows the interstitial if loaded. With 1 it
        // starts review, and with 2 it reloads the set and restarts at position 0 as a retry.
        sco_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                if (rtey_rview == 0) {
                    finish();
                    if (questionMode.equals("dailytest")) {
                        Intent i = new Intent(Questions1.this, DailyTestReport.class);
                        startActivity(i);
                    }
                    // finish only schedules the close, so the activity can still show the ad here.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();

                        interstitialAd.setAdListener(new AdListener() {

                            @Override
                            public void onAdClosed() {

                                super.onAdClosed();
                            }
                        });
                    }
                } else if (rtey_rview == 1) {
                    review_ques();
                } else if (rtey_rview == 2) {
                    ques_load();
                    chronometer1.stop();
                    chronometer1.setBase(SystemClock.elapsedRealtime());
                    chronometer1.start();
                    // Reset after ques_load has reallocated the arrays, so the first question of
                    // the new set is shown.
                    vall = 0;
                    questionview(vall);
                }
            }
        });

        sco_dialog.show();
    }

    /**
     * Rate prompt: No just closes it. Yes, when a network is available, records "Questions" as the
     * source in preferences and opens RateUs; otherwise it shows a toast. The title text is
     * written for the custom typeface set on it below.
     */
    public void rateUsDialog() {
        final Dialog dialogs = new Dialog(Questions1.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogs.setContentView(R.layout.rate);
        dialogs.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        final TextView tvTitle = (TextView) dialogs.findViewById(R.id.tvTitle);
        tvTitle.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");

        final TextView no_but = (TextView) dialogs.findViewById(R.id.no_but);
        final TextView yes_but = (TextView) dialogs.findViewById(R.id.yes_but);

        Utils.settypeface(Questions1.this, tvTitle);
        Utils.settypeface(Questions1.this, no_but);
        Utils.settypeface(Questions1.this, yes_but);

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
                if (Utils.isNetworkAvailable(Questions1.this)) {
                    mPreferences.putString(Questions1.this, "ratedRequesFrom", "Questions");
                    Intent i = new Intent(Questions1.this, RateUs.class);
                    startActivity(i);
                } else {
                    Utils.toast_center(Questions1.this, "Hey buddy, connect to the network");
                }
            }
        });
        dialogs.show();
    }

    /**
     * Which view is active: 0 answering, 1 review, and 2 a retry chosen in the result dialog that
     * its dismiss listener has yet to apply.
     */
    int rtey_rview = 0;

    /** The index of the question on screen: vall1 in review (rtey_rview 1), vall otherwise. */
    int shownIndex() {
        return rtey_rview == 1 ? vall1 : vall;
    }

    /**
     * Entered after the result dialog's Review; rtey_rview is already 1, so navigation then moves
     * vall1.
     */
    public void review_ques() {

        disenables();
        vall1 = 0;
        questionview1(vall1);
    }

    /**
     * While it is 0, Back asks for confirmation instead of leaving.
     */
    int back_val = 0;

    /**
     * Back is always consumed, so it never closes the screen directly; other keys get the default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("back key pressed", "Back key pressed");
            if (back_val == 0) {
                alert();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Confirmation on Back: the positive button just closes the dialog, and the negative one ends
     * the session the same way Next does on the last question.
     */
    public void alert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                Questions1.this);

        // set dialog message
        alertDialogBuilder
                .setMessage("நீங்கள் தேர்வை முடிக்க விரும்புகிறீர்களா?")
                .setCancelable(true)
                .setPositiveButton("இல்லை",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("ஆம்",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (questionMode.equals("dailytest")) {
                                    if (mPreferences.getString(Questions1.this, "from_retry_reviw_mode").equals("yes")) {
                                        if (mPreferences.getString(Questions1.this, "testtype").equals("testReview")) {
                                            // review question
                                            Intent i = new Intent(Questions1.this, DailyTestReport.class);
                                            finish();
                                            startActivity(i);
                                        } else {
                                            donePressed();
                                        }
                                    } else {
                                        donePressed();
                                    }
                                } else {
                                    donePressed();
                                }
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Offers to resume a practice: the negative button closes the dialog and stays on the question
     * already shown, and the positive one jumps to questionPos. The label is 1-based, so a saved
     * position 6 reads "Go back to ques 7".
     */
    public void alertGoToPreviouslyAttendedQues(final int questionPos) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Questions1.this);

        // set dialog message
        alertDialogBuilder
                .setMessage("Practice already started").setCancelable(true).setNegativeButton(
                        "Go to 1st ques", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        }).setPositiveButton("Go back to ques " + (questionPos + 1),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                vall = questionPos;
                                questionview(vall);

                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Puts a fresh smart banner into layout, replacing any earlier one, and makes layout visible
     * only once an ad has loaded.
     */
    public void adds(final LinearLayout layout) {

        AdView adView = new AdView(this);
        adView.setAdUnitId(Utils.BANNER_AD_ID);
        adView.setAdSize(AdSize.SMART_BANNER);
        try {
            layout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        layout.addView(adView);
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }
}

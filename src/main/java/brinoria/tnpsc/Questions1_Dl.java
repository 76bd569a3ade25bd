/*
 * Runs a four-option quiz over the rows of the dl_question table in the app-private SQLite
 * database "myDB". The stored filter clause is taken from preferences. ques_load copies every row
 * into parallel arrays indexed by question position. questionview renders the position held in
 * vall into HTML views, and each answer tap records the choice in user_ans, marks it right or
 * wrong, and calls thread_next to move on after 2.5 s. donePressed tallies user_ans against
 * answerpos, shows a score dialog, and its dismissal either finishes, starts a read-only review
 * through questionview1 and vall1, or reloads everything. Side dialogs build share text, post a
 * question report on a background thread, or jump to a typed question number.
 */
package brinoria.tnpsc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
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
 * Every field below is plain mutable state on the activity. Answer handlers, dialogs and the
 * background posting threads all read the current-question fields, so one question's text and id
 * are shared by whichever of them runs.
 */
public class Questions1_Dl extends Activity {
    /**
     * Row count from the most recent ques_load and the length of every per-question array.
     * Positions run from 0 to totalQues - 1.
     */
    int totalQues;
    TextView quescunt, titt;
    RichEditor1 ques_view, opt1, opt2, opt3, opt4, optionn_txt;
    AppCompatButton challenge_but, fifty_but, goto_but, report_but, opta, optb, optc, optd;
    CardView optionn, card_opt1, card_opt2, card_opt3, card_opt4;
    ImageButton previous, next;
    Chronometer chronometer1;
    /**
     * Parallel arrays, one slot per loaded row, all indexed by position. answerpos holds the right
     * option as "1" to "4". answer holds it as a letter "A" to "D" for share text. user_ans holds
     * "0" for never shown, "5" for shown but unanswered, or "1" to "4" for the chosen option.
     */
    String quesId[], quesNo[], ques[], option1[], option2[], option3[],
            option4[], answer[], answerpos[], user_ans[];
    /**
     * Compared against "practice", "test" and "dailytest". Practice mode saves and offers to
     * resume the position, and the two test modes hide the 50:50 button.
     */
    String questionMode;
    String sub_cat1 = "", sub_cat2 = "", sub_cat3 = "", sub_cat4 = "", sub_cat5 = "";
    int sub_cat_level = 0;
    String tab_name = "questions";
    Button font_size;
    /**
     * vall is the position shown in normal answering mode, and vall1 is the position shown in
     * review mode. Navigation picks between them by rtey_rview.
     */
    int vall = 0, vall1 = 0;
    /**
     * repType is shared by the share dialog (values such as "Q&O") and the report dialog (values
     * such as "WQues"). Whichever dialog last set it decides what make_ques builds or what the
     * report posts.
     */
    String bodyFont = "", bodyFontFamily = "", repType = "";//report type
    /**
     * Holds the most recent auto-advance thread. Each thread_next call replaces it.
     */
    Thread checkUpdate;
    SeekBar SeekBar1;
    /**
     * rval, wval and skip are running counts that donePressed recounts from user_ans before
     * display. rtey_rview picks what the score dialog's dismissal does: 0 finishes, 1 reviews, 2
     * retries. The back key opens the finish prompt only while back_val is 0.
     */
    int rval = 0, wval = 0, skip = 0, rtey_rview = 0, back_val = 0;
    DataBaseHelper db;
    /**
     * Gets " or ques_id='<uid>'" appended for every loaded row. ques_load does not clear it, so
     * each reload appends again.
     */
    String randomArray = "";
    SQLiteDatabase myDB = null;
    private SharedPreference sharedPreference;
    private SharedPreference1 mPreferences = new SharedPreference1();
    private float mDownPosX, mDownPosY, mUpPosX, mUpPosY;
    /**
     * Measured in pixels: 20 times the display density, so 60 on a density-3 screen. It is
     * compared against raw touch coordinates.
     */
    float MOVE_THRESHOLD_DP;
    private boolean mMoveOccured;
    InterstitialAd interstitialAd;
    /**
     * Set to "TM" before the second share route and posted as the "sapp" field.
     */
    String sapp = "";
    String explanationStr = "";
    /**
     * qustionStr and quesIdStr are refreshed by questionview and questionview1 for the shown
     * question. quesOpition and msg are set by make_ques. The background posting methods read all
     * four when they run.
     */
    String qustionStr, quesIdStr, quesOpition, msg;
    LinearLayout ads_lay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questions1_dl);

        db = new DataBaseHelper(this);
        // The cursor in ques_load queries this handle. Because of MODE_PRIVATE, the file is
        // readable only by this app.
        myDB = openOrCreateDatabase("myDB", Context.MODE_PRIVATE, null);
        sharedPreference = new SharedPreference();

        // The interstitial starts loading at creation so it has the whole quiz to finish loading.
        // donePressed shows it only if isLoaded() is true by then.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Utils.INTERSTITIAL_AD_ID_QUESTION_PROGRESS);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // A touch that moves less than this on both axes counts as a tap on an option. Larger
        // moves are left to the web view as a scroll.
        MOVE_THRESHOLD_DP = 20 * getResources().getDisplayMetrics().density;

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
        next = (ImageButton) findViewById(R.id.next);

        // Read before ques_load and questionview, because both branch on it. A value other than
        // the three known modes behaves like practice for the 50:50 button but skips the position
        // saving.
        questionMode = mPreferences.getString(this, "questionmode");

        Utils.settypeface(Questions1_Dl.this, titt);

        sub_cat1 = mPreferences.getString(this, "sub_cat1");
        sub_cat2 = mPreferences.getString(this, "sub_cat2");
        sub_cat3 = mPreferences.getString(this, "sub_cat3");
        sub_cat4 = mPreferences.getString(this, "sub_cat4");
        sub_cat5 = mPreferences.getString(this, "sub_cat5");
        // The level is parsed only when the stored string is non-empty. A non-numeric value would
        // throw NumberFormatException here.
        if (!mPreferences.getString(this, "sub_cat_level").equals("")) {
            sub_cat_level = Integer.parseInt(mPreferences.getString(this, "sub_cat_level"));
        }
        // Order matters here. bodyFont must fill the CSS that questionview embeds, and ques_load
        // must size and fill the arrays before questionview indexes them. With zero rows,
        // questionview(0) fails on user_ans[0].
        bodyFont();
        ques_load();
        // The chronometer counts elapsed quiz time from here. donePressed copies its text into the
        // score dialog.
        chronometer1.start();
        questionview(vall);

        // Returning true consumes every touch, so the seek bar only shows progress (vall + 1 of
        // totalQues) and cannot be dragged.
        SeekBar1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Opens the font settings screen. On return, onResume re-runs bodyFont and questionview,
        // so the new size takes effect.
        font_size.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                font_click = 1;
                Intent i = new Intent(Questions1_Dl.this, Font_set.class);
                startActivity(i);
            }
        });

        report_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repot_Ques();
            }
        });

        challenge_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_ques_in_whatapp();
            }
        });

        goto_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click already arrives on the UI thread, so runOnUiThread runs goToQues
                // immediately rather than queueing it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        goToQues();
                    }
                });
            }
        });

        fifty_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The label doubles as state. " 50 : 50 " (spaces included) means hide two wrong
                // options through fffun, which relabels to " Answer ". Any other label means
                // reveal through fffun1. questionview restores " 50 : 50 " for each new question.
                if (fifty_but.getText().toString().equals(" 50 : 50 "))
                    fffun();
                else
                    fffun1();

            }
        });

        previous.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // In review mode only vall1 moves. Otherwise vall moves and skip is decremented,
                // but donePressed recounts skip from user_ans, so the decrement does not reach the
                // score. At position 0 nothing moves and a toast is shown.
                if (rtey_rview == 1) {
                    if (vall1 != 0) {
                        vall1 -= 1;
                        questionview1(vall1);
                    } else {
                        Utils.toast_center(Questions1_Dl.this, "Can not move previous question");
                    }
                } else {
                    if (vall != 0) {
                        vall -= 1;
                        skip--;
                        questionview(vall);
                    } else {
                        Utils.toast_center(Questions1_Dl.this, "Can not move previous question");
                    }
                }

            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // At the last position, next opens the score dialog instead of moving. In review
                // mode this dialog resets rtey_rview to 0.
                if (rtey_rview == 1) {
                    if (vall1 != totalQues - 1) {
                        vall1 += 1;
                        questionview1(vall1);
                    } else {
                        donePressed();
                    }
                } else {
                    if (vall != totalQues - 1) {
                        vall += 1;
                        skip++;
                        questionview(vall);
                    } else {
                        donePressed();
                    }
                }

            }
        });

        // A tap on the whole card answers option 1. It locks navigation and the option views so
        // the answer cannot change, records "1" in user_ans, and marks the letter button. A wrong
        // choice also marks the right one through validate_fun. thread_next then schedules the
        // move to the next question.
        card_opt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();
                user_ans[vall] = "1";
                // answerpos holds the correct option as "1" to "4". A match counts toward rval,
                // and anything else counts as wrong.
                if (answerpos[vall].equals("1")) {
                    opta.setBackgroundResource(R.drawable.right_icon);
                    opta.setText("");
                    Animation right = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.right);
                    card_opt1.startAnimation(right);
                    rval++;
                } else {
                    wval++;
                    opta.setBackgroundResource(R.drawable.wrong_icon);
                    opta.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.shake);
                    card_opt1.startAnimation(animShake);
                    validate_fun();

                }

                thread_next();
            }
        });

        // Same flow as the first card, for option 2.
        card_opt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();
                user_ans[vall] = "2";
                if (answerpos[vall].equals("2")) {
                    optb.setBackgroundResource(R.drawable.right_icon);
                    optb.setText("");
                    Animation right = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.right);
                    card_opt2.startAnimation(right);
                    rval++;
                } else {
                    wval++;
                    optb.setBackgroundResource(R.drawable.wrong_icon);
                    optb.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.shake);
                    card_opt2.startAnimation(animShake);
                    validate_fun();

                }
                thread_next();
            }
        });
        // Same flow as the first card, for option 3.
        card_opt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();
                user_ans[vall] = "3";
                if (answerpos[vall].equals("3")) {
                    optc.setBackgroundResource(R.drawable.right_icon);
                    optc.setText("");
                    Animation right = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.right);
                    card_opt3.startAnimation(right);
                    rval++;
                } else {
                    wval++;
                    optc.setBackgroundResource(R.drawable.wrong_icon);
                    optc.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.shake);
                    card_opt3.startAnimation(animShake);
                    validate_fun();

                }
                thread_next();
            }
        });
        // Same flow as the first card, for option 4.
        card_opt4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                previous.setEnabled(false);
                next.setEnabled(false);
                disenables();
                user_ans[vall] = "4";
                if (answerpos[vall].equals("4")) {
                    optd.setBackgroundResource(R.drawable.right_icon);
                    optd.setText("");
                    Animation right = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.right);
                    card_opt4.startAnimation(right);
                    rval++;
                } else {
                    wval++;
                    optd.setBackgroundResource(R.drawable.wrong_icon);
                    optd.setText("");
                    Animation animShake = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.shake);
                    card_opt4.startAnimation(animShake);
                    validate_fun();

                }
                thread_next();

            }
        });

        // The option text is a web view that would swallow card clicks, so taps on it are detected
        // here. ACTION_DOWN stores the start point. On ACTION_UP, the gesture counts as a tap only
        // if it moved less than MOVE_THRESHOLD_DP on both axes. For example, with a 60 px
        // threshold, a 25 px jitter answers but an 80 px vertical scroll does not.
        opt1.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownPosX = event.getX();
                        mDownPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpPosX = event.getX();
                        mUpPosY = event.getY();
                        // A disabled view does not get its OnTouchListener called, so after
                        // disenables a second tap on this text cannot answer again.
                        if (Math.abs(mUpPosX - mDownPosX) < MOVE_THRESHOLD_DP && Math.abs(mUpPosY - mDownPosY) < MOVE_THRESHOLD_DP) {
                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            user_ans[vall] = "1";
                            if (answerpos[vall].equals("1")) {
                                opta.setBackgroundResource(R.drawable.right_icon);
                                opta.setText("");
                                Animation right = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.right);
                                card_opt1.startAnimation(right);
                                rval++;
                            } else {
                                wval++;
                                opta.setBackgroundResource(R.drawable.wrong_icon);
                                opta.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.shake);
                                card_opt1.startAnimation(animShake);
                                validate_fun();

                            }
                            thread_next();
                        }
                        break;
                }
                // Returning false lets the web view still handle the event itself, so scrolling
                // keeps working.
                return false;
            }
        });

        // Same tap detection as opt1, answering option 2.
        opt2.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownPosX = event.getX();
                        mDownPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpPosX = event.getX();
                        mUpPosY = event.getY();
                        if (Math.abs(mUpPosX - mDownPosX) < MOVE_THRESHOLD_DP && Math.abs(mUpPosY - mDownPosY) < MOVE_THRESHOLD_DP) {
                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            user_ans[vall] = "2";
                            if (answerpos[vall].equals("2")) {
                                optb.setBackgroundResource(R.drawable.right_icon);
                                optb.setText("");
                                Animation right = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.right);
                                card_opt2.startAnimation(right);
                                rval++;
                            } else {

                                wval++;
                                optb.setBackgroundResource(R.drawable.wrong_icon);
                                optb.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.shake);
                                card_opt2.startAnimation(animShake);
                                validate_fun();

                            }
                            thread_next();
                        }
                        break;
                }

                return false;
            }
        });
        // Same tap detection as opt1, answering option 3.
        opt3.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownPosX = event.getX();
                        mDownPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpPosX = event.getX();
                        mUpPosY = event.getY();
                        if (Math.abs(mUpPosX - mDownPosX) < MOVE_THRESHOLD_DP && Math.abs(mUpPosY - mDownPosY) < MOVE_THRESHOLD_DP) {

                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            user_ans[vall] = "3";
                            if (answerpos[vall].equals("3")) {
                                optc.setBackgroundResource(R.drawable.right_icon);
                                optc.setText("");
                                Animation right = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.right);
                                card_opt3.startAnimation(right);
                                rval++;
                            } else {
                                wval++;
                                optc.setBackgroundResource(R.drawable.wrong_icon);
                                optc.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.shake);
                                card_opt3.startAnimation(animShake);
                                validate_fun();

                            }
                            thread_next();

                        }
                        break;
                }

                return false;
            }
        });
        // Same tap detection as opt1, answering option 4.
        opt4.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownPosX = event.getX();
                        mDownPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mUpPosX = event.getX();
                        mUpPosY = event.getY();
                        if (Math.abs(mUpPosX - mDownPosX) < MOVE_THRESHOLD_DP && Math.abs(mUpPosY - mDownPosY) < MOVE_THRESHOLD_DP) {
                            disenables();
                            previous.setEnabled(false);
                            next.setEnabled(false);
                            user_ans[vall] = "4";
                            if (answerpos[vall].equals("4")) {
                                optd.setBackgroundResource(R.drawable.right_icon);
                                optd.setText("");
                                Animation right = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.right);
                                card_opt4.startAnimation(right);
                                rval++;
                            } else {
                                wval++;
                                optd.setBackgroundResource(R.drawable.wrong_icon);
                                optd.setText("");
                                Animation animShake = AnimationUtils.loadAnimation(Questions1_Dl.this, R.anim.shake);
                                card_opt4.startAnimation(animShake);
                                validate_fun();

                            }
                            thread_next();

                        }
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Schedules the auto-advance. A background thread sleeps 2500 ms and then messages a Handler.
     * Because the Handler is built here on the UI thread, handleMessage runs on that thread. The
     * runnable is therefore run at once and can safely touch views. The position at scheduling
     * time is captured in from for the check below.
     */
    public void thread_next() {
        final int from = vall;
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Advances only if the question shown when the answer was given is still
                        // current; a move to another question during the 2.5 s wait cancels it.
                        if (vall != from) {
                            return;
                        }
                        if (vall != totalQues - 1) {
                            vall += 1;
                            questionview(vall);
                        } else {
                            donePressed();
                        }

                    }
                };
                runOnUiThread(runnable);
            }
        };
        checkUpdate = new Thread() {
            public void run() {
                try {
                    // Whatever the try block throws, including an interrupted sleep, is caught and
                    // ignored, so the message is sent in every case.
                    Thread.sleep(2500);
                    checkUpdate.stop();
                } catch (Exception e) {
                }
                handler.sendEmptyMessage(0);
            }
        };
        checkUpdate.start();
    }

    int font_click = 0;

    /**
     * Reveals the answer after 50:50. Each card still visible gets right_icon if it holds the
     * answer and wrong_icon otherwise, and hidden cards keep their state. It then locks and
     * advances like a real answer. It does not touch user_ans, so the question stays "5" and is
     * scored as skipped.
     */
    public void fffun1() {
        if (card_opt1.getVisibility() == View.VISIBLE) {
            if (answerpos[vall].equals("1")) {
                opta.setBackgroundResource(R.drawable.right_icon);
            } else {
                opta.setBackgroundResource(R.drawable.wrong_icon);
            }
            opta.setText("");
        }
        if (card_opt2.getVisibility() == View.VISIBLE) {
            if (answerpos[vall].equals("2")) {
                optb.setBackgroundResource(R.drawable.right_icon);
            } else {
                optb.setBackgroundResource(R.drawable.wrong_icon);
            }
            optb.setText("");
        }
        if (card_opt3.getVisibility() == View.VISIBLE) {
            if (answerpos[vall].equals("3")) {
                optc.setBackgroundResource(R.drawable.right_icon);
            } else {
                optc.setBackgroundResource(R.drawable.wrong_icon);
            }
            optc.setText("");
        }
        if (card_opt4.getVisibility() == View.VISIBLE) {
            if (answerpos[vall].equals("4")) {
                optd.setBackgroundResource(R.drawable.right_icon);
            } else {
                optd.setBackgroundResource(R.drawable.wrong_icon);
            }
            optd.setText("");
        }
        previous.setEnabled(false);
        next.setEnabled(false);
        disenables();
        thread_next();
    }

    /**
     * Hides two wrong options. wrongPositions lists the three wrong ones; for example, answerpos "2"
     * gives "134". The first two characters of the shuffled string name the cards to hide.
     * answerpos must be "1" to "4": otherwise wrongPositions stays empty and charAt(0) throws
     * StringIndexOutOfBoundsException.
     */
    public void fffun() {
        String wrongPositions = "";
        if (answerpos[vall].equals("1")) {
            wrongPositions = "234";
        } else if (answerpos[vall].equals("2")) {
            wrongPositions = "134";
        } else if (answerpos[vall].equals("3")) {
            wrongPositions = "124";
        } else if (answerpos[vall].equals("4")) {
            wrongPositions = "123";
        }

        // For three characters, shuffle splits into "1" and a shuffled "34", giving "134", "143",
        // "341" or "431" with equal chance. The hidden pair is then cards {1,3} or {1,4} each a
        // quarter of the time, and {3,4} half the time. Each hidden pair leaves the answer and one
        // wrong option visible.
        String temp = shuffle(wrongPositions);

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

        fifty_but.setText(" Answer ");

    }

    /**
     * Recursively splits the string at length / 2, shuffles each half, and joins them in a random
     * order. Strings of length 0 or 1 come back unchanged. For three characters, the first
     * character always stays at an end, so only 4 of the 6 orders can occur.
     */
    public String shuffle(String cards) {
        if (cards.length() > 1) {
            int split = cards.length() / 2;
            String temp1 = shuffle(cards.substring(0, split));
            String temp2 = shuffle(cards.substring(split));
            if (Math.random() > 0.5) {
                cards = temp1 + temp2;
            } else {
                cards = temp2 + temp1;
            }
        }
        return cards;
    }

    /**
     * Builds a full-screen share dialog whose text box is prefilled by make_ques. It starts with
     * repType "Q&O", so the box has text before any radio button changes. Each radio change
     * rebuilds the text and discards any edits the user made.
     */
    public void share_ques_in_whatapp() {
        Dialog ratedialog = new Dialog(Questions1_Dl.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ratedialog.setContentView(R.layout.watsapp_share);
        ratedialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RadioButton shareQues = (RadioButton) ratedialog.findViewById(R.id.radioButton1a);
        RadioButton shareQuesAndOps = (RadioButton) ratedialog.findViewById(R.id.radioButton2a);
        RadioButton shareQuesAndAnsAndExp = (RadioButton) ratedialog.findViewById(R.id.radioButton4a);

        final EditText editText1 = (EditText) ratedialog.findViewById(R.id.editText1a);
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
        // This radio button sets "Q&A&E" (question, answer and explanation). The third button sets
        // "Q&O&A&E".
        shareQuesAndOps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    repType = "Q&A&E";
                    make_ques(editText1);
                }
            }
        });
        shareQuesAndAnsAndExp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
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
                final Intent i3 = new Intent(Intent.ACTION_SEND);
                i3.setType("text/*");
                i3.putExtra(Intent.EXTRA_SUBJECT, "");
                i3.putExtra(Intent.EXTRA_TEXT, editText1.getText().toString());

                startActivity(Intent.createChooser(i3, "Share via"));
            }
        });

        // The second route first checks through Utils.appInstalledOrNot that the messenger package
        // is installed. It then targets that package and, after starting the chooser, records the
        // share on a background thread. The recorded text is the msg field from the last
        // make_ques, not this local msg, so later edits are shared but not recorded.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sapp = "TM";
                boolean appinstalled = Utils.appInstalledOrNot(Questions1_Dl.this, "org.telegram.messenger");
                if (appinstalled) {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.setPackage("org.telegram.messenger");
                    String msg = editText1.getText().toString();

                    i.putExtra(Intent.EXTRA_SUBJECT, "");
                    i.putExtra(Intent.EXTRA_TEXT, msg);
                    startActivity(Intent.createChooser(i, "Share via"));

                    watapp_or_telegram();

                } else {
                    Utils.toast_center(Questions1_Dl.this, "Telegram is not installed");
                }

            }
        });

        ratedialog.show();
    }

    /**
     * Builds share text for the question at vall. The answer letter "A" to "D" picks the matching
     * option text, and any other letter leaves the answer empty. The question text comes from
     * qustionStr, so questionview must have run for this position first.
     */
    public void make_ques(EditText editText1) {
        String shareText = "";
        String ans = "";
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

        // The two arrays are pairs, in order: entry i of the first is replaced by entry i of the
        // second, with 11 pairs in all. Order matters: "&lt;" is replaced before "&amp;". For
        // example, "&amp;lt;" ends as "&lt;" and is not decoded a second time.
        String[] strReplaces = new String[]{"<font face='Times New Roman'>", "<font face=\"Times New Roman\">", "</font>", "<br>", "&lt;", "&nbsp;", "&quot;", "&amp;", "&gt;", "<font face=\\\"Times New Roman\\\">", "u;"};
        String[] strReplaces1 = new String[]{"", "", "", "", "<", " ", "\"", "&", ">", "", "H"};
        for (int i = 0; i < strReplaces.length; i++) {
            strOption1 = strOption1.replace(strReplaces[i], strReplaces1[i]);
            strOption2 = strOption2.replace(strReplaces[i], strReplaces1[i]);
            strOption3 = strOption3.replace(strReplaces[i], strReplaces1[i]);
            strOption4 = strOption4.replace(strReplaces[i], strReplaces1[i]);
            qustionStr1 = qustionStr1.replace(strReplaces[i], strReplaces1[i]);
            ans = ans.replace(strReplaces[i], strReplaces1[i]);
        }
        // Each cleaned string is then passed through CodetoTamilUtil.convertToTamil with a first
        // argument of 0.
        strOption1 = CodetoTamilUtil.convertToTamil(0, strOption1);
        strOption2 = CodetoTamilUtil.convertToTamil(0, strOption2);
        strOption3 = CodetoTamilUtil.convertToTamil(0, strOption3);
        strOption4 = CodetoTamilUtil.convertToTamil(0, strOption4);
        qustionStr1 = CodetoTamilUtil.convertToTamil(0, qustionStr1);
        ans = CodetoTamilUtil.convertToTamil(0, ans);

        if (repType.equals("Q&O")) {
            // The pick loop draws random indices until all indices of heading are collected,
            // keeping the last one drawn. With a one-entry array, ran is always 0.
            String[] heading = {"சரியான பதிலை கண்டுபிடிக்கவும்"};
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
            shareText = Utils.appHeading + "\n--------------\n\n" + heading[ran] + "\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2 +
                    "\nC." + strOption3 + "\nD." + strOption4 + "\n\nyour answer??";
        } else if (repType.equals("Q&A&E")) {
            shareText = Utils.appHeading + "\n--------------\n\nQuestion : " + qustionStr1 + "\n\nAnswer : " + ans + "\n\nExplanation : \n\n" + explanationStr;
        } else if (repType.equals("Q&O&A")) {
            shareText = Utils.appHeading + "\n--------------\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2 +
                    "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " + ans;
        } else if (repType.equals("Q&O&A&E")) {
            shareText = Utils.appHeading + "\n--------------\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2 +
                    "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " + ans + "\n\nExplanation : \n\n" + explanationStr;

            shareText = Utils.appHeading + "\n--------------\n\nQuestion : " + qustionStr1 + "\n\nOptions : \n\nA." + strOption1 + "\nB." + strOption2 +
                    "\nC." + strOption3 + "\nD." + strOption4 + "\n\nAnswer : " + ans + "" +
                    "";
        }

        // The replacement table already removed "<br>" from the question, options and answer. This
        // pass affects only the other parts, such as explanationStr and Utils.appHeading.
        shareText = shareText.replace("<br>", "\n");
        editText1.setText(shareText + "\n\n------\n\n" + Utils.share_ques_what_app);
        // These fields hold the generated type and text for share_ques_on_whatsapp_or_telegram,
        // which runs later on a background thread.
        quesOpition = repType;
        msg = editText1.getText().toString();
    }

    /**
     * Opens the report dialog with repType defaulting to "WQues". The four radio buttons set
     * "WQues", "WAns", "WExp" or "Oth". The send button needs non-empty remark text; the length
     * test has no trim, so spaces alone pass.
     */
    public void repot_Ques() {
        Dialog ratedialog = new Dialog(Questions1_Dl.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        ratedialog.setContentView(R.layout.report_question);
        ratedialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RadioButton repWrongQues = (RadioButton) ratedialog.findViewById(R.id.radioButton1);
        RadioButton repWronAnser = (RadioButton) ratedialog.findViewById(R.id.radioButton2);
        RadioButton repWronExp = (RadioButton) ratedialog.findViewById(R.id.radioButton3);
        RadioButton repOth = (RadioButton) ratedialog.findViewById(R.id.radioButton4);

        final EditText editText1 = (EditText) ratedialog.findViewById(R.id.editText1);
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

                    // With no network the dialog stays open and a toast is shown. Otherwise the
                    // POST runs on a new thread, because blocking network calls are not allowed on
                    // the Android main thread.
                    if (Utils.isNetworkAvailable(Questions1_Dl.this)) {

                        // The handler only prints a line once the thread finishes. Nothing in the
                        // UI waits for the result.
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
                                    reportWrongQuesionToBrinoriaServer(editText1.getText().toString(), repType);

                                    System.out.println("theardBackground ends");
                                } catch (Exception e) {
                                }
                                handler.sendEmptyMessage(0);
                            }
                        };
                        checkUpdate.start();

                        // The dialog closes and the thank-you toast appears right away, before the
                        // POST finishes. A failed send inside the thread is swallowed, so the user
                        // sees the same message either way.
                        ratedialog.dismiss();
                        Utils.toast_center(Questions1_Dl.this, "Report sent, Thank you..");
                    } else
                        Utils.toast_center(Questions1_Dl.this, "No internet connection");

                } else {
                    Utils.toast_center(Questions1_Dl.this, "Please enter your Queries");
                }
            }
        });

        ratedialog.show();
    }

    /**
     * Slides the layout up into place over 200 ms, but only when its translationY exactly equals
     * its height plus bottom margin, that is, fully slid out. A layout caught mid-animation
     * matches neither this test nor the one in slideOutFab, so both calls do nothing.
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
     * The reverse move: runs only from translationY 0, slides down by height plus bottom margin,
     * and sets INVISIBLE when the animation ends.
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
     * Resets the counters and reloads every question row. The stored "questions_type_dl" string is
     * appended verbatim after the table name, so it must be empty or a valid SQL tail such as a
     * WHERE clause. The same string keys the practice resume position.
     */
    public void ques_load() {

        rval = 0;
        wval = 0;
        skip = 0;

        final Cursor c = myDB.rawQuery("select * from dl_question " + sharedPreference.getString(getApplicationContext(), "questions_type_dl") + " ", null);
        if (questionMode.equals("practice")) {
            // This practice check runs before totalQues is reassigned below, so it compares the
            // saved position with the previous load's count, which is 0 on the first load. For
            // example, a saved position of 4 on first launch prompts "Go back to ques 5".
            if (mPreferences.getInt(this, "" + sharedPreference.getString(getApplicationContext(), "questions_type_dl")) != totalQues || mPreferences.getInt(this, "" + sharedPreference.getString(getApplicationContext(), "questions_type_dl")) == 1) {
                // The dialog is asynchronous. onCreate goes on to show position 0, and the jump
                // happens only if the user picks the resume button after the arrays are filled.
                alertGoToPreviouslyAttendedQues(mPreferences.getInt(this, "" + sharedPreference.getString(getApplicationContext(), "questions_type_dl")));
            }
        }
        System.out.println("Query  select * from dl_question " + sharedPreference.getString(getApplicationContext(), "questions_type_dl") + " ");

        totalQues = c.getCount();
        // With max totalQues and progress vall + 1, the bar is full on the last question. For
        // example, question 10 of 10 gives progress 10 of 10.
        SeekBar1.setMax(totalQues);
        quesNo = new String[totalQues];
        quesId = new String[totalQues];
        ques = new String[totalQues];
        option1 = new String[totalQues];
        option2 = new String[totalQues];
        option3 = new String[totalQues];
        option4 = new String[totalQues];
        answer = new String[totalQues];
        answerpos = new String[totalQues];
        // All arrays are reallocated, so a retry through donePressed drops every earlier answer.
        user_ans = new String[totalQues];

        for (int i = 0; i < totalQues; i++) {
            c.moveToPosition(i);
            System.out.println(i + "Query  " + totalQues);
            quesNo[i] = "" + (i + 1);
            quesId[i] = c.getString(c.getColumnIndex("uid"));
            randomArray = randomArray + " or ques_id='" + quesId[i] + "'";
            ques[i] = c.getString(c.getColumnIndex("ques"));
            option1[i] = c.getString(c.getColumnIndex("ans1"));
            option2[i] = c.getString(c.getColumnIndex("ans2"));
            option3[i] = c.getString(c.getColumnIndex("ans3"));
            option4[i] = c.getString(c.getColumnIndex("ans4"));
            answer[i] = c.getString(c.getColumnIndex("cans"));
            answerpos[i] = c.getString(c.getColumnIndex("anspos"));
            // "0" marks never shown. questionview turns it into "5" on first display, and
            // donePressed counts a remaining "0" as not attempted.
            user_ans[i] = "0";
        }
        // The cursor is closed once its rows are copied, so the arrays are the only copy used
        // afterwards.
        c.close();
    }

    /**
     * Shows normal answering mode for a position. The parameter shadows the field, but every
     * caller passes vall, so validate_fun, which reads the field, marks the same question. The
     * view is reset to four visible, unmarked cards with letters A to D. This undoes 50:50 hiding
     * and earlier marks before the saved answer is reapplied.
     */
    public void questionview(int vall) {
        fifty_but.setText(" 50 : 50 ");
        previous.setEnabled(true);
        next.setEnabled(true);
        // In practice mode the position is saved on every display, keyed by the filter clause, so
        // each filter resumes at its own last question.
        if (questionMode.equals("practice")) {
            mPreferences.putInt(this, "" + sharedPreference.getString(getApplicationContext(), "questions_type_dl"), vall);
        }
        if (questionMode.equals("test") || questionMode.equals("dailytest")) {
            fifty_but.setVisibility(View.GONE);
        } else {
            fifty_but.setVisibility(View.VISIBLE);
        }

        // First display changes "0" to "5", so a question passed over without answering is scored
        // as skipped rather than not attempted.
        if (user_ans[vall].equals("0"))
            user_ans[vall] = "5";

        enables();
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

        // The next button shows the done image on the last question, matching the next handler's
        // switch to donePressed. The previous button shows a separate image at position 0, where
        // moving back is refused.
        if (vall == totalQues - 1) {
            next.setBackgroundResource(R.drawable.bt_done);
        } else {
            next.setBackgroundResource(R.drawable.bt_next);
        }
        if (vall == 0) {
            previous.setBackgroundResource(R.drawable.bt_previous1);
        } else {
            previous.setBackgroundResource(R.drawable.bt_previous);
        }

        // Each view gets its own HTML page with the bodyFont style block in the head. The base URL
        // points at the questionfiles asset folder, so relative references such as screen.css and
        // question images resolve there.
        String summary = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini'> " + ques[vall] + "</body> ";
        optionn.setVisibility(View.GONE);
        String summary1 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option1[vall] + "</body> ";
        String summary2 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option2[vall] + "</body> ";
        String summary3 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option3[vall] + "</body> ";
        String summary4 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option4[vall] + "</body> ";

        ques_view.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
        opt1.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary1, "text/html", "utf-8", null);
        opt2.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary2, "text/html", "utf-8", null);
        opt3.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary3, "text/html", "utf-8", null);
        opt4.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary4, "text/html", "utf-8", null);

        String topic = "";
        titt.setText(topic);
        quescunt.setText((vall + 1) + " / " + totalQues);
        SeekBar1.setProgress(vall + 1);
        qustionStr = ques[vall];
        quesIdStr = quesId[vall];
        // Revisiting an answered question reapplies its marks and locks the options. A wrong
        // choice also shows the right one through validate_fun. Unanswered questions stay enabled.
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

        // Each view gets its own Animation instance so each runs on its own clock. The posts are
        // staggered 50 ms apart, from 50 to 450 ms, so the views slide in one after another.
        Animation slide_right1 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right2 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right3 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right4 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right5 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right6 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right7 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right8 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right9 = AnimationUtils.loadAnimation(this, R.anim.slide_right);

        optionn.postDelayed(new Runnable() {
            @Override
            public void run() {
                optionn.startAnimation(slide_right1);
            }
        }, 50);

        card_opt1.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_opt1.startAnimation(slide_right2);
            }
        }, 100);
        card_opt2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_opt2.startAnimation(slide_right3);
            }
        }, 150);
        card_opt3.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_opt3.startAnimation(slide_right4);
            }
        }, 200);
        card_opt4.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_opt4.startAnimation(slide_right5);
            }
        }, 250);

        report_but.postDelayed(new Runnable() {
            @Override
            public void run() {
                report_but.startAnimation(slide_right6);
            }
        }, 300);
        challenge_but.postDelayed(new Runnable() {
            @Override
            public void run() {
                challenge_but.startAnimation(slide_right7);
            }
        }, 350);
        fifty_but.postDelayed(new Runnable() {
            @Override
            public void run() {
                fifty_but.startAnimation(slide_right8);
            }
        }, 400);
        goto_but.postDelayed(new Runnable() {
            @Override
            public void run() {
                goto_but.startAnimation(slide_right9);
            }
        }, 450);
    }

    /**
     * Read-only review of a position. Options stay disabled, 50:50 is hidden, and the user's mark
     * is shown. For a wrong or unanswered question ("0" or "5"), validate_fun1 shows the right
     * option. That method reads vall1, which every caller passes. Unlike questionview, nothing is
     * saved and user_ans is not changed.
     */
    public void questionview1(int vall) {
        fifty_but.setVisibility(View.GONE);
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
        if (user_ans[vall].equals("1")) {
            if (answerpos[vall].equals("1")) {
                opta.setBackgroundResource(R.drawable.right_icon);
                opta.setText("");
            } else {
                opta.setBackgroundResource(R.drawable.wrong_icon);
                opta.setText("");
                validate_fun1();
            }
        } else if (user_ans[vall].equals("2")) {
            if (answerpos[vall].equals("2")) {
                optb.setBackgroundResource(R.drawable.right_icon);
                optb.setText("");
            } else {
                optb.setBackgroundResource(R.drawable.wrong_icon);
                optb.setText("");
                validate_fun1();
            }
        } else if (user_ans[vall].equals("3")) {
            if (answerpos[vall].equals("3")) {
                optc.setBackgroundResource(R.drawable.right_icon);
                optc.setText("");
            } else {
                optc.setBackgroundResource(R.drawable.wrong_icon);
                optc.setText("");
                validate_fun1();
            }
        } else if (user_ans[vall].equals("4")) {
            if (answerpos[vall].equals("4")) {
                optd.setBackgroundResource(R.drawable.right_icon);
                optd.setText("");
            } else {
                optd.setBackgroundResource(R.drawable.wrong_icon);
                optd.setText("");
                validate_fun1();
            }
        } else {
            validate_fun1();
        }

        if (vall == totalQues - 1) {
            next.setBackgroundResource(R.drawable.bt_done);
        } else {
            next.setBackgroundResource(R.drawable.bt_next);
        }
        if (vall == 0) {
            previous.setBackgroundResource(R.drawable.bt_previous1);
        } else {
            previous.setBackgroundResource(R.drawable.bt_previous);
        }

        String summary = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini'> " + ques[vall] + "</body> ";
        optionn.setVisibility(View.GONE);
        String summary1 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option1[vall] + "</body> ";
        String summary2 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option2[vall] + "</body> ";
        String summary3 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option3[vall] + "</body> ";
        String summary4 = "<html> <head> " + bodyFont + " </head> <body> <font face='bamini' > " + option4[vall] + "</body> ";

        ques_view.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary, "text/html", "utf-8", null);
        opt1.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary1, "text/html", "utf-8", null);
        opt2.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary2, "text/html", "utf-8", null);
        opt3.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary3, "text/html", "utf-8", null);
        opt4.loadDataWithBaseURL("file:///android_asset/questionfiles/", summary4, "text/html", "utf-8", null);

        String topic = "";
        titt.setText(topic);
        quescunt.setText((vall + 1) + " / " + totalQues);
        SeekBar1.setProgress(vall + 1);
        qustionStr = ques[vall];
        quesIdStr = quesId[vall];

        Animation slide_right1 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right2 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right3 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right4 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right5 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right6 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right7 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right8 = AnimationUtils.loadAnimation(this, R.anim.slide_right);
        Animation slide_right9 = AnimationUtils.loadAnimation(this, R.anim.slide_right);

        optionn.postDelayed(new Runnable() {
            @Override
            public void run() {
                optionn.startAnimation(slide_right1);
            }
        }, 50);

        card_opt1.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_opt1.startAnimation(slide_right2);
            }
        }, 100);
        card_opt2.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_opt2.startAnimation(slide_right3);
            }
        }, 150);
        card_opt3.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_opt3.startAnimation(slide_right4);
            }
        }, 200);
        card_opt4.postDelayed(new Runnable() {
            @Override
            public void run() {
                card_opt4.startAnimation(slide_right5);
            }
        }, 250);

        report_but.postDelayed(new Runnable() {
            @Override
            public void run() {
                report_but.startAnimation(slide_right6);
            }
        }, 300);
        challenge_but.postDelayed(new Runnable() {
            @Override
            public void run() {
                challenge_but.startAnimation(slide_right7);
            }
        }, 350);
        fifty_but.postDelayed(new Runnable() {
            @Override
            public void run() {
                fifty_but.startAnimation(slide_right8);
            }
        }, 400);
        goto_but.postDelayed(new Runnable() {
            @Override
            public void run() {
                goto_but.startAnimation(slide_right9);
            }
        }, 450);
    }

    /**
     * Builds the style block embedded by questionview and questionview1. The stored fontSize is
     * written as pixels for body and table text, so "18" gives font-size:18px. An empty value
     * leaves "px" alone, which the browser drops as an invalid declaration. The font file is
     * loaded from the app assets.
     */
    public void bodyFont() {
        bodyFontFamily = " <font face='Bamini' > ";
        bodyFont = "<style> body { font-size:" + mPreferences.getString(this, "fontSize") + "px; } table { font-size:" + mPreferences.getString(this, "fontSize") + "px; font-family:'Bamini';}</style><style> @font-face { font-family:'Bamini'; src: url('file:///android_asset/baamini.ttf') } </style><link rel='stylesheet' type='text/css' href='screen.css' media='screen' title='screen' />";
    }

    /**
     * onResume also runs right after onCreate, so the first question is rendered twice at launch.
     * On return from other screens it picks up font changes and refreshes the banner through
     * Main_Activity.load_addFromMain.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Main_Activity.load_addFromMain(this, ads_lay);
        bodyFont();
        questionview(vall);
    }

    /**
     * Blocking POST of a question report, called only from a background thread. The remark is
     * URL-encoded here and then form-encoded again by UrlEncodedFormEntity, so the server receives
     * it still in encoded form; for example, a space becomes "+" and then "%2B". The question id
     * and text come from the fields set by the last questionview.
     */
    public void reportWrongQuesionToBrinoriaServer(String remark, String repType) {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost("https://www.quizapp.example/apps/reportbug.php");
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(6);
            String email = mPreferences.getString(this, "email");
            String finalString = URLEncoder.encode(remark, "UTF-8");
            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            nameValuePairs.add(new BasicNameValuePair("rtype", repType));
            nameValuePairs.add(new BasicNameValuePair("maincat", "model_quess"));
            nameValuePairs.add(new BasicNameValuePair("subcat", sharedPreference.getString(getApplicationContext(), "questions_type_GTorGK")));
            nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));
            nameValuePairs.add(new BasicNameValuePair("remark", finalString));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("ques", "<font face='bamini'>" + qustionStr + "</font>"));
            nameValuePairs.add(new BasicNameValuePair("vcode", "" + Utils.versioncode_get(this)));
            nameValuePairs.add(new BasicNameValuePair("vname", "" + Utils.versionname_get(this)));

            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = client.execute(post);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line;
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
     * Runs share_ques_on_whatsapp_or_telegram on a new thread and ignores any exception it throws.
     * The handler only prints when the thread ends.
     */
    public void watapp_or_telegram() {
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
     * Blocking POST recording a share, sent to Utils.share_link_whatsapp_or_telegram. It sends the
     * share type and text kept by make_ques, tab_name as the category, the current question id,
     * the stored email and the sapp tag.
     */
    public void share_ques_on_whatsapp_or_telegram() {
        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(Utils.share_link_whatsapp_or_telegram);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(6);
            String email = mPreferences.getString(this, "email");

            nameValuePairs.add(new BasicNameValuePair("type", Utils.appShortName));
            nameValuePairs.add(new BasicNameValuePair("option", quesOpition));
            nameValuePairs.add(new BasicNameValuePair("catid", tab_name));
            nameValuePairs.add(new BasicNameValuePair("qid", quesIdStr));
            nameValuePairs.add(new BasicNameValuePair("msg", msg));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("sapp", sapp));

            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = client.execute(post);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
            String line;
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
     * Jump dialog: the typed text is converted by Utils.goToIndex, and the result is used directly
     * as an array position. A negative result or one at or beyond totalQues gets the range toast
     * and keeps the dialog open. For example, with 50 questions, 49 is accepted and 50 is refused.
     */
    public void goToQues() {
        final Dialog gotoDialog = new Dialog(Questions1_Dl.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        gotoDialog.setContentView(R.layout.gotoques);
        gotoDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Button btnGoTo = (Button) gotoDialog.findViewById(R.id.btnGo);
        TextView txtContent = (TextView) gotoDialog.findViewById(R.id.txtContent);

        final EditText editTextGo = (EditText) gotoDialog.findViewById(R.id.editTextGo);
        txtContent.setText("எந்த கேள்விக்கு நீங்கள் செல்ல வேண்டும்");
        btnGoTo.setText("செல்ல");
        btnGoTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before the empty check, so input of only spaces counts as
                // empty.
                if (editTextGo.getText().toString().trim().equals("")) {
                    Utils.toast_center(Questions1_Dl.this, "Please enter question no");
                } else {
                    int go = Utils.goToIndex(editTextGo.getText().toString());
                    if (go < 0)
                        Utils.toast_center(Questions1_Dl.this, "You can go from 1 to " + totalQues + " questions only");
                    else {
                        if (totalQues > go) {
                            vall = go;
                            questionview(vall);
                            gotoDialog.dismiss();
                        } else {
                            Utils.toast_center(Questions1_Dl.this, "You can go from 1 to " + totalQues + " questions only");
                        }
                    }
                }
            }
        });
        gotoDialog.show();
    }

    /**
     * Marks the correct option of question vall with right_icon and plays the R.anim.right
     * animation on its card, whatever the local variable is named. An answerpos outside "1" to "4"
     * leaves all options unmarked.
     */
    public void validate_fun() {
        Animation animShake = AnimationUtils.loadAnimation(this, R.anim.right);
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
     * Review-mode version of validate_fun: marks question vall1's correct option, without
     * animation.
     */
    public void validate_fun1() {
        if (answerpos[vall1].equals("1")) {
            opta.setBackgroundResource(R.drawable.right_icon);
            opta.setText("");
        } else if (answerpos[vall1].equals("2")) {
            optb.setBackgroundResource(R.drawable.right_icon);
            optb.setText("");
        } else if (answerpos[vall1].equals("3")) {
            optc.setBackgroundResource(R.drawable.right_icon);
            optc.setText("");
        } else if (answerpos[vall1].equals("4")) {
            optd.setBackgroundResource(R.drawable.right_icon);
            optd.setText("");
        }
    }

    /**
     * Unlike disenables, this also enables the letter buttons. disenables leaves the letter
     * buttons as they are, locking only the cards and text views.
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
     * Stops the clock and shows the score dialog. rtey_rview is reset to 0 first, so closing the
     * dialog finishes the activity unless a review or retry button sets it. Both of those buttons
     * are hidden here, which leaves only Cancel or back, and both keep it at 0.
     */
    public void donePressed() {

        chronometer1.stop();

        rtey_rview = 0;
        final Dialog sco_dialog = new Dialog(Questions1_Dl.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        sco_dialog.setContentView(R.layout.main_sco_layy);
        sco_dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        final Button txtRateUs = (Button) sco_dialog.findViewById(R.id.txtRateUs);
        final Button btnCancel = (Button) sco_dialog.findViewById(R.id.btnCancel);
        LinearLayout ads_lay = (LinearLayout) sco_dialog.findViewById(R.id.ads_lay);
        adds(ads_lay);
        Button txtReviewAllTheQues = (Button) sco_dialog.findViewById(R.id.txtReviewAllTheQues);
        Button txtRetryAllTheQues = (Button) sco_dialog.findViewById(R.id.txtRetryAllTheQues);
        txtReviewAllTheQues.setVisibility(View.GONE);
        txtRetryAllTheQues.setVisibility(View.GONE);
        txtReviewAllTheQues.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rtey_rview = 1;
                sco_dialog.dismiss();
            }
        });
        txtRetryAllTheQues.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rtey_rview = 2;
                sco_dialog.dismiss();
            }
        });

        final TextView countDownTimer = (TextView) sco_dialog.findViewById(R.id.countDownTimer);
        TextView txtCorAns = (TextView) sco_dialog.findViewById(R.id.txtCorAns);
        TextView txtWrongAns = (TextView) sco_dialog.findViewById(R.id.txtWrongAns);
        TextView txtSkipped = (TextView) sco_dialog.findViewById(R.id.txtSkipped);
        TextView txtNotAttempt = (TextView) sco_dialog.findViewById(R.id.txtNotAttempt);
        TextView txtTotQues = (TextView) sco_dialog.findViewById(R.id.txtTotQues);
        rval = 0;
        wval = 0;
        skip = 0;
        // Recounts from user_ans alone, ignoring the running counters. A match with answerpos
        // counts as right, "5" as skipped, any other non-"0" as wrong, and "0" as not attempted.
        // For example, 10 questions with 3 right, 2 wrong, 2 seen and 3 never reached give 3/2/2
        // and not attempted 10 - 7 = 3.
        for (int i = 0; i < totalQues; i++) {
            if (answerpos[i].equals(user_ans[i])) {
                rval++;

            } else if (user_ans[i].equals("5")) {
                skip++;
            } else if (!user_ans[i].equals("0")) {
                wval++;
            }
        }

        txtCorAns.setText("" + rval);
        txtWrongAns.setText("" + wval);
        txtSkipped.setText("" + skip);
        int cunt = totalQues - (rval + wval + skip);
        txtNotAttempt.setText("" + cunt);
        txtTotQues.setText("" + totalQues);
        // The elapsed time is copied as the chronometer's displayed text, not as a number.
        countDownTimer.setText(chronometer1.getText().toString());
        txtRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateUsDialog();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sco_dialog.dismiss();
            }
        });
        // The dismissal decides what follows. 0 finishes and shows the interstitial if it has
        // loaded. 1 starts review at position 0. 2 reloads all rows, restarts the chronometer from
        // zero by resetting its base to now, and shows question 0.
        sco_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (rtey_rview == 0) {
                    finish();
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
                    vall = 0;
                    questionview(vall);
                }
            }
        });
        sco_dialog.show();
    }

    /**
     * Rate prompt. The title and both buttons get the app typeface through Utils.settypeface. Yes
     * dismisses, then opens RateUs only with a network connection, after storing "Questions" under
     * "ratedRequesFrom". No only dismisses.
     */
    public void rateUsDialog() {
        final Dialog dialogs = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogs.setContentView(R.layout.rate);
        dialogs.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        TextView tvTitle = (TextView) dialogs.findViewById(R.id.tvTitle);
        tvTitle.setText(",e;j mg;spNfrd; cq;fSf;F gpbj;jpUf;fpwJ vdpy;> 5 el;rj;jpu FwpaPL toq;fp cq;fisg; Nghy cs;s kw;w gadhHfSf;Fk; ,e;j mg;spNfrd; gad;glr; nra;AkhW md;Gld; Nfl;Lf; nfhs;fpNwhk;. ,ize;jpUq;fs; vk;NkhL ntw;wpg; ghijia Nehf;fp!!");
        TextView no_but = (TextView) dialogs.findViewById(R.id.no_but);
        TextView yes_but = (TextView) dialogs.findViewById(R.id.yes_but);

        Utils.settypeface(Questions1_Dl.this, tvTitle);
        Utils.settypeface(Questions1_Dl.this, no_but);
        Utils.settypeface(Questions1_Dl.this, yes_but);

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
                if (Utils.isNetworkAvailable(Questions1_Dl.this)) {
                    mPreferences.putString(Questions1_Dl.this, "ratedRequesFrom", "Questions");
                    Intent i = new Intent(Questions1_Dl.this, RateUs.class);
                    startActivity(i);
                } else {
                    Utils.toast_center(Questions1_Dl.this, "Hey buddy, connect to the network");
                }
            }
        });
        dialogs.show();
    }

    /**
     * Starts review at the first question with the options locked.
     */
    public void review_ques() {
        disenables();
        vall1 = 0;
        questionview1(vall1);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and never closes the screen directly. It opens the finish
        // prompt only while back_val is 0.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("back key pressed", "Back key pressed");

            if (back_val == 0)
                alert();
            return true;

        }
// for all other keys, we want the default behavior
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finish prompt. The positive button only cancels the dialog, and the negative button calls
     * donePressed, which stops the clock and shows the score.
     */
    public void alert() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Questions1_Dl.this);
// set dialog message
        alertDialogBuilder.setMessage("நீங்கள் தேர்வை முடிக்க விரும்புகிறீர்களா?").setCancelable(true).setPositiveButton("இல்லை", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
// if this button is clicked, just close
// the dialog box and do nothing
                dialog.cancel();
            }
        }).setNegativeButton("ஆம்", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                donePressed();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
// show it
        alertDialog.show();
    }

    /**
     * Resume prompt for practice mode. The negative button keeps the question already shown, and
     * the positive button jumps to questionPos, labelled 1-based (4 becomes "Go back to ques 5").
     * A saved position at or beyond the newly loaded count would fail inside questionview.
     */
    public void alertGoToPreviouslyAttendedQues(final int questionPos) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Questions1_Dl.this);
// set dialog message
        alertDialogBuilder.setMessage("Practice already started").setCancelable(true).setNegativeButton("Go to 1st ques", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
// if this button is clicked, just close
// the dialog box and do nothing
                dialog.cancel();
            }
        }).setPositiveButton("Go back to ques " + (questionPos + 1), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                vall = questionPos;
                questionview(vall);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
// show it
        alertDialog.show();
    }

    //--------------------ads view----------------------------
    public void adds(final LinearLayout layout) {
        // Each call builds a fresh smart banner and replaces whatever the layout held. The layout
        // is made visible only once onAdLoaded fires, so a banner that never loads leaves the
        // layout's visibility unchanged.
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
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }
}

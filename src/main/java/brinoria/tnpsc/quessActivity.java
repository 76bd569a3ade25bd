/*
 * Runs a timed multiple-choice test inside a WebView and then scores it. onCreate reads the
 * questions for the uid and testid held in shared preferences from the local SQLite table
 * test_quess. It builds one HTML page whose radio buttons call JavaScript objects registered by
 * web_click, and those objects write the chosen letter into the uans column. A java.util.Timer
 * counts the field timee down once a second. The submit button, the back key or the timer reaching
 * zero lead to alert_submit or alert_submit1. These record the remaining time, may post the score
 * once through sco_submit and sco_send, and end in view_score, whose pie charts and review page
 * are counted from uans against cans.
 */
package brinoria.tnpsc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.LargeValueFormatter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class quessActivity extends AppCompatActivity {
    CoordinatorLayout root_coordinator;
    WebView content;
    AppCompatButton but_submit;
    /**
     * Opened in onCreate and used from the UI thread, the JavaScript bridge callbacks and the
     * sco_send worker thread alike.
     */
    SQLiteDatabase myDB;
    AppCompatTextView timer;
    /**
     * Source of every ques_* key that identifies the current test (ques_uid, ques_testid,
     * ques_dur, ques_date, ques_endtime, ques_name), plus the per-test flags that stop a score
     * from being sent twice.
     */
    SharedPreference sp = new SharedPreference();
    /**
     * Read from preferences in onCreate: test_date as "year-month-day" and e_time as
     * "hour:minute:second", the pair timecompare turns into the test's closing moment.
     */
    String test_date, e_time;
    /**
     * Replaced by a new Timer on every timee() call, so it must be cancelled before timee() runs
     * again, or two timers would each decrement the countdown.
     */
    Timer t1;
    /**
     * Full test duration in seconds; sco_send reports total minus timee as the time taken.
     */
    int total;
    /**
     * Seconds still left; the timer task decrements it off the UI thread, and the dialogs store it
     * in test_files.completed.
     */
    int timee;
    /**
     * view_score becomes 1 once Review is tapped, so dismissing the score dialog does not finish
     * the activity; back_val becomes 1 when the user agrees to send the score with a network
     * available.
     */
    int view_score = 0, back_val = 0;
    /**
     * Filled by the sco_send worker from the server's JSON reply and read on the UI thread
     * afterwards; it stays empty when nothing could be read.
     */
    String response = "";
    /**
     * Device identifier read in sco_send and posted with the score.
     */
    public static String android_id;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ques);

        // Opens the app-private database; the test_files, test_quess and usesr_profile tables
        // queried below are expected to exist already.
        myDB = openOrCreateDatabase("myDB", MODE_PRIVATE, null);
        content = (WebView) findViewById(R.id.content);
        but_submit = (AppCompatButton) findViewById(R.id.but_submit);
        timer = (AppCompatTextView) findViewById(R.id.timer);
        root_coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) findViewById(R.id.root_coordinator);


        content.setVerticalScrollBarEnabled(false);
        content.setHorizontalScrollBarEnabled(false);
        content.getSettings().setJavaScriptEnabled(true);

        content.getSettings().setJavaScriptEnabled(true);
        WebSettings ws = content.getSettings();
        ws.setJavaScriptEnabled(true);
        myDB.execSQL("UPDATE test_files SET completed='" + timee + "' where uid='" + sp.getString(quessActivity.this, "ques_uid") + "' and testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' ;");
        // Sets every answer of this test back to 'o', the marker for "not answered" that not_ans,
        // w_ans, the submit check and the back key all test for, so each attempt starts with
        // nothing chosen.
        myDB.execSQL("UPDATE test_quess SET uans='o' where uid='" + sp.getString(quessActivity.this, "ques_uid") + "' and testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' ;");

        // Returning true consumes long presses, so the WebView's own long-press handling such as
        // text selection does not start.
        content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        Cursor cv1 = myDB.rawQuery("select * from test_files where uid = '" + sp.getString(quessActivity.this, "ques_uid") + "' AND testid = '" + sp.getString(quessActivity.this, "ques_testid") + "'", null);
        if (cv1.getCount() != 0) {
            cv1.moveToFirst();
        }
        cv1.close();
        e_time = sp.getString(quessActivity.this, "ques_endtime");
        test_date = sp.getString(quessActivity.this, "ques_date");

        // One row per question; the columns used are id (per row, keys the answer update), qid
        // (question number shown in the toast), question1, opta to optd, uans and cans.
        Cursor c = myDB.rawQuery("select * from test_quess where uid = '" + sp.getString(quessActivity.this, "ques_uid") + "' AND testid = '" + sp.getString(quessActivity.this, "ques_testid") + "'", null);

        String str_web = "", str_style = "";
        TextView tilee = (TextView) findViewById(R.id.tilee);
        tilee.setText("" + sp.getString(quessActivity.this, "ques_name"));
        // With no question rows nothing is loaded, the timer never starts and the submit button
        // gets no listener.
        if (c.getCount() != 0) {
            // A progress dialog from Utils is shown while the page is built and dismissed through
            // Utils.progress2 after the loop; the try there keeps a failed dismiss from stopping
            // the load.
            Utils.progress2(quessActivity.this, "", false).show();

            // Each pass registers the JavaScript objects for one question and appends its HTML, so
            // the page holds the questions in cursor order and val numbers them from 1.
            for (int i = 0; i < c.getCount(); i++) {
                c.moveToPosition(i);

                final int val = i + 1;
                // The names registered here must match the onclick handlers in the HTML below: for
                // row id 12 the option objects are q12a to q12d, and the radio button with id q12a
                // calls q12a.performClick().
                web_click(content, "q" + c.getString(c.getColumnIndex("id")) + "a");
                web_click(content, "q" + c.getString(c.getColumnIndex("id")) + "b");
                web_click(content, "q" + c.getString(c.getColumnIndex("id")) + "c");
                web_click(content, "q" + c.getString(c.getColumnIndex("id")) + "d");
                // The s<qid> object serves the numbered circle above each question; tapping it
                // shows the question number in a toast.
                web_click(content, "s" + c.getString(c.getColumnIndex("qid")));

                // The script text gathered here goes into a script tag in the page head; each pass
                // appends another set of function definitions with the same names.
                if (str_style.equals("")) {

                    str_style = "function option() { s" + c.getString(c.getColumnIndex("qid")) + ".performClick();  } " +
                            "function option1() { q" + c.getString(c.getColumnIndex("id")) + "a.performClick();  } " +
                            "function option2(){ q" + c.getString(c.getColumnIndex("id")) + "b.performClick();  } " +
                            "function option3(){ q" + c.getString(c.getColumnIndex("id")) + "c.performClick();  } " +
                            "function option4(){ q" + c.getString(c.getColumnIndex("id")) + "d.performClick();  }";
                } else {
                    str_style = str_style + "function option() { s" + c.getString(c.getColumnIndex("qid")) + ".performClick();  } " +
                            "function option1() { q" + c.getString(c.getColumnIndex("id")) + "a.performClick();  } " +
                            "function option2(){ q" + c.getString(c.getColumnIndex("id")) + "b.performClick();  } " +
                            "function option3(){ q" + c.getString(c.getColumnIndex("id")) + "c.performClick();  } " +
                            "function option4(){ q" + c.getString(c.getColumnIndex("id")) + "d.performClick();  }";
                }
                // All radio buttons of one question share the name q<id>, so the browser allows
                // only one option per question to be checked at a time.
                if (str_web.equals("")) {
                    str_web = "<p align='center' ><span name='s" + c.getString(c.getColumnIndex("qid")) + "' " +
                            "value='a' " +
                            "id='s" + c.getString(c.getColumnIndex("qid")) + "s' " +
                            "onclick='s" + c.getString(c.getColumnIndex("qid")) + ".performClick();'>" +
                            val + "</span></p>" + c.getString(c.getColumnIndex("question1")) +
                            " <p><input type='radio' name='q" + c.getString(c.getColumnIndex("id")) + "' value='a' id='q" + c.getString(c.getColumnIndex("id")) + "a' onclick='q" + c.getString(c.getColumnIndex("id")) + "a.performClick();'><label for='q" + c.getString(c.getColumnIndex("id")) + "a'>" + c.getString(c.getColumnIndex("opta")) + "</label> </p>" +
                            " <p><input type='radio' name='q" + c.getString(c.getColumnIndex("id")) + "' value='b' id='q" + c.getString(c.getColumnIndex("id")) + "b' onclick='q" + c.getString(c.getColumnIndex("id")) + "b.performClick();'><label for='q" + c.getString(c.getColumnIndex("id")) + "b'>" + c.getString(c.getColumnIndex("optb")) + "</label> </p>" +
                            " <p><input type='radio' name='q" + c.getString(c.getColumnIndex("id")) + "' value='c' id='q" + c.getString(c.getColumnIndex("id")) + "c' onclick='q" + c.getString(c.getColumnIndex("id")) + "c.performClick();'><label for='q" + c.getString(c.getColumnIndex("id")) + "c'>" + c.getString(c.getColumnIndex("optc")) + "</label> </p>" +
                            " <p><input type='radio' name='q" + c.getString(c.getColumnIndex("id")) + "' value='d' id='q" + c.getString(c.getColumnIndex("id")) + "d' onclick='q" + c.getString(c.getColumnIndex("id")) + "d.performClick();'><label for='q" + c.getString(c.getColumnIndex("id")) + "d'>" + c.getString(c.getColumnIndex("optd")) + "</label></p> " +
                            " <hr style='border-style: solid;    border-color: red;'>";
                } else {
                    str_web = str_web + "<p align='center'><span name='s" + c.getString(c.getColumnIndex("qid")) + "' " +
                            "value='a' " +
                            "id='s" + c.getString(c.getColumnIndex("qid")) + "s' " +
                            "onclick='s" + c.getString(c.getColumnIndex("qid")) + ".performClick();'>" + val + "</span>" + c.getString(c.getColumnIndex("question1")) +
                            " <p><input type='radio' name='q" + c.getString(c.getColumnIndex("id")) + "' value='a' id='q" + c.getString(c.getColumnIndex("id")) + "a' onclick='q" + c.getString(c.getColumnIndex("id")) + "a.performClick();'><label for='q" + c.getString(c.getColumnIndex("id")) + "a'>" + c.getString(c.getColumnIndex("opta")) + "</label> </p>" +
                            " <p><input type='radio' name='q" + c.getString(c.getColumnIndex("id")) + "' value='b' id='q" + c.getString(c.getColumnIndex("id")) + "b' onclick='q" + c.getString(c.getColumnIndex("id")) + "b.performClick();'><label for='q" + c.getString(c.getColumnIndex("id")) + "b'>" + c.getString(c.getColumnIndex("optb")) + "</label> </p>" +
                            " <p><input type='radio' name='q" + c.getString(c.getColumnIndex("id")) + "' value='c' id='q" + c.getString(c.getColumnIndex("id")) + "c' onclick='q" + c.getString(c.getColumnIndex("id")) + "c.performClick();'><label for='q" + c.getString(c.getColumnIndex("id")) + "c'>" + c.getString(c.getColumnIndex("optc")) + "</label> </p>" +
                            "<p> <input type='radio' name='q" + c.getString(c.getColumnIndex("id")) + "' value='d' id='q" + c.getString(c.getColumnIndex("id")) + "d' onclick='q" + c.getString(c.getColumnIndex("id")) + "d.performClick();'><label for='q" + c.getString(c.getColumnIndex("id")) + "d'>" + c.getString(c.getColumnIndex("optd")) + "</label></p>" +
                            " <hr style='border-style: solid;    border-color: red;'>";
                }
            }
            // Closed only inside this branch, after the loop has read every row.
            c.close();
            try {
                Utils.progress2.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The helper functions are placed in the head, ahead of the body markup that is added
            // below.
            String script = " <script type='text/javascript'> " +
                    str_style +
                    "</script>";
            // The span style draws each question number as a red circle, and the trailing line
            // breaks leave space at the foot of the page.
            String html_str = "<!DOCTYPE html> <html> <head>" + script +
                    "<style> span { display: block; height: 30px; width: 30px; line-height: 30px; -moz-border-radius: 30px; border-radius: 30px; background-color: red; color: white; text-align: center; } </style>" +
                    "</head> <body>" + str_web + "<br><br><br><br></body></html>";
            // An empty base URL with null history loads the built string directly as UTF-8 HTML.
            content.loadDataWithBaseURL("", html_str, "text/html", "utf-8", null);
            // ques_dur is cut by three characters before parsing: "01:30:00" becomes "01:30",
            // which time_convert turns into 5400 seconds.
            timee = time_convert(sp.getString(quessActivity.this, "ques_dur").substring(0, sp.getString(quessActivity.this, "ques_dur").length() - 3));
            // total gets the same starting value, so total minus timee later gives the seconds
            // used.
            total = time_convert(sp.getString(quessActivity.this, "ques_dur").substring(0, sp.getString(quessActivity.this, "ques_dur").length() - 3));
            // Starts the countdown only after the page has been handed to the WebView.
            timee();


            // The same button first submits the test and, once review_ques has relabelled it
            // "Close", closes the activity.
            but_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The timer stops before any dialog opens; the No and cancel paths of
                    // alert_submit call timee() to create a fresh one.
                    t1.cancel();
                    if (but_submit.getText().toString().equals("Close")) {
                        finish();
                    } else {

                        // Counts questions still marked 'o'; zero means every question has an
                        // answer, so the finished-test dialog is shown without asking.
                        Cursor c = myDB.rawQuery("select * from test_quess where uid = '" + sp.getString(quessActivity.this, "ques_uid") + "' AND testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' AND uans = 'o'", null);
                        int left = c.getCount();
                        c.close();
                        if (left == 0) {
                            alert_submit1("உங்களது தேர்வு முடிந்தது ");
                        } else {
                            // With unanswered questions and time left, the user confirms through
                            // alert_submit in mode 1, whose message shows the remaining time from
                            // Utils.timeConversion.
                            if (timee != 0) {
                                alert_submit("உங்களது தேர்வு முடிய இன்னும் " + Utils.timeConversion(timee) + " மணித்துளிகள் உள்ளது \nநீங்கள் தேர்வை முடித்து கொள்ள விரும்புகிறீர்களா?", 1);
                            }
                        }
                    }
                }

            });
        }
    }

    // Exposes a JS object named objectName; its performClick stores the chosen option or shows the question number
    public void web_click(WebView web, final String objectName) {
        // The anonymous object is exposed to page scripts under objectName, and only methods
        // marked @JavascriptInterface can be called from JavaScript.
        web.addJavascriptInterface(new Object() {

            @JavascriptInterface
            public void performClick() {
                // A name starting with "s" comes from a question-number circle; removing every "s"
                // leaves the qid, so "s45" shows 45.
                if (objectName.substring(0, 1).equals("s")) {
                    Utils.toast_center(quessActivity.this, "வினா எண் : " + objectName.replaceAll("s", ""));
                } else {
                    // Option names look like "q12a": removing every "q" gives "12a", which the two
                    // Utils helpers below split into the row id and the option letter.
                    String idAndAnswer = objectName.replaceAll("q", "");
                    String id_str = Utils.last_char_remove(idAndAnswer);
                    String ans_str = Utils.last_char_get(idAndAnswer);

                    // Stores the letter in upper case, matching the "A" to "D" values that
                    // review_ques and the cans comparisons use; choosing another option later
                    // overwrites it.
                    myDB.execSQL("UPDATE test_quess SET uans='" + ans_str.toUpperCase() + "' where id='" + id_str + "' ;");

                }

            }
        }, objectName);
    }

    public void timee() {
        t1 = new Timer();
        // The first tick comes one second after the call and then one per second; the task runs on
        // the Timer's own thread, so UI work goes through runOnUiThread.
        t1.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Decrements before checking, so starting at 5400 the first tick shows 5399 and
                // the zero branch runs on the 5400th tick.
                timee--;
                // The four warnings appear when exactly 600, 300, 60 and 30 seconds remain, each
                // as a snackbar.
                if (timee > 0) {
                    if (timee == 600) {
                        snackbar("தேர்வு முடிய இன்னும் 10 நிமிடங்களே உள்ளது");
                    } else if (timee == 300) {
                        snackbar("தேர்வு முடிய இன்னும் 5 நிமிடங்களே உள்ளது");
                    } else if (timee == 60) {
                        snackbar("தேர்வு முடிய இன்னும் 1 நிமிடமே உள்ளது");
                    } else if (timee == 30) {
                        snackbar("தேர்வு முடிய இன்னும் 30 வினாடிகளே உள்ளது");
                    }
                    // Every tick with time left refreshes the timer label.
                    update(timee);
                } else if (timee == 0) {
                    t1.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            alert_submit1("உங்களது தேர்வு முடிந்தது ");
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    /**
     * Timer ticks come from a background thread, so the label is written on the UI thread through
     * runOnUiThread.
     */
    public void update(final int val) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                timer.setText("" + Utils.timeConversion(val));
            }
        });
    }

    // Converts an "HH:mm" duration to seconds
    public int time_convert(String time) {
        Date date = null, date1 = null;
        DateFormat dateFormat = new SimpleDateFormat("HH:mm");
        try {
            // Both strings are parsed in the same default time zone, so subtracting the "00:00"
            // baseline cancels the zone offset and leaves only the duration.
            date = dateFormat.parse("00:00");
            date1 = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Milliseconds become seconds: "00:45" parses to 2,700,000 ms past the baseline, which
        // gives 2700.
        long seconds = (date1.getTime() - date.getTime()) / 1000;
        return (int) seconds;
    }

    /**
     * Callable from the timer thread because the snackbar is built and shown on the UI thread,
     * anchored to the coordinator layout.
     */
    public void snackbar(final String strr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Snackbar snackbar = Snackbar.make(root_coordinator, strr, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        });
    }

    /**
     * Switches the screen to review mode: the timer label is hidden and the button relabelled
     * "Close", which the click listener and the back key both check.
     */
    public void review_ques() {
        // A placeholder page is shown while the review HTML is built below.
        content.loadDataWithBaseURL("", "Loading", "text/html", "utf-8", null);
        timer.setVisibility(View.GONE);
        but_submit.setText("Close");

        // The "--" starts an SQL comment, so the trailing condition is ignored and every question
        // of the test is listed.
        Cursor c = myDB.rawQuery("select * from test_quess where uid = '" + sp.getString(quessActivity.this, "ques_uid") + "' AND testid = '" + sp.getString(quessActivity.this, "ques_testid") + "'-- AND cans = uans", null);

        String str_web = "";

        for (int i = 0; i < c.getCount(); i++) {
            c.moveToPosition(i);

            final int val = i + 1;
            // Options start black, the chosen one turns red, and then the correct one turns green;
            // a correct pick ends green, a wrong pick B with answer D shows B red and D green, and
            // an unanswered 'o' shows only the green one.
            String stra = "black", strb = "black", strc = "black", strd = "black";
            if (c.getString(c.getColumnIndex("uans")).equals("A")) {
                stra = "red";
            }
            if (c.getString(c.getColumnIndex("uans")).equals("B")) {
                strb = "red";
            }
            if (c.getString(c.getColumnIndex("uans")).equals("C")) {
                strc = "red";
            }
            if (c.getString(c.getColumnIndex("uans")).equals("D")) {
                strd = "red";
            }
            if (c.getString(c.getColumnIndex("cans")).equals("A")) {
                stra = "green";
            }
            if (c.getString(c.getColumnIndex("cans")).equals("B")) {
                strb = "green";
            }
            if (c.getString(c.getColumnIndex("cans")).equals("C")) {
                strc = "green";
            }
            if (c.getString(c.getColumnIndex("cans")).equals("D")) {
                strd = "green";
            }

            // Review items carry no radio buttons and no script block, so answers cannot be
            // changed here; the number circles keep their onclick text.
            if (str_web.equals("")) {
                str_web = "<p align='center'><span name='s" + c.getString(c.getColumnIndex("uid")) + "' " +
                        "value='a' " +
                        "id='s" + c.getString(c.getColumnIndex("id")) + "s' " +
                        "onclick='s" + c.getString(c.getColumnIndex("qid")) + ".performClick();'>" +
                        val + "</span></p>" + c.getString(c.getColumnIndex("question1")) +
                        "<br> <ul class='answers'>" +
                        "<font color = '" + stra + "'> A)&nbsp;" + c.getString(c.getColumnIndex("opta")) + "</font>" +
                        "<br><font color = '" + strb + "'> B)&nbsp;" + c.getString(c.getColumnIndex("optb")) + "</font> " +
                        "<br> <font color = '" + strc + "'>C)&nbsp;" + c.getString(c.getColumnIndex("optc")) + " </font>" +
                        "<br><font color = '" + strd + "'> D)&nbsp;" + c.getString(c.getColumnIndex("optd")) + "</font></ul> <hr style='border-style: solid;    border-color: red;'>";
            } else {
                str_web = str_web + "<p align='center'><span name='s" + c.getString(c.getColumnIndex("uid")) + "' " +
                        "value='a' " +
                        "id='s" + c.getString(c.getColumnIndex("id")) + "s' " +
                        "onclick='s" + c.getString(c.getColumnIndex("qid")) + ".performClick();'>" + val + "</span></p>" + c.getString(c.getColumnIndex("question1")) +
                        "<br> <ul class='answers'> <font color = '" + stra + "'>A)&nbsp;" + c.getString(c.getColumnIndex("opta")) + "</font> <br><font color = '" + strb + "'> B)&nbsp;" + c.getString(c.getColumnIndex("optb")) + "</font>" +
                        "<br> <font color = '" + strc + "'>C)&nbsp;" + c.getString(c.getColumnIndex("optc")) + "</font>" +
                        "<br> <font color = '" + strd + "'>D)&nbsp;" + c.getString(c.getColumnIndex("optd")) + "</font> </ul> <hr style='border-style: solid;    border-color: red;'>";
            }


        }
        c.close();
        // Uses the same circle style as the test page, so question numbers look the same in both
        // views.
        String html_str = "<!DOCTYPE html> <html> <head>" +
                "<style> span { display: block; height: 30px; width: 30px; line-height: 30px; -moz-border-radius: 30px; border-radius: 30px; background-color: red; color: white; text-align: center; } </style>" +
                "</head> <body>" + str_web + "<br><br><br><br></body></html>";
        content.loadDataWithBaseURL("", html_str, "text/html", "utf-8", null);

    }

    /**
     * val 0 shows a single "view score" button; any other value shows a yes/no question whose No
     * or cancel resumes the countdown.
     */
    public void alert_submit(String msgg, final int val) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // Cancelable, so a back press or outside tap closes it; in the yes/no form the cancel
        // listener restarts the timer.
        alertBuilder.setCancelable(true);
        alertBuilder.setTitle("TNPSC Tamil");
        alertBuilder.setMessage(msgg);
        // In this form no cancel listener is set, so cancelling leaves the timer stopped and shows
        // no score.
        if (val == 0) {
            alertBuilder.setPositiveButton("மதிப்பெண்ணை பார்க்க",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Saves the seconds still left for this test in test_files.completed
                            // before the result is shown.
                            myDB.execSQL("UPDATE test_files SET completed='" + timee + "' where uid='" + sp.getString(quessActivity.this, "ques_uid") + "' and testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' ;");
                            // timecompare is true while the test's closing moment is still ahead;
                            // only then can the score be posted.
                            if (timecompare(test_date, e_time)) {
                                // A preference keyed by the bare testid records that the send
                                // prompt has already been offered; it is set to 1 before the
                                // prompt so later submissions go straight to view_score.
                                if (sp.getInt(quessActivity.this, "" + sp.getString(quessActivity.this, "ques_testid")) == 0) {
                                    sp.putInt(quessActivity.this, "" + sp.getString(quessActivity.this, "ques_testid"), 1);
                                    sco_submit("உங்களது நிலையை அறிய மதிப்பெண்ணை அனுப்பவும் ");
                                } else {
                                    view_score();
                                }
                            } else {
                                // After closing, a preference keyed "M" plus testid makes the
                                // "Test time already ended" status write happen only once per
                                // test.
                                if (sp.getInt(quessActivity.this, "M" + sp.getString(quessActivity.this, "ques_testid")) == 0) {
                                    sp.putInt(quessActivity.this, "M" + sp.getString(quessActivity.this, "ques_testid"), 1);
                                    myDB.execSQL("UPDATE test_files SET user_pos='Test time already ended' where uid='" + sp.getString(quessActivity.this, "ques_uid") + "' and testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' ;");
                                }
                                view_score();
                            }
                        }
                    });
            AlertDialog alert = alertBuilder.create();
            alert.show();
        } else {
            // Yes checks the once-only flag first, and skips the closing-time check entirely when
            // a score has already been offered for this test.
            alertBuilder.setPositiveButton("ஆம்",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            myDB.execSQL("UPDATE test_files SET completed='" + timee + "' where uid='" + sp.getString(quessActivity.this, "ques_uid") + "' and testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' ;");

                            if (sp.getInt(quessActivity.this, "" + sp.getString(quessActivity.this, "ques_testid")) == 0) {
                                if (timecompare(test_date, e_time)) {
                                    if (sp.getInt(quessActivity.this, "" + sp.getString(quessActivity.this, "ques_testid")) == 0) {
                                        sp.putInt(quessActivity.this, "" + sp.getString(quessActivity.this, "ques_testid"), 1);
                                        sco_submit("உங்களது நிலையை அறிய மதிப்பெண்ணை அனுப்பவும் ");
                                    } else {
                                        view_score();
                                    }
                                } else {
                                    if (sp.getInt(quessActivity.this, "M" + sp.getString(quessActivity.this, "ques_testid")) == 0) {
                                        sp.putInt(quessActivity.this, "M" + sp.getString(quessActivity.this, "ques_testid"), 1);
                                        myDB.execSQL("UPDATE test_files SET user_pos='Test time already ended' where uid='" + sp.getString(quessActivity.this, "ques_uid") + "' and testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' ;");
                                    }
                                    view_score();
                                }
                            } else {
                                view_score();
                            }
                        }
                    });
            // No recreates the timer, which continues from the current value of timee.
            alertBuilder.setNegativeButton("இல்லை",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            timee();
                            dialog.dismiss();

                        }
                    });
            // Cancelling the question also restarts the countdown, so leaving the dialog never
            // leaves the test without a running timer.
            alertBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    timee();
                }
            });
            AlertDialog alert = alertBuilder.create();
            alert.show();
        }
    }

    /**
     * Not cancelable, so once the test is finished (time out or every question answered) the user
     * can only go on to the score.
     */
    public void alert_submit1(String msgg) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // No negative button is offered, so the countdown cannot be resumed from here.
        alertBuilder.setCancelable(false);
        alertBuilder.setTitle("TNPSC Tamil");
        alertBuilder.setMessage(msgg);


        alertBuilder.setPositiveButton("மதிப்பெண்ணை பார்க்க",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        myDB.execSQL("UPDATE test_files SET completed='" + timee + "' where uid='" + sp.getString(quessActivity.this, "ques_uid") + "' and testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' ;");
                        if (timecompare(test_date, e_time)) {
                            if (sp.getInt(quessActivity.this, "" + sp.getString(quessActivity.this, "ques_testid")) == 0) {
                                sp.putInt(quessActivity.this, "" + sp.getString(quessActivity.this, "ques_testid"), 1);
                                sco_submit("உங்களது நிலையை அறிய மதிப்பெண்ணை அனுப்பவும் ");
                            } else {
                                view_score();
                            }
                        } else {
                            if (sp.getInt(quessActivity.this, "M" + sp.getString(quessActivity.this, "ques_testid")) == 0) {
                                sp.putInt(quessActivity.this, "M" + sp.getString(quessActivity.this, "ques_testid"), 1);
                                myDB.execSQL("UPDATE test_files SET user_pos='Test time already ended' where uid='" + sp.getString(quessActivity.this, "ques_uid") + "' and testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' ;");
                            }
                            view_score();
                        }
                    }
                });
        AlertDialog alert = alertBuilder.create();
        alert.show();
    }

    /**
     * A full-screen dialog summarises the result; its dismiss listener closes the activity unless
     * Review was chosen.
     */
    public void view_score() {
        // The translucent full-screen theme together with MATCH_PARENT makes the dialog cover the
        // whole activity, with a grey background set below.
        final Dialog view_data_dialog = new Dialog(quessActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        view_data_dialog.setContentView(R.layout.sco_layy1);
        view_data_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        view_data_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BDBDBD")));
        TextView review_but = (TextView) view_data_dialog.findViewById(R.id.review_but);
        TextView close_but = (TextView) view_data_dialog.findViewById(R.id.close_but);
        TextView txt_sub = (TextView) view_data_dialog.findViewById(R.id.txt_sub);


        txt_sub.setText("வணக்கம் " +
                sp.getString(quessActivity.this, "picturenem") + "\n" +
                sp.getString(quessActivity.this, "ques_name") + "-ல்  உங்கள் செயல்திறன் ");
        // The flag is set before dismiss because dismissing runs the listener below, which
        // finishes the activity while view_score is still 0.
        review_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view_score = 1;
                view_data_dialog.dismiss();
                review_ques();
            }
        });
        // Finishes the activity, and the dismiss that follows also reaches the listener below.
        close_but.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                view_data_dialog.dismiss();
            }
        });

        TextView txt_heading = (TextView) view_data_dialog.findViewById(R.id.txt_heading);
        // chart1 shows all three counts, and each of the other three highlights one count by
        // drawing the other slices near white.
        PieChart chart1 = (PieChart) view_data_dialog.findViewById(R.id.chart1),
                chart11 = (PieChart) view_data_dialog.findViewById(R.id.chart11),
                chart22 = (PieChart) view_data_dialog.findViewById(R.id.chart22),
                chart33 = (PieChart) view_data_dialog.findViewById(R.id.chart33);
        main_piechart(chart1);
        wright(chart11);
        Wrong(chart33);
        not_attempt(chart22);
        txt_heading.setText("" + sp.getString(quessActivity.this, "ques_name"));

        // Any dismissal other than through Review finishes the activity, so the test screen is not
        // shown again after the score.
        view_data_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                if (view_score == 0) {
                    finish();
                }
            }
        });
        view_data_dialog.show();
    }

    /**
     * Total questions in this test; an aggregate query always returns one row, so moveToFirst and
     * getInt(0) read the count, which is 0 for an empty test.
     */
    public int totale() {
        Cursor c = myDB.rawQuery("select  count(uid) from test_quess where uid = '" + sp.getString(quessActivity.this, "ques_uid") + "' AND testid = '" + sp.getString(quessActivity.this, "ques_testid") + "'  ", null);
        c.moveToFirst();
        int count = c.getInt(0);
        c.close();
        return (count);
    }

    /**
     * Correct answers are rows whose stored letter equals cans; rows still at 'o' only count if
     * cans is 'o' too.
     */
    public int c_ans() {
        Cursor c = myDB.rawQuery("select  * from test_quess where uid = '" + sp.getString(quessActivity.this, "ques_uid") + "' AND testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' AND  cans = uans", null);
        int count = c.getCount();
        c.close();
        return (count);
    }

    /**
     * Wrong answers exclude unanswered rows, so with 10 questions, 6 right and 1 left at 'o', this
     * returns 3.
     */
    public int w_ans() {
        Cursor c = myDB.rawQuery("select  * from test_quess where uid = '" + sp.getString(quessActivity.this, "ques_uid") + "' AND testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' AND  cans != uans AND  uans != 'o'", null);
        int count = c.getCount();
        c.close();
        return (count);
    }

    /**
     * Unanswered rows are the ones still holding the 'o' set in onCreate, since the bridge only
     * ever writes a letter.
     */
    public int not_ans() {
        Cursor c = myDB.rawQuery("select  * from test_quess where uid = '" + sp.getString(quessActivity.this, "ques_uid") + "' AND testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' AND   uans = 'o'", null);
        int count = c.getCount();
        c.close();
        return (count);
    }

    /**
     * Asks the user to send the score, and the dismiss listener decides between sending it and
     * warning that the standing cannot be shown without it.
     */
    public void sco_submit(final String msgg) {
        final Dialog nopoint_dia = new Dialog(quessActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        nopoint_dia.setContentView(R.layout.no_point);
        nopoint_dia.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final TextView okk = (TextView) nopoint_dia.findViewById(R.id.okk);
        TextView filename = (TextView) nopoint_dia.findViewById(R.id.filename);
        ImageView icon = (ImageView) nopoint_dia.findViewById(R.id.icon);
        Button btn_close = (Button) nopoint_dia.findViewById(R.id.btn_close);

        icon.setVisibility(View.GONE);
        okk.setText("சரி");
        filename.setText(msgg);
        // The close button is hidden, so in practice the dialog is closed only by okk or by a back
        // press.
        btn_close.setVisibility(View.GONE);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nopoint_dia.dismiss();
            }
        });
        // okk dismisses only when a network is available; otherwise it shows a toast and the
        // dialog stays open.
        okk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isNetworkAvailable(quessActivity.this)) {
                    back_val = 1;
                    okk.setEnabled(false);
                    nopoint_dia.dismiss();
                } else {
                    Utils.toast_center(quessActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                }
            }
        });

        // back_val tells the two dismissal paths apart: 1 after okk, 0 after a back press, which
        // leads to the warning dialog below.
        nopoint_dia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (back_val == 1) {
                    if (Utils.isNetworkAvailable(quessActivity.this)) {
                        sco_send();

                    } else {
                        Utils.toast_center(quessActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                    }

                } else {
                    // The warning can be left only through its buttons: the first goes to
                    // view_score without sending, the second sends if a network is available and
                    // otherwise stays open with a toast.
                    AlertDialog alert = new AlertDialog.Builder(quessActivity.this)
                            .setCancelable(false)
                            .setMessage("உங்களது மதிப்பெண்ணை அனுப்பவில்லையெனில்  உங்களது நிலையை அறிந்துகொள்ள முடியாது ")
                            .setPositiveButton("வெளியேறு", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    view_score();
                                }
                            }).setNegativeButton("அனுப்பு ",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {

                                            if (Utils.isNetworkAvailable(quessActivity.this)) {
                                                dialog.dismiss();
                                                sco_send();

                                            } else {
                                                Utils.toast_center(quessActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                                            }
                                        }
                                    })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }
            }
        });
        nopoint_dia.show();
    }

    /**
     * The score is posted on a worker thread, and the Handler then moves the result handling back
     * to the UI thread through runOnUiThread.
     */
    public void sco_send() {
        Utils.progress2(quessActivity.this, "", false).show();
        // The device identifier is stored in the static field and added to the request as
        // androidid.
        android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Built here on the UI thread, the Handler is bound to that thread's looper; the worker's
        // sendEmptyMessage(0) is the only message it receives.
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        System.out.println("onPostExecute");
                        try {

                            Utils.progress2.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty response means the post or its parsing produced nothing; the
                        // score is still shown locally.
                        if (response.length() == 0) {
                            Utils.toast_center(quessActivity.this, "இணையதள சேவையை சரிபார்க்கவும் ");
                            view_score();
                        } else {
                            // The exact text "Mark Submitted" is the only reply taken as success
                            // and marks test_files.user_pos; any other text is treated as the test
                            // having closed.
                            if (response.equals("Mark Submitted")) {
                                Utils.toast_center(quessActivity.this, "Mark Submitted");
                                myDB.execSQL("UPDATE test_files SET user_pos='Click to Know your position' where uid='" + sp.getString(quessActivity.this, "ques_uid") + "' and testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' ;");
                                view_score();
                            } else {
                                // Not cancelable, so the status update and view_score always run
                                // through the OK button.
                                AlertDialog alert = new AlertDialog.Builder(quessActivity.this)
                                        .setCancelable(false)
                                        .setMessage("ஏற்கனவே இந்த தேர்வுக்கான நேரம் முடிந்துவிட்டது. எனவே உங்கள் நிலையை தெரிந்து கொள்ளமுடியாது.")
                                        .setPositiveButton("சரி", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                                myDB.execSQL("UPDATE test_files SET user_pos='Test time already ended' where uid='" + sp.getString(quessActivity.this, "ques_uid") + "' and testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' ;");
                                                view_score();
                                            }
                                        }).show();

                            }
                        }
                    }
                };
                runOnUiThread(runnable);
            }


        };
        // Everything network-related stays off the UI thread; every exception is caught so
        // sendEmptyMessage(0) at the end always runs.
        Thread checkUpdate = new Thread() {
            public void run() {


                try {
                    System.out.println("feedback_update_thread starts");
                    InputStream is = null;

                    // Seconds used: with total 5400 and 1200 left, duration is 4200.
                    int duration = total - timee;

                    String registrationid = "";
                    // The registration id comes from the profile row matching the signed-in email
                    // and stays empty when no row matches.
                    Cursor c1 = myDB.rawQuery("select * from usesr_profile where mail = '" + Utils.email_get(quessActivity.this) + "' ", null);
                    if (c1.getCount() != 0) {
                        c1.moveToFirst();
                        registrationid = c1.getString(c1.getColumnIndex("reg_id"));
                    }

                    // Six form fields are sent; the initial capacity of 1 only sizes the list at
                    // the start.
                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    nameValuePairs.add(new BasicNameValuePair("testid", sp.getString(quessActivity.this, "ques_testid")));
                    nameValuePairs.add(new BasicNameValuePair("email", Utils.email_get(quessActivity.this)));
                    nameValuePairs.add(new BasicNameValuePair("duration", duration + ""));
                    nameValuePairs.add(new BasicNameValuePair("registrationid", registrationid));
                    nameValuePairs.add(new BasicNameValuePair("score", c_ans() + ""));
                    nameValuePairs.add(new BasicNameValuePair("androidid", android_id));



                    try {
                        HttpClient httpclient = new DefaultHttpClient();
                        HttpPost httppost = new HttpPost("https://scores.example/marks/marksubmisstion.php");
                        // Url Encoding the POST parameters
                        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                        // This response is a local HttpResponse that hides the String field of the
                        // same name only inside this try block.
                        HttpResponse response = httpclient.execute(httppost);
                        HttpEntity entity = response.getEntity();
                        is = entity.getContent();
                    } catch (Exception e) {
                        Log.e("log_tag", "Error in http connection" + e.toString());
                    }


                    // convert response to string
                    String result = null;
                    try {
                        // The body is read as ISO-8859-1 line by line, and a newline is added
                        // after each line.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        sb.append(reader.readLine() + "\n");

                        while ((line = reader.readLine()) != null) {
                            sb.append(line + "\n");
                        }
                        is.close();

                        result = sb.toString();
                        System.out.println("=====/////" + result);

                    } catch (Exception e) {
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                    // The reply is expected as a JSON array; the "reponse" value of its last
                    // element ends up in the field, and a parse failure leaves the field
                    // unchanged.
                    try {
                        JSONArray jArray = new JSONArray(result);
                        System.out.println("=====/////" + result);
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject json_data = jArray.getJSONObject(i);
                            // Outside the HTTP try block, response again refers to the String
                            // field that the Handler reads.
                            response = json_data.getString("reponse");
                        }
                    } catch (JSONException e) {
                        System.out.println("=====/////" + e);
                    }


                } catch (Exception e) {

                }
                // Runs whether or not the request succeeded, so the progress dialog is always
                // dismissed and some result is always shown.
                handler.sendEmptyMessage(0);

            }


        };
        checkUpdate.start();
    }

    /**
     * The back key follows the submit button's logic so a running test cannot be left by pressing
     * back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: it finishes only in review mode and otherwise opens a
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (but_submit.getText().toString().equals("Close")) {
                finish();
            } else {

                // As in the submit listener, counting rows at 'o' chooses between the finished
                // dialog and the confirm dialog.
                Cursor c = myDB.rawQuery("select * from test_quess where uid = '" + sp.getString(quessActivity.this, "ques_uid") + "' AND testid = '" + sp.getString(quessActivity.this, "ques_testid") + "' AND uans = 'o'", null);
                int left = c.getCount();
                c.close();
                if (left == 0) {
                    try {
                        t1.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alert_submit1("உங்களது தேர்வு முடிந்தது ");
                } else {
                    if (timee != 0) {
                        try {
                            t1.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        alert_submit("உங்களது தேர்வு முடிய இன்னும் " + Utils.timeConversion(timee) + " மணித்துளிகள் உள்ளது \nநீங்கள் தேர்வை முடித்து கொள்ள விரும்புகிறீர்களா?", 1);
                    }
                }
            }
            // With unanswered questions and timee at 0 no branch runs, yet true is still returned,
            // so back does nothing.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when the moment built from dd ("year-month-day") and tt ("hour:minute:second")
     * is later than now.
     */
    public static boolean timecompare(String dd, String tt) {

        Boolean status;
        Calendar current = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        // Fields are read by position after splitting on "-" and ":", so both strings need three
        // numeric parts.
        String[] date_strr = dd.split("\\-");
        int year = Integer.parseInt(date_strr[0]);
        int month = Integer.parseInt(date_strr[1]);
        int day = Integer.parseInt(date_strr[2]);
        String[] timee_strr = tt.split("\\:");
        int hur_val = Integer.parseInt(timee_strr[0]);
        int min_val = Integer.parseInt(timee_strr[1]);
        int sec = Integer.parseInt(timee_strr[2]);

        // Calendar months count from zero, so month 3 becomes index 2; the milliseconds left from
        // getInstance are kept.
        cal.set(year, month - 1, day, hur_val, min_val, sec);
        // compareTo compares the two instants, so a closing moment exactly equal to now counts as
        // passed.
        if (cal.compareTo(current) > 0) {

            status = true;
        } else {


            status = false;
        }
        return status;
    }
    //chart

    public void main_piechart(PieChart mChart) {
        // Draws the overall chart: three slices in order correct, wrong and unanswered, with the
        // total question count as the centre text and slice values formatted by
        // LargeValueFormatter.
        mChart.setUsePercentValues(false);
        mChart.setDescription("");
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setTransparentCircleColor(Color.parseColor("#082844"));

        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setCenterText("" + totale());
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setCenterTextSize(20f);
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        yVals1.add(new Entry(c_ans(), 0));
        yVals1.add(new Entry(w_ans(), 1));
        yVals1.add(new Entry(not_ans(), 2));

        ArrayList<String> xVals = new ArrayList<String>();


        xVals.add("");
        xVals.add("");
        xVals.add("");

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSelectionShift(6f);

        ArrayList<Integer> colors = new ArrayList<Integer>();


        colors.add(Color.rgb(0, 168, 89));
        colors.add(Color.rgb(237, 50, 55));
        colors.add(Color.rgb(0, 175, 239));


        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.highlightValues(null);

        mChart.invalidate();

    }

    /**
     * Same setup as main_piechart, but only the correct slice keeps a strong colour, the other two
     * are near white, value labels are hidden by text size 0, and the centre shows the correct
     * count.
     */
    public void wright(PieChart mChart) {
        mChart.setUsePercentValues(false);
        mChart.setDescription("");
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setTransparentCircleColor(Color.parseColor("#082844"));

        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setCenterText("" + c_ans());
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setCenterTextSize(25f);
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        yVals1.add(new Entry(c_ans(), 0));
        yVals1.add(new Entry(w_ans(), 1));
        yVals1.add(new Entry(not_ans(), 2));

        ArrayList<String> xVals = new ArrayList<String>();


        xVals.add("");
        xVals.add("");
        xVals.add("");

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSelectionShift(6f);

        ArrayList<Integer> colors = new ArrayList<Integer>();


        colors.add(Color.rgb(0, 168, 89));
        colors.add(Color.rgb(254, 254, 254));
        colors.add(Color.rgb(254, 254, 254));

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.highlightValues(null);

        mChart.invalidate();

    }

    /**
     * Highlights the unanswered slice: the first two colours are near white, only the third keeps
     * its colour, and the centre text is the unanswered count.
     */
    public void not_attempt(PieChart mChart) {
        mChart.setUsePercentValues(false);
        mChart.setDescription("");
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setTransparentCircleColor(Color.parseColor("#082844"));

        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setCenterText("" + not_ans());
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setCenterTextSize(20f);
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        yVals1.add(new Entry(c_ans(), 0));
        yVals1.add(new Entry(w_ans(), 1));
        yVals1.add(new Entry(not_ans(), 2));

        ArrayList<String> xVals = new ArrayList<String>();


        xVals.add("");
        xVals.add("");
        xVals.add("");

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSelectionShift(6f);

        ArrayList<Integer> colors = new ArrayList<Integer>();


        colors.add(Color.rgb(254, 254, 254));
        colors.add(Color.rgb(254, 254, 254));

        colors.add(Color.rgb(0, 175, 239));

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.highlightValues(null);

        mChart.invalidate();

    }

    /**
     * Highlights the wrong slice: only the second colour stays red, the centre text is the wrong
     * count, and each of these chart methods runs its count queries again rather than reusing
     * results.
     */
    public void Wrong(PieChart mChart) {
        mChart.setUsePercentValues(false);
        mChart.setDescription("");
        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColorTransparent(true);
        mChart.setTransparentCircleColor(Color.parseColor("#082844"));

        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setCenterText("" + w_ans());
        mChart.setCenterTextColor(Color.WHITE);
        mChart.setCenterTextSize(20f);
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        yVals1.add(new Entry(c_ans(), 0));
        yVals1.add(new Entry(w_ans(), 1));
        yVals1.add(new Entry(not_ans(), 2));

        ArrayList<String> xVals = new ArrayList<String>();


        xVals.add("");
        xVals.add("");
        xVals.add("");

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSelectionShift(6f);

        ArrayList<Integer> colors = new ArrayList<Integer>();


        colors.add(Color.rgb(254, 254, 254));
        colors.add(Color.rgb(237, 50, 55));
        colors.add(Color.rgb(254, 254, 254));

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new LargeValueFormatter());
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        mChart.highlightValues(null);

        mChart.invalidate();

    }

}

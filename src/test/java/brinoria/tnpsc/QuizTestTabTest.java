package brinoria.tnpsc;

import static brinoria.tnpsc.QuizTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import Fragments.Test_Fragment1;

/** The home's test tab (Test_Fragment1): today's daily test and its report, current affairs, daily news, online tests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizTestTabTest {
    Application app;
    AppCompatActivity home;
    SharedPreference1 prefs = new SharedPreference1();
    /** The daily test's date as AlarmManagerBroadcastReceiver writes it, and the news archive's. */
    String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    String isoToday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    @Before
    public void setUp() throws Exception {
        testsupport.BackendServer.ensureStarted();
        app = installDatabases();
        home = host(new Test_Fragment1());
    }

    /** What the daily-test settings leave: settings done, two questions a day, today's date. */
    void dailyTestSettings() {
        prefs.putString(app, "settings_status", "yes");
        prefs.putString(app, "daily_test_question", "2");
        prefs.putString(app, "dailytestqry", " and sub_cat1='nghJ mwpT'");
        prefs.putString(app, "updateDailyTest", "1");
        prefs.putString(app, "date", today);
    }

    @Test
    public void todaysDailyTestIsTakenAndItsScoreListedInTheReport() {
        dailyTestSettings();
        home.findViewById(R.id.daily_testt).performClick();
        Intent started = nextStarted(home);
        assertEquals(Questions1.class.getName(), started.getComponent().getClassName());
        assertEquals("dailytest", prefs.getString(app, "questionmode"));

        Questions1 quiz = Robolectric.buildActivity(Questions1.class, started).setup().get();
        quiz.findViewById(R.id.next).performClick();
        quiz.findViewById(R.id.next).performClick();
        latestDialog().findViewById(R.id.btnCancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent report = nextStarted(quiz);
        assertEquals(DailyTestReport.class.getName(), report.getComponent().getClassName());

        DailyTestReport list = Robolectric.buildActivity(DailyTestReport.class, report).setup().get();
        RecyclerView rows = list.findViewById(R.id.dailyReportList);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(1, rows.getAdapter().getItemCount());
        TextView score = rows.getChildAt(0).findViewById(R.id.totscoo);
        assertEquals("0/2", score.getText().toString());

        // a second tap the same day opens the report, not a new test
        home.findViewById(R.id.daily_testt).performClick();
        assertEquals(DailyTestReport.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void theDailyTestIsRefusedWhenSwitchedOffAndAsksForSettingsFirst() {
        prefs.putString(app, "daily_test", "no");
        home.findViewById(R.id.daily_testt).performClick();
        assertEquals("You disable the daily test", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(home));

        prefs.putString(app, "daily_test", "");
        prefs.putString(app, "settings_status", "no");
        home.findViewById(R.id.daily_testt).performClick();
        android.app.AlertDialog settings = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());
        assertEquals(null, nextStarted(home));
        settings.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Settings.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals("yes", prefs.getString(app, "settings_status"));
    }

    @Test
    public void aPastDailyTestIsRetriedOnItsOwnQuestions() {
        dailyTestSettings();
        prefs.putString(app, "dailytest", "no");
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        myDB.execSQL("INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value) values ('05/01/2026','1','1','0','0','2',' or ques_id=-202- or ques_id=-203-')");
        myDB.execSQL("INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value) values ('" + today + "','0','0','0','2','2',' or ques_id=-201- or ques_id=-204-')");
        home.findViewById(R.id.daily_testt).performClick();
        Intent report = nextStarted(home);
        assertEquals(DailyTestReport.class.getName(), report.getComponent().getClassName());

        DailyTestReport list = Robolectric.buildActivity(DailyTestReport.class, report).setup().get();
        RecyclerView rows = list.findViewById(R.id.dailyReportList);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals("1/2", ((TextView) rows.getChildAt(1).findViewById(R.id.totscoo)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.retry_but).performClick();

        Intent retry = nextStarted(list);
        assertEquals(Questions1.class.getName(), retry.getComponent().getClassName());
        assertEquals("test", prefs.getString(app, "testtype"));
        Questions1 quiz = Robolectric.buildActivity(Questions1.class, retry).setup().get();
        assertEquals("1 / 2", ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString().trim());
        quiz.findViewById(R.id.card_opt1).performClick();
        assertEquals(R.drawable.right_icon, shadowOf(quiz.findViewById(R.id.opta).getBackground()).getCreatedFromResId());
    }

    @Test
    public void currentAffairsOfAnArchivedDateComeFromTheServer() throws Exception {
        home.findViewById(R.id.ran_ca).performClick();
        settle(500);
        Dialog archive = latestDialog();
        ExpandableListView months = archive.findViewById(R.id.expandableListView1);
        assertEquals("January 2026", months.getExpandableListAdapter().getGroup(0));
        months.expandGroup(0);
        months.performItemClick(null, 1, 0);
        WebView page = latestDialog().findViewById(R.id.content);
        assertEquals("http://www.examapp.example/tnpsc/ca/getca.php?date=2026-01-05", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void dailyNewsOfADateIsDownloadedKeptAndOpened() throws Exception {
        new DataBaseHelper(app).executeSql("insert into archivesdate (years, mounths, comparedate, dates) values ('2026', 'Today', '" + isoToday + "', '" + isoToday + "')");
        home.findViewById(R.id.daily_qa).performClick();
        settle(500);
        ExpandableListView months = latestDialog().findViewById(R.id.expandableListView1);
        months.expandGroup(0);
        months.performItemClick(null, 1, 0);
        settle(2000);

        ListView titles = latestDialog().findViewById(R.id.listView1);
        assertEquals("Daily test ready", titles.getAdapter().getItem(0));
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        Cursor kept = myDB.rawQuery("select title from notify_data_table where dates=?", new String[]{isoToday});
        assertTrue(kept.getCount() >= 1);

        titles.performItemClick(null, 0, 0);
        Intent news = nextStarted(home);
        assertEquals(Main_view_web.class.getName(), news.getComponent().getClassName());
        Main_view_web item = Robolectric.buildActivity(Main_view_web.class, news).setup().get();
        assertEquals("Daily test ready", ((TextView) item.findViewById(R.id.titlee)).getText().toString());
        item.findViewById(R.id.fab).performClick();
        Intent share = shadowOf(item).getNextStartedActivity();
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf((shared != null ? shared : share).getStringExtra(Intent.EXTRA_TEXT)).startsWith("Daily test ready\n"));
    }

    @Test
    public void randomOnlineTestFirstExplainsThenOpensTheServerQuiz() {
        home.findViewById(R.id.ran_test).performClick();
        WebView intro = latestDialog().findViewById(R.id.content);
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("http://www.examapp.example/quiz/index.php?app=tnpsc"));
        home.findViewById(R.id.ran_test).performClick();
        WebView quiz = latestDialog().findViewById(R.id.content);
        assertEquals("http://www.examapp.example/quiz/index.php?app=tnpsc", shadowOf(quiz).getLastLoadedUrl());
    }

    @Test
    public void onlineTestListIsLoadedFromTheServer() throws Exception {
        home.findViewById(R.id.online_test).performClick();
        Intent list = nextStarted(home);
        assertEquals(online_test.class.getName(), list.getComponent().getClassName());
        online_test tests = Robolectric.buildActivity(online_test.class, list).setup().get();
        RecyclerView rows = tests.findViewById(R.id.list);
        for (int i = 0; i < 60 && rows.getAdapter().getItemCount() == 0; i++) settle(100);
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}

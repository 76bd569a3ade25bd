/*
 * Tests the home screen's Tests tab: the daily test from its settings prompt, through the quiz and
 * the score, to the report and its review and retry rows, plus the current affairs, daily news and
 * online test entries that fetch from an in-process backend. Some tests open the full
 * Main_Activity through its start chain and select tab 1. Others use home, a plain activity that
 * hosts Test_Fragment1 alone. The daily test state lives in the daily_test table of myDB and in
 * the date and dailytest preferences, which several tests seed or shift to act out earlier days.
 */
package brinoria.tnpsc;

import static brinoria.tnpsc.QuizTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import Fragments.Test_Fragment1;

/** The home's test tab (Test_Fragment1): today's daily test and its report, current affairs, daily news, online tests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// Conscrypt as the first security provider breaks the JDK TLS of the in-process backend that the home calls.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class QuizTestTabTest {
    Application app;
    AppCompatActivity home;
    /**
     * Reads and writes the same preferences that the screens use, such as testtype and date.
     */
    SharedPreference1 prefs = new SharedPreference1();
    /** The daily test's date as the start writes it, and the news archive's. */
    String today = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    /**
     * The day-first form is what the daily test stores, and the ISO form is how the news archive
     * lists dates.
     */
    String isoToday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

    @Before
    public void setUp() throws Exception {
        // The backend is started before the databases and the tab, so requests made while the tab
        // opens can reach it.
        testsupport.BackendServer.ensureStarted();
        app = installDatabases();
        // This hosted tab is used only by the tests that tap its entries directly.
        home = host(new Test_Fragment1());
    }

    /** A fresh install's home, as the start chain opens it (its first values written), on its Tests tab, past the day's popup. */
    Main_Activity testsTab() throws Exception {
        Main_Activity main = HomeScreenTest.openHome(app);
        // Dismissing the day's popup first keeps it from being the latest dialog that later
        // lookups find.
        HomePopupTest.startedPopup(app, 400);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** The Tests tab's Daily test asks for settings first; View Settings opens Settings, which the user saves. */
    Settings dailyTestSettingsFromTheAlert(Main_Activity main) {
        main.findViewById(R.id.daily_testt).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Daily Test Settings", shadowOf(alert).getTitle().toString());
        // Before the user answers, the alert alone is shown and no activity has been started.
        assertEquals(null, nextStarted(main));
        // The negative button opens the Settings screen, which is then built from the queued
        // intent.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent open = nextStarted(main);
        assertEquals(Settings.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(Settings.class, open).setup().get();
    }

    @Test
    public void aFreshInstallSetsUpTakesAndReviewsTodaysDailyTest() throws Exception {
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        // Seeds a past daily test of two questions, scored one right and one wrong, so that the
        // report has an earlier row.
        myDB.execSQL("INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value) values ('05/01/2026','1','1','0','0','2',' or ques_id=-202- or ques_id=-203-')");
        Main_Activity main = testsTab();
        Settings settings = dailyTestSettingsFromTheAlert(main);
        // Settings offers 8 PM as its default time, and saving schedules the alarm for hour 20.
        assertEquals("08 : 00 PM", ((TextView) settings.findViewById(R.id.btnDailyTestTime)).getText().toString());
        settings.findViewById(R.id.save_butt).performClick();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        Intent started = nextStarted(settings);
        // Saving the settings goes straight into today's test.
        assertEquals(Questions1.class.getName(), started.getComponent().getClassName());

        // Today's test runs through its questions to the score, which is kept under today's date.
        Questions1 quiz = Robolectric.buildActivity(Questions1.class, started).setup().get();
        String count = ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString().trim();
        // Reads the total after the slash. For example, "1 / 10" gives 10, and the count must be
        // more than one question.
        int total = Integer.parseInt(count.substring(count.indexOf('/') + 1).trim());
        assertTrue(count, count.startsWith("1 / ") && total > 1);
        // Pressing Next once per question skips them all, so the kept score has 0 right.
        for (int i = 0; i < total; i++) quiz.findViewById(R.id.next).performClick();
        Dialog score = latestDialog();
        // the score's Rate Us asks in the Bamini font, its answers Bamini too
        score.findViewById(R.id.txtRateUs).performClick();
        Dialog rate = latestDialog();
        // The buttons hold Bamini text, which convertToTamil with 0 turns into the Tamil words
        // being compared.
        assertEquals("ஆம்", CodetoTamilUtil.convertToTamil(0, ((TextView) rate.findViewById(R.id.yes_but)).getText().toString()));
        assertEquals("இல்லை", CodetoTamilUtil.convertToTamil(0, ((TextView) rate.findViewById(R.id.no_but)).getText().toString()));
        rate.findViewById(R.id.no_but).performClick();
        // Closing the score opens the daily test report.
        score.findViewById(R.id.btnCancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(DailyTestReport.class.getName(), nextStarted(quiz).getComponent().getClassName());
        Cursor kept = myDB.rawQuery("select correctans, totques from daily_test where date=?", new String[]{today});
        assertTrue(kept.moveToFirst());
        // The row is stored under today's day-first date as 0 right out of the total.
        assertEquals("0/" + total, kept.getString(0) + "/" + kept.getString(1));

        // A second tap the same day opens the report: today's test first, then the past one.
        main.findViewById(R.id.daily_testt).performClick();
        // Once today's test is taken, a second tap on the same day skips the settings prompt and
        // opens the report.
        Intent report = nextStarted(main);
        assertEquals(DailyTestReport.class.getName(), report.getComponent().getClassName());
        RecyclerView rows = reportRows(report);
        // Two rows are shown: today's test first and then the seeded past one.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(today, ((TextView) rows.getChildAt(0).findViewById(R.id.titlee)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.review_but).performClick();
        Intent review = nextStarted((Activity) rows.getContext());
        assertEquals(Questions1.class.getName(), review.getComponent().getClassName());
        // Review marks the quiz as a review through the testtype preference.
        assertEquals("testReview", prefs.getString(app, "testtype"));
        Questions1 reviewed = Robolectric.buildActivity(Questions1.class, review).setup().get();
        assertEquals("1 / " + total, ((TextView) reviewed.findViewById(R.id.quescunt)).getText().toString().trim());
        // the review's share sends the options of the question shown
        reviewed.findViewById(R.id.next).performClick();
        reviewed.findViewById(R.id.challenge_but).performClick();
        String shared = ((android.widget.EditText) latestDialog().findViewById(R.id.editText1a)).getText().toString();
        String[] shown = {reviewed.option1[1], reviewed.option2[1]};
        // The expected options are the stored texts, trimmed, with the same replacement and Tamil
        // conversion applied before they are matched against the shared text.
        for (int o = 0; o < 2; o++) shown[o] = CodetoTamilUtil.convertToTamil(0, shown[o].trim().replace("u;", "H"));
        assertTrue(shared, shared.contains("A." + shown[0] + "\nB." + shown[1]));

        // The past test is retried on its own questions.
        rows = reportRows(report);
        // The seeded past test shows its score as 1/2.
        assertEquals("1/2", ((TextView) rows.getChildAt(1).findViewById(R.id.totscoo)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.retry_but).performClick();
        Intent retry = nextStarted((Activity) rows.getContext());
        assertEquals(Questions1.class.getName(), retry.getComponent().getClassName());
        // Retry sets testtype back to "test" and reloads only that test's two questions, where
        // option A is right.
        assertEquals("test", prefs.getString(app, "testtype"));
        Questions1 again = Robolectric.buildActivity(Questions1.class, retry).setup().get();
        assertEquals("1 / 2", ((TextView) again.findViewById(R.id.quescunt)).getText().toString().trim());
        again.findViewById(R.id.card_opt1).performClick();
        assertEquals(R.drawable.right_icon, shadowOf(again.findViewById(R.id.opta).getBackground()).getCreatedFromResId());
    }

    // Settings put off (Remind Later): a past test reviewed from the report does not become the next day's test.
    @Test
    public void aReviewedPastTestIsNotTheNextDaysTest() throws Exception {
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        myDB.execSQL("INSERT INTO daily_test (date,correctans,wrong,skipped,notattempt,totques,random_array_value) values ('05/01/2026','1','1','0','0','2',' or ques_id=-202- or ques_id=-203-')");
        Main_Activity main = testsTab();
        main.findViewById(R.id.daily_testt).performClick();
        // The neutral button puts the settings off and starts today's test directly.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Questions1 quiz = Robolectric.buildActivity(Questions1.class, nextStarted(main)).setup().get();
        String count = ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString().trim();
        int total = Integer.parseInt(count.substring(count.indexOf('/') + 1).trim());
        // Today's draw has more than two questions, so it cannot be confused with the past test of
        // two.
        assertTrue(count, total > 2);
        for (int i = 0; i < total; i++) quiz.findViewById(R.id.next).performClick();
        latestDialog().findViewById(R.id.btnCancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        main.findViewById(R.id.daily_testt).performClick();
        RecyclerView rows = reportRows(nextStarted(main));
        // Row 1 is the past test, and reviewing it must not make it the test for the following
        // day.
        rows.getChildAt(1).findViewById(R.id.review_but).performClick();
        assertEquals(Questions1.class.getName(), nextStarted((Activity) rows.getContext()).getComponent().getClassName());

        // The next day (today's test now lies under yesterday), the Tests tab's test is a fresh draw.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Moving today's row to yesterday's date acts out the next day without changing the clock.
        myDB.execSQL("update daily_test set date=? where date=?", new Object[]{new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime()), today});
        main = HomeScreenTest.openHome(app);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.daily_testt).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Questions1 next = Robolectric.buildActivity(Questions1.class, nextStarted(main)).setup().get();
        // Not the reviewed test's two questions (the fresh draw skips yesterday's, so it may be shorter than yesterday's).
        org.junit.Assert.assertNotEquals("1 / 2", ((TextView) next.findViewById(R.id.quescunt)).getText().toString().trim());
    }

    RecyclerView reportRows(Intent report) {
        DailyTestReport list = Robolectric.buildActivity(DailyTestReport.class, report).setup().get();
        RecyclerView rows = list.findViewById(R.id.dailyReportList);
        // The RecyclerView creates no child views until it is measured and laid out, and without
        // this getChildAt would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        return rows;
    }

    // The next day's start makes the daily test today's: the test taken yesterday (under the day that yesterday's start set) no longer answers for today.
    @Test
    public void theNextDaysStartOffersTodaysTestNotYesterdaysReport() throws Exception {
        // The first run writes the start chain's values, which the lines below then overwrite with
        // yesterday's state.
        testsTab();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(day.getTime());
        // What yesterday left behind: that start's day, Questions1's "used" mark and the score it kept for that day.
        prefs.putString(app, "date", yesterday);
        prefs.putString(app, "dailytest", "no");
        // Yesterday's kept score row has no counts, only a total of 10 questions.
        app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null).execSQL("INSERT INTO daily_test (date,totques) values (?,'10')", new Object[]{yesterday});

        while (shadowOf(app).getNextStartedActivity() != null) ;
        Main_Activity main = HomeScreenTest.openHome(app);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.daily_testt).performClick();
        // Yesterday's row does not count as today's test, so the tap shows the settings prompt
        // again instead of starting the report.
        assertEquals(null, nextStarted(main));
        assertEquals("Daily Test Settings", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // Opening the home again moves the date preference forward to today.
        assertEquals(today, prefs.getString(app, "date"));
    }

    @Test
    public void theDailyTestIsRefusedOnceSwitchedOffInSettings() throws Exception {
        Main_Activity main = testsTab();
        Settings settings = dailyTestSettingsFromTheAlert(main);
        ((SwitchCompat) settings.findViewById(R.id.chkDailyTest)).setChecked(false);
        settings.findViewById(R.id.save_butt).performClick();
        // With the switch off, saving starts no quiz, and later taps only show a toast.
        assertEquals(null, nextStarted(settings));
        main.findViewById(R.id.daily_testt).performClick();
        assertEquals("You disable the daily test", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted(main));
    }

    @Test
    public void currentAffairsOfAnArchivedDateComeFromTheServer() throws Exception {
        home.findViewById(R.id.ran_ca).performClick();
        // Waits for the server's month list to arrive.
        settle(500);
        Dialog archive = latestDialog();
        ExpandableListView months = archive.findViewById(R.id.expandableListView1);
        assertEquals("January 2026", months.getExpandableListAdapter().getGroup(0));
        months.expandGroup(0);
        // After group 0 is expanded, flat position 0 is the month header and position 1 is its
        // first date.
        months.performItemClick(null, 1, 0);
        WebView page = latestDialog().findViewById(R.id.content);
        assertEquals("http://www.examapp.example/tnpsc/ca/getca.php?date=2026-01-05", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void dailyNewsOfADateIsDownloadedKeptAndOpened() throws Exception {
        // Adds today to the archive list so that group 0 offers it.
        new DataBaseHelper(app).executeSql("insert into archivesdate (years, mounths, comparedate, dates) values ('2026', 'Today', '" + isoToday + "', '" + isoToday + "')");
        home.findViewById(R.id.daily_qa).performClick();
        settle(500);
        ExpandableListView months = latestDialog().findViewById(R.id.expandableListView1);
        months.expandGroup(0);
        months.performItemClick(null, 1, 0);
        // Gives the download time to fetch the day's items and store them.
        settle(2000);

        ListView titles = latestDialog().findViewById(R.id.listView1);
        assertEquals("Daily test ready", titles.getAdapter().getItem(0));
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        Cursor kept = myDB.rawQuery("select title from notify_data_table where dates=?", new String[]{isoToday});
        // The downloaded titles are also kept in notify_data_table under today's date.
        assertTrue(kept.getCount() >= 1);

        titles.performItemClick(null, 0, 0);
        Intent news = nextStarted(home);
        assertEquals(Main_view_web.class.getName(), news.getComponent().getClassName());
        Main_view_web item = Robolectric.buildActivity(Main_view_web.class, news).setup().get();
        assertEquals("Daily test ready", ((TextView) item.findViewById(R.id.titlee)).getText().toString());
        item.findViewById(R.id.fab).performClick();
        Intent share = shadowOf(item).getNextStartedActivity();
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // the message is Bamini, which the share turns into Tamil
        String text = String.valueOf((shared != null ? shared : share).getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(text, text.startsWith("Daily test ready\n") && text.contains("இன்றைய தினசரி தேர்வு தயார்"));
    }

    @Test
    public void randomOnlineTestFirstExplainsThenOpensTheServerQuiz() {
        home.findViewById(R.id.ran_test).performClick();
        WebView intro = latestDialog().findViewById(R.id.content);
        // The first tap only explains, showing HTML that contains the quiz link.
        assertTrue(shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("http://www.examapp.example/quiz/index.php?app=tnpsc"));
        home.findViewById(R.id.ran_test).performClick();
        WebView quiz = latestDialog().findViewById(R.id.content);
        // A second tap loads the quiz page itself.
        assertEquals("http://www.examapp.example/quiz/index.php?app=tnpsc", shadowOf(quiz).getLastLoadedUrl());
    }

    // The list comes from the server, and a tap on a test opens that test's page.
    @Test
    public void onlineTestListIsLoadedFromTheServerAndAPickedTestOpens() throws Exception {
        home.findViewById(R.id.online_test).performClick();
        Intent list = nextStarted(home);
        assertEquals(online_test.class.getName(), list.getComponent().getClassName());
        online_test tests = Robolectric.buildActivity(online_test.class, list).setup().get();
        RecyclerView rows = tests.findViewById(R.id.list);
        // Polls for up to 60 rounds of 100 ms, about 6 s in all, stopping as soon as the server
        // list arrives.
        for (int i = 0; i < 60 && rows.getAdapter().getItemCount() == 0; i++) settle(100);
        assertEquals(2, rows.getAdapter().getItemCount());

        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // Row 1 is the second test, and its name appears URL-encoded in the page address, with %20
        // for each space.
        rows.getChildAt(1).performClick();
        Intent picked = nextStarted(tests);
        assertEquals(WebviewActivity.class.getName(), picked.getComponent().getClassName());
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, picked).setup().get();
        String url = shadowOf(page.web).getLastLoadedUrl();
        assertEquals("http://www.quiz-host.example/quiz/index.php?testname=General%20knowledge%202", url);
        // Fetches the page from the backend and checks that it serves the picked test's question
        // and not another test's.
        try (java.io.InputStream served = new java.net.URL(url).openStream()) {
            String html = new String(served.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(html, html.contains("Who wrote the Indian national anthem?"));
            assertTrue(html, !html.contains("Ganges of the South"));
        }
    }
}

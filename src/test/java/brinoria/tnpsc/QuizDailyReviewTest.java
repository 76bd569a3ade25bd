/*
 * Checks that one past morning daily-test row in myDB is shown in the daily-test report, and that
 * its review and retry buttons open Questions2. setUp installs the question databases and inserts
 * the row. fromReport lays out the report's list, checks the row's title and score, clicks the
 * chosen button and builds Questions2 from the intent it starts. mark and text read an option's
 * background resource id and a label. answerShown moves the clock past the pause after each pick.
 * savedRows reads back what the quiz wrote for that date.
 */
package brinoria.tnpsc;

import static brinoria.tnpsc.QuizTestSupport.installDatabases;
import static brinoria.tnpsc.QuizTestSupport.latestDialog;
import static brinoria.tnpsc.QuizTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A past morning daily test (Questions2, its row in myDB "daily_test2") reviewed or taken again from
 * the review and retry buttons of its row in the daily-test report (DailyReportAdapter).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizDailyReviewTest {
    /**
     * This is set by setUp for each test and shared by the helpers.
     */
    Application app;

    /** A morning test of 05/01/2026 on questions 202 and 203 (answers 1 and 1), one of them right, as Questions2 keeps it. */
    @Before
    public void setUp() throws Exception {
        app = installDatabases();
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", 0, null);
        // IF NOT EXISTS keeps this from failing when myDB already holds the table; every column is
        // stored as text.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test2 (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");
        // Only the date, category, right count, total and question set are filled; correctans 1 of
        // totques 2 gives the "1/2" score that fromReport expects. The set names questions 202 and
        // 203.
        myDB.execSQL("insert into daily_test2 (date, sub_cat1, correctans, totques, random_array_value) values ('05/01/2026', 'nghJ mwpT', '1', '2', ' or ques_id=-202- or ques_id=-203-')");
    }

    /** Questions2 as the report row's review or retry button opens it. */
    Questions2 fromReport(int button) {
        DailyTestReport report = Robolectric.buildActivity(DailyTestReport.class).setup().get();
        androidx.recyclerview.widget.RecyclerView offline = report.findViewById(R.id.offlineReportList);
        // A RecyclerView creates no child views until it is measured and laid out, and
        // getChildAt(0) would then be null.
        offline.measure(0, 0);
        offline.layout(0, 0, 1000, 1000);
        android.view.View row = offline.getChildAt(0);
        assertEquals("05/01/2026 - Morning", ((TextView) row.findViewById(R.id.titlee)).getText().toString());
        assertEquals("1/2", ((TextView) row.findViewById(R.id.totscoo)).getText().toString());
        // The button is either review_but or retry_but.
        row.findViewById(button).performClick();
        Intent started = nextStarted(report);
        assertEquals(Questions2.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(Questions2.class, started).setup().get();
    }

    int mark(Activity screen, int id) {
        // The shadow drawable keeps the resource id that the background was inflated from, so
        // marks compare directly with R.drawable ids.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString().trim();
    }

    void answerShown() {
        // Plain idle does not run delayed tasks; 2600 ms covers the delayed move after a pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
    }

    @Test
    public void aPastDailyTestIsListedAndReviewedWithItsStoredAnswers() {
        DatabaseHelper db = new DatabaseHelper(app);
        // The stored picks are 2 on question 202 (answer 1, so wrong) and 1 on question 203
        // (right).
        db.update_questionTab_by_user_ans("questions", "202", "2");
        db.update_questionTab_by_user_ans("questions", "203", "1");

        Questions2 quiz = fromReport(R.id.review_but);
        assertEquals("1 / 2", text(quiz, R.id.quescunt));
        assertEquals(R.drawable.wrong_icon, mark(quiz, R.id.optb));
        assertEquals(R.drawable.right_icon, mark(quiz, R.id.opta));
        // In review the options are marked but cannot be picked.
        assertFalse(quiz.findViewById(R.id.card_opt3).isEnabled());

        quiz.findViewById(R.id.next).performClick();
        assertEquals("2 / 2", text(quiz, R.id.quescunt));
        assertEquals(R.drawable.right_icon, mark(quiz, R.id.opta));
        // Next on the last question leaves for the report.
        quiz.findViewById(R.id.next).performClick();
        assertEquals(DailyTestReport.class.getName(), nextStarted(quiz).getComponent().getClassName());
    }

    @Test
    public void aRetriedDailyTestIsScoredSavedUnderItsDateAndLeadsToTheReport() {
        Questions2 quiz = fromReport(R.id.retry_but);
        assertEquals(R.drawable.abc_btn_colored_material, mark(quiz, R.id.opta));

        // Option 1 matches question 202's answer 1.
        quiz.findViewById(R.id.card_opt1).performClick();
        assertEquals(R.drawable.right_icon, mark(quiz, R.id.opta));
        answerShown();
        assertEquals("2 / 2", text(quiz, R.id.quescunt));
        // Option 4 is wrong for question 203, whose answer is 1.
        quiz.findViewById(R.id.card_opt4).performClick();
        // A wrong pick shows the right option as well.
        assertEquals(R.drawable.wrong_icon, mark(quiz, R.id.optd));
        assertEquals(R.drawable.right_icon, mark(quiz, R.id.opta));
        answerShown();

        Dialog result = latestDialog();
        assertEquals("1", ((TextView) result.findViewById(R.id.txtCorAns)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.txtWrongAns)).getText().toString());
        Cursor stored = new DatabaseHelper(app).getQry("select user_ans from questions where ques_id='203'");
        stored.moveToFirst();
        assertEquals("4", stored.getString(0));
        stored.close();
        // One right and one wrong of 2 give 1/1/0/0/2 with the question set unchanged.
        assertEquals("1/1/0/0/2/ or ques_id=-202- or ques_id=-203-", savedRows().get(0));

        result.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DailyTestReport.class.getName(), nextStarted(quiz).getComponent().getClassName());
    }

    @Test
    public void questionsPassedOverCountAsSkippedAndATestTakenAgainKeepsOneRowADate() {
        Questions2 quiz = fromReport(R.id.retry_but);
        quiz.findViewById(R.id.card_opt1).performClick();
        answerShown();
        // Next on question 2 without a pick counts it as skipped, not as not attempted.
        quiz.findViewById(R.id.next).performClick();
        Dialog result = latestDialog();
        assertEquals("1", ((TextView) result.findViewById(R.id.txtCorAns)).getText().toString());
        assertEquals("1", ((TextView) result.findViewById(R.id.txtSkipped)).getText().toString());
        assertEquals("0", ((TextView) result.findViewById(R.id.txtNotAttempt)).getText().toString());

        Questions2 again = fromReport(R.id.retry_but);
        again.findViewById(R.id.card_opt2).performClick();
        answerShown();
        again.findViewById(R.id.card_opt1).performClick();
        answerShown();
        // A wrong pick on 202 and a right one on 203 again give 1 right and 1 wrong. A single row
        // shows that this run replaced the earlier skipped run's row instead of adding another.
        assertEquals(java.util.Arrays.asList("1/1/0/0/2/ or ques_id=-202- or ques_id=-203-"), savedRows());
    }

    // Back pressed after the last pick, before the quiz moves on: the screen is left for the report, and no result shows after it.
    @Test
    public void leavingAfterTheLastPickShowsNoResultOnTheClosedScreen() {
        Questions2 quiz = fromReport(R.id.retry_but);
        quiz.findViewById(R.id.card_opt1).performClick();
        answerShown();
        quiz.findViewById(R.id.card_opt1).performClick();
        // Back is pressed within the 2600 ms pause, before the result dialog would appear.
        quiz.onBackPressed();
        assertEquals(DailyTestReport.class.getName(), nextStarted(quiz).getComponent().getClassName());
        answerShown();
        // No dialog was ever shown in this test, so null means the pending result never showed.
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** myDB daily_test2 rows: right/wrong/skipped/not attempted/total/question set. */
    java.util.List<String> savedRows() {
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        Cursor c = myDB.rawQuery("select correctans, wrong, skipped, notattempt, totques, random_array_value from daily_test2 where date='05/01/2026'", null);
        java.util.List<String> rows = new java.util.ArrayList<>();
        while (c.moveToNext()) {
            rows.add(c.getString(0) + "/" + c.getString(1) + "/" + c.getString(2) + "/" + c.getString(3) + "/" + c.getString(4) + "/" + c.getString(5));
        }
        c.close();
        return rows;
    }
}

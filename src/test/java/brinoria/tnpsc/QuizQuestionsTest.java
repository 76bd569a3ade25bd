/*
 * Drives Questions1 under Robolectric against installed databases and the preferences the exam tab
 * would leave, then checks option marks, enabled and visible states, dialog texts, database rows
 * and the backend's report table. setUp writes the keys Questions1 reads when it is created, so
 * each test must build its activity after setUp and after any overrides of its own. The test-mode
 * tests replace questionmode and add query and userQues before building. Score, review, go-to and
 * report screens are reached through the latest dialog from QuizTestSupport.
 */
package brinoria.tnpsc;

import static brinoria.tnpsc.QuizTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Answering a quiz in Questions1 as the exam tab sets it up: checking, bookmarks, lifelines, reports, the score. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizQuestionsTest {
    /**
     * The Application returned by installDatabases, used as the context for preferences,
     * DataBaseHelper and the myDB database.
     */
    Application app;
    SharedPreference1 prefs = new SharedPreference1();

    @Before
    public void setUp() throws Exception {
        // The report test polls the backend's questionReports table, so the in-process server is
        // started before every test.
        testsupport.BackendServer.ensureStarted();
        // The databases must exist before any Questions1 is built, because its setup reads
        // questions 202 and 203 from them.
        app = installDatabases();
        // what Exams_Fragment1 leaves for a practice of the GK topic "Gtpapay;" (questions 202 and 203, both answer 1)
        prefs.putString(app, "questionmode", "practice");
        prefs.putString(app, "sub_cat1", "nghJ mwpT");
        prefs.putString(app, "sub_cat2", "ghlj;jpl;l tpdhf;fs;");
        prefs.putString(app, "sub_cat3", "Gtpapay;");
        prefs.putString(app, "sub_cat_level", "3");
    }

    /**
     * Compares option marks by the drawable resource each background was created from; the view
     * must already have a background.
     */
    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void answersAreCheckedBookmarkedAndTheScoreIsSavedAndShown() {
        Questions1 quiz = Robolectric.buildActivity(Questions1.class).setup().get();
        // Bookmarks question 202 before answering it; both bookmark stores are checked after the
        // score dialog.
        quiz.findViewById(R.id.bookmark).performClick();
        // Option 1 is 202's answer, so option a gets the right icon.
        quiz.findViewById(R.id.card_opt1).performClick();
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.opta)));

        quiz.findViewById(R.id.next).performClick();
        // Option 3 is wrong for 203 (answer 1): c is marked wrong and a is still marked right.
        quiz.findViewById(R.id.card_opt3).performClick();
        assertEquals(R.drawable.wrong_icon, backgroundOf(quiz.findViewById(R.id.optc)));
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.opta)));
        // Next on the last question opens the score dialog instead of moving on.
        quiz.findViewById(R.id.next).performClick();

        // 202 right and 203 wrong give 1 correct, 1 wrong, 2 in total.
        Dialog score = latestDialog();
        assertEquals("1", ((TextView) score.findViewById(R.id.txtCorAns)).getText().toString());
        assertEquals("1", ((TextView) score.findViewById(R.id.txtWrongAns)).getText().toString());
        assertEquals("2", ((TextView) score.findViewById(R.id.txtTotQues)).getText().toString());

        // In practice mode the score is saved per sub_cat3; the timed test below leaves the score
        // table empty.
        Cursor saved = new DataBaseHelper(app).getQry("select correctans, wrong from score where sub_cat3='Gtpapay;'");
        assertTrue(saved.moveToFirst());
        assertEquals("1", saved.getString(0));
        assertEquals("1", saved.getString(1));
        assertEquals(1, new DataBaseHelper(app).getQry("select * from questions where ques_id=202 and bookmark='1'").getCount());
        // A bookmark lands in two places: the bookmark column of questions and bookmar_table in
        // the separate myDB database.
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        assertEquals(1, myDB.rawQuery("select * from bookmar_table where ques_id='202'", null).getCount());

        // the review opens on question 1: its bookmark clears 202's, not marks the question last answered
        score.findViewById(R.id.txtReviewAllTheQues).performClick();
        latestDialog();
        assertEquals("1 / 2", ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString());
        // 202 was bookmarked, so this tap clears it; 203 was never marked, so neither id remains.
        quiz.findViewById(R.id.bookmark).performClick();
        assertEquals(0, myDB.rawQuery("select * from bookmar_table where ques_id in ('202', '203')", null).getCount());
        // Go-to in the review stays in it: Previous steps back from the question gone to
        quiz.findViewById(R.id.goto_but).performClick();
        Dialog go = latestDialog();
        ((EditText) go.findViewById(R.id.editTextGo)).setText("2");
        // Goes to question 2 inside the review; Previous then returns to 1 / 2, so go-to did not
        // leave the review.
        go.findViewById(R.id.btnGo).performClick();
        quiz.findViewById(R.id.previous).performClick();
        assertEquals("1 / 2", ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString());
    }

    @Test
    public void fiftyFiftyHidesTwoWrongOptionsThenShowsTheAnswer() {
        Questions1 quiz = Robolectric.buildActivity(Questions1.class).setup().get();
        TextView lifeline = quiz.findViewById(R.id.fifty_but);
        // The first tap hides two of the three wrong cards and relabels the lifeline " Answer ",
        // spaces included.
        lifeline.performClick();

        // Only cards 2 to 4 are counted, because option 1 is 202's answer and must stay visible.
        int hidden = 0;
        for (int card : new int[]{R.id.card_opt2, R.id.card_opt3, R.id.card_opt4}) {
            if (quiz.findViewById(card).getVisibility() == View.GONE) hidden++;
        }
        assertEquals(2, hidden);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.card_opt1).getVisibility());
        assertEquals(" Answer ", lifeline.getText().toString());

        // The second tap, now the Answer lifeline, marks the right option.
        lifeline.performClick();
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.opta)));
    }

    // Once a question's answer is shown (its Answer lifeline, or a pick), the quiz moves on by itself: nothing on the
    // screen can start a second move that would skip the next question.
    @Test
    public void aShownAnswerLocksThePicksTheLifelineAndGoTo() {
        // Both taps together show the answer, and this locks the card, the lifeline and Go-to.
        Questions1 quiz = Robolectric.buildActivity(Questions1.class).setup().get();
        TextView lifeline = quiz.findViewById(R.id.fifty_but);
        lifeline.performClick();
        lifeline.performClick();
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.opta)));
        assertFalse(quiz.findViewById(R.id.card_opt1).isEnabled());
        assertFalse(lifeline.isEnabled());
        assertFalse(quiz.findViewById(R.id.goto_but).isEnabled());

        // A fresh activity from the same preferences checks that an ordinary pick locks the
        // lifeline and Go-to too.
        Questions1 picked = Robolectric.buildActivity(Questions1.class).setup().get();
        picked.findViewById(R.id.card_opt1).performClick();
        assertFalse(picked.findViewById(R.id.fifty_but).isEnabled());
        assertFalse(picked.findViewById(R.id.goto_but).isEnabled());
    }

    // A test's review stays on the reviewed question, locked, when the font settings close.
    @Test
    public void theReviewComesBackLockedFromTheFontSettings() {
        // Test mode needs the query fragment and userQues; "2" selects two questions of the topic.
        prefs.putString(app, "questionmode", "test");
        prefs.putString(app, "query", " and  sub_cat3='Gtpapay;'");
        prefs.putString(app, "userQues", "2");
        ActivityController<Questions1> screen = Robolectric.buildActivity(Questions1.class).setup();
        Questions1 quiz = screen.get();
        // Two Nexts with no pick reach the score dialog; its review then opens on question 1.
        quiz.findViewById(R.id.next).performClick();
        quiz.findViewById(R.id.next).performClick();
        latestDialog().findViewById(R.id.txtReviewAllTheQues).performClick();
        latestDialog();
        assertEquals("1 / 2", ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString());

        quiz.findViewById(R.id.font_size).performClick();
        // Pausing and resuming stands for returning from the font settings, so the resume path
        // must keep the position and the lock.
        screen.pause().resume();
        assertEquals("1 / 2", ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString());
        assertFalse(quiz.findViewById(R.id.card_opt1).isEnabled());
    }

    @Test
    public void aQuestionIsReportedToTheServer() throws Exception {
        Questions1 quiz = Robolectric.buildActivity(Questions1.class).setup().get();
        // radioButton2 is sent as rtype "WAns"; the book test below maps all four radios to their
        // types.
        quiz.findViewById(R.id.report_but).performClick();
        Dialog report = latestDialog();
        ((EditText) report.findViewById(R.id.editText1)).setText("option two is also right");
        report.findViewById(R.id.radioButton2).performClick();
        report.findViewById(R.id.button1).performClick();

        String reports = "";
        // The report is sent asynchronously, so the table is re-read every 100 ms, up to 100 times
        // (about 10 s), until the remark appears.
        for (int i = 0; i < 100 && !reports.contains("option two is also right"); i++) {
            Thread.sleep(100);
            reports = serverTable("questionReports");
        }
        assertTrue(reports, reports.contains("option two is also right"));
        assertTrue(reports, reports.contains("\"rtype\":\"WAns\""));
        // The report carries the id of the question on screen, the first one, 202.
        assertTrue(reports, reports.contains("\"qid\":\"202\""));
    }

    @Test
    public void aQuestionIsSharedInUnicodeTamil() {
        Questions1 quiz = Robolectric.buildActivity(Questions1.class).setup().get();
        // challenge_but opens the share dialog, and its button1a sends the text.
        quiz.findViewById(R.id.challenge_but).performClick();
        dialogWith(R.id.button1a).findViewById(R.id.button1a).performClick();

        // The started activity is a chooser that wraps the send intent as EXTRA_INTENT.
        android.content.Intent chooser = shadowOf(quiz).getNextStartedActivity();
        android.content.Intent share = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        String text = share.getStringExtra(android.content.Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("தமிழ்நாட்டின் மிக நீளமான ஆறு எது?"));
        assertTrue(text, text.contains("காவிரி"));
    }

    @Test
    public void aTimedTestIsScoredWithoutStoringAndCanBeRetried() {
        prefs.putString(app, "questionmode", "test");
        prefs.putString(app, "query", " and  sub_cat3='Gtpapay;'");
        prefs.putString(app, "userQues", "2");
        Questions1 quiz = Robolectric.buildActivity(Questions1.class).setup().get();
        // The fifty-fifty lifeline is hidden in test mode.
        assertEquals(View.GONE, quiz.findViewById(R.id.fifty_but).getVisibility());
        // Option 2 is wrong for 202 (answer 1), which gives 0 correct and 1 wrong.
        quiz.findViewById(R.id.card_opt2).performClick();
        quiz.findViewById(R.id.next).performClick();
        quiz.findViewById(R.id.next).performClick();

        Dialog score = latestDialog();
        assertEquals("0", ((TextView) score.findViewById(R.id.txtCorAns)).getText().toString());
        assertEquals("1", ((TextView) score.findViewById(R.id.txtWrongAns)).getText().toString());
        // the second question was shown and left: skipped, not "not attempted"
        assertEquals("1", ((TextView) score.findViewById(R.id.txtSkipped)).getText().toString());
        assertEquals("0", ((TextView) score.findViewById(R.id.txtNotAttempt)).getText().toString());
        // A timed test stores no score at all, not even for another topic.
        assertEquals(0, new DataBaseHelper(app).getQry("select * from score").getCount());

        // Retry restarts the same two questions at 1 / 2.
        score.findViewById(R.id.txtRetryAllTheQues).performClick();
        latestDialog();
        assertEquals("1 / 2", ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString());
    }
}

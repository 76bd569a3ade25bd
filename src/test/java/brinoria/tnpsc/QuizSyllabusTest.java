/*
 * Exercises the Bamini-font syllabus quiz screen end to end under Robolectric, driving it through
 * shared preferences that stand in for the screen that launches it. Each test writes the mode and
 * topic keys, opens a fresh activity through open(), taps option cards and buttons, and then
 * checks counters, option icons, dialogs and rows in the local databases. setUp reinstalls the
 * databases before every test, and tearDown destroys whichever activity open() last built. After
 * an answer the quiz pauses on a background thread, so tests call settle(3000) before they look at
 * the next question.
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
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The CCSE syllabus quiz in the Bamini font (Questions1_bamini): practice, a scored test, answer checks, bookmarks, 50:50. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizSyllabusTest {
    Application app;
    /**
     * Writes the keys that the quiz reads when it opens, so each key must be written before open()
     * is called.
     */
    PrefsHelper2 prefs = new PrefsHelper2();
    /**
     * Replaced on every call to open(). tearDown uses it to destroy the last activity, and it
     * stays null when a test fails before opening one.
     */
    ActivityController<Questions1_bamini> controller;

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly copied question database and freshly created user
        // tables, so bookmarks and scores from one test cannot reach another.
        app = installDatabases();
    }

    @After
    public void tearDown() throws Exception {
        // the 2.5 s pause after an answer runs on its own thread
        settle(100);
        // Destroying the activity releases the screen even when the test failed partway through.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** What a practice of the GK sub topic MWfs; of jkpo;ehL leaves (DialogUtils.saveSubCategories at level 4). */
    void practiceOfRivers() {
        prefs.putString(app, "questionmode", "practice");
        prefs.putString(app, "sub_cat1", "nghJ mwpT");
        prefs.putString(app, "sub_cat2", "ghlj;jpl;l tpdhf;fs;");
        prefs.putString(app, "sub_cat3", "jkpo;ehL");
        prefs.putString(app, "sub_cat4", "MWfs;");
        // The level value matches the four sub_cat keys written above it.
        prefs.putString(app, "sub_cat_level", "4");
    }

    Questions1_bamini open() {
        // setup() runs create, start and resume, so the question, the counter and the option cards
        // are filled in before the activity is returned.
        controller = Robolectric.buildActivity(Questions1_bamini.class).setup();
        return controller.get();
    }

    static int backgroundOf(View view) {
        // getCreatedFromResId reports the drawable resource that the background was inflated from,
        // so it can be compared directly with R.drawable ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void practiceIsAnsweredAndMovesOnAfterThePause() throws Exception {
        practiceOfRivers();
        Questions1_bamini quiz = open();
        // The chosen sub topic holds three questions, which the counter shows as 1/3.
        assertEquals(3, quiz.totalQuestions);
        assertEquals("1/3", ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString());

        quiz.findViewById(R.id.card_opt1).performClick();
        // Option A is the right answer to the first question, so its marker turns to the right
        // icon and correctCount becomes 1.
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.opta)));
        // After a pick, the other option cards stay disabled until the quiz moves on.
        assertFalse(quiz.findViewById(R.id.card_opt2).isEnabled());
        assertEquals(1, quiz.correctCount);

        // Three seconds outlasts the 2.5 s pause, so the quiz has advanced to index 1 and
        // re-enabled the cards by the time the checks run.
        settle(3000);
        assertEquals(1, quiz.currentIndex);
        assertEquals("2/3", ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString());
        assertTrue(quiz.findViewById(R.id.card_opt2).isEnabled());

        // opened again, the practice offers to go back to question 2
        controller.pause().stop().destroy();
        // The practice was left on its second question, so the reopened screen offers to resume
        // there, and the positive button accepts.
        quiz = open();
        ((android.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // settle(0) skips the wait loop and runs a single idle of the main looper, which is enough
        // to apply what the click posted.
        settle(0);
        assertEquals(1, quiz.currentIndex);
        assertEquals("2/3", ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString());
    }

    @Test
    public void theThirdOptionAnswersAndTheReportButtonOpensTheReport() throws Exception {
        practiceOfRivers();
        Questions1_bamini quiz = open();
        // QuizClickListener: option 3 is scored like the others, the report button opens its dialog
        quiz.findViewById(R.id.card_opt3).performClick();
        assertEquals("3", quiz.userAnswers[0]);
        // Exactly one of the two counters rises, whichever of them it is.
        assertEquals(1, quiz.correctCount + quiz.wrongCount);
        assertFalse(quiz.findViewById(R.id.card_opt1).isEnabled());
        // The expected marker is taken from the stored answer, so the check holds whether option 3
        // turns out right or wrong.
        int mark = quiz.correctAnswers[0].equals("3") ? R.drawable.right_icon : R.drawable.wrong_icon;
        assertEquals(mark, backgroundOf(quiz.findViewById(R.id.optc)));

        quiz.findViewById(R.id.report_but).performClick();
        // The report dialog is found by its first radio button, and its text field starts empty.
        Dialog report = dialogWith(R.id.radioButton1);
        assertTrue(report.isShowing());
        assertEquals("", text(report, R.id.editText1));
    }

    // Option D is scored like the others (the first question's answer is A).
    @Test
    public void theFourthOptionAnswers() throws Exception {
        practiceOfRivers();
        Questions1_bamini quiz = open();
        quiz.findViewById(R.id.card_opt4).performClick();
        assertEquals("4", quiz.userAnswers[0]);
        assertEquals(R.drawable.wrong_icon, backgroundOf(quiz.findViewById(R.id.optd)));
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.opta)));
        assertEquals(1, quiz.wrongCount);
        assertFalse(quiz.findViewById(R.id.card_opt1).isEnabled());
    }

    @Test
    public void aTestOfTheChosenPartsIsScored() throws Exception {
        Questions1_bamini quiz = testOfPartM();
        // Test mode reads from a different table than the practice does.
        assertEquals("new_book_questions", quiz.tableName);
        assertEquals(2, quiz.totalQuestions);
        // The 50:50 button is hidden in test mode.
        assertEquals(View.GONE, quiz.findViewById(R.id.fifty_but).getVisibility());
        Dialog score = scoreAfterTheFirstPicks(quiz);
        // Picking option A on both questions scores one right and one wrong, with none skipped,
        // out of 2.
        assertEquals("1", text(score, R.id.txtCorAns));
        assertEquals("1", text(score, R.id.txtWrongAns));
        assertEquals("0", text(score, R.id.txtSkipped));
        assertEquals("2", text(score, R.id.txtTotQues));
        assertEquals(View.VISIBLE, score.findViewById(R.id.txtReviewAllTheQues).getVisibility());

        // review goes back to the first question with the picks locked
        score.findViewById(R.id.txtReviewAllTheQues).performClick();
        settle(100);
        // Review mode sets testReviewMode to 1, goes back to the first question and keeps the
        // earlier picks locked.
        assertEquals(1, quiz.testReviewMode);
        assertEquals(0, quiz.currentIndex);
        assertFalse(quiz.findViewById(R.id.card_opt1).isEnabled());
    }

    /** What the syllabus screen's test button leaves for part m with 2 questions. */
    Questions1_bamini testOfPartM() {
        prefs.putString(app, "questionmode", "test");
        prefs.putString(app, "testtype", "test");
        // substring(3) drops the first three characters, space, o and r, so the stored value is "
        // and " followed by the part clause with its leading space.
        prefs.putString(app, "query", " and " + " or part='gFjp - m'".substring(3));
        // Limits the test to 2 questions, which matches the totals asserted in the tests that call
        // this helper.
        prefs.putString(app, "userQues", "2");
        return open();
    }

    /** The score after the first option is picked for each question (right for one, wrong for the other). */
    static Dialog scoreAfterTheFirstPicks(Questions1_bamini quiz) throws Exception {
        for (int i = 0; i < 2; i++) {
            // Each pick is followed by a wait longer than the 2.5 s pause. After the second pick
            // the quiz shows the score rather than a third question.
            quiz.findViewById(R.id.card_opt1).performClick();
            settle(3000);
        }
        return dialogWith(R.id.txtCorAns);
    }

    // The score's Rate asks for a rating whose Yes opens RateUs, and Retry starts the test again.
    @Test
    public void theScoreOffersARatingAndARetry() throws Exception {
        Questions1_bamini quiz = testOfPartM();
        Dialog score = scoreAfterTheFirstPicks(quiz);
        score.findViewById(R.id.txtRateUs).performClick();
        // The rating prompt is found by its yes button, and tapping that button starts RateUs.
        dialogWith(R.id.yes_but).findViewById(R.id.yes_but).performClick();
        assertEquals(RateUs.class.getName(), nextStarted(quiz).getComponent().getClassName());

        score.findViewById(R.id.txtRetryAllTheQues).performClick();
        settle(100);
        assertFalse(quiz.isFinishing());
        assertEquals(0, quiz.currentIndex);
        // Retry clears the saved picks, so the second answer reads "0" again and the cards become
        // enabled.
        assertEquals("0", quiz.userAnswers[1]);
        assertTrue(quiz.findViewById(R.id.card_opt1).isEnabled());
    }

    // Back asks whether to end the test; No stays, Yes shows the score.
    @Test
    public void backAsksBeforeEndingTheTest() throws Exception {
        Questions1_bamini quiz = testOfPartM();
        quiz.onBackPressed();
        ((android.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        ((android.app.AlertDialog) latestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("2", text(dialogWith(R.id.txtCorAns), R.id.txtTotQues));
    }

    // The share button offers the question as text for another app.
    @Test
    public void theShareButtonSharesTheQuestion() throws Exception {
        practiceOfRivers();
        Questions1_bamini quiz = open();
        quiz.findViewById(R.id.challenge_but).performClick();
        Dialog share = dialogWith(R.id.button1a);
        share.findViewById(R.id.button1a).performClick();
        // The share goes through a chooser, whose EXTRA_INTENT carries the actual send intent with
        // the question text.
        Intent sent = nextStarted(quiz).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Question : காவிரி எங்கு") && text.contains("தஞ்சாவூர்"));

        // "Question and answer" sends the explanation as it is stored, so it reads as Tamil
        share.findViewById(R.id.radioButton2a).performClick();
        share.findViewById(R.id.button1a).performClick();
        text = ((Intent) nextStarted(quiz).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Explanation : \n\nகாவிரி குடகுமலையில் உற்பத்தியாகிறது."));
    }

    @Test
    public void aWrongPickMarksTheRightOptionAndSkipsAreCountedInTheScore() throws Exception {
        practiceOfRivers();
        Questions1_bamini quiz = open();
        quiz.findViewById(R.id.card_opt2).performClick();
        // A wrong pick on B marks B with the wrong icon and also marks A, the right answer, with
        // the right icon.
        assertEquals(R.drawable.wrong_icon, backgroundOf(quiz.findViewById(R.id.optb)));
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.opta)));
        assertEquals(1, quiz.wrongCount);
        settle(3000);

        quiz.findViewById(R.id.next).performClick();
        // Two Next taps skip questions 2 and 3. Passing the last question opens the score, which
        // counts 0 right, 1 wrong and 2 skipped.
        quiz.findViewById(R.id.next).performClick();
        Dialog score = dialogWith(R.id.txtCorAns);
        assertEquals("0", text(score, R.id.txtCorAns));
        assertEquals("1", text(score, R.id.txtWrongAns));
        assertEquals("2", text(score, R.id.txtSkipped));
        // practice keeps its latest score
        Cursor c = new DatabaseHelper(app).getQry("select correctans, wrong, skipped from score where sub_cat4='MWfs;'");
        assertTrue(c.moveToFirst());
        assertEquals("0", c.getString(0));
        assertEquals("1", c.getString(1));
        assertEquals("2", c.getString(2));
        c.close();
    }

    @Test
    public void aBookmarkIsSetAndClearedAndOpensInBookmarkMode() {
        practiceOfRivers();
        Questions1_bamini quiz = open();
        View bookmark = quiz.findViewById(R.id.bookmark);
        bookmark.performClick();
        // The bookmarked drawable confirms that the tap stored the question, and the count query
        // on myDB confirms it was stored once under id 601.
        assertEquals(R.drawable.ic_bokmark, backgroundOf(bookmark));
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        Cursor c = myDB.rawQuery("select count(*) from bookmar_table where ques_id='601'", null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        c.close();
        // The practice screen is closed before the same test reopens the quiz in bookmark mode.
        controller.pause().stop().destroy();

        // the syllabus screen's bookmark button: sub_cat1 holds a whole clause
        prefs.putString(app, "questionmode", "bookmark");
        prefs.putString(app, "newbook", "yes");
        prefs.putString(app, "sub_cat1", "(sub_cat1='nghJj; jkpo;;' or sub_cat1='nghJ mwpT')");
        quiz = open();
        // Bookmark mode lists only the bookmarked questions, here the single question 601.
        assertEquals(1, quiz.totalQuestions);
        assertEquals("601", quiz.questionIds[0]);
        quiz.findViewById(R.id.bookmark).performClick();
        // A second tap removes the bookmark, which turns the icon back and deletes the row.
        assertEquals(R.drawable.ic_unbookmark, backgroundOf(quiz.findViewById(R.id.bookmark)));
        c = myDB.rawQuery("select count(*) from bookmar_table where ques_id='601'", null);
        c.moveToFirst();
        assertEquals(0, c.getInt(0));
        c.close();
        myDB.close();
    }

    @Test
    public void fiftyFiftyHidesTwoWrongOptionsThenRevealsTheAnswer() throws Exception {
        practiceOfRivers();
        Questions1_bamini quiz = open();
        // Lets the first question finish loading before 50:50 is used.
        settle(100);
        quiz.findViewById(R.id.fifty_but).performClick();
        int shown = 0;
        for (int id : new int[]{R.id.card_opt1, R.id.card_opt2, R.id.card_opt3, R.id.card_opt4}) {
            if (quiz.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(2, shown);
        // One of the two visible cards is option A, the right answer, so the two hidden cards are
        // both wrong options.
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.card_opt1).getVisibility());
        // After the first use, the button's label changes to " Answer ", with spaces on both
        // sides.
        assertEquals(" Answer ", ((TextView) quiz.findViewById(R.id.fifty_but)).getText().toString());

        quiz.findViewById(R.id.fifty_but).performClick();
        // A second tap reveals A as right, and the quiz moves to the next question after the usual
        // pause.
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.opta)));
        settle(3000);
        assertEquals(1, quiz.currentIndex);
    }
}

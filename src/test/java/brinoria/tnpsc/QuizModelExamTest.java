/*
 * Exercises Questions1_model over a two-question set chosen by the query and userQues preferences
 * that setUp writes before building the activity; both questions are answered by option 2. An
 * answer starts exam.countdown, a thread for the pause after it, and afterPause joins that thread
 * and idles the main looper so the move to the next question has run before anything is asserted.
 * The score dialog leads to closing the exam, to a review with locked options (navigationMode 1)
 * or to a retry (navigationMode 0). The last three tests reach the exam through the home drawer
 * with the backend server started, building it from the intent HomePopupTest.started returns.
 */
package brinoria.tnpsc;

import static brinoria.tnpsc.QuizTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The model exam (Questions1_model). The tests open it directly (the share test from the home's
 * drawer), over a random set drawn as a test's set-up leaves it: the two "jkpo;" (Tamil)
 * questions, both answered by option 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizModelExamTest {
    Application app;
    /**
     * Built fresh in setUp, so each test starts at question 1 of 2.
     */
    Questions1_model exam;

    @Before
    public void setUp() throws Exception {
        app = installDatabases();
        SharedPreference1 prefs = new SharedPreference1();
        // Restricts the set to sub_cat1 'jkpo;'; with userQues "2" the exam holds exactly those
        // two questions.
        prefs.putString(app, "query", " and sub_cat1='jkpo;'");
        prefs.putString(app, "userQues", "2");
        exam = Robolectric.buildActivity(Questions1_model.class).setup().get();
        // Runs tasks that building the activity posted, so the first question is shown before a
        // test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the pause after an answer and lets the handler move on. */
    void afterPause() throws InterruptedException {
        // Blocks until the pause thread ends; idling then runs the handler message it sent.
        exam.countdown.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click on a score-dialog button; the dialog's dismiss listener runs on the main looper. */
    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // The score dialog's buttons act through a dismiss listener, which runs only when the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int backgroundOf(View view) {
        // The drawable resource the view's background was created from, compared against
        // right_icon or wrong_icon.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * First question answered right (option 2), second wrong (option 1, with option 2 marked
     * right), so the score reads 1 right, 1 wrong, 0 skipped of 2.
     */
    Dialog answerBoth() throws InterruptedException {
        exam.findViewById(R.id.card_opt2).performClick();
        assertEquals(R.drawable.right_icon, backgroundOf(exam.findViewById(R.id.optb)));
        afterPause();
        assertEquals("2 / 2", ((TextView) exam.findViewById(R.id.quescunt)).getText().toString());
        exam.findViewById(R.id.card_opt1).performClick();
        assertEquals(R.drawable.wrong_icon, backgroundOf(exam.findViewById(R.id.opta)));
        assertEquals(R.drawable.right_icon, backgroundOf(exam.findViewById(R.id.optb)));
        afterPause();
        return dialogWith(R.id.txtCorAns);
    }

    @Test
    public void anExamIsAnsweredAndScored() throws Exception {
        assertEquals("1 / 2", ((TextView) exam.findViewById(R.id.quescunt)).getText().toString());
        // the question shows in the Bamini font: its text is Bamini, which reads as Tamil
        assertTrue(exam.questions[0], CodetoTamilUtil.convertToTamil(0, exam.questions[0]).contains("எத்தனை?"));
        Dialog score = answerBoth();
        assertEquals("1", text(score, R.id.txtCorAns));
        assertEquals("1", text(score, R.id.txtWrongAns));
        assertEquals("0", text(score, R.id.txtSkipped));
        assertEquals("2", text(score, R.id.txtTotQues));
        // Cancel on the score closes the exam.
        click(score, R.id.btnCancel);
        assertTrue(exam.isFinishing());
    }

    @Test
    public void withNoRewardedAdTheFiftyFiftyAppliesAtOnceAndTheAdIsAskedForAgain() throws Exception {
        // the stand-in's load failed (no fill): state 2, no ad
        assertEquals(2, exam.adLoadState);
        TextView lifeline = exam.findViewById(R.id.fifty_but);
        lifeline.performClick();
        // With no ad to show, the lifeline applies at once and sets the state to 0, asking for the
        // ad again.
        assertEquals(0, exam.adLoadState);
        int hidden = 0;
        // Two of the three wrong options are hidden and option 2 stays visible; the button's label
        // turns to " Answer ".
        for (int id : new int[]{R.id.card_opt1, R.id.card_opt3, R.id.card_opt4}) {
            if (exam.findViewById(id).getVisibility() == View.GONE) hidden++;
        }
        assertEquals(2, hidden);
        assertEquals(View.VISIBLE, exam.findViewById(R.id.card_opt2).getVisibility());
        assertEquals(" Answer ", lifeline.getText().toString());

        // the second lifeline shows the answer, stores no pick and moves on
        lifeline.performClick();
        assertEquals(R.drawable.right_icon, backgroundOf(exam.findViewById(R.id.optb)));
        assertFalse(exam.findViewById(R.id.card_opt2).isEnabled());
        afterPause();
        assertEquals("2 / 2", ((TextView) exam.findViewById(R.id.quescunt)).getText().toString());
        // The state is back to 2, the same state the first load ended in.
        assertEquals(2, exam.adLoadState);
    }

    @Test
    public void theScoreLeadsToReviewOrToARetry() throws Exception {
        Dialog score = answerBoth();
        // Review keeps the exam open, in navigationMode 1 with every option locked.
        click(score, R.id.txtReviewAllTheQues);
        assertFalse(exam.isFinishing());
        assertEquals(1, exam.navigationMode);
        assertFalse(exam.findViewById(R.id.card_opt1).isEnabled());
        // review shows the first question's pick (option 2, right) locked and marked
        assertEquals(R.drawable.right_icon, backgroundOf(exam.findViewById(R.id.optb)));
        // the review's share sends the question shown, and its Go-to stays in the review
        exam.findViewById(R.id.challenge_but).performClick();
        String shared = ((EditText) dialogWith(R.id.editText1a).findViewById(R.id.editText1a)).getText().toString();
        // The share text carries the converted, trimmed first question.
        assertTrue(shared, shared.contains("Question : " + CodetoTamilUtil.convertToTamil(0, exam.questions[0].trim())));
        exam.findViewById(R.id.goto_but).performClick();
        Dialog go = dialogWith(R.id.editTextGo);
        ((EditText) go.findViewById(R.id.editTextGo)).setText("1");
        // A Go-to made during review leaves the exam in review mode.
        click(go, R.id.btnGo);
        assertEquals(1, exam.navigationMode);
        assertFalse(exam.findViewById(R.id.card_opt1).isEnabled());
        // From question 1, the first Next shows question 2 and the second brings back the score
        // dialog.
        exam.findViewById(R.id.next).performClick();
        exam.findViewById(R.id.next).performClick();

        score = dialogWith(R.id.txtCorAns);
        // Retry restarts at question 1 in navigationMode 0 with the options enabled again.
        click(score, R.id.txtRetryAllTheQues);
        assertFalse(exam.isFinishing());
        assertEquals(0, exam.navigationMode);
        assertEquals("1 / 2", ((TextView) exam.findViewById(R.id.quescunt)).getText().toString());
        // userAnswers holds these values for the two questions after the retry.
        assertEquals("5", exam.userAnswers[0]);
        assertEquals("0", exam.userAnswers[1]);
        assertTrue(exam.findViewById(R.id.card_opt1).isEnabled());
    }

    @Test
    public void anExamLeftPartWayOffersToGoBackAndLeavingEndsItWithItsScore() {
        // Next without answering skips question 1; a second activity then finds the exam under way
        // and asks whether to go back to it.
        exam.findViewById(R.id.next).performClick();
        Questions1_model again = Robolectric.buildActivity(Questions1_model.class).setup().get();
        // The positive button resumes at question 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 / 2", ((TextView) again.findViewById(R.id.quescunt)).getText().toString());

        again.onBackPressed();
        // Back, then the negative button, ends the exam and shows its score.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Dialog score = dialogWith(R.id.txtCorAns);
        assertEquals("0", text(score, R.id.txtCorAns));
        // Both questions count as skipped and none as not attempted, since neither was answered.
        assertEquals("2", text(score, R.id.txtSkipped));
        assertEquals("0", text(score, R.id.txtNotAttempt));
    }

    /** From the home's drawer: the share button's dialog sends the question, in the format its radio picks. */
    @Test
    public void theShareDialogSendsTheQuestionInThePickedFormat() throws Exception {
        testsupport.BackendServer.ensureStarted();
        Main_Activity home = HomeScreenTest.openHome(app);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_model_exam, 0);
        // Opening the exam from the drawer starts it from home; the test builds it from that
        // started intent.
        Questions1_model opened = Robolectric.buildActivity(Questions1_model.class, HomePopupTest.started(app, Questions1_model.class, 800)).setup().get();
        opened.findViewById(R.id.challenge_but).performClick();
        Dialog share = dialogWith(R.id.editText1a);
        EditText text = share.findViewById(R.id.editText1a);
        // By default the share text lists the options.
        assertTrue(text.getText().toString().contains("\n\nOptions : \n\nA."));
        // "Question and answer": the answer and explanation instead of the options
        ((RadioButton) share.findViewById(R.id.radioButton2a)).setChecked(true);
        String sent = text.getText().toString();
        assertFalse(sent.contains("Options : "));
        assertTrue(sent.contains("\n\nAnswer : "));
        share.findViewById(R.id.button1a).performClick();
        // The started intent wraps the send intent in EXTRA_INTENT, whose text must equal the
        // dialog's.
        Intent send = shadowOf(opened).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(sent, send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(sent.contains("Question : " + CodetoTamilUtil.convertToTamil(0, opened.questions[0].trim())));
    }

    /** From the home's drawer: Go-to, 2, Go shows the second question. */
    @Test
    public void goToJumpsToTheEnteredQuestion() throws Exception {
        testsupport.BackendServer.ensureStarted();
        Main_Activity home = HomeScreenTest.openHome(app);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_model_exam, 0);
        Questions1_model opened = Robolectric.buildActivity(Questions1_model.class, HomePopupTest.started(app, Questions1_model.class, 800)).setup().get();
        opened.findViewById(R.id.goto_but).performClick();
        Dialog go = dialogWith(R.id.editTextGo);
        ((EditText) go.findViewById(R.id.editTextGo)).setText("2");
        click(go, R.id.btnGo);
        // The counter shows question 2 of however many the drawer's exam holds.
        assertEquals("2 / " + opened.totalQuestionCount, ((TextView) opened.findViewById(R.id.quescunt)).getText().toString());
        assertFalse(go.isShowing());
    }

    /** From the home's drawer: Report refuses an empty remark, then sends the picked radio's type with the question; the exam goes on. */
    @Test
    public void aQuestionIsReportedWithThePickedType() throws Exception {
        testsupport.BackendServer.ensureStarted();
        Main_Activity home = HomeScreenTest.openHome(app);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_model_exam, 0);
        Questions1_model opened = Robolectric.buildActivity(Questions1_model.class, HomePopupTest.started(app, Questions1_model.class, 800)).setup().get();
        opened.findViewById(R.id.report_but).performClick();
        Dialog report = dialogWith(R.id.editText1);
        // An empty remark is refused with a toast and the dialog stays open.
        report.findViewById(R.id.button1).performClick();
        assertEquals("Please enter your Queries", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isShowing());

        ((RadioButton) withText(report, "Wrong explanation")).performClick();
        ((EditText) report.findViewById(R.id.editText1)).setText("the explanation is for another question");
        report.findViewById(R.id.button1).performClick();
        assertFalse(report.isShowing());
        assertEquals("Report sent, Thank you..", ShadowToast.getTextOfLatestToast());
        String reports = "";
        for (int i = 0; i < 100 && !reports.contains("the explanation is for another question"); i++) {
            Thread.sleep(100);
            reports = serverTable("questionReports");
        }
        // Splits the table's JSON on "},{" to isolate the row holding this remark; if none is
        // found, the whole text is checked.
        String sent = java.util.Arrays.stream(reports.split("\\},\\{")).filter(r -> r.contains("the explanation is for another question")).findFirst().orElse(reports);
        assertTrue(sent, sent.contains("\"rtype\":\"WExp\""));
        // The row must carry the shown question's id and its text.
        assertTrue(sent, sent.contains("\"qid\":\"" + opened.questionIds[0] + "\""));
        assertTrue(sent, sent.contains(opened.questions[0]));

        // After a report the exam goes on: a right answer and its pause move it to question 2.
        opened.findViewById(R.id.card_opt2).performClick();
        opened.countdown.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, opened.navigationMode);
        assertEquals("2 / " + opened.totalQuestionCount, ((TextView) opened.findViewById(R.id.quescunt)).getText().toString());
    }
}

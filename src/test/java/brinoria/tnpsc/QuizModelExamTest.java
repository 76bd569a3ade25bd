package brinoria.tnpsc;

import static brinoria.tnpsc.QuizTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The model exam (Questions1_model). Nothing in the app starts it yet, so the tests open it
 * directly, over a random set drawn as a test's set-up leaves it: the two "General Tamil"
 * questions, both answered by option 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizModelExamTest {
    Application app;
    Questions1_model exam;

    @Before
    public void setUp() throws Exception {
        app = installDatabases();
        SharedPreference1 prefs = new SharedPreference1();
        prefs.putString(app, "query", " and sub_cat1='General Tamil'");
        prefs.putString(app, "userQues", "2");
        exam = Robolectric.buildActivity(Questions1_model.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the pause after an answer and lets the handler move on. */
    void afterPause() throws InterruptedException {
        exam.countdown.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A click on a score-dialog button; the dialog's dismiss listener runs on the main looper. */
    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int backgroundOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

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
        Dialog score = answerBoth();
        assertEquals("1", text(score, R.id.txtCorAns));
        assertEquals("1", text(score, R.id.txtWrongAns));
        assertEquals("0", text(score, R.id.txtSkipped));
        assertEquals("2", text(score, R.id.txtTotQues));
        click(score, R.id.btnCancel);
        assertTrue(exam.isFinishing());
    }

    @Test
    public void withNoRewardedAdTheFiftyFiftyAppliesAtOnceAndTheAdIsAskedForAgain() throws Exception {
        // the stand-in's load failed (no fill): state 2, no ad
        assertEquals(2, exam.adLoadState);
        TextView lifeline = exam.findViewById(R.id.fifty_but);
        lifeline.performClick();
        assertEquals(0, exam.adLoadState);
        int hidden = 0;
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
        assertEquals(2, exam.adLoadState);
    }

    @Test
    public void theScoreLeadsToReviewOrToARetry() throws Exception {
        Dialog score = answerBoth();
        click(score, R.id.txtReviewAllTheQues);
        assertFalse(exam.isFinishing());
        assertEquals(1, exam.navigationMode);
        assertFalse(exam.findViewById(R.id.card_opt1).isEnabled());
        // review shows the first question's pick (option 2, right) locked and marked
        assertEquals(R.drawable.right_icon, backgroundOf(exam.findViewById(R.id.optb)));
        exam.findViewById(R.id.next).performClick();
        exam.findViewById(R.id.next).performClick();

        score = dialogWith(R.id.txtCorAns);
        click(score, R.id.txtRetryAllTheQues);
        assertFalse(exam.isFinishing());
        assertEquals(0, exam.navigationMode);
        assertEquals("1 / 2", ((TextView) exam.findViewById(R.id.quescunt)).getText().toString());
        assertEquals("5", exam.userAnswers[0]);
        assertEquals("0", exam.userAnswers[1]);
        assertTrue(exam.findViewById(R.id.card_opt1).isEnabled());
    }

    @Test
    public void anExamLeftPartWayOffersToGoBackAndLeavingEndsItWithItsScore() {
        exam.findViewById(R.id.next).performClick();
        Questions1_model again = Robolectric.buildActivity(Questions1_model.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2 / 2", ((TextView) again.findViewById(R.id.quescunt)).getText().toString());

        again.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Dialog score = dialogWith(R.id.txtCorAns);
        assertEquals("0", text(score, R.id.txtCorAns));
        assertEquals("2", text(score, R.id.txtSkipped));
        assertEquals("0", text(score, R.id.txtNotAttempt));
    }
}

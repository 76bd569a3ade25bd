package brinoria.tnpsc;

import static brinoria.tnpsc.QuizTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import Fragments.Exams_Fragment1;
import discreteseekbar.DiscreteSeekBar;

/** The home's exam tab (Exams_Fragment1): a subject, then practice, test or read set up from its topics. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizExamsTabTest {
    Application app;
    AppCompatActivity home;
    SharedPreference1 prefs = new SharedPreference1();

    @Before
    public void setUp() throws Exception {
        app = installDatabases();
        home = host(new Exams_Fragment1());
    }

    @Test
    public void practiceOfASubTopicOpensTheQuizOnIt() {
        home.findViewById(R.id.ripple_gk).performClick();
        latestDialog().findViewById(R.id.txtPractice).performClick();
        withText(latestDialog(), "Gtpapay;").performClick();
        withText(latestDialog(), "2. kiyfs;").performClick();

        Intent quiz = nextStarted(home);
        assertEquals(Questions1.class.getName(), quiz.getComponent().getClassName());
        assertEquals("practice", prefs.getString(app, "questionmode"));
        assertEquals("4", prefs.getString(app, "sub_cat_level"));
        assertEquals("Gtpapay;", prefs.getString(app, "sub_cat3"));
        assertEquals("kiyfs;", prefs.getString(app, "sub_cat4"));
    }

    @Test
    public void testTakesTheCheckedTopicsAndTheChosenNumberOfQuestions() {
        home.findViewById(R.id.ripple_gk).performClick();
        latestDialog().findViewById(R.id.txtTest).performClick();
        Dialog setup = latestDialog();
        withText(setup, "1. MWfs;").performClick();
        withText(setup, "2. kiyfs;").performClick();
        DiscreteSeekBar count = (DiscreteSeekBar) setup.findViewById(R.id.seek1);
        assertEquals(2, count.getMax());
        count.setProgress(1);
        setup.findViewById(R.id.txtStart).performClick();

        assertEquals(Questions1.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals("test", prefs.getString(app, "questionmode"));
        assertEquals("1", prefs.getString(app, "userQues"));
        assertEquals(" and  sub_cat4='MWfs;' or sub_cat4='kiyfs;'", prefs.getString(app, "query"));
    }

    @Test
    public void readingATopicOpensItsQuestionsWithAnswers() {
        home.findViewById(R.id.ripple_gk).performClick();
        latestDialog().findViewById(R.id.txt_read).performClick();
        withText(latestDialog(), "gz;ila ,e;jpah").performClick();

        Intent read = nextStarted(home);
        assertEquals(Questions_read.class.getName(), read.getComponent().getClassName());
        assertTrue(prefs.getString(app, "sub_cat3").contains("gz;ila ,e;jpah"));
    }
}

/*
 * Walks the home screen's exam tab under Robolectric: taps a subject tile, a mode in its dialog,
 * then topic rows, and checks the activity started next, the preference keys the tab wrote before
 * starting it, toasts, and rows the backend server stored. setUp starts the backend server,
 * installs the databases and hosts a new Exams_Fragment1 each time, so every test begins at the
 * subject tiles. Choices travel between screens only through preferences and databases: the tab
 * writes questionmode, sub_cat*, query, userQues or usertime, and Questions1, Questions_read or
 * Questions1_Dl read them when built from the started intent. Asynchronous steps such as
 * downloads, bookmark loading and report posting are awaited by bounded polling loops, so a step
 * that never finishes fails an assertion instead of hanging.
 */
package brinoria.tnpsc;

import static brinoria.tnpsc.QuizTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.robolectric.Robolectric;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import Fragments.Exams_Fragment1;
import discreteseekbar.DiscreteSeekBar;
import testsupport.LegacyHttpTestRunner;

/** The home's exam tab (Exams_Fragment1): a subject, then practice, test or read set up from its topics. */
@RunWith(LegacyHttpTestRunner.class)
@Config(application = Application.class)
public class QuizExamsTabTest {
    /**
     * Context returned by installDatabases; every preference read and the myDB insert go through
     * it.
     */
    Application app;
    AppCompatActivity home;
    /**
     * Reads the keys the tab writes before starting a quiz; the extra exam tests read their keys
     * (versions, questions_type_dl) through SharedPreference instead.
     */
    SharedPreference1 prefs = new SharedPreference1();

    @Before
    public void setUp() throws Exception {
        // Started before the fragment is hosted, because the extra exam labels and the question
        // reports in these tests go through it.
        testsupport.BackendServer.ensureStarted();
        app = installDatabases();
        // host wraps the fragment in an activity, so the tab's views are found on home and intents
        // it starts are read from home.
        home = host(new Exams_Fragment1());
    }

    @Test
    public void practiceOfASubTopicOpensTheQuizOnIt() {
        // Subject, then practice, opens the topic list; "Gtpapay;" has sub topics, so its tap
        // lists them, and the second sub topic starts the quiz.
        home.findViewById(R.id.ripple_gk).performClick();
        dialogWith(R.id.txtPractice).findViewById(R.id.txtPractice).performClick();
        shownText("Gtpapay;").performClick();
        shownText("2. kiyfs;").performClick();

        Intent quiz = nextStarted(home);
        assertEquals(Questions1.class.getName(), quiz.getComponent().getClassName());
        assertEquals("practice", prefs.getString(app, "questionmode"));
        // Level "4" records that the pick was a sub topic: sub_cat3 holds the topic and sub_cat4
        // the sub topic without its "2. " numbering.
        assertEquals("4", prefs.getString(app, "sub_cat_level"));
        assertEquals("Gtpapay;", prefs.getString(app, "sub_cat3"));
        assertEquals("kiyfs;", prefs.getString(app, "sub_cat4"));
    }

    // Each topic that the General Knowledge and General Tamil practice and read lists show,
    // and each sub topic that a tap on it lists, opens a screen with its questions.
    @Test
    public void everyListedTopicOfPracticeAndReadOpensItsQuestions() {
        // Four runs, two subjects by two modes; each starts again from the subject tile because
        // the topic list of the previous run is left open.
        for (int subject : new int[]{R.id.ripple_gk, R.id.ripple_gt}) {
            for (int mode : new int[]{R.id.txtPractice, R.id.txt_read}) {
                home.findViewById(subject).performClick();
                dialogWith(mode).findViewById(mode).performClick();
                // The topic list that the mode's tap just opened.
                Dialog topics = latestDialog();
                int opened = 0;
                for (View topic : topicRows(topics)) {
                    topic.performClick();
                    // A topic with no sub topics starts a screen at once; null means its tap
                    // opened a sub topic list instead.
                    Intent quiz = nextStarted(home);
                    if (quiz != null) {
                        // showsQuestions either passes and returns 1 or throws, so opened counts
                        // the screens that showed questions.
                        opened += showsQuestions(quiz);
                        continue;
                    }
                    Dialog subTopics = latestDialog();
                    for (View row : topicRows(subTopics)) {
                        row.performClick();
                        opened += showsQuestions(nextStarted(home));
                    }
                    // Closes the sub topic list before the next topic row is tapped.
                    subTopics.dismiss();
                }
                // GK: two sub topics each of Gtpapay; and jkpo;ehL, and gz;ila ,e;jpah;
                // GT: two of vOj;Jf;fs; and of each of the three syllabus parts, and ghujpahH
                assertEquals(subject == R.id.ripple_gk ? 5 : 9, opened);
            }
        }
    }

    /**
     * Collects, depth first, every view in the dialog whose id is txttopicCommon, which puts the
     * rows in layout order.
     */
    private static java.util.List<View> topicRows(Dialog dialog) {
        java.util.List<View> rows = new java.util.ArrayList<>();
        addTopicRows(dialog.getWindow().getDecorView(), rows);
        return rows;
    }

    private static void addTopicRows(View view, java.util.List<View> rows) {
        // A view is checked before its children, so a matching group and any matching descendants
        // are all collected.
        if (view.getId() == R.id.txttopicCommon) rows.add(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) addTopicRows(((android.view.ViewGroup) view).getChildAt(i), rows);
        }
    }

    /** Opens the started quiz or read screen; it must hold at least one question. */
    private static int showsQuestions(Intent started) {
        // A Questions1 target must show a counter of "1 / N" with N at least 1 and no leading
        // zero; any other target must be Questions_read, whose page must contain "tpil :-".
        if (Questions1.class.getName().equals(started.getComponent().getClassName())) {
            Questions1 quiz = Robolectric.buildActivity(Questions1.class, started).setup().get();
            String count = ((android.widget.TextView) quiz.findViewById(R.id.quescunt)).getText().toString().trim();
            assertTrue(count, count.matches("1 / [1-9]\\d*"));
        } else {
            assertEquals(Questions_read.class.getName(), started.getComponent().getClassName());
            Questions_read read = Robolectric.buildActivity(Questions_read.class, started).setup().get();
            String page = shadowOf((WebView) read.findViewById(R.id.common_web)).getLastLoadDataWithBaseURL().data;
            assertTrue(page, page.contains("tpil :-"));
        }
        return 1;
    }

    @Test
    public void testTakesTheCheckedTopicsAndTheChosenNumberOfQuestions() {
        // Ticking two sub topics raises the count bar's maximum to 2; progress 1 then becomes
        // userQues "1".
        home.findViewById(R.id.ripple_gk).performClick();
        dialogWith(R.id.txtTest).findViewById(R.id.txtTest).performClick();
        Dialog setup = dialogWith(R.id.seek1);
        withText(setup, "1. MWfs;").performClick();
        withText(setup, "2. kiyfs;").performClick();
        DiscreteSeekBar count = (DiscreteSeekBar) setup.findViewById(R.id.seek1);
        assertEquals(2, count.getMax());
        count.setProgress(1);
        setup.findViewById(R.id.txtStart).performClick();

        assertEquals(Questions1.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals("test", prefs.getString(app, "questionmode"));
        assertEquals("1", prefs.getString(app, "userQues"));
        // The query is the sub_cat4 conditions joined by or, after a leading " and  ".
        assertEquals(" and  sub_cat4='MWfs;' or sub_cat4='kiyfs;'", prefs.getString(app, "query"));
    }

    // A test set-up whose question count was cleared says the total is invalid and starts nothing (Exams_Fragment1 crashed on it);
    // one whose typed count is 0 says the minimum is 1.
    @Test
    public void aClearedQuestionCountOfATestIsRefused() {
        // The same set-up dialog stays open after the first refusal, so the second attempt reuses
        // it.
        home.findViewById(R.id.ripple_gk).performClick();
        dialogWith(R.id.txtTest).findViewById(R.id.txtTest).performClick();
        Dialog setup = dialogWith(R.id.seek1);
        withText(setup, "1. MWfs;").performClick();
        ((android.widget.EditText) setup.findViewById(R.id.userQues)).setText("");
        setup.findViewById(R.id.txtStart).performClick();

        assertEquals("Invalid total questions", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // null shows that no activity was started after the refusal.
        org.junit.Assert.assertNull(nextStarted(home));
        // a typed 0 is below the minimum (only the bar, still at the total, was checked)
        ((android.widget.EditText) setup.findViewById(R.id.userQues)).setText("0");
        setup.findViewById(R.id.txtStart).performClick();
        assertEquals("Minimum question is 1", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertNull(nextStarted(home));
    }

    @Test
    public void aTimedGeneralTamilTestAsksAsManyQuestionsAsFitTheMinutes() {
        // General Tamil takes the timed route: seek2 picks the minutes and txtStart1 opens a
        // second dialog whose bar sets the pace.
        home.findViewById(R.id.ripple_gt).performClick();
        dialogWith(R.id.txtTest).findViewById(R.id.txtTest).performClick();
        Dialog setup = dialogWith(R.id.seek2);
        withText(setup, "1. ghujpahH").performClick();
        ((DiscreteSeekBar) setup.findViewById(R.id.seek2)).setProgress(2);
        setup.findViewById(R.id.txtStart1).performClick();
        Dialog pace = dialogWith(R.id.seekBarDailyTestQues);
        ((DiscreteSeekBar) pace.findViewById(R.id.seekBarDailyTestQues)).setProgress(50);
        pace.findViewById(R.id.txtStart3).performClick();

        assertEquals(Questions1.class.getName(), nextStarted(home).getComponent().getClassName());
        assertEquals("test", prefs.getString(app, "questionmode"));
        // The minutes bar at progress 2 gives usertime "2"; with the pace at 50, userQues is also
        // "2".
        assertEquals("2", prefs.getString(app, "usertime"));
        assertEquals("2", prefs.getString(app, "userQues"));
        // This topic is filtered on sub_cat3, where the GK test filtered on sub_cat4.
        assertEquals(" and  sub_cat3='ghujpahH'", prefs.getString(app, "query"));
    }

    @Test
    public void bookmarksKeptInMyDbComeBackAsABookmarkQuiz() throws Exception {
        // Bookmarks are read from the app's myDB; the row is inserted directly so the bookmark
        // quiz has exactly one question to load.
        android.database.sqlite.SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", 0, null);
        myDB.execSQL("INSERT INTO bookmar_table (ques_id) values ('203')");
        home.findViewById(R.id.ripple_gk).performClick();
        shownText("Bookmarks").performClick();
        Intent quiz = null;
        // Bookmarks load in the background; polls up to 50 times, 100 ms apart, for the started
        // quiz.
        for (int i = 0; i < 50 && quiz == null; i++) {
            settle(100);
            quiz = nextStarted(home);
        }
        assertEquals("bookmark", prefs.getString(app, "questionmode"));
        // The quiz is built from the started intent, so its counter reflects the single bookmark:
        // "1 / 1".
        Questions1 bookmarks = Robolectric.buildActivity(Questions1.class, quiz).setup().get();
        assertEquals("1 / 1", ((android.widget.TextView) bookmarks.findViewById(R.id.quescunt)).getText().toString());
    }

    @Test
    public void readingATopicOpensItsQuestionsWithAnswers() {
        home.findViewById(R.id.ripple_gk).performClick();
        // the menu's read button is labelled in the Bamini font: கேள்வி - பதில்
        shownText("Nfs;tp - gjpy;").performClick();
        shownText("gz;ila ,e;jpah").performClick();

        Intent read = nextStarted(home);
        assertEquals(Questions_read.class.getName(), read.getComponent().getClassName());
        // contains, not equals: the stored sub_cat3 may hold more than the row's text.
        assertTrue(prefs.getString(app, "sub_cat3").contains("gz;ila ,e;jpah"));

        // VAO's read list says in the Bamini font that its questions are not yet sorted by topic
        home.findViewById(R.id.ripple_vao).performClick();
        shownText("Nfs;tp - gjpy;").performClick();
        // The raw title is converted before comparing, and the converted text is the message shown
        // if the assertion fails.
        String note = ((android.widget.TextView) dialogWith(R.id.tvTitleHead).findViewById(R.id.tvTitleHead)).getText().toString();
        assertTrue(CodetoTamilUtil.convertToTamil(0, note), CodetoTamilUtil.convertToTamil(0, note).startsWith("கேள்விகள் தலைப்புகள் வாரியாக பிரிக்கப்படவில்லை."));
    }

    @Test
    public void theReadScreenShowsEveryQuestionOfTheTopicWithItsAnswer() {
        // Sets the preferences a level 3 read would leave; Questions_read is then built with no
        // intent and reads them.
        prefs.putString(app, "sub_cat1", "nghJ mwpT");
        prefs.putString(app, "sub_cat2", "ghlj;jpl;l tpdhf;fs;");
        prefs.putString(app, "sub_cat3", "Gtpapay;");
        prefs.putString(app, "sub_cat_level", "3");
        Questions_read read = Robolectric.buildActivity(Questions_read.class).setup().get();
        String page = shadowOf((WebView) read.findViewById(R.id.common_web)).getLastLoadDataWithBaseURL().data;
        // Each question must appear on the page together with its answer text.
        assertTrue(page, page.contains("jkpo;ehl;bd; kpf ePskhd MW vJ?") && page.contains("fhtpup"));
        assertTrue(page, page.contains("Nkw;Fj; njhlHr;rp kiyapd; caukhd rpfuk; vJ?") && page.contains("MidKb"));
    }

    /**
     * Shared path to the 2019 Group 4 GK paper through Previous year papers and its category;
     * returns the paper activity built from the started intent.
     */
    Questions1_previous openPaper() {
        home.findViewById(R.id.ripple_gk).performClick();
        shownText("Previous year papers").performClick();
        shownText("NjHT").performClick();
        shownText("2019 - Group 4 - GK").performClick();

        Intent paper = nextStarted(home);
        assertEquals(Questions1_previous.class.getName(), paper.getComponent().getClassName());
        return Robolectric.buildActivity(Questions1_previous.class, paper).setup().get();
    }

    @Test
    public void aPreviousYearPaperIsChosenAndAnswered() {
        Questions1_previous quiz = openPaper();
        quiz.findViewById(R.id.card_opt3).performClick();
        // Option C gets right_icon, so C is the key of the paper's first question.
        assertEquals(R.drawable.right_icon, shadowOf(quiz.findViewById(R.id.optc).getBackground()).getCreatedFromResId());
    }

    // The paper's Go-to takes a question number typed with a space after it, as a keyboard leaves it, and closes.
    @Test
    public void aPaperGoesToAQuestionNumberTypedWithASpace() {
        Questions1_previous quiz = openPaper();
        quiz.findViewById(R.id.goto_but).performClick();
        Dialog go = dialogWith(R.id.editTextGo);
        ((android.widget.EditText) go.findViewById(R.id.editTextGo)).setText("1 ");
        go.findViewById(R.id.btnGo).performClick();

        assertTrue(!go.isShowing());
        // The counter is "1 / 1" because the paper holds one question.
        assertEquals("1 / 1", ((android.widget.TextView) quiz.findViewById(R.id.quescunt)).getText().toString());
    }

    // Report sends the typed remark and the picked type of the paper's question to the server.
    @Test
    public void aPapersQuestionIsReportedToTheServer() throws Exception {
        Questions1_previous quiz = openPaper();
        quiz.findViewById(R.id.report_but).performClick();
        Dialog report = dialogWith(R.id.editText1);
        ((android.widget.EditText) report.findViewById(R.id.editText1)).setText("the answer key is wrong");
        report.findViewById(R.id.radioButton2).performClick();
        report.findViewById(R.id.button1).performClick();

        String reports = "";
        // The report is posted in the background; polls the server's questionReports table up to
        // 100 times, 100 ms apart.
        for (int i = 0; i < 100 && !reports.contains("the answer key is wrong"); i++) {
            Thread.sleep(100);
            reports = serverTable("questionReports");
        }
        // radioButton2 is the type that arrives as rtype "WAns".
        assertTrue(reports, reports.contains("the answer key is wrong") && reports.contains("\"rtype\":\"WAns\""));
    }

    // Option D is scored; back asks to end the paper, Yes shows the score, and its Cancel closes the paper.
    @Test
    public void aPaperIsEndedFromBackAndClosedFromItsScore() throws Exception {
        Questions1_previous quiz = openPaper();
        quiz.findViewById(R.id.card_opt4).performClick();
        // Option D is marked wrong_icon, so the score later shows one wrong answer.
        assertEquals(R.drawable.wrong_icon, shadowOf(quiz.findViewById(R.id.optd).getBackground()).getCreatedFromResId());
        quiz.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // The alert's negative button ends the paper and opens the score dialog.
        latestAlert().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Dialog score = dialogWith(R.id.txtWrongAns);
        assertEquals("1", ((android.widget.TextView) score.findViewById(R.id.txtWrongAns)).getText().toString());
        score.findViewById(R.id.btnCancel).performClick();
        // Runs the tasks the Cancel tap posted, so the activity's finish is seen.
        settle(0);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void theServersExtraExamsAreListedDownloadedAndPractised() throws Exception {
        LinearLayout labels = home.findViewById(R.id.Dyanamic_lable_lay);
        // Labels appear once the server's exam list arrives; it lists two extra exams.
        for (int i = 0; i < 100 && labels.getChildCount() == 0; i++) settle(100);
        assertEquals(2, labels.getChildCount());

        ((View) withText(labels, "group4").getParent()).performClick();
        View practice = null;
        // The menu appears only after the exam is downloaded; dialogWith throws AssertionError
        // until then, which is caught while polling.
        for (int i = 0; i < 100 && practice == null; i++) {
            settle(100);
            try {
                practice = dialogWith(R.id.txt_practice).findViewById(R.id.txt_practice);
            } catch (AssertionError notYet) {
            }
        }
        assertEquals("gapw;rp", ((android.widget.TextView) practice).getText().toString());
        practice.performClick();
        shownText("Literature").performClick();

        Intent exam = nextStarted(home);
        assertEquals(Questions1_Dl.class.getName(), exam.getComponent().getClassName());
        Questions1_Dl quiz = Robolectric.buildActivity(Questions1_Dl.class, exam).setup().get();
        quiz.findViewById(R.id.card_opt2).performClick();
        assertEquals(R.drawable.right_icon, shadowOf(quiz.findViewById(R.id.optb).getBackground()).getCreatedFromResId());

        // the next tap asks the server whether the exam changed: version 1 is behind its 3, so it is downloaded again
        SharedPreference versions = new SharedPreference();
        // After the first download the stored version of group4 is 1; the server has 3, so the
        // second tap downloads it again and stores 3.
        assertEquals(1, versions.getInt(app, "group4"));
        ((View) withText(labels, "group4").getParent()).performClick();
        for (int i = 0; i < 100 && versions.getInt(app, "group4") != 3; i++) settle(100);
        assertEquals(3, versions.getInt(app, "group4"));
        // the download ends by closing its progress dialog and showing the exam's menu again
        for (int i = 0; i < 100 && examMenusShown() < 2; i++) settle(100);
        assertEquals(2, examMenusShown());

        // the notes list its sub topics in the Bamini font, so the server gives them in Bamini
        shownText("Fwpg;Gfs;").performClick();
        shownText("Literature").performClick();
        shownText("ghujpahH").performClick();
        // The notes dialog's page must hold the sub topic's text.
        assertTrue(shadowOf((WebView) dialogWith(R.id.common_web).findViewById(R.id.common_web)).getLastLoadDataWithBaseURL().data.contains("ghujpahH gpwe;j"));
    }

    /** The item of the extra exam's menu that a tap on its label shows once the exam is downloaded. */
    private View examMenuItem(String exam, int item) throws Exception {
        // Waits for the labels, taps the exam's label, then polls up to 100 times for a dialog
        // holding the item; gives up with an AssertionError naming the exam.
        LinearLayout labels = home.findViewById(R.id.Dyanamic_lable_lay);
        for (int i = 0; i < 100 && labels.getChildCount() == 0; i++) settle(100);
        ((View) withText(labels, exam).getParent()).performClick();
        for (int i = 0; i < 100; i++) {
            settle(100);
            try {
                return dialogWith(item).findViewById(item);
            } catch (AssertionError notYet) {
            }
        }
        throw new AssertionError("no menu of " + exam);
    }

    // A topic ticked in a test set-up that was closed with Back is not drawn from in the next set-up.
    @Test
    public void aTopicOfAClosedTestSetUpIsNotInTheNextTest() throws Exception {
        View test = examMenuItem("group4", R.id.txt_test);
        test.performClick();
        shownText("Literature").performClick();
        // Back closes the first set-up, whose ticked Literature topic must not carry into the next
        // one.
        dialogWith(R.id.txtStart).onBackPressed();
        test.performClick();
        shownText("Grammar").performClick();
        dialogWith(R.id.txtStart).findViewById(R.id.txtStart).performClick();

        assertEquals(Questions1_Dl.class.getName(), nextStarted(home).getComponent().getClassName());
        String drawn = new SharedPreference().getString(app, "questions_type_dl");
        // Only the Grammar topic is drawn from: its quoted name is in questions_type_dl and
        // Literature is absent.
        assertTrue(drawn, drawn.contains("'Grammar'") && !drawn.contains("Literature"));
    }

    // A test set-up whose question count was cleared says the total is invalid and starts nothing (DL_Label.txt_test crashed on it).
    @Test
    public void aClearedQuestionCountOfAnExtraExamTestIsRefused() throws Exception {
        examMenuItem("group4", R.id.txt_test).performClick();
        shownText("Literature").performClick();
        Dialog setUp = dialogWith(R.id.txtStart);
        ((android.widget.EditText) setUp.findViewById(R.id.userQues)).setText("");
        // An empty count is refused here as in the GK set-up, and nothing is started.
        setUp.findViewById(R.id.txtStart).performClick();

        assertEquals("Invalid total questions", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertNull(nextStarted(home));
    }

    // A practised question shared as "Question and answer" carries it and its answer in Tamil (the server's rows are Bamini, cans the letter).
    @Test
    public void anExtraExamQuestionIsSharedWithItsAnswer() throws Exception {
        examMenuItem("group4", R.id.txt_practice).performClick();
        shownText("Literature").performClick();
        Questions1_Dl quiz = Robolectric.buildActivity(Questions1_Dl.class, nextStarted(home)).setup().get();
        quiz.findViewById(R.id.challenge_but).performClick();
        Dialog share = dialogWith(R.id.radioButton2a);
        // radioButton2a switches the share text to the question with its answer.
        share.findViewById(R.id.radioButton2a).performClick();
        String text = ((android.widget.TextView) share.findViewById(R.id.editText1a)).getText().toString();
        // The server's rows are converted, so the text holds Tamil script.
        assertTrue(text, text.contains("Question : பாரதியார் பிறந்த ஊர்") && text.contains("Answer : எட்டையப்புரம்"));
    }

    private static int examMenusShown() {
        int menus = 0;
        // Counts every dialog recorded as shown that has a txt_practice item, that is, each shown
        // extra exam menu.
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.txt_practice) != null) menus++;
        }
        return menus;
    }

    // General Tamil's school book lists its chapter; a section opens its page, and Next the following section.
    @Test
    public void generalTamilSchoolBookOpensASectionThenTheNext() throws Exception {
        // Opens the full Main_Activity instead of the hosted fragment.
        Main_Activity main = HomeScreenTest.openHome(app);
        main.findViewById(R.id.ripple_gt).performClick();
        dialogWith(R.id.txtSchoolBook).findViewById(R.id.txtSchoolBook).performClick();
        shownText(",yf;fzk;").performClick();
        shownText("capnuOj;Jf;fs;").performClick();
        Dialog page = dialogWith(R.id.common_web);
        WebView web = page.findViewById(R.id.common_web);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("capnuOj;Jf;fs; 12"));
        page.findViewById(R.id.next).performClick();
        // Next replaces the page: the section after the one with 12 is the one with 18.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("nka;naOj;Jf;fs; 18"));
    }

    // VAO's notes list its topic, which opens its page; General Tamil's sub topic's note reads as Tamil.
    @Test
    public void notesOfATopicAndOfASubTopicOpenTheirPages() throws Exception {
        // VAO notes open a page directly from the topic; General Tamil notes need a sub topic
        // first.
        Main_Activity main = HomeScreenTest.openHome(app);
        main.findViewById(R.id.ripple_vao).performClick();
        dialogWith(R.id.txtNotes).findViewById(R.id.txtNotes).performClick();
        shownText("1. tUtha; fpuhk mYtyH").performClick();
        WebView web = dialogWith(R.id.common_web).findViewById(R.id.common_web);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("VAO notes: பணிகள்"));

        main.findViewById(R.id.ripple_gt).performClick();
        dialogWith(R.id.txtNotes).findViewById(R.id.txtNotes).performClick();
        shownText("1. vOj;Jf;fs;").performClick();
        shownText("capnuOj;Jf;fs;").performClick();
        web = dialogWith(R.id.common_web).findViewById(R.id.common_web);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("உயிரெழுத்துக்கள் 12"));
    }

    @Test
    public void aGkNotesPdfIsDownloadedThenOpened() throws Exception {
        // Storage permissions are granted so the PDF can be written to external storage.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        home.findViewById(R.id.ripple_gk).performClick();
        dialogWith(R.id.txtNotes).findViewById(R.id.txtNotes).performClick();
        // the list shows the notes' names in the Bamini font: சிந்து நாகரிகம்
        shownText("1. rpe;J ehfupfk;").performClick();
        // The alert's negative button starts the download.
        latestAlert().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();

        // The PDF must land at this path under external storage.
        File pdf = new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + "indus.pdf");
        Intent open = null;
        // The viewer intent is started only after the download; polls up to 100 times, 100 ms
        // apart.
        for (int i = 0; i < 100 && open == null; i++) {
            settle(100);
            open = nextStarted(home);
        }
        assertTrue(pdf.length() > 0);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The viewer intent must point at the downloaded file's path.
        assertEquals(pdf.getPath(), open.getData().getPath());
    }

    static android.app.AlertDialog latestAlert() {
        // Casts Robolectric's latest alert so its buttons can be tapped.
        return (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
    }
}

/*
 * Drives the CCSE syllabus screen, ActivityTestTitle, the way a shared link opens it. Each test
 * builds Main_Indexing with a VIEW intent, takes the intent it starts and builds the screen from
 * that. setUp copies the asset database and creates the myDB tables the quiz writes. Tests then
 * click subject buttons, find open dialogs through newest, tap rows by their text, and check
 * toasts, PrefsHelper2 preferences, the static ActivityTestTitle.selectedFilter and the quiz
 * activities built from started intents. One test sends a question report and polls a test backend
 * until it arrives.
 */
package brinoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brinoria.tnpsc.Content_Show_other;
import brinoria.tnpsc.DataBaseHelper;
import brinoria.tnpsc.DatabaseHelper;
import brinoria.tnpsc.Main_Indexing;
import brinoria.tnpsc.PrefsHelper2;
import brinoria.tnpsc.Questions1;
import brinoria.tnpsc.Questions1_bamini;
import brinoria.tnpsc.R;
import brinoria.tnpsc.SharedPreference1;

/** The CCSE syllabus screen, opened by the launcher's ccse4-group4 (or ccse2-group2) link: parts, topics, practice, test, bookmarks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizTestTitleTest {
    Application app;
    PrefsHelper2 prefs = new PrefsHelper2();

    @Before
    public void setUp() throws Exception {
        // the asset database as Main_open copies it, and the myDB tables the quiz writes
        app = RuntimeEnvironment.getApplication();
        // Copies the asset question database into place before any activity reads it.
        new DataBaseHelper(app).createDataBase();
        // Creates the two myDB tables the quiz writes, with the table and column names as they
        // stand; IF NOT EXISTS keeps a repeat run from failing.
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");
        myDB.close();
        new SharedPreference1().putString(app, "fontSize", "18");
    }

    /** The screen as the launcher opens it for a shared ccse4-group4 link. */
    ActivityTestTitle openFromLink() {
        return openFromLink("ccse4-group4");
    }

    /** The screen as the launcher opens it for a shared link to that group. */
    ActivityTestTitle openFromLink(String group) {
        // The link's last path segment names the group. Main_Indexing must answer it by starting
        // ActivityTestTitle, and the screen is then built from that same intent.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://examapp.example/app/" + group));
        Robolectric.buildActivity(Main_Indexing.class, link).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityTestTitle.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityTestTitle.class, next).setup().get();
    }

    /** General Tamil's test dialog: the subject button, then its Test button. */
    Dialog openTestOfGeneralTamil(ActivityTestTitle title) {
        // Opens General Tamil's menu, then its Test option, and returns the dialog that holds the
        // Start button.
        title.findViewById(R.id.text_others_syllabus_tamil).performClick();
        newest(R.id.txtTest).findViewById(R.id.txtTest).performClick();
        return newest(R.id.txtStart);
    }

    static Dialog newest(int id) {
        // Dialogs may be shown from posted tasks, so the main looper is drained before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks back from the most recently shown dialog and skips dismissed ones. An older dialog
        // still on screen is returned when it is the newest one holding that view.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog on screen holds view " + id);
    }

    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the view shows its text in the app's Bamini font (baamini.ttf). */
    static boolean inBamini(View view) {
        // A null typeface, or a shadow other than ShadowLegacyTypeface, gives false; otherwise the
        // font family name must contain baamini.
        android.graphics.Typeface face = ((TextView) view).getTypeface();
        Object shadow = face == null ? null : org.robolectric.shadow.api.Shadow.extract(face);
        return shadow instanceof org.robolectric.shadows.ShadowLegacyTypeface
                && String.valueOf(((org.robolectric.shadows.ShadowLegacyTypeface) shadow).getFontDescription().getFamilyName()).contains("baamini");
    }

    static void tap(Dialog dialog, String text) {
        View view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
        // Idled after the click, so any dialog or intent posted by the tap exists before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views with that id in the dialog, in order. */
    static List<String> texts(View root, int id, List<String> found) {
        // Collects in depth-first order, so the list follows the dialog's rows; every view with
        // the id must be a TextView or the cast fails.
        if (root.getId() == id) found.add(((TextView) root).getText().toString());
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts(((ViewGroup) root).getChildAt(i), id, found);
        }
        return found;
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aPartIsPractisedByTopicAndTestedFromTheLink() {
        ActivityTestTitle title = openFromLink();
        assertEquals("CCSE - 4 (Group-IV + VAO)", ((TextView) title.findViewById(R.id.text_title)).getText().toString());

        // practice: General Tamil, its part m, the part's topic
        title.findViewById(R.id.text_others_syllabus_tamil).performClick();
        newest(R.id.txtPractice).findViewById(R.id.txtPractice).performClick();
        // the part and its topic are Bamini, so their rows show in the Bamini font
        assertTrue(inBamini(withText(newest(R.id.common_topicId).getWindow().getDecorView(), "gFjp - m")));
        tap(newest(R.id.common_topicId), "gFjp - m");
        Dialog topics = newest(R.id.common_topicId);
        // The part's topic list reports two questions, which match the two asked later by both the
        // practice and the test.
        assertEquals("Tot Ques : 2", text(topics, R.id.txtDetails2));
        assertTrue(inBamini(withText(topics.getWindow().getDecorView(), "nghJj; jkpo;")));
        tap(topics, "nghJj; jkpo;");
        Intent practice = shadowOf(title).getNextStartedActivity();
        assertEquals(Questions1.class.getName(), practice.getComponent().getClassName());
        assertEquals("practice", prefs.getString(app, "questionmode"));
        assertEquals("பொதுத்தமிழ்", prefs.getString(app, "sub_cat1"));
        assertEquals("gFjp - m", prefs.getString(app, "sub_cat2"));
        assertEquals("nghJj; jkpo;", prefs.getString(app, "sub_cat4"));
        // the quiz asks the topic's two questions
        assertEquals(2, Robolectric.buildActivity(Questions1.class, practice).setup().get().totalQues);

        // test: tick part m, its two questions fill the bar, start
        title.findViewById(R.id.text_others_syllabus_tamil).performClick();
        newest(R.id.txtTest).findViewById(R.id.txtTest).performClick();
        Dialog test = newest(R.id.txtStart);
        // Tapping a part's text ticks it, and the total and the editable count both become its 2
        // questions.
        tap(test, "gFjp - m");
        assertEquals("2", text(test, R.id.totQues));
        assertEquals("2", text(test, R.id.userQues));
        test.findViewById(R.id.txtStart).performClick();
        Intent quizIntent = shadowOf(title).getNextStartedActivity();
        assertEquals(Questions1_bamini.class.getName(), quizIntent.getComponent().getClassName());
        assertEquals("test", prefs.getString(app, "testtype"));
        // The filter " or part=..." is stored with its leading "or" swapped for "and", which
        // leaves two spaces before "part".
        assertEquals(" and  part='gFjp - m'", prefs.getString(app, "query"));

        // the quiz asks the part's two questions
        ActivityController<Questions1_bamini> quiz = Robolectric.buildActivity(Questions1_bamini.class, quizIntent).setup();
        // The part's questions come from new_book_questions, not from the questions table.
        assertEquals("new_book_questions", quiz.get().tableName);
        assertEquals(2, quiz.get().totalQuestions);
        quiz.pause().stop().destroy();
    }

    // The school-book rows are questions of a part of their syllabus too, so no part "null".
    @Test
    public void eachSubjectsPracticeAndTestListItsParts() {
        // Expected part rows, in order, for General Tamil and for the studies subject; the same
        // list must appear in both the practice dialog and the test dialog.
        List<String> tamil = Arrays.asList("gFjp - m", "gFjp - M", "gFjp - ,"), studies = Arrays.asList("nghJ mwptpay;", "Gtpapay;");
        int[] subjects = {R.id.text_others_syllabus_tamil, R.id.text_others_syllabus_gk};
        // The ccse2-group2 and ccse4-group4 screens must both list the same parts.
        for (String group : new String[]{"ccse2-group2", "ccse4-group4"}) {
            ActivityTestTitle title = openFromLink(group);
            for (int s = 0; s < 2; s++) {
                title.findViewById(subjects[s]).performClick();
                Dialog menu = newest(R.id.txtPractice);
                menu.findViewById(R.id.txtPractice).performClick();
                assertEquals(s == 0 ? tamil : studies, texts(newest(R.id.common_topicId).getWindow().getDecorView(), R.id.txttopicCommon, new ArrayList<>()));
                // The earlier menu dialog is reused for its Test option rather than looked up
                // again.
                menu.findViewById(R.id.txtTest).performClick();
                assertEquals(s == 0 ? tamil : studies, texts(newest(R.id.txtStart).getWindow().getDecorView(), R.id.checkboxtext, new ArrayList<>()));
            }
        }
        // the topics' list of General Tamil lays out (its rows take the margins set on them) and reads as Tamil
        ActivityTestTitle title = openFromLink();
        title.findViewById(R.id.text_others_syllabus_tamil2).performClick();
        List<String> topics = texts(newest(R.id.common_topicId).getWindow().getDecorView(), R.id.txttopicCommon, new ArrayList<>());
        // The third topic row, run through convertToTamil with 0, must equal the Tamil part title,
        // so the row holds Bamini-coded text.
        assertEquals("பகுதி -இ - தமிழ் அறிஞர்களும் தமிழ் தொண்டும்", brinoria.tnpsc.CodetoTamilUtil.convertToTamil(0, topics.get(2)));
    }

    // Each of General Tamil's parts lists its topics, which open their questions.
    @Test
    public void eachGeneralTamilPartListsTopicsThatOpenTheirQuestions() {
        ActivityTestTitle title = openFromLink();
        // For each part: its row in the first list, its numbered sub-category without the "1. "
        // prefix, its topic, and the text of that topic's single question.
        String[][] parts = {{"gFjp - m - ,yf;fzk; ", "gFjp -m - ,yf;fzk;", "ngaHr;nrhy;", "ngaHr;nrhy; vj;jid tifg;gLk;?"},
                {"gFjp -M - ,yf;fpak; ", "gFjp -M - ,yf;fpak;", "jpUf;Fws;", "jpUf;Fwspy; vj;jid mjpfhuq;fs;?"},
                {"gFjp -, - jkpo; mwpQHfSk; jkpo; njhz;Lk;", "gFjp -, - jkpo; mwpQHfSk; jkpo; njhz;Lk;", "ghujpjhrd;", "ghujpjhrd; gpwe;j Cu;"}};
        for (String[] part : parts) {
            title.findViewById(R.id.text_others_syllabus_tamil2).performClick();
            tap(newest(R.id.common_topicId), part[0]);
            Dialog part3 = newest(R.id.common_topicId);
            // Each part has two sub-categories and each topic under them has one question, so the
            // practice asks exactly the question in part[3].
            assertEquals("Sub Categories : 2", text(part3, R.id.txtDetails2));
            tap(part3, "1. " + part[1]);
            Dialog topics = newest(R.id.common_topicId);
            assertEquals(Arrays.asList("Tot Ques : 1", "Tot Ques : 1"), texts(topics.getWindow().getDecorView(), R.id.txtDetails2, new ArrayList<>()));
            tap(topics, part[2]);
            assertPractiseOnly(title, part[3]);
        }
    }

    // A report on a school-book row of a part's test reaches the server in Tamil, not as "?????".
    @Test
    public void aSchoolBookQuestionOfATestIsReportedInTamil() throws Exception {
        // Reached through reflection: ensureStarted returns the running test backend, and store()
        // returns the tables the app posts to.
        Object server = testsupport.BackendServer.ensureStarted(), store = server.getClass().getMethod("store").invoke(server);
        ActivityTestTitle title = openFromLink();
        Dialog test = openTestOfGeneralTamil(title);
        tap(test, "gFjp - ,");
        test.findViewById(R.id.txtStart).performClick();
        Questions1_bamini quiz = Robolectric.buildActivity(Questions1_bamini.class, shadowOf(title).getNextStartedActivity()).setup().get();
        quiz.findViewById(R.id.report_but).performClick();
        Dialog report = newest(R.id.editText1);
        ((EditText) report.findViewById(R.id.editText1)).setText("விடை தவறு");
        report.findViewById(R.id.button1).performClick();

        org.json.JSONObject sent = null;
        // Polls the questionReports table every 100 ms, up to 100 times (about 10 seconds), for
        // the row with this remark. If none arrives, sent stays null and the first getString
        // throws.
        for (int i = 0; i < 100 && sent == null; i++) {
            Thread.sleep(100);
            org.json.JSONArray rows = new org.json.JSONArray(String.valueOf(store.getClass().getMethod("table", String.class).invoke(store, "questionReports")));
            for (int row = 0; row < rows.length(); row++) {
                if (rows.getJSONObject(row).getString("remark").equals("விடை தவறு")) sent = rows.getJSONObject(row);
            }
        }
        assertEquals("பொதுத்தமிழ்", sent.getString("maincat"));
        assertEquals("gFjp - ,", sent.getString("subcat"));
        // The question must come back as Tamil-block characters and spaces wrapped in the bamini
        // font tag, so question marks in place of Tamil letters fail the match.
        assertTrue(sent.getString("ques"), sent.getString("ques").matches("<font face='bamini'>[\\u0B80-\\u0BFF ]+ எத்தனை\\?</font>"));
    }

    // The Bamini quiz's Go-to asks for a question number and shows that question.
    @Test
    public void goToOfATestShowsTheQuestionAsked() {
        ActivityTestTitle title = openFromLink();
        Dialog test = openTestOfGeneralTamil(title);
        tap(test, "gFjp - m");
        test.findViewById(R.id.txtStart).performClick();
        Questions1_bamini quiz = Robolectric.buildActivity(Questions1_bamini.class, shadowOf(title).getNextStartedActivity()).setup().get();
        quiz.findViewById(R.id.goto_but).performClick();
        Dialog go = newest(R.id.editTextGo);
        ((EditText) go.findViewById(R.id.editTextGo)).setText("3");
        go.findViewById(R.id.btnGo).performClick();
        // 3 is past the part's two questions, so the range message is shown and the dialog stays
        // open.
        assertEquals("You can go from 1 to 2 questions only", ShadowToast.getTextOfLatestToast());
        // a number past any int is past the last question too
        ((EditText) go.findViewById(R.id.editTextGo)).setText("10000000000");
        go.findViewById(R.id.btnGo).performClick();
        assertEquals("You can go from 1 to 2 questions only", ShadowToast.getTextOfLatestToast());
        ((EditText) go.findViewById(R.id.editTextGo)).setText("2");
        go.findViewById(R.id.btnGo).performClick();
        // A valid number jumps the quiz to that question, shown as position over total, and closes
        // the dialog.
        assertEquals("2/2", ((TextView) quiz.findViewById(R.id.quescunt)).getText().toString());
        assertTrue(!go.isShowing());
    }

    // An aptitude sub topic that was practised shows the score of that practice in its topic's list
    @Test
    public void anAptitudeSubTopicShowsTheScoreOfItsLastPractice() {
        ActivityTestTitle title = openFromLink();
        title.findViewById(R.id.text_others_syllabus_thiran).performClick();
        // The aptitude menu is found by its txt_read view; its practice option opens the topic
        // list.
        newest(R.id.txt_read).findViewById(R.id.txtPractice).performClick();
        Dialog topics = newest(R.id.common_topicId);
        tap(topics, "rjtPjk;");
        // The sub-topic's single question starts Questions1_bamini.
        tap(newest(R.id.common_topicId), "2. epiy 2");
        // its one question passed over: Next ends the practice, and the score is stored
        Questions1_bamini quiz = Robolectric.buildActivity(Questions1_bamini.class, shadowOf(title).getNextStartedActivity()).setup().get();
        // Idling lets the work posted by Next finish before the topic list is opened again.
        quiz.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The earlier topics dialog is tapped again, so the sub-topic list is rebuilt; the first
        // sub-topic was never practised and shows an empty detail.
        tap(topics, "rjtPjk;");
        assertEquals(Arrays.asList("", "     Skipped : 1\n     Not Attempt : 0"),
                texts(newest(R.id.common_topicId).getWindow().getDecorView(), R.id.txtDetails1, new ArrayList<>()));
    }

    @Test
    public void theTestStartsOnlyWithTickedPartsAndACountWithinTheirTotal() {
        ActivityTestTitle title = openFromLink();
        Dialog test = openTestOfGeneralTamil(title);
        test.findViewById(R.id.txtStart).performClick();
        assertEquals("Select any topic and start test", ShadowToast.getTextOfLatestToast());

        // part M has one question, so its count is hidden, yet it counts
        tap(test, "gFjp - M");
        tap(test, "gFjp - m");
        // With part m's 2 questions, the total is 1 + 2 = 3.
        assertEquals("3", text(test, R.id.totQues));
        ((EditText) test.findViewById(R.id.userQues)).setText("5");
        // 5 is more than that total of 3, so Start is refused and nothing is started.
        test.findViewById(R.id.txtStart).performClick();
        assertEquals("Invalid total questions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(title).getNextStartedActivity());

        // unticking m takes its clause and its questions out again
        tap(test, "gFjp - m");
        // Each ticked part adds " or part=..." to the static selectedFilter; after unticking m
        // only M's clause is left.
        assertEquals(" or part='gFjp - M'", ActivityTestTitle.selectedFilter);
        assertEquals("1", text(test, R.id.userQues));
        test.findViewById(R.id.txtStart).performClick();
        assertEquals(Questions1_bamini.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
        // Stored with the leading "or" swapped for "and", which again leaves two spaces.
        assertEquals(" and  part='gFjp - M'", prefs.getString(app, "query"));
        assertEquals("1", prefs.getString(app, "userQues"));
    }

    @Test
    public void theTamilAndStudiesBookmarksOpenOnlyWhenAQuestionIsBookmarked() {
        ActivityTestTitle title = openFromLink();
        title.findViewById(R.id.gt_gk_bookmark).performClick();
        assertEquals("No Bookmarks found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(title).getNextStartedActivity());

        // what Questions1_bamini's bookmark button leaves on a General Studies question
        new DatabaseHelper(app).getWritableDatabase().execSQL("update questions set bookmark='1' where ques_id=601");
        title.findViewById(R.id.gt_gk_bookmark).performClick();
        assertEquals(Questions1_bamini.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
        assertEquals("bookmark", prefs.getString(app, "questionmode"));
        // The bookmark query covers both subjects in one sub_cat1 clause joined by "or".
        assertEquals("(sub_cat1='nghJj; jkpo;;' or sub_cat1='nghJ mwpT')", prefs.getString(app, "sub_cat1"));
        assertEquals("yes", prefs.getString(app, "newbook"));
    }

    /** The practice that the tap started asks that one question. */
    void assertPractiseOnly(ActivityTestTitle title, String question) {
        // The started intent is consumed here, so each call checks the practice of the tap made
        // just before it.
        Intent practice = shadowOf(title).getNextStartedActivity();
        assertEquals("practice", prefs.getString(app, "questionmode"));
        Questions1_bamini quiz = Robolectric.buildActivity(Questions1_bamini.class, practice).setup().get();
        assertEquals(1, quiz.totalQuestions);
        // The question view's last loaded HTML must contain the numbered question, "1. " followed
        // by the expected text.
        assertTrue(shadowOf((WebView) quiz.findViewById(R.id.ques_view)).getLastLoadDataWithBaseURL().data.contains("1. " + question));
    }

    // Questions1_bamini's bookmark in a CCSE test marks the new_book_questions row; the CCSE Bookmarks open exactly the marked rows.
    @Test
    public void theBookmarksOpenTheQuestionsBookmarkedInATest() {
        ActivityTestTitle title = openFromLink();
        title.findViewById(R.id.bm_ccse4_2).performClick();
        assertEquals("No Bookmarks found", ShadowToast.getTextOfLatestToast());

        // part m's test: the first question bookmarked, the second bookmarked and un-bookmarked again
        Dialog test = openTestOfGeneralTamil(title);
        tap(test, "gFjp - m");
        test.findViewById(R.id.txtStart).performClick();
        Questions1_bamini quiz = Robolectric.buildActivity(Questions1_bamini.class, shadowOf(title).getNextStartedActivity()).setup().get();
        quiz.findViewById(R.id.bookmark).performClick();
        quiz.findViewById(R.id.next).performClick();
        quiz.findViewById(R.id.bookmark).performClick();
        quiz.findViewById(R.id.bookmark).performClick();

        title.findViewById(R.id.bm_ccse4_2).performClick();
        Intent bookmarks = shadowOf(title).getNextStartedActivity();
        // CCSE bookmarks open in Questions1, not in the Bamini quiz where the marks were made.
        assertEquals(Questions1.class.getName(), bookmarks.getComponent().getClassName());
        Questions1 shown = Robolectric.buildActivity(Questions1.class, bookmarks).setup().get();
        assertEquals(1, shown.totalQues);
        // Looks up the bookmarked row's question text by the quiz's first question id; the
        // bookmarks quiz must show that text.
        String marked = DatabaseUtils.stringForQuery(new DatabaseHelper(app).getReadableDatabase(), "select ques from new_book_questions where ques_id=?", new String[]{quiz.questionIds[0]});
        assertTrue(shadowOf((WebView) shown.findViewById(R.id.ques_view)).getLastLoadDataWithBaseURL().data.contains(marked));
    }

    /** General Tamil's practice of a part's topic, as a user opens it. */
    Questions1 practise(ActivityTestTitle title, String part) {
        // Each call starts a new practice of the given part's topic and builds Questions1 from the
        // started intent.
        title.findViewById(R.id.text_others_syllabus_tamil).performClick();
        newest(R.id.txtPractice).findViewById(R.id.txtPractice).performClick();
        tap(newest(R.id.common_topicId), part);
        tap(newest(R.id.common_topicId), "nghJj; jkpo;");
        return Robolectric.buildActivity(Questions1.class, shadowOf(title).getNextStartedActivity()).setup().get();
    }

    // A CCSE topic's practice offers to go back to its own last question, and no other topic's.
    @Test
    public void aTopicsPracticeOffersOnlyItsOwnPlaceToGoBackTo() {
        ActivityTestTitle title = openFromLink();
        Questions1 first = practise(title, "gFjp - ,");
        // Two Next clicks leave the first practice at question 3, the place to be offered later.
        first.findViewById(R.id.next).performClick();
        first.findViewById(R.id.next).performClick();

        // Captured before part m's practice; getting the same dialog afterwards shows that part m
        // offered no resume.
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, practise(title, "gFjp - m").totalQues);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        Questions1 again = practise(title, "gFjp - ,");
        android.app.AlertDialog resume = ShadowAlertDialog.getLatestAlertDialog();
        // Reopening the first part practised offers its own last place, question 3.
        assertEquals("Go back to ques 3", resume.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
        resume.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the offer moves the new practice to question 3 of that topic's 5.
        assertEquals("3 / 5", ((TextView) again.findViewById(R.id.quescunt)).getText().toString());
    }

    @Test
    public void theAptitudeMenuOpensPracticeAndNotesOfItsTopic() {
        ActivityTestTitle title = openFromLink();
        title.findViewById(R.id.text_others_syllabus_thiran).performClick();
        Dialog menu = newest(R.id.txt_read);
        assertEquals("கணிதம்/திறனாய்வு", text(menu, R.id.tvTitleGenKnow));

        // practice: each topic with its count, and each opens its counted questions:
        // rjtPjk; through its two sub topics, vz; njhlH (a school-book heading's topic) at once
        menu.findViewById(R.id.txtPractice).performClick();
        Dialog topics = newest(R.id.common_topicId);
        // The subject's total of 2 is one question per topic: one topic through two sub-topics,
        // the other opened directly.
        assertEquals("     Tot Ques : 2", text(topics, R.id.txtDetails));
        assertEquals(Arrays.asList("Sub Categories : 2", "    Tot Ques : 1"), texts(topics.getWindow().getDecorView(), R.id.txtDetails2, new ArrayList<>()));
        tap(topics, "rjtPjk;");
        Dialog subTopics = newest(R.id.common_topicId);
        assertEquals(Arrays.asList("Tot Ques : 1", "Tot Ques : 1"), texts(subTopics.getWindow().getDecorView(), R.id.txtDetails2, new ArrayList<>()));
        tap(subTopics, "2. epiy 2");
        assertPractiseOnly(title, "350 ,y; 10 rjtPjk; vt;tsT?");
        // This topic has no sub-topics, so tapping it starts its practice at once.
        tap(topics, "vz; njhlH");
        assertPractiseOnly(title, "2 4 8 16 - mLj;j vz; vJ?");

        // notes: the numbered topic opens its note in Content_Show_other
        menu.findViewById(R.id.txtNotes).performClick();
        // The notes list holds numbered topics; tapping one starts Content_Show_other, which loads
        // that topic's note HTML.
        tap(newest(R.id.common_topicId), "1. fzf;F");
        Intent note = shadowOf(title).getNextStartedActivity();
        Content_Show_other page = Robolectric.buildActivity(Content_Show_other.class, note).setup().get();
        assertEquals("<p>Aptitude notes: கணக்கு</p>", shadowOf((WebView) page.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL().data);
    }
}

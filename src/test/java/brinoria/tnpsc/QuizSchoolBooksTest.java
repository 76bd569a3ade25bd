/*
 * Exercises the new-syllabus school-book screens under Robolectric: Questions1_books in practice,
 * subtopic, test and bookmark modes, the Content_Show note pages and their one-page and older
 * variants, and the path from the home drawer through ActivityNewSyllabus. setUp writes the
 * preferences Questions1_books reads when it is created. Some tests build it from these directly;
 * the others reach it through schoolBooks and through, which click the drawer and the shown rows,
 * capture the started intent with HomePopupTest.started and build the target activity from that
 * intent. After an answer, the quiz waits on a HandlerDelayThread before moving on, so pause
 * interrupts those threads and idles the main looper to advance at a known point. Reports are
 * checked by polling the backend's questionReports table.
 */
package brinoria.tnpsc;

import static brinoria.tnpsc.QuizTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import brinoria.ActivityNewSyllabus;

/** New-syllabus school books: practising a book topic in Questions1_books, tests, and reading notes pages; each subject's modes from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
// Conscrypt as the first security provider breaks the JDK TLS of the in-process backend that the home calls.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class QuizSchoolBooksTest {
    /**
     * The Application returned by installDatabases, used as the context for preferences, intents
     * and asset reads.
     */
    Application app;
    PrefsHelper prefs = new PrefsHelper();

    @Before
    public void setUp() throws Exception {
        // The backend is not started here; schoolBooks starts it for the tests that open the home
        // or poll the server.
        app = installDatabases();
        // what BookQuestionClickListener leaves for practising the topic "இயல் 1" of class 10 Tamil
        // (questions 9001-9003, answers 2, 1, 3)
        prefs.putString(app, "questionmode", "practice");
        // With "-", the whole topic named by questions_type_book_title is read (three questions);
        // a subtopic name narrows it, as in aSubtopicOrATestPicksItsQuestions.
        prefs.putString(app, "questions_type_book", "-");
        prefs.putString(app, "questions_type_book_title", "இயல் 1");
        prefs.putString(app, "syllabus_name_bk", "பொதுத்தமிழ்");
        prefs.putString(app, "group_name_bk", "10 ஆம் வகுப்பு");
        prefs.putString(app, "cat_bk", "GT");
        prefs.putString(app, "type_bk", "1");
    }

    /**
     * Returns 0 for a view without a background, so an unmarked option can be compared without a
     * null error.
     */
    static int backgroundOf(View view) {
        return view.getBackground() == null ? 0 : shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Ends the 2.5 s pause after an answer (HandlerDelayThread) at once, then runs what it posts. */
    static void pause() throws InterruptedException {
        // Scans every live thread. Each HandlerDelayThread is interrupted and joined for up to 10
        // s, so its message is posted before the looper is idled.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerDelayThread) {
                // An interrupted sleep sends its message at once.
                thread.interrupt();
                thread.join(10_000);
            }
        }
        // Runs the posted message: the move to the next question, or the score dialog after the
        // last one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aBookTopicIsPractisedAndScored() throws Exception {
        Questions1_books quiz = Robolectric.buildActivity(Questions1_books.class).setup().get();
        // setUp's topic gives questions 9001 to 9003, and the view shows 9001's text.
        assertEquals(3, quiz.questionCount);
        assertEquals("தமிழ் எழுத்துகள் மொத்தம் எத்தனை?", quiz.questionView.getText().toString());

        // Option 2 is 9001's answer; it is marked right and all cards lock.
        quiz.findViewById(R.id.books_card2).performClick();
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.books_mark2)));
        assertTrue(!quiz.findViewById(R.id.books_card1).isEnabled());
        // Idling the looper alone leaves the index at 0. The move waits on the delay thread, and
        // only pause() takes it to 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, quiz.currentIndex);
        pause();
        assertEquals(1, quiz.currentIndex);
        // Option 1 is 9002's answer, so the score reaches 2 right before question 3.
        quiz.findViewById(R.id.books_card1).performClick();
        pause();
        // question 3's answer is option 3: option 4 is wrong and the right one gets marked too
        quiz.findViewById(R.id.books_card4).performClick();
        assertEquals(R.drawable.wrong_icon, backgroundOf(quiz.findViewById(R.id.books_mark4)));
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.books_mark3)));
        pause();

        // 9001 and 9002 are right and 9003 is wrong: 2, 1 and 3 in total. Practice hides the
        // review.
        Dialog score = dialogWith(R.id.txtCorAns);
        assertEquals("2", text(score, R.id.txtCorAns));
        assertEquals("1", text(score, R.id.txtWrongAns));
        assertEquals("3", text(score, R.id.txtTotQues));
        assertEquals(View.GONE, score.findViewById(R.id.txtReviewAllTheQues).getVisibility());
        // Cancel on the practice score finishes the quiz activity.
        score.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aNotesPageMovesToTheNextAndPreviousTopic() {
        // query carries the asset URL of the first of three tamil_10 pages; query1 is empty.
        Intent open = new Intent(app, Content_Show.class).putExtra("query", "file:///android_asset/books_new/tamil_10_1.html").putExtra("query1", "");
        Content_Show notes = Robolectric.buildActivity(Content_Show.class, open).setup().get();
        WebView page = notes.findViewById(R.id.content_web);
        assertEquals("file:///android_asset/books_new/tamil_10_1.html", shadowOf(page).getLastLoadedUrl());
        // The position shows page 1 of the three tamil_10 pages.
        assertEquals("1 / 3", ((TextView) notes.findViewById(R.id.content_position)).getText().toString());

        notes.findViewById(R.id.content_next).performClick();
        notes.findViewById(R.id.content_next).performClick();
        assertEquals("file:///android_asset/books_new/tamil_10_3.html", shadowOf(page).getLastLoadedUrl());
        // Next on page 3 shows the toast and stays there, so Previous lands on page 2.
        notes.findViewById(R.id.content_next).performClick();
        assertEquals("அடுத்து குறிப்புகள் ஏதும் இல்லை", ShadowToast.getTextOfLatestToast());
        notes.findViewById(R.id.content_previous).performClick();
        assertEquals("file:///android_asset/books_new/tamil_10_2.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aSubtopicOrATestPicksItsQuestions() {
        // the title_2 path (BookTitleClickListener) reads the rows of that subtopic only
        prefs.putString(app, "questions_type_book", "பகுதி 1");
        Questions1_books quiz = Robolectric.buildActivity(Questions1_books.class).setup().get();
        assertEquals(1, quiz.questionCount);
        assertEquals("9004", quiz.questionIds[0]);

        // a test (TestStartListener) takes userQues random rows of the picked groups
        prefs.putString(app, "questionmode", "test");
        prefs.putString(app, "query", " group_name='10 ஆம் வகுப்பு' and cat='GT'and syllabus='பொதுத்தமிழ்'");
        // userQues "4" makes the test take four rows of the query's group.
        prefs.putString(app, "userQues", "4");
        Questions1_books test = Robolectric.buildActivity(Questions1_books.class).setup().get();
        assertEquals(4, test.questionCount);
        // Four Nexts with no pick end the test, and all four count as not attempted.
        test.findViewById(R.id.books_next).performClick();
        test.findViewById(R.id.books_next).performClick();
        test.findViewById(R.id.books_next).performClick();
        test.findViewById(R.id.books_next).performClick();
        Dialog score = dialogWith(R.id.txtCorAns);
        assertEquals("4", text(score, R.id.txtNotAttempt));
        assertEquals(View.VISIBLE, score.findViewById(R.id.txtRetryAllTheQues).getVisibility());
        // The test score offers Retry; its review sets reviewMode to 1 with the options locked.
        score.findViewById(R.id.txtReviewAllTheQues).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, test.reviewMode);
        assertTrue(!test.findViewById(R.id.books_card1).isEnabled());
    }

    @Test
    public void lifelinesHideTwoWrongOptionsOrSkipTheQuestion() throws Exception {
        Questions1_books quiz = Robolectric.buildActivity(Questions1_books.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // no rewarded ad is ever loaded here, so the lifeline applies at once
        assertNull(quiz.rewardedAd);
        // Fifty-fifty leaves two of quiz.cards visible, one of them card 2, which holds 9001's
        // answer.
        quiz.findViewById(R.id.books_fifty).performClick();
        int shown = 0;
        for (View card : quiz.cards) {
            if (card.getVisibility() == View.VISIBLE) shown++;
        }
        assertEquals(2, shown);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.books_card2).getVisibility());

        // The Answer lifeline stores "5" for question 1, a value outside options 1 to 4, and marks
        // option 2 right.
        quiz.findViewById(R.id.books_answer).performClick();
        assertEquals("5", quiz.userAnswers[0]);
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.books_mark2)));
        pause();
        // Questions 2 and 3 are passed with no pick. The score counts question 1 as skipped (1),
        // the other two as not attempted (2), and none as wrong.
        quiz.findViewById(R.id.books_next).performClick();
        quiz.findViewById(R.id.books_next).performClick();
        Dialog score = dialogWith(R.id.txtCorAns);
        assertEquals("1", text(score, R.id.txtSkipped));
        assertEquals("2", text(score, R.id.txtNotAttempt));
        assertEquals("0", text(score, R.id.txtWrongAns));
    }

    // A question whose answer the lifeline showed comes back locked with that answer, not open to a pick scored right.
    @Test
    public void aQuestionAnsweredByTheLifelineStaysLockedWhenVisitedAgain() throws Exception {
        Questions1_books quiz = Robolectric.buildActivity(Questions1_books.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer lifeline on question 1, then the move to question 2 once pause() ends the
        // wait.
        quiz.findViewById(R.id.books_answer).performClick();
        pause();
        assertEquals(1, quiz.currentIndex);
        // Back on question 1, the stored "5" keeps the cards locked with the right mark shown.
        quiz.findViewById(R.id.books_previous).performClick();
        assertEquals(0, quiz.currentIndex);
        assertEquals("5", quiz.userAnswers[0]);
        assertFalse(quiz.findViewById(R.id.books_card2).isEnabled());
        assertEquals(R.drawable.right_icon, backgroundOf(quiz.findViewById(R.id.books_mark2)));
    }

    @Test
    public void aSingleNoteAndAnOlderBookNote() {
        // Content_Show_one loads the query HTML as data, and its navigation bar is gone.
        Intent one = new Intent(app, Content_Show_one.class).putExtra("query", "<!DOCTYPE html> <html> <body><b>1. q</b></body>");
        Content_Show_one page = Robolectric.buildActivity(Content_Show_one.class, one).setup().get();
        assertEquals("<!DOCTYPE html> <html> <body><b>1. q</b></body>", shadowOf((WebView) page.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, page.findViewById(R.id.content_nav).getVisibility());

        // The title is the HTML of one note; Previous loads the note before it, and the position
        // shows 1 / 2.
        Intent other = new Intent(app, Content_Show_other.class).putExtra("title", "<p>நிறையின் SI அலகு கிலோகிராம்.</p>");
        Content_Show_other notes = Robolectric.buildActivity(Content_Show_other.class, other).setup().get();
        notes.findViewById(R.id.content_previous).performClick();
        assertEquals("<p>நீளத்தின் SI அலகு மீட்டர்.</p>", shadowOf((WebView) notes.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL().data);
        assertEquals("1 / 2", ((TextView) notes.findViewById(R.id.content_position)).getText().toString());
    }

    /** The subjects' buttons on the drawer's School Books, and each one's first question. */
    static final int[] SUBJECTS = {R.id.text_new_syllabus_tamil, R.id.text_new_syllabus_science, R.id.text_new_syllabus_social, R.id.text_new_syllabus_maths};
    static final String[] QUESTIONS = {"தமிழ் எழுத்துகள் மொத்தம் எத்தனை?", "அறிவியல் வினா 1", "சமூக அறிவியல் வினா 1", "கணிதம் வினா 1"};

    /** School Books, opened from the drawer of the home that the start chain opens. */
    ActivityNewSyllabus schoolBooks() throws Exception {
        // The home calls the backend, so it is started before the home opens.
        testsupport.BackendServer.ensureStarted();
        Main_Activity home = HomeScreenTest.openHome(app);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_school_books, 0);
        // The drawer action starts ActivityNewSyllabus; its captured intent is used to build the
        // screen.
        return Robolectric.buildActivity(ActivityNewSyllabus.class, HomePopupTest.started(app, ActivityNewSyllabus.class, 800)).setup().get();
    }

    /** Taps the subject, its mode, then each row as shown, and returns the start of that screen. */
    Intent through(ActivityNewSyllabus books, int subject, String mode, String[] rows, Class<?> screen) throws Exception {
        // Clicks the subject, then the mode text, then each row by its shown text, in order, since
        // each row appears only after the one before it.
        books.findViewById(subject).performClick();
        shownText(mode).performClick();
        for (String row : rows) {
            shownText(row).performClick();
        }
        Intent started = HomePopupTest.started(app, screen, 40);
        // started gives null if the screen was never started, and the message names the mode and
        // rows that failed.
        assertNotNull(mode + Arrays.toString(rows), started);
        return started;
    }

    // Each subject's practice and question-answer pages, through its group, term, topic and subtopic rows.
    @Test
    public void everySubjectsPracticeAndQuestionAnswersOpen() throws Exception {
        ActivityNewSyllabus books = schoolBooks();
        // Each subject's rows go to a different depth. Tamil uses group and topic; science adds a
        // part under the unit; social goes through a term; maths has group and unit.
        String[][] topics = {{"10 ஆம் வகுப்பு", "இயல் 1"}, {"10 ஆம் வகுப்பு", "அறிவியல் அலகு 1", "அறிவியல் பகுதி 1"},
                {"10 ஆம் வகுப்பு", "பருவம் 1", "சமூக அறிவியல் அலகு 1"}, {"10 ஆம் வகுப்பு", "கணிதம் அலகு 1"}};
        for (int s = 0; s < SUBJECTS.length; s++) {
            Intent practice = through(books, SUBJECTS[s], "பயிற்சி", topics[s], Questions1_books.class);
            assertEquals(QUESTIONS[s], Robolectric.buildActivity(Questions1_books.class, practice).setup().get().questionView.getText().toString());
            // The question-answer mode passes the page HTML in "query" to Content_Show_one.
            Intent answers = through(books, SUBJECTS[s], "கேள்வி - பதில்", topics[s], Content_Show_one.class);
            assertTrue(answers.getStringExtra("query").contains(QUESTIONS[s]));
        }
    }

    // The question-answer page lists each question of the topic, also one whose explanation is '' (9002; 9003's is NULL).
    @Test
    public void theQuestionAnswerPageKeepsAQuestionWithAnEmptyExplanation() throws Exception {
        Intent answers = through(schoolBooks(), SUBJECTS[0], "கேள்வி - பதில்", new String[]{"10 ஆம் வகுப்பு", "இயல் 1"}, Content_Show_one.class);
        String page = answers.getStringExtra("query");
        // Each of 9001, 9002 (explanation '') and 9003 (explanation NULL) must appear on the page.
        assertTrue(page, page.contains(QUESTIONS[0]) && page.contains("உயிர் எழுத்துகள் எத்தனை?") && page.contains("மெய் எழுத்துகள் எத்தனை?"));
    }

    // The practice's Share: the dialog's "Question, options and answer" adds the answer to the question and its options.
    @Test
    public void aPractisedQuestionIsSharedWithTheFormatPicked() throws Exception {
        Intent practice = through(schoolBooks(), SUBJECTS[0], "பயிற்சி", new String[]{"10 ஆம் வகுப்பு", "இயல் 1"}, Questions1_books.class);
        Questions1_books quiz = Robolectric.buildActivity(Questions1_books.class, practice).setup().get();
        quiz.findViewById(R.id.books_share).performClick();
        Dialog share = dialogWith(R.id.radioButton4a);
        // The dialog's preview text already lists the options, B) 247 among them.
        assertTrue(text(share, R.id.editText1a).contains("B) 247"));
        share.findViewById(R.id.radioButton4a).performClick();
        share.findViewById(R.id.button1a).performClick();
        Intent sent = shadowOf(quiz).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        String shared = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The picked format starts with the question and option A, and adds an answer line.
        assertTrue(shared, shared.startsWith(QUESTIONS[0] + "\nA) 216") && shared.contains("\nவிடை : 247"));
        assertTrue(!share.isShowing());
    }

    // The practice's Report refuses an empty remark, then sends each radio's type with the question's id and text;
    // the quiz goes on in its own mode with the answer picked before.
    @Test
    public void aPractisedQuestionIsReportedUnderEachRadiosType() throws Exception {
        Intent practice = through(schoolBooks(), SUBJECTS[0], "பயிற்சி", new String[]{"10 ஆம் வகுப்பு", "இயல் 1"}, Questions1_books.class);
        Questions1_books quiz = Robolectric.buildActivity(Questions1_books.class, practice).setup().get();
        // Picks 9001's answer first. The four reports must leave that pick and the pending move to
        // question 2 in place.
        quiz.findViewById(R.id.books_card2).performClick();
        String[] types = {"WQues", "WAns", "WExp", "Oth"};
        int[] radios = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4};
        for (int r = 0; r < 4; r++) {
            quiz.findViewById(R.id.books_report).performClick();
            Dialog report = ShadowDialog.getLatestDialog();
            // An empty remark is refused with a toast, and the same dialog is then reused.
            report.findViewById(R.id.button1).performClick();
            assertEquals("Please enter your Queries", ShadowToast.getTextOfLatestToast());
            // another radio first, so the type sent is the last one's
            report.findViewById(radios[(r + 1) % 4]).performClick();
            report.findViewById(radios[r]).performClick();
            ((EditText) report.findViewById(R.id.editText1)).setText("பிழை " + types[r]);
            report.findViewById(R.id.button1).performClick();
            assertEquals("Report sent, Thank you..", ShadowToast.getTextOfLatestToast());
            assertTrue(!report.isShowing());
        }
        // the four remarks reach the server, each with its radio's type and the question's id and text
        java.util.List<org.json.JSONObject> sent = new java.util.ArrayList<>();
        // The whole table is re-read each pass, so the list is cleared and refilled until four
        // marked remarks arrive or about 10 s pass.
        for (int i = 0; i < 100 && sent.size() < 4; i++) {
            Thread.sleep(100);
            org.json.JSONArray rows = new org.json.JSONArray(serverTable("questionReports"));
            sent.clear();
            for (int row = 0; row < rows.length(); row++) {
                if (rows.getJSONObject(row).getString("remark").startsWith("பிழை ")) sent.add(rows.getJSONObject(row));
            }
        }
        assertEquals(4, sent.size());
        for (org.json.JSONObject report : sent) {
            // Each remark was written as "பிழை " plus its type, so it must equal the prefix plus
            // the rtype stored with it.
            assertEquals("பிழை " + report.getString("rtype"), report.getString("remark"));
            assertEquals("9001", report.getString("qid"));
            assertEquals(QUESTIONS[0], report.getString("ques"));
        }
        assertEquals("practice", quiz.questionMode);
        assertEquals("", quiz.selectedOption);
        assertEquals("2", quiz.userAnswers[0]);
        pause();
        assertEquals(1, quiz.currentIndex);
    }

    @Test
    public void everySubjectsTestStartsWithItsQuestions() throws Exception {
        ActivityNewSyllabus books = schoolBooks();
        for (int s = 0; s < SUBJECTS.length; s++) {
            // ticks the class's group, whose questions fill the count, then starts
            Intent test = through(books, SUBJECTS[s], "தேர்வு", new String[]{"10 ஆம் வகுப்பு", "Start"}, Questions1_books.class);
            Questions1_books quiz = Robolectric.buildActivity(Questions1_books.class, test).setup().get();
            // The test's rows are drawn at random from the group, so only membership of the first
            // question is checked.
            assertTrue(Arrays.asList(quiz.questionTexts).contains(QUESTIONS[s]));
        }
    }

    // The drawer's model exam draws from the whole question bank, not from the school-book test set up last.
    @Test
    public void aModelExamAfterASchoolBooksTestDrawsFromTheQuestionBank() throws Exception {
        // Leaves the preferences of a school-book test behind before the model exam opens.
        through(schoolBooks(), SUBJECTS[0], "தேர்வு", new String[]{"10 ஆம் வகுப்பு", "Start"}, Questions1_books.class);
        Main_Activity home = HomeScreenTest.openHome(app);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_model_exam, 0);
        Questions1_model exam = Robolectric.buildActivity(Questions1_model.class, HomePopupTest.started(app, Questions1_model.class, 800)).setup().get();
        // The total above 2 shows the exam did not read the school-book selection.
        assertTrue(exam.totalQuestionCount > 2);
    }

    // The practice's bookmark marks the new_book_questions row; School Books' Bookmarks open exactly the marked rows.
    @Test
    public void theBookmarksOpenTheQuestionBookmarkedInAPractice() throws Exception {
        ActivityNewSyllabus books = schoolBooks();
        Intent practice = through(books, SUBJECTS[0], "பயிற்சி", new String[]{"10 ஆம் வகுப்பு", "இயல் 1"}, Questions1_books.class);
        // Bookmarks question 9001 in a practice, then opens School Books' bookmark list.
        Robolectric.buildActivity(Questions1_books.class, practice).setup().get().findViewById(R.id.books_bookmark).performClick();
        books.findViewById(R.id.bm_nbq).performClick();
        Questions1_books bookmarks = Robolectric.buildActivity(Questions1_books.class, HomePopupTest.started(app, Questions1_books.class, 40)).setup().get();
        // Only 9001 was marked, so the list holds exactly that id, titled "Bookmarks".
        assertEquals(Arrays.asList("9001"), Arrays.asList(bookmarks.questionIds));
        assertEquals("Bookmarks", bookmarks.titleView.getText().toString());
    }

    @Test
    public void everySubjectsNotesOpenItsOwnPage() throws Exception {
        ActivityNewSyllabus books = schoolBooks();
        // Social and Maths notes share one list (catid 3), where each has its own row.
        String[][] rows = {{"10 ஆம் வகுப்பு", "இயல் 1"}, {"10 ஆம் வகுப்பு"}, {"சமூக அறிவியல்"}, {"கணிதம்"}};
        // pages is parallel to SUBJECTS and names each subject's notes asset.
        String[] pages = {"tamil_10_1", "science_10_1", "social_10_1", "maths_10_1"};
        for (int s = 0; s < SUBJECTS.length; s++) {
            Intent notes = through(books, SUBJECTS[s], "குறிப்புகள்", rows[s], Content_Show.class);
            Content_Show page = Robolectric.buildActivity(Content_Show.class, notes).setup().get();
            assertEquals("books_new/" + pages[s] + ".html", page.content);
            // Opening the asset throws if the file is missing, so the path must name a real page.
            app.getAssets().open(page.content).close();
        }
    }
}

/*
 * Exercises the new-syllabus school-book screen under Robolectric. setUp copies the asset question
 * database, adds one class 9 Tamil row for term 2 to new_book_questions, and builds
 * ActivityNewSyllabus. Each test clicks the screen's views and taps dialog rows by their visible
 * text, then checks the toasts, the preferences read through PrefsHelper and the intent that was
 * started. One test builds Questions1_books from that intent to see the inserted question loaded.
 * The taps must happen in order, since tap only searches the newest dialog.
 */
package brinoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import brinoria.tnpsc.DataBaseHelper;
import brinoria.tnpsc.PrefsHelper;
import brinoria.tnpsc.Questions1_books;
import brinoria.tnpsc.R;
import brinoria.tnpsc.SharedPreference1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** New-syllabus school books: a subject's group, term and topic, then practice or a test in Questions1_books. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizNewSyllabusTest {
    /**
     * Set in setUp from Robolectric's runtime; it is the context for every preference read and
     * database path.
     */
    Application app;
    PrefsHelper prefs = new PrefsHelper();
    /**
     * Built fresh for each test after the extra database row is in place, so the screen's lists
     * include that row.
     */
    ActivityNewSyllabus screen;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the asset question database as Main_open leaves it (as QuizTestSupport.installDatabases)
        new DataBaseHelper(app).createDataBase();
        // Seeded before any activity is built, so the value is already stored when the screens
        // start.
        new SharedPreference1().putString(app, "fontSize", "18");
        // class 9 Tamil has its questions by term: one topic of term 2
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(DataBaseHelper.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Row 9101 is the one question the practice test expects: its type '2' is listed as term 2
        // and its title_1 as the topic. Its title_2 '-' and type '2' come back later as
        // questions_type_book and type_bk.
        db.execSQL("INSERT INTO new_book_questions (ques_id, syllabus, cat, group_name, type, title_1, title_2, ques, opt1, opt2, opt3, opt4, ans, ans_pos) VALUES"
                + " (9101, 'பொதுத்தமிழ்', 'GT', '9 ஆம் வகுப்பு', '2', 'இயல் 4', '-', 'குறில் எழுத்துகள் எத்தனை?', '5', '7', '12', '18', '5', '1')");
        // Closed before the screen is built, so the screen's own helper opens the file as written.
        db.close();
        // the rules of the screen; QuizSchoolBooksTest opens it from the home's drawer
        screen = Robolectric.buildActivity(ActivityNewSyllabus.class).setup().get();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string, or null when none does.
     */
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

    /** Taps the row showing text in the newest dialog. */
    static void tap(String text) {
        // Only the latest dialog is searched, so a tap throws an AssertionError once a newer
        // dialog covers the wanted row.
        View row = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row shows " + text);
        row.performClick();
    }

    @Test
    public void aTermTopicIsPractisedInQuestions1Books() {
        screen.findViewById(R.id.text_new_syllabus_tamil).performClick();
        assertEquals("தமிழ்", prefs.getString(app, "topic_title"));
        // Each tap opens the next dialog: mode, then class, then term, then topic; the topic tap
        // starts Questions1_books.
        tap("பயிற்சி");
        tap("9 ஆம் வகுப்பு");
        tap("பருவம் 2");
        tap("இயல் 4");

        // Takes the intent queued by the topic tap; Robolectric removes it, so a second call would
        // not return it again.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(Questions1_books.class.getName(), started.getComponent().getClassName());
        assertEquals("practice", prefs.getString(app, "questionmode"));
        assertEquals("-", prefs.getString(app, "questions_type_book"));
        assertEquals("இயல் 4", prefs.getString(app, "questions_type_book_title"));
        assertEquals("பொதுத்தமிழ்", prefs.getString(app, "syllabus_name_bk"));
        assertEquals("9 ஆம் வகுப்பு", prefs.getString(app, "group_name_bk"));
        assertEquals("GT", prefs.getString(app, "cat_bk"));
        assertEquals("2", prefs.getString(app, "type_bk"));

        Questions1_books quiz = Robolectric.buildActivity(Questions1_books.class, started).setup().get();
        assertEquals(1, quiz.questionCount);
        assertEquals("குறில் எழுத்துகள் எத்தனை?", quiz.questionView.getText().toString());
    }

    @Test
    public void aTestNeedsAPickedGroupAndNoMoreQuestionsThanItHas() {
        screen.findViewById(R.id.text_new_syllabus_tamil).performClick();
        tap("தேர்வு");
        Dialog test = ShadowDialog.getLatestDialog();
        EditText count = test.findViewById(R.id.userQues);
        // Start with no group ticked is refused with a toast.
        test.findViewById(R.id.txtStart).performClick();
        assertEquals("Select any topic and start test", ShadowToast.getTextOfLatestToast());

        // class 10 has 5 questions: checking it offers all 5
        View row = (View) withText(test.getWindow().getDecorView(), "10 ஆம் வகுப்பு").getParent();
        ((CheckBox) row.findViewById(R.id.checkBox1)).setChecked(true);
        // Ticking a group fills both the total and the editable count with that group's question
        // count, here 5.
        assertEquals("5", ((TextView) test.findViewById(R.id.totQues)).getText().toString());
        assertEquals("5", count.getText().toString());
        // 6 is more than the total of 5, so Start must show a toast and start nothing.
        count.setText("6");
        test.findViewById(R.id.txtStart).performClick();
        assertEquals("Invalid total questions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        count.setText("3");
        test.findViewById(R.id.txtStart).performClick();
        assertEquals(Questions1_books.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("test", prefs.getString(app, "questionmode"));
        // a leading space, then the picked groups with their " or" cut off (which leaves a space)
        assertEquals("  group_name='10 ஆம் வகுப்பு' and cat='GT'and syllabus='பொதுத்தமிழ்'", prefs.getString(app, "query"));
        assertEquals("3", prefs.getString(app, "userQues"));
    }

    @Test
    public void bookmarksOpenOnlyWhenAQuestionIsBookmarked() {
        screen.findViewById(R.id.bm_nbq).performClick();
        assertEquals("No Bookmarks found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Marks a row through the screen's own helper, so the next click finds one bookmark.
        screen.dbHelper.getWritableDatabase().execSQL("UPDATE new_book_questions SET bookmark='1' WHERE ques_id=9002");
        screen.findViewById(R.id.bm_nbq).performClick();
        assertEquals(Questions1_books.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("bm_nbq_ccse4_2", prefs.getString(app, "questionmode"));
    }
}

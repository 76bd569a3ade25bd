/*
 * Provides static helpers shared by the quiz tests: database and preference setup, a host activity
 * for a single tab, lookups of views and dialogs by id or text, reflective access to the test
 * backend, and a looper pump. Most dialog and view lookups idle the main looper first, so dialogs
 * posted by a click are on screen before the search begins. settle runs the main looper repeatedly
 * while background threads finish.
 */
package brinoria.tnpsc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Set-up shared by the quiz tests: the question database as Main_open leaves it, and a home to host a tab. */
final class QuizTestSupport {
    private QuizTestSupport() {
    }

    /** The asset database copied (TestAdapter's step) and the user tables of myDB (Main_open.tablescreated). */
    static Application installDatabases() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Copies the packaged question database into place before any table is read.
        new DataBaseHelper(app).createDataBase();
        SQLiteDatabase myDB = app.openOrCreateDatabase("myDB", Activity.MODE_PRIVATE, null);
        // Each statement uses IF NOT EXISTS, so running the setup over existing tables leaves
        // their rows as they are.
        myDB.execSQL("CREATE TABLE IF NOT EXISTS notify_data_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id integer,dates VACHAR,title VACHAR,des VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS daily_test (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, date VACHAR,sub_cat1 VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,totques VACHAR,random_array_value VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS bookmar_table (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, ques_id VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS score_table (id VACHAR,sub_cat1_id VACHAR,sub_cat1 VACHAR,sub_cat2_id VACHAR,sub_cat2 VACHAR,sub_cat3_id VACHAR,sub_cat3 VACHAR,sub_cat4_id VACHAR,sub_cat4 VACHAR,sub_cat5_id VACHAR,sub_cat5 VACHAR,totquestions VACHAR,correctans VACHAR,wrong VACHAR,skipped VACHAR,notattempt VACHAR,attended VACHAR,quesposition VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dynamiclabel (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, type VACHAR, desc VACHAR,data_id VACHAR, isactive integer,sortno integer);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_about (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, aboutnote VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_notes (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR,cat1 VACHAR, notes VACHAR);");
        myDB.execSQL("CREATE TABLE IF NOT EXISTS dl_question (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, uid integer, type VACHAR, cat VACHAR, ques VACHAR, ans1 VACHAR, ans2 VACHAR, ans3 VACHAR, ans4 VACHAR, cans VACHAR, anspos VACHAR);");
        myDB.close();
        // The quiz screens read this preference and expect it to be present.
        new SharedPreference1().putString(app, "fontSize", "18");
        return app;
    }

    /** A home screen holding one of Main_Activity's tabs. */
    static AppCompatActivity host(Fragment tab) {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment immediately, so its views can be found as soon as host
        // returns.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return home;
    }

    /** The view of root whose text is text. */
    static android.view.View withText(android.view.View root, String text) {
        // The search is depth first in child order and returns the first view whose whole text
        // equals the given text exactly. A partial match does not count.
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static android.view.View withText(Dialog dialog, String text) {
        android.view.View found = withText(dialog.getWindow().getDecorView(), text);
        // Fails the test directly instead of returning null, so callers can chain calls on the
        // result.
        if (found == null) throw new AssertionError("no view shows " + text);
        return found;
    }

    /** A table of the replacement server's store, as JSON text (the server is started if needed). */
    static String serverTable(String name) throws Exception {
        // Reflection reaches the backend's store and its table without compiling against their
        // types. String.valueOf turns a null table into the text "null".
        Object server = testsupport.BackendServer.ensureStarted();
        Object store = server.getClass().getMethod("store").invoke(server);
        return String.valueOf(store.getClass().getMethod("table", String.class).invoke(store, name));
    }

    /** The newest dialog on screen that holds a view with that id. */
    static Dialog dialogWith(int id) {
        // Idling first lets dialogs that a click posted reach the screen before the search.
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The search runs from the newest shown dialog to the oldest and skips dismissed ones, so
        // a dialog that is still open wins over an older copy that was already closed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog on screen holds view " + id);
    }

    /** The view showing text in the newest dialog on screen that has one. */
    static android.view.View shownText(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Only dialogs still showing are searched, and the newest dialog that holds the text
            // is returned.
            android.view.View found = shown.get(i).isShowing() ? withText(shown.get(i).getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        throw new AssertionError("no dialog on screen shows " + text);
    }

    static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recently created dialog even if it has since been dismissed.
        return ShadowDialog.getLatestDialog();
    }

    static Intent nextStarted(Activity activity) {
        // Each call removes and returns the next queued start, so a second call does not see the
        // same intent again.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the screen's background work (threads, HTTP) to its end on the main looper. */
    static void settle(long millis) throws InterruptedException {
        // Idles the main looper and sleeps 50 ms in turn until the given time has passed, then
        // idles once more. With 0 the loop is skipped and only that final idle runs.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

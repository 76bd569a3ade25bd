package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import Fragments.Downloads_Fragment12;
import com.github.mikephil.charting.charts.PieChart;
import testsupport.BackendServer;
import testsupport.LegacyHttpTestRunner;

/** A course test, downloaded, taken and ranked from the hub's tests tab, under the trial-date rule. */
@RunWith(LegacyHttpTestRunner.class)
// Conscrypt as the first security provider breaks the JDK TLS of the in-process backend that the home calls.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreensCourseTestsTabTest {
    private final SharedPreference prefs = new SharedPreference();

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The course hub on a free trial that began on 2000-01-01, with the replacement server fresh. */
    private Subscribe_Activity trialHub(Application app) {
        BackendServer.ensureStarted();
        BackendServer.reset();
        prefs.putString(app, "p_status", "1");
        prefs.putString(app, "free_buyy", "2000-01-01");
        return Robolectric.buildActivity(Subscribe_Activity.class).setup().get();
    }

    /** The hub's tests tab, once its three tests are listed. */
    private static RecyclerView testsList(Subscribe_Activity hub) {
        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tests = hub.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Downloads_Fragment12).findFirst().get();
        RecyclerView list = tests.getView().findViewById(R.id.list);
        waitFor(() -> {
            try {
                return list.getAdapter().getItemCount() == 3 && rowAction(list, 2, R.id.pos_txt) != null;
            } catch (IndexOutOfBoundsException stillLoading) {
                return false;
            }
        });
        return list;
    }

    /** Moves the trial's day to the day of test T1, so that T1 is the test the trial may take. */
    private void trialOnTheDayOfT1(Application app, SQLiteDatabase db) {
        Cursor c = db.rawQuery("select date from test_files where testid='T1'", null);
        c.moveToFirst();
        prefs.putString(app, "free_buyy", c.getString(0));
        c.close();
    }

    /** The action of the list's row at that position, as the adapter binds it. */
    private static TextView rowAction(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView.findViewById(id);
    }

    private static int count(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    /** A tap on the test page's option: the page's radio button calls the JavaScript object of that name. */
    private static void tapOption(quessActivity screen, String name) throws Exception {
        Object option = shadowOf(screen.content).getJavascriptInterface(name);
        java.lang.reflect.Method click = option.getClass().getMethod("performClick");
        click.setAccessible(true);
        click.invoke(option);
    }

    /** Each question of T1 answered right, then Submit and the question's Yes. */
    private static void answerRightAndSubmit(quessActivity screen, SQLiteDatabase db) throws Exception {
        Cursor c = db.rawQuery("select id, cans from test_quess where testid='T1'", null);
        while (c.moveToNext()) tapOption(screen, "q" + c.getString(0) + c.getString(1).toLowerCase());
        c.close();
        screen.findViewById(R.id.but_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // On a free trial, only the test of the trial day can be taken: another day's test offers the
    // purchase; the trial day's test downloads its questions and opens. Both questions answered and
    // the marks sent, the screen shows the pie charts, and the tests tab then the rank.
    @Test
    public void trialDayTestIsTakenScoredAndRanked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Subscribe_Activity hub = trialHub(app);
        RecyclerView list = testsList(hub);
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);

        // the newest first: T0 two days ago, T2 tomorrow, T1 today (open all day)
        rowAction(list, 2, R.id.pos_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, count(db, "select count(*) from test_quess"));

        trialOnTheDayOfT1(app, db);
        // a download that fails says so; the next one, that comes, opens the test
        BackendServer.failNext("examserver.example/api/getquestions.php");
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        rowAction(list, 2, R.id.pos_txt).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        assertEquals(0, count(db, "select count(*) from test_quess"));
        rowAction(list, 2, R.id.pos_txt).performClick();
        // the download saves the questions one by one
        waitFor(() -> count(db, "select count(*) from test_quess where testid='T1'") == 2);
        assertEquals(2, count(db, "select count(*) from test_quess where testid='T1'"));

        // the download then checks the test's time and opens it (a tap now would race that check)
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        android.content.Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(quessActivity.class.getName(), started.getComponent().getClassName());
        quessActivity screen = Robolectric.buildActivity(quessActivity.class, started).setup().get();

        answerRightAndSubmit(screen, db);
        ShadowDialog.getLatestDialog().findViewById(R.id.okk).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.chart1) != null);

        PieChart all = ShadowDialog.getLatestDialog().findViewById(R.id.chart1);
        // right, wrong, not attempted
        assertEquals(2f, all.getData().getDataSet().getEntries().get(0).getVal(), 0f);
        assertEquals(0f, all.getData().getDataSet().getEntries().get(1).getVal(), 0f);
        String marks = QuizTestSupport.serverTable("marks");
        assertTrue(marks, marks.contains("\"testid\":\"T1\"") && marks.contains("\"score\":\"2\""));

        TextView position = rowAction(list, 2, R.id.pos_txt1);
        assertEquals("Click to Know your position", position.getText().toString());
        position.performClick();
        waitFor(() -> count(db, "select count(*) from test_files where testid='T1' and user_pos='1'") == 1);
        assertEquals("1", rowAction(list, 2, R.id.pos_txt1).getText().toString());
    }

    // The trial day's test downloaded, a check of its time that gets no answer says so and opens nothing
    // (the failed check had read as "open now" and started the test).
    @Test
    public void aTimeCheckWithoutAnAnswerOpensNoTest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Subscribe_Activity hub = trialHub(app);
        RecyclerView list = testsList(hub);
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        trialOnTheDayOfT1(app, db);

        BackendServer.failNext("examserver.example/api/gettesttime.php");
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        rowAction(list, 2, R.id.pos_txt).performClick();
        waitFor(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > toasts);
        assertEquals(2, count(db, "select count(*) from test_quess where testid='T1'"));
        org.junit.Assert.assertNull(shadowOf(hub).getNextStartedActivity());
    }

    // Marks that the server does not take: the screen says so and still shows the score (it had only closed its progress).
    @Test
    public void aMarkUploadThatFailsSaysSoAndStillShowsTheScore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Subscribe_Activity hub = trialHub(app);
        RecyclerView list = testsList(hub);
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        trialOnTheDayOfT1(app, db);
        rowAction(list, 2, R.id.pos_txt).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        quessActivity screen = Robolectric.buildActivity(quessActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();

        answerRightAndSubmit(screen, db);
        BackendServer.failNext("scores.example/marks/marksubmisstion.php");
        ShadowDialog.getLatestDialog().findViewById(R.id.okk).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.chart1) != null);

        assertEquals("இணையதள சேவையை சரிபார்க்கவும் ", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        PieChart all = ShadowDialog.getLatestDialog().findViewById(R.id.chart1);
        assertEquals(2f, all.getData().getDataSet().getEntries().get(0).getVal(), 0f);
    }

    /** The home's drawer entry Mission Group-IV, and the course screen it starts. */
    private static Intent course(Main_Activity home, Class<?> screen) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_course, 0);
        return HomePopupTest.started(home.getApplication(), screen, 800);
    }

    // A free trial taken from the home; the server adds a lesson, the hub's next visit finds it and the course
    // notification follows. Opened from that notification, the hub still lets the trial day's test download.
    @Test
    public void trialDayTestDownloadsAfterACourseNotification() throws Exception {
        BackendServer.ensureStarted();
        BackendServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        Main_Activity home = HomeScreenTest.openHome(app);
        Robolectric.buildActivity(ProfileActivity.class, course(home, ProfileActivity.class)).setup();
        ScreensProfileTest.register();
        ScreensProfileTest.takeTheTrial();
        Robolectric.buildActivity(Subscribe_Activity.class, HomePopupTest.started(app, Subscribe_Activity.class, 400)).setup();

        Object server = BackendServer.ensureStarted(), store = server.getClass().getMethod("store").invoke(server);
        Object lesson = store.getClass().getMethod("obj", Object[].class).invoke(null, (Object) new Object[]{"id", 3, "type", "book",
                "category", "Polity", "title", "Polity in brief", "description", "Polity chapters", "date", "2026-12-01", "imgurl", "", "paid_free", "paid"});
        store.getClass().getMethod("insert", String.class, lesson.getClass()).invoke(store, "courseBooks", lesson);
        Robolectric.buildActivity(Subscribe_Activity.class, course(home, Subscribe_Activity.class)).setup();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        java.util.function.Supplier<PendingIntent> alarm = () -> alarms.getScheduledAlarms().stream().map(a -> a.operation).filter(p ->
                p != null && new ComponentName(app, cont_noti.class).equals(shadowOf(p).getSavedIntent().getComponent())).findFirst().orElse(null);
        waitFor(() -> alarm.get() != null);
        alarm.get().send();
        shadowOf(Looper.getMainLooper()).idle();
        PendingIntent tap = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).contentIntent;
        tap.send();

        Subscribe_Activity hub = Robolectric.buildActivity(Subscribe_Activity.class, HomePopupTest.started(app, Subscribe_Activity.class, 40)).setup().get();
        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tests = hub.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Downloads_Fragment12).findFirst().get();
        RecyclerView list = tests.getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        rowAction(list, 2, R.id.pos_txt).performClick();
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        waitFor(() -> count(db, "select count(*) from test_quess where testid='T1'") == 2);
        assertEquals(2, count(db, "select count(*) from test_quess where testid='T1'"));
    }
}

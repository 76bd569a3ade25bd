/*
 * Drives the app's background receivers and push service directly under Robolectric, calling
 * onReceive or processNotificationData by hand and then reading what they left behind. The results
 * are read from four places: notifications from the shadow NotificationManager, the next alarm
 * from the shadow AlarmManager, rows in the myDB database, and values in the preference stores.
 * The alarm tests seed the preferences first, through dailyTestAt or direct puts, because the
 * receivers decide what to post and when to arm from those values.
 */
package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import android.text.format.Time;

import java.util.Calendar;
import java.util.List;

import brinoria.offline.AlarmManagerBroadcastReceiver1;
import brinoria.offline.AlarmManagerBroadcastReceiver2;

/** The background entry points: daily-test alarms and reminders, push messages, network return. */
@RunWith(RobolectricTestRunner.class)
public class ScreensBackgroundTest {
    /**
     * Set in setUp so each test works against the application Robolectric provides for that test.
     */
    private Application app;
    /**
     * Holds the string settings the alarm receiver reads and writes, such as daily_test, date and
     * questionmode.
     */
    private final SharedPreference1 quizPrefs = new SharedPreference1();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Reads the notification service anew on each call, so a count taken after a second onReceive
     * reflects both runs.
     */
    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Peeks rather than pops, so calling it twice returns the same alarm; it is null when nothing
     * was scheduled.
     */
    private ShadowAlarmManager.ScheduledAlarm nextAlarm() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    /**
     * Turns the daily test on and stores the hour and minute as decimal strings, the form the
     * receivers parse.
     */
    private void dailyTestAt(int hour, int minute) {
        quizPrefs.putString(app, "daily_test", "yes");
        quizPrefs.putString(app, "daily_test_question", "10");
        quizPrefs.putString(app, "selectedHour", "" + hour);
        quizPrefs.putString(app, "selectedMinute", "" + minute);
    }

    // The daily alarm posts the test reminder (no test taken today) and re-arms itself at the chosen time.
    @Test
    public void dailyAlarmRemindsAndRearms() {
        Time now = new Time();
        now.setToNow();
        // One hour ahead, wrapped at midnight: at 23:40 this gives hour 0 with minute 40, which
        // lies tomorrow.
        int hour = (now.hour + 1) % 24;
        dailyTestAt(hour, now.minute);
        // An intent with no action stands for the alarm firing, unlike the boot action used in a
        // later test.
        new AlarmManagerBroadcastReceiver().onReceive(app, new Intent());

        assertEquals(1, posted().size());
        Notification n = posted().get(0);
        assertEquals(Utils.daily_test, n.extras.getString(Notification.EXTRA_TITLE));
        // The PendingIntent keeps the intent it wraps, so the tap target is checked without
        // sending it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(Main_Activity.class.getName(), tap.getComponent().getClassName());
        assertEquals("dailytest", quizPrefs.getString(app, "questionmode"));

        ShadowAlarmManager.ScheduledAlarm alarm = nextAlarm();
        // The alarm repeats daily instead of firing once.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, now.minute);
        at.set(Calendar.SECOND, 0);
        // Mirrors the arming rule: only when the hour wrapped past midnight (now 23:xx, hour 0)
        // does the expected time move to the next day.
        if (hour < now.hour) at.add(Calendar.DAY_OF_MONTH, 1);
        // Compared in whole seconds because the Calendar keeps the current milliseconds, which the
        // trigger time need not share.
        assertEquals(at.getTimeInMillis() / 1000, alarm.getTriggerAtMs() / 1000);
    }

    // The chosen minute itself, or a time already past today, arms tomorrow; a later time arms today.
    @Test
    public void armingDay() throws Exception {
        Time now = new Time();
        now.setToNow();
        assertEquals("tomo", AlarmManagerBroadcastReceiver.armTodayOrTomo("" + now.hour, "" + now.minute));
        // At 14:05 the strings "15" and "5" give today; at 23:05 the wrapped "0" and "5" are
        // already past today, hence tomo.
        assertEquals(now.hour < 23 ? "today" : "tomo", AlarmManagerBroadcastReceiver.armTodayOrTomo("" + (now.hour + 1) % 24, "" + now.minute));
        Calendar c = Calendar.getInstance();
        // The evening receiver's getAlarmDay follows the same rule, with the current time taken
        // from Calendar instead of Time.
        assertEquals("tomo", AlarmManagerBroadcastReceiver1.getAlarmDay("" + c.get(Calendar.HOUR_OF_DAY), "" + c.get(Calendar.MINUTE)));
        int later = (c.get(Calendar.HOUR_OF_DAY) + 1) % 24;
        assertEquals(later > c.get(Calendar.HOUR_OF_DAY) ? "today" : "tomo", AlarmManagerBroadcastReceiver1.getAlarmDay("" + later, "" + c.get(Calendar.MINUTE)));
    }

    // After a boot nothing is posted, and a test already taken today posts nothing either; both re-arm.
    @Test
    public void bootAndTakenTestPostNothing() {
        dailyTestAt(6, 30);
        new AlarmManagerBroadcastReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(posted().isEmpty());
        assertNotNull(nextAlarm());

        // This insert relies on the receiver's boot run above having created the daily_test table
        // in myDB.
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        db.execSQL("insert into daily_test(date) values (?)", new Object[]{Utils.getDate()});
        new AlarmManagerBroadcastReceiver().onReceive(app, new Intent());
        assertTrue(posted().isEmpty());
    }

    // With the daily test off, a reminder comes once 7 days have passed since "date", opens Settings, and restarts the count.
    @Test
    public void sevenDayReminder() {
        // dailyTestAt fills the time keys; the test then switches daily_test back off.
        dailyTestAt(6, 30);
        quizPrefs.putString(app, "daily_test", "no");
        AlarmManagerBroadcastReceiver receiver = new AlarmManagerBroadcastReceiver();
        Calendar sixDaysAgo = Calendar.getInstance();
        sixDaysAgo.add(Calendar.DAY_OF_MONTH, -6);
        // The date is written day/month/year with two-digit day and month, so day 5 of month 3
        // becomes 05/03/yyyy; six days back is one short of the threshold.
        quizPrefs.putString(app, "date", String.format("%02d/%02d/%d", sixDaysAgo.get(Calendar.DAY_OF_MONTH), sixDaysAgo.get(Calendar.MONTH) + 1, sixDaysAgo.get(Calendar.YEAR)));
        receiver.onReceive(app, new Intent());
        assertTrue(posted().isEmpty());

        // One more day back reaches seven days, so this run posts.
        sixDaysAgo.add(Calendar.DAY_OF_MONTH, -1);
        quizPrefs.putString(app, "date", String.format("%02d/%02d/%d", sixDaysAgo.get(Calendar.DAY_OF_MONTH), sixDaysAgo.get(Calendar.MONTH) + 1, sixDaysAgo.get(Calendar.YEAR)));
        receiver.onReceive(app, new Intent());
        assertEquals(1, posted().size());
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(Settings.class.getName(), tap.getComponent().getClassName());
        assertEquals("yes", tap.getStringExtra("aft7days"));
        // Equality here means the receiver stores the date in exactly the form dailyTestDateAssign
        // returns.
        assertEquals(receiver.dailyTestDateAssign(), quizPrefs.getString(app, "date"));

        // With aft7days reset to no and a date long past, the notification count must still be one
        // after this run.
        quizPrefs.putString(app, "aft7days", "no");
        quizPrefs.putString(app, "date", "01/01/2000");
        receiver.onReceive(app, new Intent());
        assertEquals(1, posted().size());
    }

    // The evening and morning receivers post their own "Daily Test" notifications, which open Main_open.
    @Test
    public void eveningAndMorningTests() {
        dailyTestAt(7, 0);
        new AlarmManagerBroadcastReceiver1().onReceive(app, new Intent());
        // The morning receiver takes its time from its own daily_test2 preferences file, not from
        // quizPrefs.
        app.getSharedPreferences("daily_test2", 0).edit().putString("selectedHour", "7").putString("selectedMinute", "0").commit();
        new AlarmManagerBroadcastReceiver2().onReceive(app, new Intent());

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each receiver posts under its own fixed id, 1001 for the evening and 1002 for the
        // morning, which is how the two are told apart.
        Notification evening = shadowOf(nm).getNotification(1001);
        Notification morning = shadowOf(nm).getNotification(1002);
        assertEquals("TNPSC Tamil - Daily Test 2", evening.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("TNPSC Tamil - Daily Test 1", morning.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Main_open.class.getName(), shadowOf(evening.contentIntent).getSavedIntent().getComponent().getClassName());

        // DAILY_TEST_MORNING set: the morning one stays quiet.
        nm.cancelAll();
        app.getSharedPreferences("daily_test2", 0).edit().putInt("DAILY_TEST_MORNING", 1).commit();
        new AlarmManagerBroadcastReceiver2().onReceive(app, new Intent());
        assertNull(shadowOf(nm).getNotification(1002));
    }

    /**
     * Fills every key the service checks; the title is percent-encoded so the test can see it
     * decoded before storage (%20 becomes a space).
     */
    private static JSONObject push(String type, String message) throws Exception {
        JSONObject o = new JSONObject();
        o.put("message", message).put("title", "Group%204%20result").put("date", "2026-12-17").put("time", "10:00")
                .put("type", type).put("bm", "").put("ntype", "bt").put("url", "").put("pac", "");
        return o;
    }

    // A stored push message ("st") lands in noti_cal and its notification opens ST_Activity on that row.
    @Test
    public void pushMessageIsStoredAndOpensReader() throws Exception {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The service's helpers are assigned by hand, since the test calls processNotificationData
        // directly.
        service.notificationHelper = new NotificationHelper(service);
        service.notificationHelper.context = service;
        service.prefs = new PrefsHelper();
        service.processNotificationData(push("st", "Hall tickets are out"));

        // Column 0 is the row id that the tap intent must carry as idd.
        Cursor c = app.openOrCreateDatabase("myDB", 0, null).rawQuery("select id, title, message from noti_cal", null);
        assertTrue(c.moveToFirst());
        assertEquals("Group 4 result", c.getString(1));
        assertEquals("Hall tickets are out", c.getString(2));
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(ST_Activity.class.getName(), tap.getComponent().getClassName());
        assertEquals(c.getInt(0), tap.getIntExtra("idd", -1));
        c.close();

        // The same message again is skipped; one without every key is dropped.
        service.processNotificationData(push("st", "Hall tickets are out"));
        JSONObject partial = push("st", "Another");
        partial.remove("pac");
        service.processNotificationData(partial);
        c = app.openOrCreateDatabase("myDB", 0, null).rawQuery("select count(*) from noti_cal", null);
        c.moveToFirst();
        // A single row shows that both the repeated and the partial message were dropped.
        assertEquals(1, c.getInt(0));
        c.close();
    }

    // When the network comes back, the push heartbeats go out only once the server marked the install valid.
    @Test
    public void networkReturnKeepsPushAlive() {
        // Before isvalid is set, a connectivity change sends no broadcast at all.
        new NetworkChangeReceiver().onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        // isvalid is written through PrefsHelper, the store the network receiver reads.
        new PrefsHelper().putInt(app, "isvalid", 1);
        new NetworkChangeReceiver().onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertEquals("com.google.android.intent.action.GTALK_HEARTBEAT", shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}

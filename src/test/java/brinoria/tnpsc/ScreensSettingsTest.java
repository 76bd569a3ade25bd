package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import testsupport.BackendServer;
import testsupport.LegacyHttpTestRunner;

/** The daily-test settings. */
@RunWith(LegacyHttpTestRunner.class)
// Conscrypt as the first security provider breaks the JDK TLS of the in-process backend that the home calls.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreensSettingsTest {
    private Application app;
    private final SharedPreference1 prefs = new SharedPreference1();
    private Main_Activity home;

    @Before
    public void setUp() throws Exception {
        BackendServer.ensureStarted();
        app = RuntimeEnvironment.getApplication();
        // The start writes the daily test's first values that Settings shows; the day's popup that the home starts is passed over.
        home = HomeScreenTest.openHome(app);
        HomePopupTest.startedPopup(app, 400);
    }

    // Turning the daily test off (with two topics ticked) and saving stores the choice and re-arms the daily alarm at the time picked.
    @Test
    public void savesTheDailyTestAndArmsItsAlarm() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        Button time = settings.findViewById(R.id.btnDailyTestTime);
        assertEquals("08 : 00 PM", time.getText().toString());
        time.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07 : 30 AM", time.getText().toString());
        // A second topic ticked keeps the first; the switch then turns the test off with both ticked.
        settings.chkGK.performClick();
        assertTrue(settings.chkGT.isChecked() && settings.chkGK.isChecked());
        SwitchCompat dailyTest = settings.findViewById(R.id.chkDailyTest);
        dailyTest.performClick();
        assertFalse(dailyTest.isChecked() || settings.chkGT.isChecked() || settings.chkGK.isChecked());
        // A topic ticked with the test off turns it on with that topic alone; unticked again, the test is off.
        settings.chkVAO.performClick();
        assertTrue(dailyTest.isChecked() && settings.chkVAO.isChecked() && !settings.chkGT.isChecked());
        settings.chkVAO.performClick();
        assertFalse(dailyTest.isChecked());
        settings.findViewById(R.id.save_butt).performClick();

        assertEquals("no", prefs.getString(app, "daily_test"));
        assertEquals("7", prefs.getString(app, "selectedHour"));
        assertTrue(settings.isFinishing());
        // Robolectric's Time.setToNow gives midnight, so only the time of day is checked, not today or tomorrow.
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(shadowOf(am).peekNextScheduledAlarm().getTriggerAtMs());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }

    // The 7-day reminder opens Settings with an offer: "Don't show again" stops further reminders, "Enable daily test" starts today's test.
    @Test
    public void sevenDayOfferCanBeDeclinedForGoodOrTaken() {
        Intent intent = new Intent(app, Settings.class).putExtra("from", "homescreen").putExtra("aft7days", "yes");
        Robolectric.buildActivity(Settings.class, intent).setup();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no", prefs.getString(app, "aft7days"));

        Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("yes", prefs.getString(app, "daily_test"));
        assertEquals(Questions1.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("dailytest", prefs.getString(app, "questionmode"));
    }

    /** Settings as the home opens it: the Tests tab's Daily test, then View Settings. */
    private Settings fromTheHome() throws Exception {
        ((TabLayout) home.findViewById(R.id.tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.daily_testt).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        return Robolectric.buildActivity(Settings.class, HomePopupTest.started(app, Settings.class, 40)).setup().get();
    }

    /** Taps the button and waits for the worker's message on the main thread. */
    private static String tapAndAwaitToast(Settings settings, int button) throws InterruptedException {
        ShadowToast.reset();
        settings.findViewById(button).performClick();
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(Utils.progress.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    // Backup copies the app's database to the card; Restore puts that copy back over what changed since.
    @Test
    public void backupIsRestored() throws Exception {
        Settings settings = fromTheHome();
        assertEquals("Backup done successfully!", tapAndAwaitToast(settings, R.id.btnBackup));
        assertTrue(new File(Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + "myDB.db").length() > 0);
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        db.execSQL("create table after_backup (id integer)");
        assertEquals("Restore done successfully!", tapAndAwaitToast(settings, R.id.btnRestore));
        db.close();
        db = app.openOrCreateDatabase("myDB", 0, null);
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(db, "sqlite_master", "name='after_backup'"));
    }

    // Restore without a backup says so, and the screen goes on.
    @Test
    public void restoreWithoutABackupSaysSo() throws Exception {
        Settings settings = fromTheHome();
        assertTrue(tapAndAwaitToast(settings, R.id.btnRestore).startsWith("Restore unsuccessful! File not found!"));
        assertFalse(settings.isFinishing());
    }

    // A profile registered from Settings' profile button; the home's Mission Group-IV then offers the course (trial or purchase), and the trial opens the hub.
    @Test
    public void aProfileRegisteredFromSettingsIsOfferedTheCourse() throws Exception {
        BackendServer.reset();
        fromTheHome().findViewById(R.id.profilee).performClick();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, HomePopupTest.started(app, ProfileActivity.class, 40)).setup().get();
        ScreensProfileTest.register();
        for (int i = 0; i < 400 && ((TextView) profile.findViewById(R.id.reg_id)).getText().length() == 0; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_course, 0);
        Robolectric.buildActivity(ProfileActivity.class, HomePopupTest.started(app, ProfileActivity.class, 400)).setup();
        ScreensProfileTest.takeTheTrial();
        assertNotNull(HomePopupTest.started(app, Subscribe_Activity.class, 400));
    }
}

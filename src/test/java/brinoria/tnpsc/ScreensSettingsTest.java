package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

/** T16: the daily-test settings. */
@RunWith(RobolectricTestRunner.class)
public class ScreensSettingsTest {
    private Application app;
    private final SharedPreference1 prefs = new SharedPreference1();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs.putString(app, "hour", "7");
        prefs.putString(app, "minute", "30");
        prefs.putString(app, "daily_test", "yes");
        prefs.putString(app, "daily_test_question", "10");
    }

    // Turning the daily test off and saving stores the choice and re-arms the daily alarm at the chosen time.
    @Test
    public void savesTheDailyTestAndArmsItsAlarm() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        ((SwitchCompat) settings.findViewById(R.id.chkDailyTest)).setChecked(false);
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

    // The 7-day reminder opens Settings with an offer; "Don't show again" stops further reminders.
    @Test
    public void sevenDayOfferCanBeDeclinedForGood() {
        Intent intent = new Intent(app, Settings.class).putExtra("from", "homescreen").putExtra("aft7days", "yes");
        Robolectric.buildActivity(Settings.class, intent).setup();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no", prefs.getString(app, "aft7days"));
    }
}

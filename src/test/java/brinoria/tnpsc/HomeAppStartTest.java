/*
 * Tests the application's start-up fetch of ad unit ids from the in-process backend, using the
 * application Robolectric creates for each test. The fetch runs when the stored "Date_AD" is not
 * today's date; awaitAdIds polls until that date appears. The first test checks that the values
 * are fetched and that a second start on the same day leaves them alone. The second test checks
 * that an offline first start stores the default ids and no date.
 */
package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.text.SimpleDateFormat;
import java.util.Date;

import testsupport.BackendServer;

/** The app's start fetches the ad unit ids once a day from the backend, with stored defaults when offline. */
@RunWith(RobolectricTestRunner.class)
// Conscrypt as the first security provider breaks the JDK TLS of the in-process backend (binary EC curves).
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeAppStartTest {
    /**
     * The backend is started before any test, so it is running when each test's application starts
     * and fetches.
     */
    @BeforeClass
    public static void backend() {
        BackendServer.ensureStarted();
    }

    /**
     * Today's date in the day/month/year format that the application stores under Date_AD.
     */
    static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    static void awaitAdIds(MyApplication app) throws InterruptedException {
        // Up to 400 rounds of 25 ms, about ten seconds, idling the main looper each round so the
        // fetch's callback can run; it returns without failing, leaving the check to the
        // assertions.
        for (int i = 0; i < 400 && !app.prefs.getString(app, "Date_AD").equals(TODAY); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startFetchesTheAdIdsOnceADay() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        awaitAdIds(app);
        assertEquals(TODAY, app.prefs.getString(app, "Date_AD"));
        assertEquals("local-banner-1", app.prefs.getString(app, "Content_Banner"));
        assertEquals("local-interstitial-1", app.prefs.getString(app, "Practice_break"));
        assertEquals("local-rewarded-1", app.prefs.getString(app, "Reward_Ads"));

        // A second start on the same day asks for nothing.
        app.prefs.putString(app, "Content_Banner", "kept");
        app.onCreate();
        // Gives a possible request time to finish and its callback time to run before checking.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("kept", app.prefs.getString(app, "Content_Banner"));
    }

    @Test
    public void offlineFirstStartStoresTheDefaultIds() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        awaitAdIds(app);
        // Clearing the "pref" file removes Date_AD, so this start counts as a first start.
        app.getSharedPreferences("pref", 0).edit().clear().commit();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the start take the offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.onCreate();
        assertEquals("YOUR_BANNER_AD_UNIT_ID", app.prefs.getString(app, "BannerId"));
        assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", app.prefs.getString(app, "InterstitialId"));
        // With no fetch done, Date_AD stays empty.
        assertEquals("", app.prefs.getString(app, "Date_AD"));
    }
}

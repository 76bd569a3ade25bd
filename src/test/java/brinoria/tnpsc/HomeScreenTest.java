package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.BackendServer;

/** The home screen, and the notifications screen it opens. */
@RunWith(RobolectricTestRunner.class)
// Conscrypt as the first security provider breaks the JDK TLS of the in-process backend (binary EC curves).
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomeScreenTest {
    @BeforeClass
    public static void backend() {
        BackendServer.ensureStarted();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home as a later run opens it: through Main_open, which creates myDB's tables, after a first run. */
    static Main_Activity openHome(Application app) throws Exception {
        Intent home = HomeStartTest.startAsAUser(app);
        return Robolectric.buildActivity(Main_Activity.class, home).setup().get();
    }

    @Test
    public void homeShowsItsTabsSendsTheVersionAndChecksTheListedApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        db.execSQL("CREATE TABLE app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
        db.execSQL("insert into app_dett (pac, is_ins) values ('brinoria.tnpsc', '0'), ('org.example.absent', '1')");

        Main_Activity home = openHome(app);
        TabLayout tabs = home.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Exams", tabs.getTabAt(0).getText().toString());
        assertEquals("Tests", tabs.getTabAt(1).getText().toString());

        // The version is sent, then the listed apps are checked; the loading view goes when both are done.
        for (int i = 0; i < 400 && home.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(View.GONE, home.loadingView.getVisibility());
        assertEquals(150, app.getSharedPreferences("pref", 0).getInt("vcode", 0));
        try (Cursor c = db.rawQuery("select pac, is_ins from app_dett order by id", null)) {
            c.moveToFirst();
            assertEquals("1", c.getString(1));
            c.moveToNext();
            assertEquals("0", c.getString(1));
        }
    }

    @Test
    public void exitDialogOffersRemoveAdsOnlyWhileAdsShowAndYesLeaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Main_Activity home = openHome(app);
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(View.VISIBLE, exit.findViewById(R.id.exit_remove_ads).getVisibility());
        exit.findViewById(R.id.exit_yes).performClick();
        assertTrue(home.isFinishing());

        // After the remove-ads purchase (handed to the home's billing by the test): no banner place
        // when the home shows its ads, as each start does, and no offer in the exit dialog.
        Main_Activity paid = openHome(app);
        HomeStartBillingTest.ownRemoveAds(paid);
        paid.showAds();
        assertEquals(View.GONE, paid.findViewById(R.id.ads_lay).getVisibility());
        paid.onBackPressed();
        Dialog paidExit = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, paidExit.findViewById(R.id.exit_remove_ads).getVisibility());
        paidExit.findViewById(R.id.exit_no).performClick();
        assertFalse(paid.isFinishing());
    }

    @Test
    public void notificationsCanBeSelectedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Noti_Fragment noti = Robolectric.buildActivity(Noti_Fragment.class).setup().get();
        noti.database.execSQL("insert into noti_cal (title, message, date, bm) values ('Group 4 result', 'Results are out', '2026-12-01', 'Result'),"
                + " ('Hall ticket', 'Download it now', '2026-12-02', 'Ticket'), ('Answer key', 'Key published', '2026-12-03', 'Key')");
        noti.onOptionsItemSelected(noti.menu.findItem(R.id.action_refresh));
        RecyclerView list = noti.findViewById(R.id.noti_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Key", ((TextView) list.getChildAt(0).findViewById(R.id.noti_title)).getText().toString());

        // A long press selects that row (a second long press moves the selection); a tap on another row's box adds it;
        // delete removes both.
        list.getChildAt(1).performLongClick();
        list.getChildAt(0).performLongClick();
        assertTrue(noti.selectionMode);
        assertTrue(noti.menu.findItem(R.id.action_delete).isVisible());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(2).findViewById(R.id.checkk).performClick();
        noti.onOptionsItemSelected(noti.menu.findItem(R.id.action_delete));
        for (int i = 0; i < 200 && noti.notifications.size() != 1; i++) {
            Thread.sleep(25);
            idle();
        }
        assertEquals(1, noti.notifications.size());
        assertEquals("Hall ticket", noti.notifications.get(0).get("title"));
    }
}

package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import Fragments.Downloads_Fragment12;
import testsupport.BackendServer;

/** T20: a course test, downloaded and started from the hub's tests tab, under the trial-date rule (G2). */
@RunWith(RobolectricTestRunner.class)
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

    private static TextView firstRowAction(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        return holder.itemView.findViewById(R.id.pos_txt);
    }

    private static int count(SQLiteDatabase db, String sql) {
        Cursor c = db.rawQuery(sql, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    // On a free trial, only the test of the trial day can be taken: another day's test offers the
    // purchase; the trial day's test downloads its questions and then opens the test screen.
    @Test
    public void trialDayTestDownloadsAndOpens() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        prefs.putString(app, "p_status", "1");
        prefs.putString(app, "free_buyy", "2000-01-01");

        Subscribe_Activity hub = Robolectric.buildActivity(Subscribe_Activity.class).setup().get();
        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Downloads_Fragment12 tests = null;
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof Downloads_Fragment12) tests = (Downloads_Fragment12) f;
        }
        RecyclerView list = tests.getView().findViewById(R.id.list);
        waitFor(() -> {
            try {
                return list.getAdapter().getItemCount() > 0 && firstRowAction(list) != null;
            } catch (IndexOutOfBoundsException stillLoading) {
                return false;
            }
        });
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);

        firstRowAction(list).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, count(db, "select count(*) from test_quess"));

        Cursor c = db.rawQuery("select date from test_files order by cast(uid as integer) desc", null);
        c.moveToFirst();
        prefs.putString(app, "free_buyy", c.getString(0));
        c.close();
        firstRowAction(list).performClick();
        waitFor(() -> count(db, "select count(*) from test_quess") > 0);
        assertTrue(count(db, "select count(*) from test_quess") > 0);

        firstRowAction(list).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(quessActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }
}

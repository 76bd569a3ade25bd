package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import Fragments.Downloads_Fragment1;
import Fragments.Downloads_Fragment2;
import testsupport.BackendServer;
import testsupport.LegacyHttpTestRunner;

/** The "Mission Group-IV" course hub and its lessons, behind the purchase check. */
@RunWith(LegacyHttpTestRunner.class)
public class ScreensCourseTest {
    private Application app;
    private final SharedPreference prefs = new SharedPreference();

    @Before
    public void setUp() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        app = RuntimeEnvironment.getApplication();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T tab(Subscribe_Activity hub, Class<T> type) {
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type + " not shown");
    }

    // The hub opens on its lessons tab, which loads the course lessons from the server.
    @Test
    public void lessonsTabListsTheCourseLessons() {
        Subscribe_Activity hub = Robolectric.buildActivity(Subscribe_Activity.class).setup().get();
        RecyclerView list = tab(hub, Downloads_Fragment2.class).getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertNotEquals("3", prefs.getString(app, "p_status"));
    }
    // A paid lesson only offers the purchase while the course is not bought; a free lesson opens its text.
    @Test
    public void paidLessonAsksForPurchaseFreeLessonOpens() {
        Subscribe_Activity hub = Robolectric.buildActivity(Subscribe_Activity.class).setup().get();
        RecyclerView list = tab(hub, Downloads_Fragment2.class).getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        View paid = null, free = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            if (row.findViewById(R.id.free_icon).getVisibility() == View.VISIBLE) free = row; else paid = row;
        }

        paid.findViewById(R.id.down_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(hub).getNextStartedActivity());

        free.findViewById(R.id.down_txt).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent lesson = shadowOf(hub).getNextStartedActivity();
        assertEquals(Main_view_web1.class.getName(), lesson.getComponent().getClassName());
        assertTrue(prefs.getString(app, "Mview_msg").contains("<"));
        // in the reader's night mode (white text on black) every line of the lesson is in a tag its style colours and sizes
        Main_view_web1 reader = Robolectric.buildActivity(Main_view_web1.class, lesson).setup().get();
        reader.findViewById(R.id.action_b).performClick();
        String page = shadowOf((android.webkit.WebView) reader.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("color: white") && page.substring(page.indexOf("<body>") + 6).replaceAll("</?(h1|h2|div)>", "").matches("[^<]*</body></html>"));
    }

    /** The row at that position, as the list's adapter binds it. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    // A free note of the notes tab is downloaded once; its row then shows it as downloaded, and the next tap opens it from the card.
    @Test
    public void aDownloadedNoteOpensFromTheCardTheNextTime() {
        Subscribe_Activity hub = Robolectric.buildActivity(Subscribe_Activity.class).setup().get();
        ((ViewPager) hub.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = tab(hub, Downloads_Fragment1.class).getView().findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int free = 0;
        while (row(list, free).findViewById(R.id.free_icon).getVisibility() != View.VISIBLE) free++;

        // a download that fails says so, opens no file and leaves the note to download
        BackendServer.failNext("app-server.example/materials/indus.pdf");
        int toasts = ShadowToast.shownToastCount();
        row(list, free).findViewById(R.id.tvdes).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertNotEquals(R.drawable.file_open, shadowOf(row(list, free).findViewById(R.id.icon1).getBackground()).getCreatedFromResId());
        // so does the drawer's syllabus
        BackendServer.failNext("files.example/data/Brinoria_MGIV_2016_Syllabus.pdf");
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_syllbus, 0);
        waitFor(() -> ShadowToast.shownToastCount() > toasts + 1);
        assertNull(shadowOf(hub).getNextStartedActivity());

        row(list, free).findViewById(R.id.tvdes).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(hub).getNextStartedActivity().getAction());

        View downloaded = row(list, free);
        assertEquals(R.drawable.file_open, shadowOf(downloaded.findViewById(R.id.icon1).getBackground()).getCreatedFromResId());
        downloaded.findViewById(R.id.tvdes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(hub).getNextStartedActivity().getAction());
    }

    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    // A registered user who declined the course's offer (Purchase Now, not bought) is offered it again on the next
    // visit, not a hub whose tests tab has no trial day to read; the trial taken, the user enters, in the hub's drawer,
    // an activation code that another user has used: it is refused as used, and the course stays unbought.
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void aUsedActivationCodeIsRefusedAsUsed() throws Exception {
        Main_Activity home = HomeScreenTest.openHome(app);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_course, 0);
        Robolectric.buildActivity(ProfileActivity.class, HomePopupTest.started(app, ProfileActivity.class, 800)).setup();
        ScreensProfileTest.register();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.com) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.com).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        drawer.getMenu().performIdentifierAction(R.id.nav_course, 0);
        Robolectric.buildActivity(ProfileActivity.class, HomePopupTest.started(app, ProfileActivity.class, 800)).setup();
        ScreensProfileTest.takeTheTrial();
        assertNotNull(HomePopupTest.started(app, Subscribe_Activity.class, 400));
        drawer.getMenu().performIdentifierAction(R.id.nav_course, 0);
        Subscribe_Activity hub = Robolectric.buildActivity(Subscribe_Activity.class, HomePopupTest.started(app, Subscribe_Activity.class, 800)).setup().get();

        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_code, 0);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog form = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // typed key by key as the card prints it without its dashes, the box groups it as the card does
        EditText code = editText(form.getWindow().getDecorView());
        for (char key : "MG4CUSED20160001".toCharArray()) code.append(String.valueOf(key));
        assertEquals("MG4C-USED-2016-0001", code.getText().toString());
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BooleanSupplier answered = () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("Activation");
        waitFor(answered);
        assertEquals("This Activation Code is Already Used", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotEquals("3", prefs.getString(app, "p_status"));
        // the hub's Home goes back to the home it came from, not to a second one
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_home, 0);
        Intent back = shadowOf(hub).getNextStartedActivity();
        assertEquals(Main_Activity.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }
}

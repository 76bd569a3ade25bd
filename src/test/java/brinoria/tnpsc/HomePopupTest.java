package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowApplication;

import brinoria.book.store.library.BookStoreTest;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.tnpsc.listeners.PrefsStore;
import testsupport.BackendServer;

/** Once the home has loaded, the day's app-open popup is fetched and shown, at most once a day. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HomePopupTest {
    @BeforeClass
    public static void backend() {
        BackendServer.ensureStarted();
    }

    /** The popup the home starts, waiting up to tries × 25 ms for the home's background chain and the popup's reply. */
    static Intent startedPopup(Application app, int tries) throws InterruptedException {
        return started(app, AppOpenPopUpContent.class, tries);
    }

    /** The next start of that screen within the tries (25 ms apart), passing over the other screens started meanwhile; else null. */
    static Intent started(Application app, Class<?> screen, int tries) throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        for (int i = 0; i < tries; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadow.getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void theDaysPopupShowsWithItsTitleAndLinkAndNotAgainTheSameDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Main_Activity home = HomeScreenTest.openHome(app);
        Intent popup = startedPopup(app, 400);
        assertNotNull("the popup was not shown", popup);
        assertEquals("Mission Group-IV", new PrefsStore().getPreference(app, "TC_APP_POPUP_DIALOG_TITLE"));

        AppOpenPopUpContent screen = Robolectric.buildActivity(AppOpenPopUpContent.class, popup).setup().get();
        assertEquals("Mission Group-IV", ((TextView) screen.findViewById(R.id.textViewTitle)).getText().toString());
        // Close ends the popup.
        screen.findViewById(R.id.imageCLose).performClick();
        assertTrue(screen.isFinishing());

        // Continue follows the popup's store link to its book.
        AppOpenPopUpContent again = Robolectric.buildActivity(AppOpenPopUpContent.class, popup).setup().get();
        again.findViewById(R.id.textViewContinue).performClick();
        assertTrue(again.isFinishing());
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(BrinoriaBookStore_Books_View.class.getName(), book.getComponent().getClassName());
        BrinoriaBookStore_Books_View page = Robolectric.buildActivity(BrinoriaBookStore_Books_View.class, book).setup().get();
        BookStoreTest.await(() -> page.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("Group IV guide", page.bookTitleText.getText().toString());

        // The same day, a second home does not show it again.
        home.onBackgroundLoaded();
        assertEquals(null, startedPopup(app, 80));
    }
}

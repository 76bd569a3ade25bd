package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import testsupport.BackendServer;

/** The "About TNPSC" pages, one for each spinner entry, read from the question database. */
@RunWith(RobolectricTestRunner.class)
// Conscrypt as the first security provider breaks the JDK TLS of the in-process backend that the home calls.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreensAboutTest {

    @Test
    public void showsThePageOfEachEntry() throws Exception {
        BackendServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        Main_Activity home = HomeScreenTest.openHome(app);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about, 0);
        Main_aut_tnpsc about = Robolectric.buildActivity(Main_aut_tnpsc.class, HomePopupTest.started(app, Main_aut_tnpsc.class, 800)).setup().visible().get();
        Spinner entries = about.findViewById(R.id.spin_lan);
        // The Tamil entry's page is Tamil in the Bamini font ("TNPSC தேர்வுகளுக்கான பயிற்சி.").
        String[] pages = {"<font face='Bamini'><font face=arial>TNPSC</font> NjHTfSf;fhd gapw;rp.</font>", "About TNPSC, the English page."};
        assertEquals(pages.length, entries.getCount());
        for (int i = 0; i < pages.length; i++) {
            entries.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            String page = shadowOf((WebView) about.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
            assertTrue(page, page.contains(pages[i]));
        }
    }
}

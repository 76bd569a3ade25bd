package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testsupport.LegacyHttpTestRunner;
import org.robolectric.annotation.ConscryptMode;

import testsupport.BackendServer;

/** Book-deal offers by category and language, as the offers server lists them. */
@RunWith(LegacyHttpTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreensOffersTest {
    @BeforeClass
    public static void backend() {
        BackendServer.ensureStarted();
    }

    /** The page the list shows once a load other than [before] has finished. */
    static String pageAfterLoad(Main_flipkart screen, String before) throws InterruptedException {
        WebView content = screen.findViewById(R.id.content);
        String page = before;
        for (int i = 0; i < 400 && before.equals(page); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(content).getLastLoadDataWithBaseURL() == null ? before : shadowOf(content).getLastLoadDataWithBaseURL().data;
        }
        return page;
    }

    @Test
    public void theFirstCategoryShowsItsTamilOffersAndAnEnglishOnlyCategoryItsEnglishOnes() throws Exception {
        Main_flipkart screen = Robolectric.buildActivity(Main_flipkart.class).setup().visible().get();
        // Laid out, the spinner shows its first category and the Tamil offers load.
        String tamil = pageAfterLoad(screen, "");
        Spinner categories = screen.findViewById(R.id.spin_lan);
        assertEquals("General Tamil", categories.getSelectedItem());
        assertEquals("<div>Group IV guide book</div>", tamil);

        // Robolectric's own spinner shadow would also call the listener itself; the real spinner
        // reports the pick once, when it is laid out.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            categories.setSelection(1);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // A new load starts from an empty page, so the Tamil offer is not kept.
        assertEquals("<div>General English grammar book</div>", pageAfterLoad(screen, tamil));
        assertEquals(View.GONE, screen.rbtn_t.getVisibility());
        assertTrue(screen.rbtn_e.isChecked());
    }
}

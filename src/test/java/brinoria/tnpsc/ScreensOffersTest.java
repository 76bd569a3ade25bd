package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.Spinner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testsupport.LegacyHttpTestRunner;
import org.robolectric.annotation.ConscryptMode;

import testsupport.BackendServer;

/** T30: book-deal offers by category and language, as the offers server lists them. */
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
    public void theFirstCategoryShowsItsTamilOffersAndEnglishSwitchesLanguage() throws Exception {
        Main_flipkart screen = Robolectric.buildActivity(Main_flipkart.class).setup().visible().get();
        // The first category, as the spinner reports it once laid out.
        Spinner categories = screen.findViewById(R.id.spin_lan);
        categories.getOnItemSelectedListener().onItemSelected(categories, null, 0, 0);
        String tamil = pageAfterLoad(screen, "");
        assertEquals("<div>Group IV guide book</div>", tamil);

        screen.rbtn_e.setChecked(true);
        // A new load starts from an empty page, so the Tamil offer is not kept.
        assertEquals("<div>Group IV guide book (English)</div>", pageAfterLoad(screen, tamil));
    }
}

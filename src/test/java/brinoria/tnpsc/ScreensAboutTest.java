package brinoria.tnpsc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** T29: the "About TNPSC" pages, read from the question database. */
@RunWith(RobolectricTestRunner.class)
public class ScreensAboutTest {

    @Test
    public void showsTheFirstAboutPage() throws Exception {
        // The first start copies the question database from the assets.
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main_aut_tnpsc.class).putExtra("type", "about");
        Main_aut_tnpsc screen = Robolectric.buildActivity(Main_aut_tnpsc.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        String page = shadowOf((WebView) screen.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Exam preparation for TNPSC."));
    }
}

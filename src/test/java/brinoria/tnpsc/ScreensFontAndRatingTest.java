/*
 * Checks two screens under Robolectric: the font screen, which places its slider and size button
 * from the stored "fontSize" preference and writes the slider's value back on save, and the rating
 * flow, where the home's dialog starts RateUs, which opens the store page with a view intent and
 * finishes when resumed after it.
 */
package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

/** The question font size, and the rating request. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreensFontAndRatingTest {

    @Test
    public void fontScreenStartsAtTheStoredSizeAndSavesTheSlidersChoice() {
        Application app = RuntimeEnvironment.getApplication();
        // The size is stored before the screen is built, because the screen reads it as it starts.
        new SharedPreference1().putString(app, "fontSize", "18");
        Font_set screen = Robolectric.buildActivity(Font_set.class).setup().get();
        Button size = screen.findViewById(R.id.btnFontSize);
        assertEquals("18", size.getText().toString());
        SeekBar slider = screen.findViewById(R.id.seekBarFontSize);
        // The slider runs over body_font (18) ± 4: position 0 is 14.
        assertEquals(4, slider.getProgress());
        // Position 6 gives 14 + 6 = 20, which the button shows at once and the save button then
        // stores as a string.
        slider.setProgress(6);
        assertEquals("20", size.getText().toString());
        screen.findViewById(R.id.save_but).performClick();
        assertEquals("20", new SharedPreference1().getString(app, "fontSize"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ratingFromTheHomeOpensTheStorePageAndEndsOnReturn() throws Exception {
        // The home calls the in-process backend as it starts, so the server must already be up.
        testsupport.BackendServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        Main_Activity home = HomeStartBillingTest.startedHome(app);
        home.rateUsDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_but).performClick();
        // RateUs is built from the very intent that the Yes button started, extras included.
        ActivityController<RateUs> controller = Robolectric.buildActivity(RateUs.class, shadowOf(home).getNextStartedActivity()).setup();
        // The home's app-open popup may open meanwhile; the store page is RateUs' own start.
        Intent store;
        // Started activities are drained until one is a view intent; a null ends the loop so the
        // test fails instead of spinning.
        do store = shadowOf(app).getNextStartedActivity(); while (store != null && !Intent.ACTION_VIEW.equals(store.getAction()));
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
        // Back from the store: a request from the home ends the screen.
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}

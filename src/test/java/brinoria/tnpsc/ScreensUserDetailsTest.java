/*
 * Robolectric tests of the user details form (UserDetaildia) against the in-process backend. The
 * @Before step fixes Retrofit's platform choice before any form is built, and openForm starts the
 * backend and waits for the district list to load. One test fills and submits the form, then
 * checks the district through the home's filter screen and the stored row in the server's
 * tnpscUsers table. The other test walks through the validation messages and the cancel button.
 */
package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** The user details form (the home's drawer starts it; the tests open it directly). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreensUserDetailsTest {

    /** As on a device, Retrofit hands its callbacks to the main thread (it reads java.vm.name once). */
    @Before
    public void retrofitOnMainThread() throws ClassNotFoundException {
        // The current value is kept so that the finally block can put it back whatever happens,
        // and code after this step sees the real VM name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // With initialize set to true, Class.forName runs the class's static initialisers now,
            // while the name reads "Dalvik". If an earlier test in the same class loader already
            // initialised the class, this call changes nothing.
            Class.forName("retrofit2.Platform", true, ScreensUserDetailsTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    private static UserDetaildia openForm() throws Exception {
        testsupport.BackendServer.ensureStarted();
        UserDetaildia form = Robolectric.buildActivity(UserDetaildia.class).setup().get();
        Spinner districts = form.findViewById(R.id.district_spinner);
        // Polls up to 100 times, settling 100 each round, until the adapter exists and has at
        // least two entries. The form is returned even if the list never fills, so callers then
        // fail on their own assertions.
        for (int i = 0; i < 100 && (districts.getAdapter() == null || districts.getAdapter().getCount() < 2); i++) QuizTestSupport.settle(100);
        return form;
    }

    /** Districts come from the server; a filled form is registered there and the form closes. */
    @Test
    public void filledFormIsRegistered() throws Exception {
        UserDetaildia form = openForm();
        Spinner districts = form.findViewById(R.id.district_spinner);
        // Position 2 is the district picked below, so the asserted row and the stored
        // "district":"2" refer to the same entry.
        assertEquals("Coimbatore", districts.getAdapter().getItem(2));
        ((EditText) form.findViewById(R.id.edit_text_name)).setText("Kavitha");
        ((EditText) form.findViewById(R.id.mobileEditText)).setText("9876543210");
        ((Spinner) form.findViewById(R.id.Age_spinner)).setSelection(2);
        form.findViewById(R.id.female).performClick();
        districts.setSelection(2);
        // Settling before submit lets the spinner's selection reach the form before its checks
        // run.
        QuizTestSupport.settle(100);
        form.findViewById(R.id.textViewSubmit).performClick();
        assertTrue(form.isFinishing());
        // Registration finishes after the form has closed, so the test waits until the district
        // preference has been written before it opens the home.
        for (int i = 0; i < 100 && Main_Activity.sharedPreference.getString(form, "filters_action_district").isEmpty(); i++) QuizTestSupport.settle(100);
        // The home's district filter then ticks the district given here, and no other.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        Main_Activity home = HomeScreenTest.openHome(app);
        ((com.google.android.material.navigation.NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_filter_district, 0);
        Filter_Activity filter = Robolectric.buildActivity(Filter_Activity.class, HomePopupTest.started(app, Filter_Activity.class, 800)).setup().get();
        for (int i = 0; i < 100 && filter.getFilterItems().isEmpty(); i++) QuizTestSupport.settle(100);
        // Keeps only the rows whose flag is set and maps them to their text. The list must be
        // exactly that one district.
        assertEquals("[Coimbatore]", filter.getFilterItems().stream().filter(row -> row.flag).map(row -> row.text).collect(java.util.stream.Collectors.toList()).toString());
        String users = QuizTestSupport.serverTable("tnpscUsers");
        // Both spinner positions are stored as their index ("2"), and the female button is stored
        // as gender "1".
        assertTrue(users, users.contains("\"mobile\":\"9876543210\",\"age_group\":\"2\",\"name\":\"Kavitha\",\"gender\":\"1\",\"district\":\"2\""));
    }

    /** Rules: the form names the first missing field and stays open; cancel closes it unsent. */
    @Test
    public void incompleteFormIsRefused() throws Exception {
        UserDetaildia form = openForm();
        form.findViewById(R.id.textViewSubmit).performClick();
        // The checks run in a fixed order: name first, then the mobile number (five digits are
        // refused, ten pass), then the district. Each refusal shows its own toast.
        assertEquals("Enter your Name", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_text_name)).setText("Arun");
        ((EditText) form.findViewById(R.id.mobileEditText)).setText("98765");
        form.findViewById(R.id.textViewSubmit).performClick();
        assertEquals("Enter Valid Number", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.mobileEditText)).setText("9876500000");
        form.findViewById(R.id.textViewSubmit).performClick();
        assertEquals("Select Your District", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        form.findViewById(R.id.textViewCancel).performClick();
        assertTrue(form.isFinishing());
        // The number from the cancelled form never reached the server.
        assertFalse(QuizTestSupport.serverTable("tnpscUsers").contains("9876500000"));
    }
}

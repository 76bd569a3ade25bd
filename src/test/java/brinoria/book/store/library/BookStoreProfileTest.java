/*
 * Drives the profile form that a newly logged-in user fills, against the BackendServer under
 * Robolectric. The test types the fields, picks the state and district from search dialogs, picks
 * a profile picture and submits. It then checks the saved preferences, the profile the server now
 * holds and the screens started next. Dialogs are reached through ShadowDialog, and waits use this
 * class's own polling helper on the main looper.
 */
package brinoria.book.store.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Callable;

import app.bookstore.resources.IdRes;
import brinoria.book.store.library.activity.BrinoriaBookStore_Cart_list;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_profile;
import network.ApiClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import storage.BookPrefs;
import testsupport.BackendServer;
import utils.AppUtils;

/** The book store's profile and address form, run against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookStoreProfileTest {
    private Context context;
    private final BookPrefs prefs = new BookPrefs();

    /**
     * The AppUtils strings are static navigation requests; clearing them keeps one test's pending
     * page from redirecting a screen in the next.
     */
    @Before
    public void setUp() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        context = RuntimeEnvironment.getApplication();
        AppUtils.pendingSection = AppUtils.tabToOpen = AppUtils.openPage = AppUtils.redirectPage = "";
    }

    /**
     * Each round first runs the queued main-looper tasks, so that callbacks posted from network
     * threads are delivered, then checks the condition. After 800 rounds of 25 ms sleep, about 20
     * seconds, it fails with "timed out"; an exception thrown by the condition passes straight
     * through.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** Picks the first entry of the search dialog that the picker opened. */
    static void pickFirst() {
        // Uses whichever dialog was shown most recently, so it must be called right after the
        // picker opens. The list is laid out at 1000×1000 so that holder 0 exists; an empty list
        // gives null and the click fails with a NullPointerException.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(IdRes.rv_items);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    /**
     * The intent below comes from the OTP screen (call_from main_otp) and names my_cart as the
     * action after login. So after submitting, the profile is expected to start the store home,
     * and the home then opens the cart.
     */
    @Test
    public void aNewUserFillsTheProfileWithThePickersAndGoesOnToTheCart() throws Exception {
        String userId = new JSONArray(ApiClient.post(new JSONObject().put("action", "login").put("mobilenumber", "9876500005"), AppUtils.apiUrl))
                .getJSONObject(0).getString("user_id");
        prefs.putString(context, "books_reg_status", "newuser");
        // The store's home made the guest wishlist table before the login started.
        context.openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null)
                .execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        // The user_id extra is the one the server returned for the login above; the form submits
        // under it.
        BrinoriaBookStore_Main_profile profile = Robolectric.buildActivity(BrinoriaBookStore_Main_profile.class, new Intent()
                .putExtra("call_from", "main_otp").putExtra("login_action", "my_cart").putExtra("user_id", userId)).setup().get();
        profile.nameEdit.setText("Selvi");
        profile.mobileEdit1.setText("9876500005");
        profile.addressEdit1.setText("9 Temple Street");
        profile.pinEdit1.setText("600001");
        profile.stateEdit1.performClick();
        // Only the first picker is awaited, because the test needs its dialog to be showing before
        // pickFirst reads the latest dialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof app.search.SearchDialog && ShadowDialog.getLatestDialog().isShowing());
        pickFirst();
        assertEquals("Tamil Nadu", profile.stateEdit1.getText().toString());
        profile.distEdit1.performClick();
        pickFirst();
        assertEquals("Chennai", profile.distEdit1.getText().toString());
        profile.profileEditImage.performClick();
        // Choosing the female picture is what later makes book_profile_image read "female".
        ShadowDialog.getLatestDialog().findViewById(IdRes.female_profile).performClick();

        profile.submitCard.performClick();
        // The form finishes itself after a successful submit, so isFinishing marks the server's
        // reply as handled.
        await(profile::isFinishing);
        // The status moves from "newuser" to "Registration complete", and the server's profile
        // holds the typed name and the picked district.
        assertEquals("Registration complete", prefs.getString(context, "books_reg_status"));
        assertEquals("female", prefs.getString(context, "book_profile_image"));
        JSONObject server = new JSONArray(ApiClient.post(new JSONObject().put("action", "get_profile").put("user_id", userId), AppUtils.apiUrl)).getJSONObject(0);
        assertEquals("Selvi", server.getJSONArray("profile").getJSONObject(0).getString("firstname"));
        assertEquals("Chennai", server.getJSONArray("address").getJSONObject(0).getString("district"));
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrinoriaBookStore_MainBookActivity.class.getName(), back.getComponent().getClassName());
        // Building the home from the profile's intent with setup is what makes it start the cart,
        // the action named at login.
        Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class, back).setup();
        assertEquals(BrinoriaBookStore_Cart_list.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

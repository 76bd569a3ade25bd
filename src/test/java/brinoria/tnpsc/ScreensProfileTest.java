package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import testsupport.BackendServer;
import testsupport.LegacyHttpTestRunner;

/** Registering the course profile with the OTP that the server sends. */
@RunWith(LegacyHttpTestRunner.class)
public class ScreensProfileTest {
    /** The profile's message for a connection that fails. */
    private static final String CHECK_THE_CONNECTION = "இணையதள சேவையை சரிபார்க்கவும் ";

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog dialogWith(int viewId) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(viewId) != null ? d : null;
    }

    /** The course's registration form as a new user fills it, the number confirmed; the district picked. */
    private static String sendTheForm() {
        waitFor(() -> dialogWith(R.id.reg) != null);
        Dialog form = dialogWith(R.id.reg);
        ((EditText) form.findViewById(R.id.name)).setText("Meena Raghavan");
        ((EditText) form.findViewById(R.id.mobile)).setText("9876543210");
        ((EditText) form.findViewById(R.id.city)).setText("Salem");
        ((Spinner) form.findViewById(R.id.spdist)).setSelection(2);
        String district = ((Spinner) form.findViewById(R.id.spdist)).getSelectedItem().toString();
        form.findViewById(R.id.reg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return district;
    }

    /** The OTP dialog with the OTP sent to the number typed in. */
    private static Dialog typeTheOtp() {
        waitFor(() -> dialogWith(R.id.otp) != null);
        List<String> sent = BackendServer.messages();
        String text = sent.get(sent.size() - 1);
        assertTrue(text, text.startsWith("9876543210"));
        Dialog otp = dialogWith(R.id.otp);
        ((EditText) otp.findViewById(R.id.otp)).setText(text.replaceAll("^.*?(\\d{4,6})\\D*$", "$1"));
        return otp;
    }

    /** The course's registration as a new user goes through it: the form, the number confirmed, the OTP sent to it; the district picked. */
    static String register() {
        String district = sendTheForm();
        typeTheOtp().findViewById(R.id.send).performClick();
        return district;
    }

    /** Once registered, the course's completed dialog offers the trial or the purchase: the trial is taken (both confirmations). */
    static void takeTheTrial() {
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.com) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.com).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The course's profile opened, as the settings open it, by a user whom the first start (Main_open) gave the user tables. */
    private static ActivityController<ProfileActivity> openForANewUser() {
        RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", 0, null).execSQL("CREATE TABLE IF NOT EXISTS usesr_profile (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,mail VARCHAR,name VARCHAR,mobile_no VARCHAR,native VARCHAR,dist VARCHAR,reg_id VARCHAR default o,photo VARCHAR,status VARCHAR);");
        return Robolectric.buildActivity(ProfileActivity.class).setup();
    }

    // A new user fills the form, confirms the number, enters the OTP sent to it, and gets a registration id,
    // without the course being marked as bought. The name and district come back as typed and picked.
    @Test
    public void registersWithTheOtpSentToThePhone() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        openForANewUser();
        String district = register();

        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        waitFor(() -> {
            Cursor c = db.rawQuery("select reg_id from usesr_profile", null);
            boolean done = c.moveToFirst() && !"o".equals(c.getString(0)) && c.getString(0) != null;
            c.close();
            return done;
        });
        Cursor c = db.rawQuery("select name, reg_id, dist from usesr_profile", null);
        assertTrue(c.moveToFirst());
        assertEquals("Meena Raghavan", c.getString(0));
        assertEquals(district, c.getString(2));
        assertTrue(c.getString(1), c.getString(1).matches("\\d\\d-\\d\\d-\\d\\d-\\d\\d"));
        c.close();
        assertNotEquals("3", new SharedPreference().getString(app, "p_status"));
    }

    // The course's profile opened while its server cannot answer says to check the connection.
    @Test
    public void anUnreachableServerSaysToCheckTheConnection() {
        BackendServer.ensureStarted();
        BackendServer.failNext("exam-app.example/service/regisrtation.php");
        openForANewUser();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(CHECK_THE_CONNECTION, ShadowToast.getTextOfLatestToast());
    }

    // A registration sent while the server cannot answer says to check the connection.
    @Test
    public void aFailedRegistrationSaysToCheckTheConnection() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        openForANewUser();
        waitFor(() -> dialogWith(R.id.reg) != null);
        BackendServer.failNext("exam-app.example/service/regisrtation.php");
        sendTheForm();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(CHECK_THE_CONNECTION, ShadowToast.getTextOfLatestToast());
    }

    /** The OTP typed and sent, the server failing the check or not; the toast that answers. */
    private static String sendTheCode(Dialog otp, String typed, boolean failing) {
        int toasts = ShadowToast.shownToastCount();
        ((EditText) otp.findViewById(R.id.otp)).setText(typed);
        if (failing) BackendServer.failNext("exam-app.example/service/regisrtation.php");
        otp.findViewById(R.id.send).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    // A code sent while the server cannot answer says to check the connection, the first time and after a wrong code.
    @Test
    public void aFailedCodeCheckSaysToCheckTheConnection() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        openForANewUser();
        sendTheForm();
        Dialog otp = typeTheOtp();
        String code = ((EditText) otp.findViewById(R.id.otp)).getText().toString();
        assertEquals(CHECK_THE_CONNECTION, sendTheCode(otp, code, true));
        assertEquals("OTP Wrong,  please type correct OTP number.", sendTheCode(otp, "0000".equals(code) ? "1111" : "0000", false));
        assertEquals(CHECK_THE_CONNECTION, sendTheCode(otp, code, true));
    }

    /** The receivers registered for incoming SMS. */
    private static long smsReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("android.provider.Telephony.SMS_RECEIVED")).count();
    }

    // The profile reads the OTP's SMS while it is on screen, once, also after the user has left it and come back.
    @Test
    public void theOtpSmsIsReadOnlyWhileOnScreen() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        ActivityController<ProfileActivity> profile = openForANewUser();
        waitFor(() -> dialogWith(R.id.reg) != null);
        assertEquals(1, smsReceivers());
        profile.pause().stop();
        assertEquals(0, smsReceivers());
        profile.restart().start().resume();
        assertEquals(1, smsReceivers());
    }

    /** The profile screen that the home's drawer entry Mission Group-IV opens for a user not yet registered. */
    private static ProfileActivity profileFromHome(Main_Activity home) throws Exception {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_course, 0);
        return Robolectric.buildActivity(ProfileActivity.class, HomePopupTest.started(home.getApplication(), ProfileActivity.class, 800)).setup().get();
    }

    // A picture picked and cropped for the profile shows again when the profile is opened the next time.
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void croppedPictureShowsOnTheNextVisit() throws Exception {
        BackendServer.ensureStarted();
        BackendServer.reset();
        Main_Activity home = HomeScreenTest.openHome(RuntimeEnvironment.getApplication());
        ProfileActivity profile = profileFromHome(home);
        profile.findViewById(R.id.profilee).performClick();
        ShadowActivity screen = shadowOf(profile);
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = screen.getNextStartedActivityForResult().intent;
        // the crop app writes the cropped picture where the profile asks it to, into a folder the app has made
        File out = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertTrue(out.getParent(), out.getParentFile().isDirectory());
        try (FileOutputStream s = new FileOutputStream(out)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, s);
        }
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
        profile.finish();

        ImageView picture = profileFromHome(home).findViewById(R.id.profilee);
        assertNotEquals(R.drawable.empty, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }
}

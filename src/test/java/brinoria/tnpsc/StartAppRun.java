package brinoria.tnpsc;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import testsupport.BackendServer;

/**
 * The start command (README): runs only with -Dstart set. With the replacement backend running, it
 * starts the app as Android does (MyApplication, then the manifest's MAIN/LAUNCHER activity), follows
 * the activities each one starts and prints what each screen shows. On a first run that is the EULA
 * page; the run then agrees as a user would (tick, allow the permissions, Next, skip the contact
 * offer) and prints the home with its tabs.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartAppRun {
    @BeforeClass
    public static void backend() {
        Assume.assumeTrue("start only with -Dstart", System.getProperty("start") != null);
        BackendServer.ensureStarted();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== Application: " + app.getClass().getName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = follow(app, launch);
        if (screen instanceof Main_open) {
            System.out.println("== The user agrees to the EULA, allows the permissions and taps Next");
            ((CheckBox) screen.findViewById(R.id.elua_chk)).setChecked(true);
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.RECEIVE_SMS, Manifest.permission.WRITE_CONTACTS);
            screen.findViewById(R.id.txt_nxt).performClick();
            for (int i = 0; i < 400 && !"Skip".contentEquals(((TextView) screen.findViewById(R.id.txt_nxt)).getText()); i++) {
                Thread.sleep(25);
                idle();
            }
            print(screen);
            System.out.println("== The user skips the contact offer");
            screen.findViewById(R.id.txt_nxt).performClick();
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            idle();
            follow(app, shadowOf(app).getNextStartedActivity());
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts intent's activity and each one it starts in turn; prints each; returns the last one. */
    @SuppressWarnings("unchecked")
    static Activity follow(Application app, Intent intent) throws Exception {
        Activity activity = null;
        for (; intent != null; intent = shadowOf(app).getNextStartedActivity()) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            for (int i = 0; i < 40; i++) {
                Thread.sleep(25);
                idle();
            }
            print(activity);
        }
        return activity;
    }

    static void print(Activity activity) {
        System.out.println("== Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        if (activity.getTitle() != null) System.out.println("   [title] " + activity.getTitle());
        texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) texts(dialog.getWindow().getDecorView());
    }

    static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) System.out.println("   " + text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(group.getChildAt(i));
        }
    }
}

package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The first run through Main_open (EULA, permissions, question database, contact offer), and the runs after it. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.GET_ACCOUNTS, Manifest.permission.RECEIVE_SMS, Manifest.permission.WRITE_CONTACTS};

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for Main_open's database copy, which runs on a background thread, and its result on the main thread. */
    static void awaitCopy(Application app) throws InterruptedException {
        for (int i = 0; i < 200 && new SharedPreference().getInt(app, "Db_move") == 0; i++) {
            Thread.sleep(25);
            idle();
        }
    }

    static Intent nextStarted(Application app) {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * A start as a user goes through it, the first run included (agree, allow the permissions, wait for the
     * copy, skip the contact offer); the home it starts.
     */
    static Intent startAsAUser(Application app) throws InterruptedException {
        Main_open open = Robolectric.buildActivity(Main_open.class).setup().get();
        if (open.isFinishing()) return nextStarted(app);
        ((CheckBox) open.findViewById(R.id.elua_chk)).setChecked(true);
        open.findViewById(R.id.txt_nxt).performClick();
        idle();
        shadowOf(app).grantPermissions(PERMISSIONS);
        open.onRequestPermissionsResult(132, PERMISSIONS, new int[]{0, 0, 0, 0, 0});
        awaitCopy(app);
        open.findViewById(R.id.txt_nxt).performClick();
        idle();
        latestAlert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        return nextStarted(app);
    }

    @Test
    public void firstRunAgreesGrantsCopiesTheQuestionsAndOpensTheHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Main_open> controller = Robolectric.buildActivity(Main_open.class).setup();
        Main_open open = controller.get();
        TextView next = open.findViewById(R.id.txt_nxt);
        CheckBox agree = open.findViewById(R.id.elua_chk);
        assertEquals(app.getString(R.string.eula_title), ((TextView) open.findViewById(R.id.title)).getText().toString());

        // Next stays closed until the EULA is agreed.
        next.performClick();
        idle();
        assertEquals("Please agree our END-USER LICENSE AGREEMENT (EULA)", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.eula_title), ((TextView) open.findViewById(R.id.title)).getText().toString());

        agree.setChecked(true);
        assertEquals("aggreed", new SharedPreference1().getString(app, "eula_status"));
        next.performClick();
        idle();
        // Without the permissions the permission page shows with its button.
        assertEquals(View.VISIBLE, open.findViewById(R.id.permission_but).getVisibility());

        // The user allows all but the contacts, which the phone's contacts provider then refuses to write.
        Robolectric.setupContentProvider(ContactsProvider.class, android.provider.ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(java.util.Arrays.copyOf(PERMISSIONS, 4));
        open.onRequestPermissionsResult(132, PERMISSIONS, new int[]{0, 0, 0, 0, -1});
        awaitCopy(app);
        assertEquals(Utils.versioncode_get(app), new SharedPreference().getInt(app, "Db_move"));
        try (DataBaseHelper db = new DataBaseHelper(app); Cursor c = db.getQry("select count(*) from questions")) {
            c.moveToFirst();
            assertTrue(c.getInt(0) > 0);
        }

        // The contact offer follows; Skip says where to add the contact later (its OK opens the home, as startAsAUser does).
        assertEquals("Skip", next.getText().toString());
        next.performClick();
        idle();
        latestAlert().cancel();
        idle();
        // Add to Contacts without the contacts permission adds nothing and opens the home all the same.
        open.findViewById(R.id.per_but).performClick();
        idle();
        assertEquals(Main_Activity.class.getName(), nextStarted(app).getComponent().getClassName());
        assertTrue(open.isFinishing());
    }

    /** The phone's contacts provider: without WRITE_CONTACTS it refuses a write, as ContactsProvider2 does. */
    public static class ContactsProvider extends android.content.ContentProvider {
        @Override
        public android.content.ContentProviderResult[] applyBatch(java.util.ArrayList<android.content.ContentProviderOperation> operations) {
            if (getContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_CONTACTS) != 0) {
                throw new SecurityException("Permission Denial: writing ContactsProvider2 requires android.permission.WRITE_CONTACTS");
            }
            return new android.content.ContentProviderResult[0];
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void laterRunsGoStraightHomeUnlessTheEulaWasWithdrawn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        new SharedPreference1().putString(app, "eula_status", "aggreed");
        new SharedPreference().putInt(app, "Db_move", Utils.versioncode_get(app));
        new SharedPreference().putInt(app, "contact_show", 1);

        Main_open open = Robolectric.buildActivity(Main_open.class).setup().get();
        assertTrue(open.isFinishing());
        assertEquals(Main_Activity.class.getName(), nextStarted(app).getComponent().getClassName());

        // Unticking the box withdraws the agreement: the next launch shows the EULA again.
        Main_open again = Robolectric.buildActivity(Main_open.class).create().get();
        nextStarted(app);
        ((CheckBox) again.findViewById(R.id.elua_chk)).setChecked(false);
        assertEquals("disaggreed", new SharedPreference1().getString(app, "eula_status"));
        Main_open third = Robolectric.buildActivity(Main_open.class).setup().get();
        assertFalse(third.isFinishing());
        assertNull(nextStarted(app));
        assertEquals(View.VISIBLE, third.findViewById(R.id.elua_chk).getVisibility());
    }

    @Test
    public void anOlderCopyOfTheQuestionsIsReplacedAfterAnUpdate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        new SharedPreference1().putString(app, "eula_status", "aggreed");
        new SharedPreference().putInt(app, "contact_show", 1);
        // An old copy without the current questions, from an earlier version.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(DataBaseHelper.DB_NAME), null);
        old.execSQL("create table questions (ques_id integer)");
        old.close();
        new SharedPreference().putInt(app, "Db_move", Utils.versioncode_get(app) - 1);

        Robolectric.buildActivity(Main_open.class).setup();
        for (int i = 0; i < 200 && new SharedPreference().getInt(app, "Db_move") != Utils.versioncode_get(app); i++) {
            Thread.sleep(25);
            idle();
        }
        try (DataBaseHelper db = new DataBaseHelper(app); Cursor c = db.getQry("select ques from questions where ques_id=1")) {
            assertTrue(c.moveToFirst());
        }
        assertEquals(Main_Activity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    /** The phone turned while the questions are copied: the turned screen goes on to the contact offer. */
    @Test
    public void turningThePhoneDuringTheCopyGoesOnToTheContactOffer() {
        Application app = RuntimeEnvironment.getApplication();
        java.util.List<Runnable> copies = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(copies::add);
        ActivityController<Main_open> controller = Robolectric.buildActivity(Main_open.class).setup();
        ((CheckBox) controller.get().findViewById(R.id.elua_chk)).setChecked(true);
        controller.get().findViewById(R.id.txt_nxt).performClick();
        idle();
        shadowOf(app).grantPermissions(PERMISSIONS);
        controller.get().onRequestPermissionsResult(132, PERMISSIONS, new int[]{0, 0, 0, 0, 0});
        idle();
        controller.recreate();
        for (int i = 0; i < copies.size(); i++) {
            copies.get(i).run();
            idle();
        }
        assertEquals(Utils.versioncode_get(app), new SharedPreference().getInt(app, "Db_move"));
        assertEquals("Skip", ((TextView) controller.get().findViewById(R.id.txt_nxt)).getText().toString());
    }

    /** The contact offer's alert; another dialog of the screen may have been shown after it. */
    private static AlertDialog latestAlert() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) return (AlertDialog) shown.get(i);
        }
        throw new AssertionError("no alert shown");
    }
}

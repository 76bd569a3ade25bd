/*
 * Checks how a push notification is read and shared. Most tests seed a row in the noti_cal table
 * of "myDB" and open ST_Activity on it through the "idd" extra, then check its heading, copy
 * button, back navigation and link handling. The last test instead feeds two pushes through
 * MyFirebaseMessagingService.processNotificationData and follows them to the inbox list and to the
 * tap target of the posted notification. The plain Robolectric runner is used, so no backend
 * server is involved.
 */
package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading one push notification and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensNotificationReaderTest {

    /** A push notification stored under the heading "Group 4 result", as id 1 of a new database. */
    private static void storeNotification(Application app, String message) {
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        // A fresh test database has no rows, so the first insert gets id 1, which the tests open
        // by "idd".
        db.execSQL("CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");
        // title and bm differ on purpose, so the heading checks show which of the two the screen
        // uses.
        db.execSQL("insert into noti_cal(title, message, bm) values (?, ?, ?)", new Object[]{"TNPSC", message, "Group 4 result"});
    }

    @Test
    public void readsTheStoredNotificationAndCopiesIt() {
        Application app = RuntimeEnvironment.getApplication();
        storeNotification(app, "<b>Results</b> are out");

        // Noti_add marks the reader as opened from a notification, which decides where back goes.
        Intent intent = new Intent(app, ST_Activity.class).putExtra("idd", 1).putExtra("Noti_add", 1);
        ST_Activity activity = Robolectric.buildActivity(ST_Activity.class, intent).setup().get();
        // The heading is bm, not the title "TNPSC".
        assertEquals("Group 4 result", ((TextView) activity.findViewById(R.id.sticky)).getText().toString());

        activity.findViewById(R.id.fab_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copy is the heading, a blank line and the message with its HTML tags stripped:
        // "<b>Results</b> are out" becomes "Results are out".
        assertTrue(copied, copied.contains("Group 4 result\n\nResults are out"));

        // Opened from a notification, leaving goes to the app's first screen.
        activity.onBackPressed();
        assertEquals(Main_open.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkThatNoAppOpensDoesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        storeNotification(app, "<a href='https://news.example/'>Results</a>");
        ST_Activity reader = Robolectric.buildActivity(ST_Activity.class, new Intent(app, ST_Activity.class).putExtra("idd", 1)).setup().get();
        // checkActivities(true) makes starting an unresolvable intent throw, so the link below is
        // one no app can open.
        shadowOf(app).checkActivities(true);
        // True with no activity started means the reader took the link and did nothing, instead of
        // loading it or failing.
        assertTrue(shadowOf(reader.webView).getWebViewClient().shouldOverrideUrlLoading(reader.webView, "https://news.example/"));
        assertNull(shadowOf(reader).getNextStartedActivity());
    }

    private static String heading(Intent intent) {
        // Builds a reader for the given intent and returns its heading, so stored and unstored
        // opens are compared the same way.
        ST_Activity reader = Robolectric.buildActivity(ST_Activity.class, intent).setup().get();
        return ((TextView) reader.findViewById(R.id.sticky)).getText().toString();
    }

    // The inbox row and the reader show the heading the notification showed (bm, the "title" every caller
    // hands), from the inbox and from the tap on a push that is not stored ("h").
    @Test
    public void aPushOpensUnderTheHeadingItShowed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The service's helper, its context and prefs are set by hand before the pushes are
        // processed.
        service.notificationHelper = new NotificationHelper(service);
        service.notificationHelper.context = service;
        service.prefs = new PrefsHelper();
        JSONObject push = new JSONObject().put("title", "TNPSC").put("date", "2026-12-17").put("time", "10:00")
                .put("bm", "Group%204%20result").put("ntype", "bt").put("url", "").put("pac", "");
        service.processNotificationData(push.put("type", "st").put("message", "Hall tickets are out"));
        // The same JSONObject is reused, so only type and message change; a push of type "h" is
        // not stored.
        service.processNotificationData(push.put("type", "h").put("message", "Answer key is out"));

        Noti_Fragment inbox = Robolectric.buildActivity(Noti_Fragment.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.noti_list);
        // A RecyclerView creates no child views until it is measured and laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Group 4 result", ((TextView) list.getChildAt(0).findViewById(R.id.noti_title)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("Group 4 result", heading(shadowOf(inbox).getNextStartedActivity()));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification posted with id 0 keeps its intent, and opening that intent gives the
        // same heading as the inbox.
        assertEquals("Group 4 result", heading(shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent()));
    }
}

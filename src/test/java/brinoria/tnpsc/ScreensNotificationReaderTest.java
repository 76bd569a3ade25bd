package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** T32: reading one push notification and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class ScreensNotificationReaderTest {

    @Test
    public void readsTheStoredNotificationAndCopiesIt() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS noti_cal (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,title VARCHAR,message VARCHAR,date VARCHAR,time VARCHAR,isclose INT(4),isshow INT(4) default 0,type VARCHAR,bm VARCHAR,ntype VARCHAR,url VARCHAR);");
        db.execSQL("insert into noti_cal(title, message) values (?, ?)", new Object[]{"Group 4 result", "<b>Results</b> are out"});

        Intent intent = new Intent(app, ST_Activity.class).putExtra("idd", 1).putExtra("Noti_add", 1);
        ST_Activity activity = Robolectric.buildActivity(ST_Activity.class, intent).setup().get();
        assertEquals("Group 4 result", ((TextView) activity.findViewById(R.id.sticky)).getText().toString());

        activity.findViewById(R.id.fab_copy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains("Group 4 result\n\nResults are out"));

        // Opened from a notification, leaving goes to the app's first screen.
        activity.onBackPressed();
        assertEquals(Main_open.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

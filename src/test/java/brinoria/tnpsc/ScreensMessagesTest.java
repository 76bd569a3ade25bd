/*
 * Exercises the stored notification message list and the feedback chat under Robolectric. The list
 * test seeds the app's SQLite database "myDB" directly and drives the screen's delete button
 * through both answers of its confirmation dialog. The chat tests talk to the local test backend,
 * started and reset first. They poll with BookStoreTest.await until the server table, a toast or
 * the list shows the outcome, and then read the chat's own feed_back table to check what was kept
 * on the device.
 */
package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import brinoria.book.store.library.BookStoreTest;
import testsupport.LegacyHttpTestRunner;

/** The stored message list; deleting needs the confirmation. The feedback chat's messages on the server. */
@RunWith(LegacyHttpTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreensMessagesTest {

    @Test
    public void listsStoredMessagesAndDeletesThemAfterConfirming() {
        Application app = RuntimeEnvironment.getApplication();
        // Opened through the Application, so this is the same "myDB" file the activity reads; the
        // list count depends on it.
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        // IF NOT EXISTS lets the seeding work whether or not the app has already made these
        // tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS gcm_data (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, title VACHAR,message VACHAR,date VACHAR,gcm_show VACHAR,gcm_isread VACHAR,time VACHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS app_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,pac VACHAR,is_ins VACHAR,is_active VACHAR);");
        db.execSQL("insert into gcm_data(title, message, date, gcm_show, gcm_isread, time) values ('Group IV', 'Notified', '17/12/2026', '1', '0', '10:00')");
        db.execSQL("insert into gcm_data(title, message, date, gcm_show, gcm_isread, time) values ('Results', 'Out', '18/12/2026', '1', '0', '11:00')");

        // setup() runs create, start and resume, so the adapter is already filled from the two
        // seeded rows when it is counted.
        NotificationMessage screen = Robolectric.buildActivity(NotificationMessage.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());

        screen.findViewById(R.id.noti_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The list still holds 2 after btnok, so that button leaves the rows alone; only btnSet in
        // the next step deletes them.
        confirm.findViewById(R.id.btnok).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        screen.findViewById(R.id.noti_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSet).performClick();
        // Idling the main looper lets work posted by the delete run before the count and the
        // empty-state text are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txtNoNotification).getVisibility());
    }

    // The chat encodes a message before its form does; the server keeps it as typed and hands it
    // back in the form the chat decodes, so a new install lists it as typed.
    @Test
    public void aChatMessageIsKeptAsTypedAndComesBackAsTyped() throws Exception {
        testsupport.BackendServer.ensureStarted();
        testsupport.BackendServer.reset();
        // The comma, '%' and '?' are characters an encoding step would change, so comparing the
        // server row and the local row with this exact text shows neither keeps an encoded form.
        String typed = "Group II tests please, 50% off?";
        Chat_Activity chat = Robolectric.buildActivity(Chat_Activity.class).setup().get();
        ((EditText) chat.findViewById(R.id.txt_msg)).setText(typed);
        chat.findViewById(R.id.but_sent).performClick();
        // The server table is read back as JSON text, so the match is on the exact "feedback" key
        // and value pair.
        BookStoreTest.await(() -> QuizTestSupport.serverTable("feedback").contains("\"feedback\":\"" + typed + "\""));
        chat.finish();

        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", 0, null);
        // With the local table emptied, the second chat can only list the message by fetching it
        // back from the server.
        db.execSQL("delete from feed_back");
        Chat_Activity again = Robolectric.buildActivity(Chat_Activity.class).setup().get();
        ListView messages = again.findViewById(R.id.msg_list);
        // A count of exactly 1 means only the server's copy was listed.
        BookStoreTest.await(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1);
        Cursor c = db.rawQuery("select message from feed_back", null);
        assertTrue(c.moveToFirst());
        assertEquals(typed, c.getString(0));
        c.close();
        again.finish();
    }

    // A message the server could not take is not listed as sent; the chat says so and keeps the text.
    @Test
    public void aChatMessageThatFailsToSendIsNotStoredAsSent() throws Exception {
        testsupport.BackendServer.ensureStarted();
        testsupport.BackendServer.reset();
        // Makes the backend fail the next request to the feedback endpoint, so the send below gets
        // an error.
        testsupport.BackendServer.failNext("feedback.example/apps/feedback.php");
        Chat_Activity chat = Robolectric.buildActivity(Chat_Activity.class).setup().get();
        EditText text = chat.findViewById(R.id.txt_msg);
        text.setText("Group II tests please");
        chat.findViewById(R.id.but_sent).performClick();
        BookStoreTest.await(() -> "Please try again".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The field still holds the text, so the user can send it again without retyping.
        assertEquals("Group II tests please", text.getText().toString());
        Cursor c = RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", 0, null)
                .rawQuery("select * from feed_back where message='Group II tests please'", null);
        // No row with that text means the failed message was not saved locally as sent.
        assertEquals(0, c.getCount());
        c.close();
        chat.finish();
    }
}

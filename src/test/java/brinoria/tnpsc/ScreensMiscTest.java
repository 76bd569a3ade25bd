/*
 * Checks the smaller quiz-app screens one behaviour at a time under Robolectric: job alerts, the
 * score accordion, the feedback form, the chat, the audio player, the topic and district filters,
 * the in-app web pages and the syllabus link. Tests that reach the network use the local test
 * backend; failNext on an endpoint is used to drive the error paths. Because results arrive
 * asynchronously, most waits are loops of up to 100 QuizTestSupport.settle(100) rounds that stop
 * as soon as the expected state appears. Shared helpers seed the job_dett table, fill the feedback
 * form, open the filter screen in a given mode and tick list rows.
 */
package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import brinoria.ActvityFeedback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import testsupport.LegacyHttpTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The smaller quiz-app screens: legacy job alerts, score accordion and their rules. */
@RunWith(LegacyHttpTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ScreensMiscTest {

    /** As on a device, Retrofit hands its callbacks to the main thread (it reads java.vm.name once). */
    @Before
    public void retrofitOnMainThread() throws ClassNotFoundException {
        // Kept so the real JVM name can be put back afterwards.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Class.forName with initialize true runs Platform's static setup now, while the
            // property reads "Dalvik"; later uses find the class already initialized. If it was
            // initialized earlier in this JVM, the call changes nothing.
            Class.forName("retrofit2.Platform", true, ScreensMiscTest.class.getClassLoader());
        } finally {
            // Restored in finally, so the property is put back even if loading the class throws.
            System.setProperty("java.vm.name", vm);
        }
    }

    private static SQLiteDatabase myDB() {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("myDB", 0, null);
        // Same column layout as the screen's table; IF NOT EXISTS keeps rows already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS job_dett (id integer NOT NULL PRIMARY KEY AUTOINCREMENT, data_id VACHAR,des VACHAR,title VACHAR,expdate VACHAR,is_active VACHAR,sdes VACHAR);");
        return db;
    }

    /** Once the jobs were loaded, an open lists the stored active jobs without asking the server. */
    @Test
    public void storedJobAlertsAreListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = myDB();
        db.execSQL("INSERT INTO job_dett (data_id,des,title,expdate,is_active,sdes) values ('5','d','Stored','2030-01-01','0','s')");
        // This row has is_active '1' and the expected count below is 1, so rows marked '1' are not
        // listed.
        db.execSQL("INSERT INTO job_dett (data_id,des,title,expdate,is_active,sdes) values ('6','d','Withdrawn','2030-01-01','1','s')");
        // jobload set to 1 is the flag that sends the screen to its stored rows instead of the
        // server.
        new SharedPreference1().putInt(app, "jobload", 1);

        Main_job screen = Robolectric.buildActivity(Main_job.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** A jobs download that fails after the user left the screen is made again on the next open. */
    @Test
    public void jobAlertsLoadOnTheNextOpenAfterAFailedDownload() throws Exception {
        myDB();
        testsupport.BackendServer.failNext("www.jobs-portal.example/tnpsc/jobs/getjobs.php");
        java.util.List<Runnable> held = new java.util.ArrayList<>();
        // AsyncTasks are queued in held instead of running, so the failing download cannot run
        // until the screen below has been destroyed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        Robolectric.buildActivity(Main_job.class).setup().pause().stop().destroy();
        // reset puts back the normal executor before the held tasks run, so the next open's tasks
        // run as usual.
        ShadowPausedAsyncTask.reset();
        // The queued download now fails against a screen that no longer exists.
        held.forEach(Runnable::run);
        QuizTestSupport.settle(100);

        Main_job screen = Robolectric.buildActivity(Main_job.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.list);
        // The seeded table is empty, so the 2 items expected here are the jobs the second open
        // fetches from the backend.
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) QuizTestSupport.settle(100);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** The score accordion keeps at most one section open. */
    @Test
    public void scoreSectionsOpenOneAtATime() {
        Score_Activity screen = Robolectric.buildActivity(Score_Activity.class).setup().get();
        // Opening section 1 first lets the next click show that opening section 2 closes it.
        screen.findViewById(R.id.rly_layy1).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_layy1).getVisibility());
        screen.findViewById(R.id.rly_layy2).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.lin_layy1).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lin_layy2).getVisibility());
        // A second click on the open section closes it, leaving none open.
        screen.findViewById(R.id.rly_layy2).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.lin_layy2).getVisibility());
        assertTrue(screen.findViewById(R.id.lin_layy3).getVisibility() == View.GONE);
    }

    private static ActvityFeedback feedbackForm(String feedback, String mobile) {
        ActvityFeedback form = Robolectric.buildActivity(ActvityFeedback.class).setup().get();
        ((RadioButton) form.findViewById(R.id.feedback_type_problem)).setChecked(true);
        form.edittextfeedback.setText(feedback);
        form.edittextmobile.setText(mobile);
        // Email is filled so that only the mobile number and the message vary between tests.
        form.edittextmail.setText("reader@mail.example");
        return form;
    }

    /** Submit sends the chosen type, the mobile number and the message, and the form closes. */
    @Test
    public void feedbackIsSentWithItsTypeAndMobile() throws Exception {
        testsupport.BackendServer.ensureStarted();
        ActvityFeedback form = feedbackForm("Add more tests", "9876543210");
        assertEquals("பிரச்சனை", form.feedbackType);

        form.buttonsubmit.performClick();
        // Submit closes the form only after the send, so waiting for isFinishing is waiting for
        // the upload.
        for (int i = 0; i < 100 && !form.isFinishing(); i++) QuizTestSupport.settle(100);

        String stored = QuizTestSupport.serverTable("appFeedback");
        // The server table is JSON text, so the two newlines between the number line and the
        // message appear as escaped \n; the Java string doubles the backslash.
        assertTrue(stored, stored.contains("Mobile Number : 9876543210\\n\\nAdd more tests"));
        assertTrue(stored, stored.contains("\"feedbacktype\":\"பிரச்சனை\""));
        assertTrue(form.isFinishing());
    }

    /**
     * Rules: a short number sends nothing; without a number Submit asks for one, and that
     * prompt's send button sends no message of blanks and closes.
     */
    @Test
    public void feedbackNeedsATenDigitNumberOrThePromptsSend() throws Exception {
        // Snapshot of the server table; the equality check at the end proves that no row was
        // added.
        String before = QuizTestSupport.serverTable("appFeedback");
        // Five digits is short of the ten the rule needs, so Submit only shows the toast.
        ActvityFeedback form = feedbackForm("Add more tests", "98765");
        form.buttonsubmit.performClick();
        assertEquals("உங்கள் மொபைல் எண்ணை சரியாக உள்ளிடவும்", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        form.edittextmobile.setText("");
        // Whitespace only, so the prompt's send has nothing real to send.
        form.edittextfeedback.setText("   ");
        form.buttonsubmit.performClick();
        AlertDialog prompt = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt's positive button is its send button.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        QuizTestSupport.settle(500);

        assertEquals(before, QuizTestSupport.serverTable("appFeedback"));
        // The form is still open and the prompt is gone, so the send closed only the prompt.
        assertFalse(form.isFinishing());
        assertFalse(prompt.isShowing());
    }

    /** The privacy policy opens from the feedback form. */
    @Test
    public void feedbackFormOpensThePrivacyPolicy() {
        ActvityFeedback form = Robolectric.buildActivity(ActvityFeedback.class).setup().get();
        form.findViewById(R.id.privacy).performClick();
        assertEquals(Main_policy.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** The chat shows the stored conversation; an empty message is not sent. */
    @Test
    public void chatShowsTheConversationAndRefusesEmptyMessages() throws Exception {
        SQLiteDatabase db = myDB();
        // Same columns as the chat's table; uid 1 and 0 mark the two sides of the conversation in
        // the seeded rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS feed_back (id integer NOT NULL PRIMARY KEY AUTOINCREMENT,uid integer,message VARCHAR,date VARCHAR,time VARCHAR,isshow INT(4) default 0,type integer);");
        db.execSQL("INSERT INTO feed_back(uid,message,date,time,type) values ('1','Welcome','16/12/2026','10:00','1')");
        db.execSQL("INSERT INTO feed_back(uid,message,date,time,type) values ('0','Thanks','16/12/2026','10:05','0')");

        Chat_Activity chat = Robolectric.buildActivity(Chat_Activity.class).setup().get();
        ListView messages = chat.findViewById(R.id.msg_list);
        assertEquals(2, messages.getAdapter().getCount());

        EditText text = chat.findViewById(R.id.txt_msg);
        text.setText("");
        chat.findViewById(R.id.but_sent).performClick();
        // The empty field gets an error and the list stays at 2, so nothing was sent or stored.
        assertEquals("Please enter your text", String.valueOf(text.getError()));
        assertEquals(2, messages.getAdapter().getCount());
        chat.finish();
    }

    /** The player (audio_play): plays the named downloaded file and shows its length. */
    @Test
    public void audioPlayerPlaysTheNamedFile() {
        // The path must match the one audio_play builds from external storage,
        // Utils.APP_PATH_SD_CARD and the "filee" name, or the shadow media player finds no media
        // for it.
        android.net.Uri file = android.net.Uri.parse(android.os.Environment.getExternalStorageDirectory() + Utils.APP_PATH_SD_CARD + "lesson.mp3");
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), file),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(185000, 0));
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), audio_play.class).putExtra("filee", "lesson.mp3");
        audio_play player = Robolectric.buildActivity(audio_play.class, open).setup().get();
        assertEquals("lesson.mp3", ((android.widget.TextView) player.findViewById(R.id.filename)).getText().toString());

        // The same button both plays and pauses; the second click below stops playback.
        player.findViewById(R.id.ply_but).performClick();
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals("03 : 05", ((android.widget.TextView) player.findViewById(R.id.tot_time)).getText().toString());
        player.findViewById(R.id.ply_but).performClick();
        assertFalse(player.mediaPlayer.isPlaying());
        player.finish();
    }

    private static Filter_Activity filterScreen(String mode) throws Exception {
        testsupport.BackendServer.ensureStarted();
        // The mode stored under "filters_action" chooses which list the screen loads.
        new SharedPreference().putString(RuntimeEnvironment.getApplication(), "filters_action", mode);
        Filter_Activity screen = Robolectric.buildActivity(Filter_Activity.class).setup().get();
        // Returns once the list has loaded, or after 100 rounds with it still empty.
        for (int i = 0; i < 100 && screen.getFilterItems().isEmpty(); i++) QuizTestSupport.settle(100);
        return screen;
    }

    private static void tick(Filter_Activity screen, int row) {
        android.widget.ListView list = screen.findViewById(R.id.listt);
        // getView with no recycled view inflates that row fresh; ticking its checkbox is what
        // changes the saved result.
        android.view.View item = list.getAdapter().getView(row, null, list);
        ((android.widget.CheckBox) item.findViewById(R.id.checkbox)).setChecked(true);
    }

    /** Chosen topics are saved on this device under their own key; "all" comes first. */
    @Test
    public void topicChoiceIsSaved() throws Exception {
        Filter_Activity screen = filterScreen("topics");
        // Four rows, row 0 being "all".
        assertEquals(4, screen.getFilterItems().size());
        tick(screen, 2);
        tick(screen, 3);
        screen.findViewById(R.id.save_but).performClick();
        // Ticked row indexes are saved comma-separated under the key "filters_action_" plus the
        // mode.
        assertEquals("2,3", new SharedPreference().getString(screen, "filters_action_topics"));
        // Opened again, the saved topics are ticked.
        java.util.List<ValueHolder> again = filterScreen("topics").getFilterItems();
        // The reopened screen marks rows 2 and 3 from the saved "2,3".
        assertEquals("[false, false, true, true]", again.stream().map(row -> row.flag).collect(java.util.stream.Collectors.toList()).toString());
        // Ticking "all" ticks every row.
        tick(screen, 0);
        screen.findViewById(R.id.save_but).performClick();
        assertEquals("0,1,2,3", new SharedPreference().getString(screen, "filters_action_topics"));
    }

    /** Rule: a district is a single choice, saved and sent to the server; the screen then closes. */
    @Test
    public void districtChoiceIsSingleAndSent() throws Exception {
        // The device id is what the server row carries in its "email" field, checked below.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-7");
        Filter_Activity screen = filterScreen("district");
        tick(screen, 0);
        // Ticking row 2 after row 0 leaves only one district chosen.
        tick(screen, 2);
        screen.findViewById(R.id.save_but).performClick();
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) QuizTestSupport.settle(100);
        // Row 2 saves "3", so a district is saved by its own value, not by its row index as topics
        // are.
        assertEquals("3", new SharedPreference().getString(screen, "filters_action_district"));
        assertTrue(QuizTestSupport.serverTable("devices").contains("\"email\":\"device-7\",\"regId\":\"\",\"districtid\":\"3\""));
        assertTrue(screen.isFinishing());
    }

    /** A district save that the server fails closes its progress and keeps the screen, so the user can save again (FilterSubmitCallback). */
    @Test
    public void aFailedDistrictSaveClosesItsProgress() throws Exception {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "device-8");
        Filter_Activity screen = filterScreen("district");
        tick(screen, 2);
        // Set after the list has loaded, so only the save request fails.
        testsupport.BackendServer.failNext("api.example/appgcm/gcmtnpsc/districtupdate.php");
        screen.findViewById(R.id.save_but).performClick();
        // DialogUtils.progressDialog is a static, so the test can watch the save's progress dialog
        // close.
        for (int i = 0; i < 100 && DialogUtils.progressDialog.isShowing(); i++) QuizTestSupport.settle(100);
        assertFalse(DialogUtils.progressDialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    /** The in-app page shows a link's page, or the given text as HTML, or an apology without one. */
    @Test
    public void inAppPageShowsLinkOrText() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        WebviewActivity link = Robolectric.buildActivity(WebviewActivity.class,
                new android.content.Intent(app, WebviewActivity.class).putExtra("title", "T").putExtra("message", "https://www.bookstore.example/page")).setup().get();
        assertEquals("https://www.bookstore.example/page", org.robolectric.Shadows.shadowOf(link.web).getLastLoadedUrl());

        WebviewActivity text = Robolectric.buildActivity(WebviewActivity.class,
                new android.content.Intent(app, WebviewActivity.class).putExtra("message", "<b>Group IV</b>")).setup().get();
        // Text that is not a link is loaded as data, wrapped in <br> on both sides.
        assertTrue(org.robolectric.Shadows.shadowOf(text.web).getLastLoadDataWithBaseURL().data.contains("<br><b>Group IV</b><br>"));

        WebviewActivity none = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        // With no extras at all, a fixed fallback text is loaded instead.
        assertTrue(org.robolectric.Shadows.shadowOf(none.web).getLastLoadDataWithBaseURL().data.contains("மன்னிக்கவும்"));
    }

    /** The privacy policy loads fresh from its page, with screenshots blocked. */
    @Test
    public void privacyPolicyLoads() {
        Main_policy policy = Robolectric.buildActivity(Main_policy.class).setup().get();
        android.webkit.WebView page = policy.findViewById(R.id.webb);
        assertEquals("https://www.appmaker.example/privacy.php", org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        // FLAG_SECURE on the window is what blocks screenshots.
        assertTrue((policy.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    /** The portal page opens in app, and its script's Android.showToast("close") closes it. */
    @Test
    public void portalClosesFromItsScript() throws Exception {
        android.content.Intent open = new android.content.Intent(RuntimeEnvironment.getApplication(), brinoria.tn.police.exams.activity.WebviewActivity.class)
                .putExtra("title", "Portal").putExtra("message", "https://main-portal.example/");
        brinoria.tn.police.exams.activity.WebviewActivity portal = Robolectric.buildActivity(brinoria.tn.police.exams.activity.WebviewActivity.class, open).setup().get();
        assertEquals("https://main-portal.example/", org.robolectric.Shadows.shadowOf(portal.webView).getLastLoadedUrl());
        // The page's script reaches the app through the object registered as "Android"; it is
        // called by reflection, as the script would call it.
        Object bridge = org.robolectric.Shadows.shadowOf(portal.webView).getJavascriptInterface("Android");
        bridge.getClass().getMethod("showToast", String.class).invoke(bridge, "hello");
        assertFalse(portal.isFinishing());
        // "Close" with a capital finishes the screen, so the match does not depend on the word's
        // case.
        bridge.getClass().getMethod("showToast", String.class).invoke(bridge, "Close");
        assertTrue(portal.isFinishing());
    }

    @Test
    public void syllabusLinkOpensThePageListAndAChoiceShowsItsPage() {
        // A view intent for the all_syllabus path on the start screen forwards to the syllabus
        // page list.
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://examapp.example/app/all_syllabus"));
        Robolectric.buildActivity(Main_Indexing.class, link).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainPadathittam.class.getName(), started.getComponent().getClassName());
        MainPadathittam screen = Robolectric.buildActivity(MainPadathittam.class, started).setup().get();
        androidx.appcompat.widget.AppCompatSpinner exams = screen.findViewById(R.id.spin_lan);
        exams.setSelection(3);
        // The listener is called directly so the choice is reported; position 3 loads sys4.html,
        // so page files are numbered from 1.
        exams.getOnItemSelectedListener().onItemSelected(exams, null, 3, 3);
        assertEquals("file:///android_asset/padathittam/sys4.html", shadowOf(screen.content).getLastLoadedUrl());
    }
}

/*
 * Drives the app's home screen (Main_Activity) the way a user does, to check that each entry
 * starts a working screen. Each test taps a navigation-drawer item, a dialog button or a menu
 * action, and finds the Intent the home started. It then builds that activity from the same Intent
 * and checks its views or the records the local BackendServer holds. setUp resets the shared
 * backend and opens a new home before every test. The helpers build on each other: drawer fires
 * the menu action, started finds the matching Intent, and open does both and returns the live
 * screen. The cart tests first give a user a profile and books on the server, then log in through
 * the number and OTP screens the way the store does.
 */
package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.bookstore.resources.IdRes;
import app.payment.PdfStoreFragment;
import brinoria.ActivityNewSyllabus;
import brinoria.ActvityFeedback;
import brinoria.book.store.library.BookStoreTest;
import brinoria.book.store.library.activity.BrinoriaBookStore_Cart_list;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_otp;
import brinoria.jobs.career.placement.activity.Job_lib_JobsMainActivity;
import brinoria.pdf.store.library.Language_Activity;
import brinoria.pdf.store.library.MainActivity;
import brinoria.pdf.store.library.PdfCatalogueTest;
import brinoria.pdf.store.library.PdfDetailsTest;
import brinoria.pdf.store.library.PdfTopicsActivity;
import brinoria.pdf.store.library.WebDetailsSingle;
import notes.ActivityNotesHome;
import notes.ui.NotesDatabaseHelper;
import network.ApiClient;
import org.json.JSONArray;
import org.json.JSONObject;
import testsupport.BackendServer;
import testsupport.LegacyHttpTestRunner;

/** Each screen that the home starts, through a tap on its drawer (or the screen named), doing its job; About TNPSC's is ScreensAboutTest. */
// The book offers (Main_flipkart) load over https:// with the legacy Apache client.
@RunWith(LegacyHttpTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
// Noti_Bookmark's buttons need real text metrics (as in ScreensBookmarksTest).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeEntriesTest {
    /**
     * The Robolectric application; started and shadowOf(app) read from it the queue of activities
     * that the code under test asked to start.
     */
    private Application app;
    /**
     * The home opened in setUp; drawer, ratingPopup and the back-navigation checks all act on this
     * instance.
     */
    private Main_Activity home;

    @Before
    public void setUp() throws Exception {
        // Every test below posts to this backend, reads its SMS log or loads screens that call it,
        // so it is started (if needed) and reset before the home opens.
        BackendServer.ensureStarted();
        BackendServer.reset();
        app = RuntimeEnvironment.getApplication();
        // A new home for each test, so dialogs and drawer state from one test are not seen in the
        // next.
        home = HomeScreenTest.openHome(app);
    }

    /** A tap on a drawer item of the home. */
    private void drawer(int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
    }

    /** The screen of that class, once it is started (the home's app-open popup may come in between). */
    private Intent started(Class<?> screen) throws Exception {
        // Looks through the started activities for one of this class, past any popup the home
        // shows on opening; a null result means it never came.
        Intent found = HomePopupTest.started(app, screen, 800);
        // The failure names the screen that was expected, which the bare null from the line above
        // would not show.
        assertNotNull(screen.getSimpleName() + " was not started", found);
        return found;
    }

    /**
     * Taps the drawer item, then builds the screen from the very Intent the home sent, so its
     * extras reach onCreate as on a device. setup runs create, start, resume and visible before
     * the live activity is returned for view checks.
     */
    private <T extends Activity> T open(int item, Class<T> screen) throws Exception {
        drawer(item);
        return Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    @Test
    public void notesListsTheStoredNotes() throws Exception {
        // The note is written straight through the database helper before the screen opens, so the
        // count of 1 below must come from the list reading the stored notes when it is created.
        new NotesDatabaseHelper(app).insertNote("Polity", "Article 21", "");
        ActivityNotesHome notes = open(R.id.nav_notes, ActivityNotesHome.class);
        assertEquals(1, ((RecyclerView) notes.findViewById(R.id.notes_list)).getAdapter().getItemCount());
    }

    @Test
    public void feedbackOpensTheFormFromTheDrawer() throws Exception {
        // The drawer's entry is checked against the rating popup's No
        // (ratingPopupNoOpensTheFeedbackForm): the form's "from" extra is 1 from here and 2 from
        // there.
        drawer(R.id.nav_send_feedback);
        Intent form = started(ActvityFeedback.class);
        assertEquals(1, form.getIntExtra("from", 0));
        // Building the form from that Intent checks that it starts with the extra without
        // throwing; nothing more is asserted.
        Robolectric.buildActivity(ActvityFeedback.class, form).setup();
    }

    /** The exit dialog's Rate shows the rating popup. */
    private Dialog ratingPopup() {
        // Back on the home shows the exit dialog instead of closing the screen; the latest dialog
        // is that exit dialog.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Tapping Rate replaces the exit dialog with the rating popup, which becomes the latest
        // dialog; the next asserts check that one shows and the other is gone.
        exit.findViewById(R.id.exit_rate).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertFalse(exit.isShowing());
        // Tapping Rate records "1" under ratedOrNot in the app's preferences.
        assertEquals("1", Main_Activity.prefs.getString(home, "ratedOrNot"));
        // Its request is Unicode Tamil, shown in the plain font.
        assertFalse(inBamini(popup.findViewById(R.id.txtContent)));
        return popup;
    }

    /** Whether the view shows its text in the app's Bamini font (baamini.ttf, which Android keeps as one Typeface once loaded). */
    private static boolean inBamini(View view) {
        // A view with no typeface set returns null here, which counts as not Bamini.
        android.graphics.Typeface face = ((TextView) view).getTypeface();
        // Android keeps one Typeface per font asset once it is loaded, so equals on a newly
        // created copy compares it with the face the view holds.
        return face != null && face.equals(android.graphics.Typeface.createFromAsset(view.getContext().getAssets(), "baamini.ttf"));
    }

    @Test
    public void ratingPopupYesOpensTheStorePage() throws Exception {
        // Yes is checked against No (next test): Yes starts RateUs and No starts the feedback
        // form.
        Dialog popup = ratingPopup();
        popup.findViewById(R.id.btnYes).performClick();
        started(RateUs.class);
        assertFalse(popup.isShowing());
        // The home stays open after the store page starts; only the popup closes.
        assertFalse(home.isFinishing());

        // The drawer's Rate Us asks its question (in Bamini, as its answers are) before its Yes opens the store page.
        drawer(R.id.nav_rate);
        // The drawer's Rate Us shows its own dialog, separate from the exit-path popup above.
        Dialog rate = ShadowDialog.getLatestDialog();
        TextView question = rate.findViewById(R.id.tvTitle);
        // The question is stored in the Bamini encoding, so convertToTamil turns it into Unicode
        // Tamil before its first word is compared; the raw text is the failure message.
        assertTrue(question.getText().toString(), CodetoTamilUtil.convertToTamil(0, question.getText().toString()).startsWith("இந்த "));
        assertTrue(inBamini(question));
        // The dialog's Yes button has its own id (yes_but), not the popup's btnYes.
        rate.findViewById(R.id.yes_but).performClick();
        started(RateUs.class);
    }

    @Test
    public void ratingPopupNoOpensTheFeedbackForm() throws Exception {
        Dialog popup = ratingPopup();
        popup.findViewById(R.id.btnNo).performClick();
        // from = 2 marks the form as opened by the rating popup's No, where the drawer entry
        // passes 1.
        assertEquals(2, started(ActvityFeedback.class).getIntExtra("from", 0));
        // The home also records feedbackMode 1 on this path.
        assertEquals(1, home.feedbackMode);
        assertFalse(popup.isShowing());
    }

    // A shared link to a page that this version has no screen for starts the app as a plain launch does (Main_Indexing stayed open, empty).
    @Test
    public void aLinkToAnUnknownPageStartsTheApp() throws Exception {
        // The launcher gets a VIEW Intent whose path names a page it does not know; it must still
        // finish and hand over to Main_open, as a plain launch does.
        Main_Indexing launcher = Robolectric.buildActivity(Main_Indexing.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://examapp.example/app/share:group4-results"))).setup().get();
        assertTrue(launcher.isFinishing());
        started(Main_open.class);
    }

    @Test
    public void myOrdersAsksAnUnregisteredUserToLogInFirst() throws Exception {
        // A book list's link was opened before (its Back left the app, with no store home to take back the app's name).
        Robolectric.buildActivity(Main_Indexing.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://examapp.example/app/https://www.bookstore.example/bookstore/list.php?c=mail&grid"))).setup();
        // Without a logged-in user, My Orders opens the number login first; the "my_orders" action
        // travels with it so the store can show the orders once login succeeds.
        BrinoriaBookStore_Main_num_reg login = open(R.id.nav_my_orders, BrinoriaBookStore_Main_num_reg.class);
        assertEquals("my_orders", login.getIntent().getStringExtra("action"));

        // After the login the store shows the orders; Back from the store's home returns to this home, opening no second one.
        String mobile = "9876500012";
        // The server's login action returns a JSON array whose first object holds the user_id for
        // this number.
        String user = new JSONArray(ApiClient.post(new JSONObject().put("action", "login").put("mobilenumber", mobile), utils.AppUtils.apiUrl)).getJSONObject(0).getString("user_id");
        // The user is given a name and one address on the server (the same call cartAfterLogin
        // makes) before the login screen sends the number.
        ApiClient.post(new JSONObject().put("action", "register").put("user_id", user).put("firstname", "Malar").put("email", "").put("mobilenumber1", mobile)
                .put("mobilenumber2", "").put("addressid[0]", "").put("addressline1[0]", "4 Lake Road").put("state[0]", "Tamil Nadu")
                .put("district[0]", "Salem").put("pincode[0]", "636001"), utils.AppUtils.apiUrl);
        // Typing the number and tapping log in makes the server send an OTP, which the OTP screen
        // then waits for.
        login.mobileInput.setText(mobile);
        login.logButton.performClick();
        BrinoriaBookStore_Main_otp otp = Robolectric.buildActivity(BrinoriaBookStore_Main_otp.class, started(BrinoriaBookStore_Main_otp.class)).setup().get();
        // The latest SMS the backend recorded is the one sent for this login.
        String sms = BackendServer.messages().get(BackendServer.messages().size() - 1);
        // The OTP is read as the last four characters of that message.
        otp.edt_otp.setText(sms.substring(sms.length() - 4));
        otp.tv_Subimt.performClick();
        BrinoriaBookStore_MainBookActivity store = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class,
                started(BrinoriaBookStore_MainBookActivity.class)).setup().get();
        // With the login done, the store home started with the action goes on to the orders list.
        started(brinoria.book.store.library.activity.BrinoriaBookStore_MyOrders_list.class);
        store.onBackPressed();
        // After Back from the store home no Main_open is started, so the home this test opened is
        // the one the user returns to.
        assertEquals(null, HomePopupTest.started(app, Main_open.class, 1));
    }

    @Test
    public void contactMailsOrCallsCustomerCare() {
        drawer(R.id.nav_contact);
        // Contact shows a two-row list dialog: row 0 writes a mail and row 1 dials.
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(2, rows.getAdapter().getCount());
        // Row 0 starts a chooser; the mail Intent is the one wrapped in its EXTRA_INTENT.
        rows.performItemClick(null, 0, 0);
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@acme.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The dialog closes after a row is picked, so the drawer item is tapped again to reach row
        // 1.
        drawer(R.id.nav_contact);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The call row starts ACTION_DIAL directly, with no chooser around it.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+910000000000", call.getDataString());
    }

    @Test
    public void courseOpensTheProfileRegistrationForTheCourse() throws Exception {
        open(R.id.nav_course, ProfileActivity.class);
        // The course entry stores 1 under group4_c in the app's shared preferences before the
        // profile screen opens.
        assertEquals(1, new SharedPreference().getInt(app, "group4_c"));
        // The registration dialog appears only after the screen has set up, so it is awaited
        // rather than checked at once.
        BookStoreTest.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.reg) != null);
    }

    @Test
    public void bookStoreShowsItsHome() throws Exception {
        BrinoriaBookStore_MainBookActivity store = open(R.id.nav_book_store, BrinoriaBookStore_MainBookActivity.class);
        // Waits until the home fragment has finished its first load and placed at least one module
        // view from the server's reply.
        BookStoreTest.await(() -> !store.homeFragment.firstLoading && store.homeFragment.moduleLayout.getChildCount() > 0);
    }

    @Test
    public void jobsBoardListsTheJobs() throws Exception {
        // A device has an ANDROID_ID; every jobs request sends it.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Job_lib_JobsMainActivity jobs = open(R.id.nav_jobs, Job_lib_JobsMainActivity.class);
        // The list counts as loaded only when the recycler view is visible and the jobs list holds
        // at least one entry.
        BookStoreTest.await(() -> jobs.getRecyclerView().getVisibility() == View.VISIBLE && !jobs.getJoblibJobs_list().isEmpty());
    }

    /** The store after a language pick lists each PDF once, and a buyer's order carries the store's campaign. */
    @Test
    @Config(shadows = {PdfCatalogueTest.SpinnerSelectsOnce.class, PdfCatalogueTest.SpinnerShadow.class})
    public void pdfStoreListsEachPdfOnceAndItsOrdersCarryTheCampaign() throws Exception {
        // The PDF store entry opens the language picker, whose two languages come from the server.
        Language_Activity languages = open(R.id.nav_pdf_store, Language_Activity.class);
        ListView list = languages.findViewById(pdfstore.ViewIds.language_listview);
        BookStoreTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // The row's view is built and clicked by hand to pick the first language; submit then
        // starts the topics screen.
        list.getAdapter().getView(0, null, list).performClick();
        languages.findViewById(pdfstore.ViewIds.submit_language).performClick();
        // The topics screen is created, started and resumed but not yet made visible, so the check
        // below runs before anything can start a second load.
        ActivityController<PdfTopicsActivity> store = Robolectric.buildActivity(PdfTopicsActivity.class, started(PdfTopicsActivity.class)).create().start().resume();
        PdfStoreFragment pdfs = (PdfStoreFragment) PdfCatalogueTest.tab(store.get());
        // Its first load has the language picked: resuming starts no second one (whose reply would be listed too).
        assertFalse(pdfs.getSwipeRefresh().isRefreshing());
        store.visible();
        // settled waits for the list to stop changing and returns the ids shown: exactly "1" and
        // "2", each once.
        assertEquals(List.of("1", "2"), PdfCatalogueTest.settled(pdfs));

        // Buying the first PDF without a login opens the PDF store's own login screen
        // (MainActivity), where the number is logged in.
        PdfCatalogueTest.row(pdfs.getRecyclerView(), 0).itemView.findViewById(pdfstore.ViewIds.txt_buybook).performClick();
        PdfDetailsTest.logIn(Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get(), "9876500021");
        // The server's record store is reached by reflection.
        Object server = BackendServer.ensureStarted(), orders = server.getClass().getMethod("store").invoke(server);
        // Polls until a pdfOrders record whose campaign field is TNPSC exists; a reflection
        // failure fails the test at once instead of being retried.
        BookStoreTest.await(() -> {
            try {
                return orders.getClass().getMethod("find", String.class, String.class, String.class).invoke(orders, "pdfOrders", "campaign", "TNPSC") != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** A PDF's share text carries its product link, and that link opens the same PDF through the launcher. */
    @Test
    @Config(shadows = {PdfCatalogueTest.SpinnerSelectsOnce.class, PdfCatalogueTest.SpinnerShadow.class})
    public void aSharedPdfsLinkOpensThatPdf() throws Exception {
        Language_Activity languages = open(R.id.nav_pdf_store, Language_Activity.class);
        ListView list = languages.findViewById(pdfstore.ViewIds.language_listview);
        BookStoreTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(0, null, list).performClick();
        languages.findViewById(pdfstore.ViewIds.submit_language).performClick();
        // The same language pick as the test above, with setup building the topics screen in one
        // step.
        PdfStoreFragment pdfs = (PdfStoreFragment) PdfCatalogueTest.tab(Robolectric.buildActivity(PdfTopicsActivity.class, started(PdfTopicsActivity.class)).setup().get());
        assertEquals(List.of("1", "2"), PdfCatalogueTest.settled(pdfs));

        // Offline the share offers its text at once (online it goes through Firebase Dynamic Links, not here).
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        PdfCatalogueTest.row(pdfs.getRecyclerView(), 0).itemView.findViewById(pdfstore.ViewIds.txt_share).performClick();
        Intent chooser;
        // Other screens may have been started before the share; those Intents are skipped until
        // the chooser appears.
        do chooser = shadowOf(app).getNextStartedActivity(); while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        String link = "https://examapp.example/app/https://www.bookstore.example/pdf_store/pdf-1?c=TNPSC&id=1&close=1";
        // The text offered to the share targets is in the wrapped Intent's EXTRA_TEXT.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(link));

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The manifest sends this link to the launcher, so a tap on it elsewhere would reach
        // Main_Indexing.
        assertEquals(Main_Indexing.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(Main_Indexing.class, view).setup();
        // The launcher turns the link into the single-PDF page, built here from the Intent it
        // started.
        WebDetailsSingle page = Robolectric.buildActivity(WebDetailsSingle.class, started(WebDetailsSingle.class)).setup().get();
        // The product id is filled in only when the server's reply has been handled, so it is
        // awaited before the title is read.
        BookStoreTest.await(() -> page.getProductId().equals("1"));
        assertEquals("Group IV model papers", ((TextView) page.findViewById(R.id.txt_detailbook)).getText().toString());
    }

    @Test
    public void schoolBooksOfferPracticeForASubject() throws Exception {
        ActivityNewSyllabus books = open(R.id.nav_school_books, ActivityNewSyllabus.class);
        // Tapping the Tamil new-syllabus entry has to put the practice text on screen; shownText
        // looks for it among the shown views.
        books.findViewById(R.id.text_new_syllabus_tamil).performClick();
        QuizTestSupport.shownText("பயிற்சி");
    }

    @Test
    public void modelExamShowsItsFirstQuestion() throws Exception {
        Questions1_model exam = open(R.id.nav_model_exam, Questions1_model.class);
        assertTrue(exam.totalQuestionCount > 0);
        // The counter reads "1 / N", where N is the exam's totalQuestionCount; the assert above
        // makes sure N is not zero.
        assertEquals("1 / " + exam.totalQuestionCount, ((TextView) exam.findViewById(R.id.quescunt)).getText().toString());
    }

    @Test
    public void chatSendsAndShowsAMessage() throws Exception {
        Chat_Activity chat = open(R.id.nav_chat, Chat_Activity.class);
        ListView messages = chat.findViewById(R.id.msg_list);
        ((EditText) chat.findViewById(R.id.txt_msg)).setText("Please add Group II tests");
        // Sending posts the message; the list gets its one row only after the reply, so the count
        // is awaited.
        chat.findViewById(R.id.but_sent).performClick();
        BookStoreTest.await(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1);
        chat.finish();
    }

    @Test
    public void filterEntriesListTheTopicsOrTheDistricts() throws Exception {
        // Both drawer entries open the same Filter_Activity; the Intent decides whether topics or
        // districts are listed.
        Filter_Activity topics = open(R.id.nav_filter_topics, Filter_Activity.class);
        // The topic list must reach exactly four items.
        BookStoreTest.await(() -> topics.getFilterItems().size() == 4);
        Filter_Activity districts = open(R.id.nav_filter_district, Filter_Activity.class);
        BookStoreTest.await(() -> !districts.getFilterItems().isEmpty());
        // The districts title is told apart from the topics title by a Tamil word in the title
        // text.
        assertTrue(((TextView) districts.findViewById(R.id.tit_txt)).getText().toString().contains("மாவட்டத்தை"));
    }

    @Test
    public void userDetailsOffersTheServersDistricts() throws Exception {
        UserDetaildia form = open(R.id.nav_user_details, UserDetaildia.class);
        Spinner districts = form.findViewById(R.id.district_spinner);
        // The spinner must hold more than one entry, so a single entry alone does not pass.
        BookStoreTest.await(() -> districts.getAdapter() != null && districts.getAdapter().getCount() > 1);
    }

    /** The page that the server sends for the URL that a web view loads (a 404 throws). */
    private static String served(String url) throws Exception {
        // The page is fetched straight from the server with java.net.URL; a 404 makes openStream
        // throw, failing the test.
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            return new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void homeBookOpensTheServersLink() throws Exception {
        open(R.id.nav_home_book, Tnpsc_home_book.class);
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, started(WebviewActivity.class)).setup().get();
        // The web view's last loaded URL is fetched again here, because Robolectric's web view
        // does not render pages; the served text must hold the book line.
        assertTrue(served(shadowOf(page.web).getLastLoadedUrl()).contains("Indian polity - Rs. 450"));
    }

    @Test
    public void policeExamsOpenThePortal() throws Exception {
        brinoria.tn.police.exams.activity.WebviewActivity portal = open(R.id.nav_police, brinoria.tn.police.exams.activity.WebviewActivity.class);
        // The police portal is checked the same way: its last loaded URL is fetched and the served
        // page must hold the heading.
        assertTrue(served(shadowOf(portal.webView).getLastLoadedUrl()).contains("<h3>Police exams</h3>"));
    }

    /** The store's cart from the drawer, opened as the store does it after a login by OTP. */
    private BrinoriaBookStore_Cart_list cart() throws Exception {
        BrinoriaBookStore_Cart_list cart = Robolectric.buildActivity(BrinoriaBookStore_Cart_list.class, started(BrinoriaBookStore_Cart_list.class)).setup().get();
        // The checkout button is enabled only once the cart has loaded.
        BookStoreTest.await(() -> cart.checkoutButton.isEnabled());
        Thread.sleep(300); // any later reply of a second load
        // Running the main looper's queued tasks after the wait hands any late second reply to the
        // cart, so a doubled list would already show when a test checks it.
        shadowOf(Looper.getMainLooper()).idle();
        return cart;
    }

    /** A user known to the store (name, address, books 101 and 103 in the cart) logs in from the store's cart icon. */
    private BrinoriaBookStore_Cart_list cartAfterLogin(String mobile) throws Exception {
        JSONObject login = new JSONObject().put("action", "login").put("mobilenumber", mobile);
        // The login reply carries the user_id that the register and add_to_cart calls below need.
        String user = new JSONArray(ApiClient.post(login, utils.AppUtils.apiUrl)).getJSONObject(0).getString("user_id");
        ApiClient.post(new JSONObject().put("action", "register").put("user_id", user).put("firstname", "Malar").put("email", "").put("mobilenumber1", mobile)
                .put("mobilenumber2", "").put("addressid[0]", "").put("addressline1[0]", "4 Lake Road").put("state[0]", "Tamil Nadu")
                .put("district[0]", "Salem").put("pincode[0]", "636001"), utils.AppUtils.apiUrl);
        // Books 101 and 103 are put in the server's cart before the UI login, so the cart opened
        // afterwards loads them.
        for (String book : new String[] {"101", "103"}) {
            ApiClient.post(new JSONObject().put("action", "add_to_cart").put("user_id", user).put("bookid", book), utils.AppUtils.apiUrl);
        }
        // With no user logged in, the store's cart icon opens the number screen instead of the
        // cart.
        open(R.id.nav_book_store, BrinoriaBookStore_MainBookActivity.class).findViewById(IdRes.cart_icon).performClick();
        BrinoriaBookStore_Main_num_reg number = Robolectric.buildActivity(BrinoriaBookStore_Main_num_reg.class, started(BrinoriaBookStore_Main_num_reg.class)).setup().get();
        number.mobileInput.setText(mobile);
        number.logButton.performClick();
        BrinoriaBookStore_Main_otp otp = Robolectric.buildActivity(BrinoriaBookStore_Main_otp.class, started(BrinoriaBookStore_Main_otp.class)).setup().get();
        String sms = BackendServer.messages().get(BackendServer.messages().size() - 1);
        // As in the orders test, the OTP is the last four characters of the latest SMS.
        otp.edt_otp.setText(sms.substring(sms.length() - 4));
        otp.tv_Subimt.performClick();
        // The OTP screen starts the store home, and building it lets the store go on to start the
        // cart, which cart() then builds.
        Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class, started(BrinoriaBookStore_MainBookActivity.class)).setup();
        return cart();
    }

    private static BrinoriaBookStore_Cart_list.CartItemAdapter.CartItemViewHolder firstRow(BrinoriaBookStore_Cart_list cart) {
        // RecyclerView creates no rows until it has been measured and laid out; without this,
        // findViewHolderForAdapterPosition would return null.
        cart.cartListView.measure(0, 0);
        cart.cartListView.layout(0, 0, 1000, 2000);
        return (BrinoriaBookStore_Cart_list.CartItemAdapter.CartItemViewHolder) cart.cartListView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void aCartReopenedAfterARemovalListsEachBookOnce() throws Exception {
        BrinoriaBookStore_Cart_list cart = cartAfterLogin("9876500011");
        // Removing a row asks for confirmation, whose yes button is then tapped.
        firstRow(cart).removeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.logout_yes_btn).performClick();
        // The count after the removal is awaited, then the cart is closed and opened again from
        // the store.
        BookStoreTest.await(() -> cart.cartItems.size() == 2);
        cart.finish();
        open(R.id.nav_book_store, BrinoriaBookStore_MainBookActivity.class).findViewById(IdRes.cart_icon).performClick();
        BrinoriaBookStore_Cart_list again = cart();
        // The new cart loads again from the server and must show the same count, so no book is
        // listed twice.
        assertEquals(2, again.cartItems.size());
        assertEquals("Indian polity", again.cartItems.get(0).get("title"));
    }

    @Test
    public void aQuantityChangeShowsTheRowsNewPrice() throws Exception {
        BrinoriaBookStore_Cart_list cart = cartAfterLogin("9876500012");
        firstRow(cart).menuButton.performClick();
        // The row's popup menu sets the quantity to 2; the server then sends the new totals.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.brinoria_book_store_qty_2, 0);
        // total_price is held as a string, so it is compared with "1250" as text.
        BookStoreTest.await(() -> "1250".equals(cart.cartTotals.get("total_price")));
        // The first row is laid out again to read the price it now shows after the change.
        assertEquals("₹ 800", firstRow(cart).priceText.getText().toString());
    }

    @Test
    public void bookOffersShowTheFirstCategorysOffers() throws Exception {
        drawer(R.id.nav_offers);
        // The offers page is also made visible, not only set up, before its loaded content is
        // read.
        Main_flipkart offers = Robolectric.buildActivity(Main_flipkart.class, started(Main_flipkart.class)).setup().visible().get();
        assertEquals("<div>Group IV guide book</div>", ScreensOffersTest.pageAfterLoad(offers, ""));
    }

    @Test
    public void savedNotificationsOpenFromTheInbox() throws Exception {
        // The test opens the same database the inbox uses, to add a notification and count saved
        // rows.
        SQLiteDatabase db = app.openOrCreateDatabase("myDB", 0, null);
        Noti_Fragment inbox = open(R.id.nav_notifications, Noti_Fragment.class);
        // The row is added after the inbox opens, so it is listed only after the refresh below
        // reloads the table.
        db.execSQL("insert into noti_cal (title, message, date, bm) values ('Group 4 result', 'Results are out', '2026-12-01', 'Result')");
        // Refresh reloads the list with the new row; save then copies it into save_noti.
        inbox.onOptionsItemSelected(inbox.menu.findItem(R.id.action_refresh));
        inbox.onOptionsItemSelected(inbox.menu.findItem(R.id.action_save));
        // Saving may finish after onOptionsItemSelected returns, so the single save_noti row is
        // awaited.
        BookStoreTest.await(() -> {
            try (Cursor c = db.rawQuery("select * from save_noti", null)) {
                return c.getCount() == 1;
            }
        });
        inbox.onOptionsItemSelected(inbox.menu.findItem(R.id.action_saved));
        Noti_Bookmark saved = Robolectric.buildActivity(Noti_Bookmark.class, started(Noti_Bookmark.class)).setup().get();
        // The saved screen lists exactly the one saved row.
        assertEquals(1, saved.listView.getAdapter().getCount());
    }
}

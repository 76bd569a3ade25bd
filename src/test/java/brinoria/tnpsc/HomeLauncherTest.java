/*
 * Checks the launcher activity Main_Indexing: a plain launch goes to Main_open, and a VIEW link is
 * turned into the screen its path names, with the extras that screen needs. Robolectric does not
 * start the activities an app asks for, so each test takes the Intent the app sent with
 * getNextStartedActivity and builds that activity itself. The Back tests follow the chain this
 * way, from the page a link opened through the store screens, and then check whether Main_open is
 * started. The store tests call the local BackendServer; the last one idles the main looper until
 * the reply reaches the screen.
 */
package brinoria.tnpsc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.Objects.requireNonNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.bookstore.resources.IdRes;
import brinoria.book.store.library.BookStoreTest;
import brinoria.book.store.library.activity.BrinoriaBookStore_BookSearchActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_list;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_Indexing3;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_otp;
import brinoria.pdf.store.library.MainProductView;
import brinoria.pdf.store.library.WebDetailsSingle;

/** The launcher hands a plain launch to Main_open and a shared link to the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class HomeLauncherTest {
    @Test
    public void plainLaunchOpensMainOpen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch Intent from the manifest names Main_Indexing, so a tap on the app icon lands
        // there first.
        assertEquals(Main_Indexing.class.getName(), launch.getComponent().getClassName());

        Main_Indexing launcher = Robolectric.buildActivity(Main_Indexing.class, launch).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The launcher starts Main_open and finishes, so Back from Main_open does not show it
        // again.
        assertEquals(Main_open.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void sharedLinksGoToTheScreenTheyName() {
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://examapp.example/app/ccse4-group4"));
        assertEquals(Main_Indexing.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(Main_Indexing.class, link).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The path "ccse4-group4" starts ActivityTestTitle, whose "from" extra is the part before
        // the hyphen, "ccse4".
        assertEquals("brinoria.ActivityTestTitle", next.getComponent().getClassName());
        assertEquals("ccse4", next.getStringExtra("from"));

        // A PDF store link records the store's settings before its page opens.
        Intent pdf = new Intent(Intent.ACTION_VIEW, Uri.parse("https://examapp.example/app/https://www.bookstore.example/pdf_store/view.php?id=7"));
        Robolectric.buildActivity(Main_Indexing.class, pdf).setup();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals("brinoria.pdf.store.library.WebDetailsSingle", next.getComponent().getClassName());
        // The page URL is taken from after the app prefix and gets "&close=0" appended when the
        // link carries no close value.
        assertEquals("https://www.bookstore.example/pdf_store/view.php?id=7&close=0", next.getStringExtra("url"));
        // The PDF store's preferences record Main_open as the parent to open when the store is
        // left, so its Back can return to the app.
        assertEquals("brinoria.tnpsc.Main_open", app.getSharedPreferences("pdfstore_lib_pref", 0).getString("PDF_STORE_LIB_OPEN_TO_PARENT_ACTIVITY", "none"));
    }

    @Test
    public void backFromTheStoreThatAPdfLinkOpenedReachesTheApp() {
        testsupport.BackendServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://examapp.example/app/https://www.bookstore.example/pdf_store/pdf-2?&close=1"));
        Robolectric.buildActivity(Main_Indexing.class, link).setup();
        // Back from the single-PDF page starts the store's product list, built next from the
        // Intent it sent.
        Robolectric.buildActivity(WebDetailsSingle.class, shadowOf(app).getNextStartedActivity()).setup().get().onBackPressed();
        MainProductView store = Robolectric.buildActivity(MainProductView.class, shadowOf(app).getNextStartedActivity()).setup().get();
        store.onBackPressed();
        // Back from that list starts Main_open, because the launcher recorded it as the store's
        // parent.
        assertEquals(Main_open.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromTheBookStoreThatALinkOpenedReachesTheApp() throws Exception {
        testsupport.BackendServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        // A book's link: Back goes from the book to the store's home, and from there to the app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://examapp.example/app/https://www.bookstore.example/bookstore/single.php?id=101&c=mail&single"));
        Robolectric.buildActivity(Main_Indexing.class, link).setup();
        // Indexing3 is only created; it forwards the link to the book page and is not resumed.
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, shadowOf(app).getNextStartedActivity()).create();
        Robolectric.buildActivity(BrinoriaBookStore_Books_View.class, shadowOf(app).getNextStartedActivity()).setup().get().onBackPressed();
        // Back from the book starts the store home, and Back from there starts Main_open.
        Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().onBackPressed();
        assertEquals(Main_open.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The store's home link does the same. A book list's link has no store home to take the app's name back: the
        // app's name ends with the list it opened. A store that the app's home opens later from its drawer, and the
        // store home that its cart's login opens, still just close, back to that home; a book that the store opens
        // (from its search) goes back to the search.
        Robolectric.buildActivity(Main_Indexing.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://examapp.example/app/brinoria_books"))).setup();
        // A link to the store home itself also gets Main_open on Back.
        Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().onBackPressed();
        assertEquals(Main_open.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(Main_Indexing.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://examapp.example/app/https://www.bookstore.example/bookstore/grid_single.php?link=newarrivals&c=mail&grid"))).setup();
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, shadowOf(app).getNextStartedActivity()).create();
        ActivityController<BrinoriaBookStore_Books_list> list =
                Robolectric.buildActivity(BrinoriaBookStore_Books_list.class, shadowOf(app).getNextStartedActivity()).setup();
        // isLoading clears when the list has loaded; only then is Back pressed and the list
        // destroyed, the way it ends on a device.
        BookStoreTest.await(() -> !list.get().isLoading);
        list.get().onBackPressed();
        list.pause().stop().destroy();
        Main_Activity home = HomeScreenTest.openHome(app);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_book_store, 0);
        Intent store = HomePopupTest.started(app, BrinoriaBookStore_MainBookActivity.class, 800);
        BrinoriaBookStore_MainBookActivity drawerStore = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class, store).setup().get();
        // The store opened from the home's drawer starts the search screen from its search icon.
        drawerStore.findViewById(IdRes.search_icon).performClick();
        BrinoriaBookStore_BookSearchActivity search = Robolectric.buildActivity(BrinoriaBookStore_BookSearchActivity.class,
                requireNonNull(HomePopupTest.started(app, BrinoriaBookStore_BookSearchActivity.class, 40))).setup().get();
        search.searchEditText.setText("polity");
        // The keyboard's search action runs the query; the results come from the server, so they
        // are awaited.
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        BookStoreTest.await(() -> !search.isLoading && !search.bookList.isEmpty());
        search.bookListView.measure(0, 0);
        search.bookListView.layout(0, 0, 1000, 2000);
        // Laid out at 1000 by 2000 so the first result row exists; clicking it opens the book
        // through Indexing3.
        search.bookListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, requireNonNull(HomePopupTest.started(app, BrinoriaBookStore_Main_Indexing3.class, 40))).create();
        Robolectric.buildActivity(BrinoriaBookStore_Books_View.class, requireNonNull(HomePopupTest.started(app, BrinoriaBookStore_Books_View.class, 40))).setup().get().onBackPressed();
        // Back from that book starts no store home, which leaves the search screen below it.
        assertNull(HomePopupTest.started(app, BrinoriaBookStore_MainBookActivity.class, 1));

        String mobile = "9876543218";
        // The number is registered on the server first, so the cart's login moves on to the OTP
        // screen.
        BookStoreTest.registeredOnServer(mobile);
        drawerStore.findViewById(IdRes.cart_icon).performClick();
        BrinoriaBookStore_Main_num_reg number = Robolectric.buildActivity(BrinoriaBookStore_Main_num_reg.class,
                requireNonNull(HomePopupTest.started(app, BrinoriaBookStore_Main_num_reg.class, 40))).setup().get();
        number.mobileInput.setText(mobile);
        number.logButton.performClick();
        // The number screen closes once it has started the OTP screen.
        BookStoreTest.await(number::isFinishing);
        BrinoriaBookStore_Main_otp otp = Robolectric.buildActivity(BrinoriaBookStore_Main_otp.class,
                requireNonNull(HomePopupTest.started(app, BrinoriaBookStore_Main_otp.class, 40))).setup().get();
        String sms = testsupport.BackendServer.messages().get(testsupport.BackendServer.messages().size() - 1);
        // The OTP is the last word of the latest SMS.
        otp.edt_otp.setText(sms.substring(sms.lastIndexOf(' ') + 1));
        otp.tv_Subimt.performClick();
        BookStoreTest.await(otp::isFinishing);
        Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class, requireNonNull(HomePopupTest.started(app, BrinoriaBookStore_MainBookActivity.class, 40)))
                .setup().get().onBackPressed();
        // Back from the store home that the cart's login opened starts no Main_open, so the
        // drawer's home stays the one returned to.
        assertNull(HomePopupTest.started(app, Main_open.class, 1));
    }

    @Test
    public void aPdfStoreLinkOpensItsProductPageWithTheRepliesOnTheMainLooper() throws InterruptedException {
        testsupport.BackendServer.ensureStarted();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://examapp.example/app/https://www.bookstore.example/pdf_store/pdf-2?"));
        Robolectric.buildActivity(Main_Indexing.class, link).setup();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebDetailsSingle screen = Robolectric.buildActivity(WebDetailsSingle.class, page).setup().get();

        // As on a phone, Retrofit hands the store's reply to the main looper: the page fills in when it runs.
        TextView title = screen.findViewById(R.id.txt_detailbook);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Every 20 ms the main looper runs its queued tasks until the reply fills the title; after
        // 20 seconds with no text the test fails.
        for (long end = System.currentTimeMillis() + 20_000; title.getText().length() == 0; Thread.sleep(20)) {
            assertTrue("no reply from the store", System.currentTimeMillis() < end);
            main.idle();
        }
        assertEquals("Group II polity", title.getText().toString());
        // The product id comes from the reply too, and matches the id in the link's path.
        assertEquals("2", screen.getProductId());
    }
}

/*
 * Robolectric tests of the PDF store's other screens against the in-process backend. These cover
 * the payment result screen and the owned list it keeps, the language choice, the store's
 * catalogue and My PDFs tabs, the account login with OTP resend, and the account screen. Setup is
 * shared with PdfPurchaseTest: that class's server() delegates here, and this class's
 * freshFileProvider delegates there. paymentType and the order check reach the backend's stored
 * data through reflection on the object BackendServer.ensureStarted returns. Like PdfPurchaseTest,
 * the tests poll with await, which runs the main looper until the server's reply has been handled.
 */
package brinoria.pdf.store.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.payment.MyProductsFragment;
import testsupport.BackendServer;

import brinoria.tnpsc.R;

/** The PDF store's payment result and the ownership list it keeps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfStoreTest {

    /**
     * Passes the gateway's status message and the product id as extras; setup() runs onCreate,
     * where the screen acts on the status.
     */
    private static PayementStatus result(String message, String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayementStatus.class)
                .putExtra("message", message).putExtra("product_id", productId);
        return Robolectric.buildActivity(PayementStatus.class, intent).setup().get();
    }

    /**
     * Empty when nothing is owned, otherwise ids joined by commas.
     */
    private static String owned() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pdfstore_lib_pref", 0)
                .getString("PDF_STORE_LIB_purchased_book", "");
    }

    @Test
    public void onlyASuccessfulPaymentAddsTheProductToThoseOwned() {
        // A failure shows Retry and records nothing; PENDING records nothing either.
        PayementStatus failed = result("TXN_FAILURE", "7");
        assertEquals("", owned());
        assertEquals("Retry", ((TextView) failed.findViewById(R.id.purchasedpdf)).getText().toString());
        result("PENDING", "7");
        assertEquals("", owned());

        // Each success appends its id in order, so products 7 then 9 give "7,9".
        result("TXN_SUCCESS", "7");
        PayementStatus paid = result("TXN_SUCCESS", "9");
        assertEquals("7,9", owned());

        // On a successful payment, the button stores tab index 1 and finishes the screen.
        paid.findViewById(R.id.purchasedpdf).performClick();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pdfstore_lib_pref", 0);
        assertEquals(1, prefs.getInt("PDF_STORE_LIB_tabs_pos_but_click", 0));
        assertTrue(paid.isFinishing());
    }

    /** As on a device, Retrofit hands its callbacks to the main thread (it reads java.vm.name once). */
    @Before
    public void server() throws ClassNotFoundException {
        // Retrofit's Platform decides when its class initializes; Class.forName with initialize
        // set to true forces that while java.vm.name reads "Dalvik", and the finally block
        // restores the real name even if loading fails.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, PdfStoreTest.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // Starts the backend if needed, then resets its state, so each test starts from the same
        // data.
        BackendServer.ensureStarted();
        BackendServer.reset();
    }

    /** FileProvider keeps the first test's files directory in a static cache; each test has its own. */
    @Before
    public void freshFileProvider() throws ReflectiveOperationException {
        new PdfPurchaseTest().freshFileProvider();
    }

    /** The store's payment type as its operator sets it: "new" (the payment SDK) or "old" (the app's own UPI and web choices). */
    static void paymentType(String type) throws ReflectiveOperationException {
        // The backend's store and settings are handled as plain Objects, so each call is made by
        // reflection: the "pdfStore" settings object gets a paymentType property set to the given
        // type.
        Object server = BackendServer.ensureStarted();
        Object store = server.getClass().getMethod("store").invoke(server);
        Object settings = store.getClass().getMethod("object", String.class).invoke(store, "pdfStore");
        settings.getClass().getMethod("addProperty", String.class, String.class).invoke(settings, "paymentType", type);
    }

    /** Runs the main looper until the server's reply has been handled. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Same polling as PdfPurchaseTest.await: up to 20 seconds, checking every 50 ms and idling
        // the main looper each round.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("no reply from the store", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theChosenLanguageIsKeptAndLeadsToTheTopics() throws Exception {
        // The language list arrives from the server; getView(1, null, list) builds the second row,
        // which is expected to be English.
        Language_Activity screen = Robolectric.buildActivity(Language_Activity.class, new Intent()).setup().get();
        ListView list = screen.findViewById(pdfstore.ViewIds.language_listview);
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        RadioButton english = (RadioButton) list.getAdapter().getView(1, null, list);
        assertEquals("English", english.getText().toString());
        english.performClick();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pdfstore_lib_pref", 0);
        // Choosing English stores language id "2".
        assertEquals("2", prefs.getString("PDF_STORE_LIB_Language_id", ""));
        // A freshly built row shows as checked, so the check comes from the adapter's state, not
        // from the clicked view.
        assertTrue(((RadioButton) list.getAdapter().getView(1, null, list)).isChecked());

        screen.findViewById(pdfstore.ViewIds.submit_language).performClick();
        assertEquals(PdfTopicsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStoresAccountEntryLogsInFirstThenOpensTheAccount() throws Exception {
        // Number 6 owns product 2 on the server only; until it logs in, the app does not know.
        PdfCatalogueTest.ownedOnServer("9876500006", "2");
        ActivityController<MainProductView> screen = Robolectric.buildActivity(MainProductView.class).setup();
        MainProductView store = screen.get();
        // The catalogue, seen logged out, offers to buy the product.
        app.payment.PdfStoreFragment seen = (app.payment.PdfStoreFragment) PdfCatalogueTest.tab(store);
        // Position of product 2 in the catalogue once it has loaded.
        int polity = PdfCatalogueTest.settled(seen).indexOf("2");
        assertEquals("Buy PDF", shownBuyButton(seen, polity).getText().toString());
        // Logged out, the My PDFs tab ends with a non-empty message and no products.
        MainProductView.tabLayout.getTabAt(1).select();
        MyProductsFragment none = (MyProductsFragment) PdfCatalogueTest.tab(store);
        await(() -> none.emptyText.getText().length() > 0);
        store.findViewById(R.id.pdf_account).performClick();
        // The store is paused and stopped as it would be when login covers it, so
        // restart().resume() later brings it back.
        screen.pause().stop();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity login = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Login goes on to the account screen and finishes.
        PdfDetailsTest.logIn(login, "9876500006");
        assertEquals(GroupActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Back in the store, My PDFs lists what the number bought.
        screen.restart().resume();
        MyProductsFragment mine = (MyProductsFragment) PdfCatalogueTest.tab(store);
        // Waits until the list is bound and holds no null entries, that is until the server's list
        // has been applied.
        await(() -> mine.adapter != null && !mine.products.contains(null));
        assertEquals(1, mine.products.size());

        // Logged in, the entry opens the account at once.
        store.findViewById(R.id.pdf_account).performClick();
        assertEquals(GroupActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        // The catalogue shows the number's purchase as owned, and a tap opens it with no new order.
        MainProductView.tabLayout.getTabAt(0).select();
        app.payment.PdfStoreFragment catalogue = (app.payment.PdfStoreFragment) PdfCatalogueTest.tab(store);
        PdfCatalogueTest.settled(catalogue);
        TextView buy = shownBuyButton(catalogue, polity);
        // The row that read Buy PDF now offers to view the PDF.
        assertEquals("View PDF1", buy.getText().toString());
        buy.performClick();
        Intent[] viewer = new Intent[1];
        await(() -> (viewer[0] = shadowOf(store).getNextStartedActivity()) != null);
        assertEquals("application/pdf", viewer[0].getType());
        // The backend's pdfOrders table is still empty, so opening an owned PDF made no order.
        Object server = BackendServer.ensureStarted(), orders = server.getClass().getMethod("store").invoke(server);
        Object made = orders.getClass().getMethod("table", String.class).invoke(orders, "pdfOrders");
        assertEquals(0, made.getClass().getMethod("size").invoke(made));
    }

    /** The buy button of the catalogue's row as its list shows it (the row the list bound, not a new one). */
    private static TextView shownBuyButton(app.payment.PdfStoreFragment catalogue, int position) {
        // Uses the view holder the RecyclerView already bound, so the text seen is what the list
        // shows.
        return catalogue.getRecyclerView().findViewHolderForAdapterPosition(position).itemView.findViewById(pdfstore.ViewIds.txt_buybook);
    }

    @Test
    public void resendOtpAsksTheStoreForANewOtpThatLogsIn() throws Exception {
        MainProductView store = Robolectric.buildActivity(MainProductView.class).setup().get();
        // With no number stored, the account entry opens login.
        store.findViewById(R.id.pdf_account).performClick();
        MainActivity login = Robolectric.buildActivity(MainActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number)).setText("9876500008");
        login.findViewById(R.id.submit_cview).performClick();
        await(() -> login.getOtp() != null);
        // The countdown ends, then Resend asks the store for a new OTP, the one the login takes.
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        login.findViewById(R.id.resend).performClick();
        // A second message must reach the backend and carry the OTP the login now holds, so that
        // OTP replaced the first one.
        await(() -> BackendServer.messages().size() == 2 && BackendServer.messages().get(1).endsWith("OTP is " + login.getOtp()));
        login.getPinView().setText(login.getOtp());
        login.findViewById(R.id.otp_cview).performClick();
        assertEquals(GroupActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountTakesTheServersListOfOwnedPdfsOverTheLocalOne() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pdfstore_lib_pref", 0);
        // The local list says product 7 is owned, but the server's list for this number is empty.
        prefs.edit().putString("PDF_STORE_LIB_mobile_no", "9876500001").putString("PDF_STORE_LIB_purchased_book", "7").commit();
        GroupActivity account = Robolectric.buildActivity(GroupActivity.class).setup().get();
        TextView count = account.findViewById(pdfstore.ViewIds.purchasedpdf_count);
        // The purchase count is filled in once the server's list arrives; the account then
        // overwrites the local list with it, leaving it empty.
        await(() -> count.getText().length() > 0);
        assertEquals("9876500001", ((TextView) account.findViewById(pdfstore.ViewIds.mobile_number)).getText().toString());
        assertEquals("", owned());
        assertEquals(account.getString(R.string.no_pdf_pdf), count.getText().toString());

        // The purchases entry opens the purchase list, and the all-PDFs entry opens the topics.
        account.findViewById(pdfstore.ViewIds.purchasedpdf).performClick();
        assertEquals(UserPurchaseList.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        account.findViewById(pdfstore.ViewIds.allpdf).performClick();
        assertEquals(PdfTopicsActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests drive WebDetails, the PDF details screen, from the intent extras a list tap
 * would send, against a local BackendServer. Purchases either start from a screen whose user is
 * already logged in or go through MainActivity's OTP login and then a payment-choice dialog. Tests
 * share state through the "pdfstore_lib_pref" preferences: a mobile number with status "success"
 * marks a logged-in user, purchased_book lists owned product ids, and the PDR_STORE_BUY keys keep
 * a pending purchase across the login. Each payment path here ends with purchased_book still
 * empty, and the tests check the orders the server stored.
 */
package brinoria.pdf.store.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import testsupport.BackendServer;

import brinoria.tnpsc.R;
import progress.ProgressUtils;

/** A PDF's details screen (read the details and the sample, buy), the purchase after the OTP login and the rules its buttons rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfDetailsTest {

    /**
     * Mode 0 is MODE_PRIVATE; tests seed the logged-in user and owned ids in this file and assert
     * on the keys the screens write back.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pdfstore_lib_pref", 0);
    }

    /** The extras the PDF list (PdfViewClickListener) hands on for a product of the store. */
    private static WebDetails open(String id, String title, String amount, String discount, String file, String file1, String sample)
            throws InterruptedException {
        // The sample extra gets the admin base URL only when a sample path is given, so "" stays
        // "" rather than becoming a bare directory URL; every size extra is "0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebDetails.class)
                .putExtra("details", "<p>" + title + "</p>").putExtra("postdetails", "productid=" + id)
                .putExtra("sample1", sample.isEmpty() ? "" : "https://www.pdfshop.example/pdf_store/admin/" + sample).putExtra("sample2", "")
                .putExtra("title", title).putExtra("product_id", id).putExtra("filename", file).putExtra("filename1", file1)
                .putExtra("filename_size", "0").putExtra("spdf_filename_size", "0").putExtra("filename1_size", "0")
                .putExtra("spdf_filename1_size", "0").putExtra("amount", amount).putExtra("discount_amount", discount);
        // setup() runs create, start and resume, so onCreate has read the extras and the views
        // hold their labels before the screen is returned.
        return Robolectric.buildActivity(WebDetails.class, intent).setup().get();
    }

    /**
     * Product "1" costs 99 with discount_amount 20, and the tests expect 20 on every payment label
     * and UPI amount, so the discount_amount extra is the price charged.
     */
    private static WebDetails groupFourPapers() throws InterruptedException {
        return open("1", "Group IV model papers", "99", "20", "group4/model_papers.pdf", "", "group4/model_papers_sample.pdf");
    }

    /**
     * Casts to TextView, so a view id of another type throws ClassCastException instead of failing
     * an assertion.
     */
    private static String text(WebDetails screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Waiting for the latest dialog to close comes first so the download has ended before the file
     * is read; ISO-8859-1 maps each byte to one char, so the "%PDF" header check works on raw
     * binary.
     */
    private static void assertOpensPdf(WebDetails screen, File pdf) throws Exception {
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reader.getAction());
        assertEquals("application/pdf", reader.getType());
    }

    /**
     * Seeding a mobile number and status "success" makes the screen treat the user as logged in,
     * so Buy goes straight to an order instead of the OTP login.
     */
    @Test
    public void theDetailsShowTheSampleAndBuyingOpensAnUnpaidOrderAndItsPaymentChoices() throws Exception {
        prefs().edit().putString("PDF_STORE_LIB_mobile_no", "9876500001").putString("PDF_STORE_LIB_status", "success").commit();
        WebDetails screen = groupFourPapers();
        assertEquals("Group IV model papers", text(screen, R.id.txt_detailbook));
        assertEquals("Buy PDF", text(screen, R.id.txt_buybook));
        // With sample2 empty, the second sample button is expected to stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.txt_viewbook1).getVisibility());

        screen.findViewById(R.id.txt_viewbook).performClick();
        // The sample is saved under files/sample_pdf with the last segment of its URL path as its
        // name.
        assertOpensPdf(screen, new File(new File(screen.getFilesDir(), "sample_pdf"), "model_papers_sample.pdf"));

        screen.findViewById(R.id.txt_buybook).performClick();
        // The order id arrives asynchronously; waiting for the progress dialog to hide as well
        // makes getLatestDialog return the payment choices and not the progress dialog.
        await(() -> screen.getParams().containsKey("upi_order_id"));
        await(() -> !ProgressUtils.mProgress.isShowing());
        Dialog choices = ShadowDialog.getLatestDialog();
        // The amount shown is the 20 discount_amount, not the 99 amount.
        assertEquals("PAY NOW \u20b9 20", ((TextView) choices.findViewById(R.id.amount_txt)).getText().toString());
        WebDetails.PaymentOptionAdapter adapter = (WebDetails.PaymentOptionAdapter) ((ListView) choices.findViewById(R.id.payment_list)).getAdapter();
        assertEquals("Net Banking", adapter.getOptions().get(adapter.getCount() - 1).r);

        // Nothing chosen: no payment starts; the gateway's page is not here, so a chosen option buys nothing.
        choices.findViewById(R.id.pay_crd).performClick();
        // With no option selected the pay button leaves the dialog open.
        assertTrue(choices.isShowing());
        adapter.selectOption(adapter.getCount() - 1);
        choices.findViewById(R.id.pay_crd).performClick();
        // The dismissal is posted to the main looper, so it must be drained before isShowing is
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(choices.isShowing());
        assertEquals("", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
        // The label still reads "Buy PDF", so the screen has not marked the product as owned.
        assertEquals("Buy PDF", text(screen, R.id.txt_buybook));
    }

    @Test
    public void anOwnedOrFreePdfIsViewedAndDownloadedWithoutBuying() throws Exception {
        // purchased_book is a comma-separated id list; product 1 sits second here, so ownership is
        // not read from the first entry alone.
        prefs().edit().putString("PDF_STORE_LIB_purchased_book", "3,1").commit();
        WebDetails owned = groupFourPapers();
        assertEquals("View PDF", text(owned, R.id.txt_buybook));
        // An owned product hides the sample button and its buy button opens the full file from
        // files/download_pdf.
        assertEquals(View.GONE, owned.findViewById(R.id.txt_viewbook).getVisibility());
        owned.findViewById(R.id.txt_buybook).performClick();
        assertOpensPdf(owned, new File(new File(owned.getFilesDir(), "download_pdf"), "model_papers.pdf"));

        // Two files: two view buttons; the second downloads the second file.
        WebDetails twoParts = open("2", "Group II polity", "0", "0", "group2/polity.pdf", "group2/polity_part2.pdf", "group2/polity_sample.pdf");
        // An amount of "0" gives the free product view buttons without a purchase, and a non-empty
        // filename1 splits the label into PDF1 and PDF2.
        assertEquals("View PDF1", text(twoParts, R.id.txt_buybook));
        assertEquals("View PDF2", text(twoParts, R.id.txt_buybook1));
        twoParts.findViewById(R.id.txt_buybook1).performClick();
        // The second button saves into its own directory, download_pdf1, so the two files never
        // overwrite each other.
        assertOpensPdf(twoParts, new File(new File(twoParts.getFilesDir(), "download_pdf1"), "polity_part2.pdf"));

        // A download that fails opens no empty file and says so.
        BackendServer.failNext("www.store.example/pdf_store/admin/group4/model_papers.pdf");
        // Deleting the copy saved above makes the next click depend on a fresh download, which
        // failNext makes fail.
        new File(new File(owned.getFilesDir(), "download_pdf"), "model_papers.pdf").delete();
        owned.findViewById(R.id.txt_buybook).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // No viewer is started for the failed file; the try_again_pdf toast is shown instead.
        assertEquals(null, shadowOf(owned).getNextStartedActivity());
        assertEquals(owned.getString(R.string.try_again_pdf), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyingWithoutLoginKeepsThePurchaseAndOpensTheOtpLogin() throws Exception {
        // No preferences are seeded, so the user counts as logged out.
        WebDetails screen = groupFourPapers();
        screen.findViewById(R.id.txt_buybook).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        // Before the login opens, the pending purchase is stored: product id, a "yes" flag, the 20
        // charged (not 99) and the title.
        assertEquals("1", prefs().getString("PDF_STORE_LIB_PDR_STORE_BUY_product_id", ""));
        assertEquals("yes", prefs().getString("PDF_STORE_LIB_PDR_STORE_BUY", ""));
        assertEquals("20", prefs().getString("PDF_STORE_LIB_PDR_STORE_BUY_dis_amount", ""));
        assertEquals("Group IV model papers", prefs().getString("PDF_STORE_LIB_PDR_STORE_BUY_title", ""));

        // A number that owns the product is told so at its login, makes no order, and the details then offer the PDF.
        PdfCatalogueTest.ownedOnServer("9876500009", "1");
        // The login is built from the exact intent the details screen started, so it sees the same
        // extras.
        MainActivity owner = Robolectric.buildActivity(MainActivity.class, login).setup().get();
        logIn(owner, "9876500009");
        // The owner's login finishes without an order; reflection reads the server's pdfOrders
        // table because the server is only reachable as an Object here.
        await(() -> owner.isFinishing());
        assertEquals("PDF already purchased ", ShadowToast.getTextOfLatestToast());
        Object server = BackendServer.ensureStarted(), store = server.getClass().getMethod("store").invoke(server);
        Object orders = store.getClass().getMethod("table", String.class).invoke(store, "pdfOrders");
        assertEquals(0, orders.getClass().getMethod("size").invoke(orders));
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // Pausing then resuming the first screen makes it re-check ownership after the login,
        // which turns the label into "View PDF".
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        assertEquals("View PDF", text(screen, R.id.txt_buybook));
    }

    @Test
    public void afterTheOtpLoginThePurchaseGoesOnToAnUnpaidOrderAndItsPaymentChoices() throws Exception {
        WebDetails screen = groupFourPapers();
        screen.findViewById(R.id.txt_buybook).performClick();
        MainActivity login = Robolectric.buildActivity(MainActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.mobile_number)).setText("9876500003");
        login.findViewById(R.id.submit_cview).performClick();
        // getOtp becomes non-null once the OTP request has been answered.
        await(() -> login.getOtp() != null);
        List<String> sent = BackendServer.messages();
        // The newest SMS the server sent carries the OTP after "OTP is "; everything before it is
        // stripped.
        String otp = sent.get(sent.size() - 1).replaceAll(".*OTP is ", "");
        // Picks whichever of "0000" and "1111" differs from the real OTP, so this PIN is always
        // wrong.
        login.getPinView().setText("0000".equals(otp) ? "1111" : "0000");
        login.findViewById(R.id.otp_cview).performClick();
        // A wrong PIN stores no mobile number, so the login has not completed.
        assertEquals("", prefs().getString("PDF_STORE_LIB_mobile_no", ""));

        login.getPinView().setText(otp);
        login.findViewById(R.id.otp_cview).performClick();
        assertEquals("9876500003", prefs().getString("PDF_STORE_LIB_mobile_no", ""));
        // After a successful login, MainActivity itself goes on to create the order from the saved
        // pending purchase.
        await(() -> login.getPayloadMap().containsKey("upi_order_id"));
        await(() -> !ProgressUtils.mProgress.isShowing());
        Dialog choices = ShadowDialog.getLatestDialog();
        assertEquals("PAY NOW \u20b9 20", ((TextView) choices.findViewById(R.id.amount_txt)).getText().toString());
        choices.findViewById(R.id.pay_crd).performClick();
        assertEquals("Select any one of the Payment method", ShadowToast.getTextOfLatestToast());

        // A chosen option goes to the gateway's page, which is not here: the payment ends unpaid.
        ListView options = choices.findViewById(R.id.payment_list);
        // getView with a null convertView builds the last row (Net Banking) and clicking its card
        // selects it, as a user tap would.
        options.getAdapter().getView(options.getAdapter().getCount() - 1, null, options).findViewById(R.id.item_crd).performClick();
        // Resetting toasts lets the null check below prove the pay click raised no toast.
        ShadowToast.reset();
        choices.findViewById(R.id.pay_crd).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("PDF_STORE_LIB_purchased_book", ""));

        // Back leaves the choices open (no second VERIFY, no second order): the Buy made one order.
        choices.onBackPressed();
        // Back does not dismiss the choices, and the server holds exactly one order, so the login
        // made no second order.
        assertTrue(choices.isShowing());
        Object server = BackendServer.ensureStarted(), store = server.getClass().getMethod("store").invoke(server);
        Object orders = store.getClass().getMethod("table", String.class).invoke(store, "pdfOrders");
        assertEquals(1, orders.getClass().getMethod("size").invoke(orders));
    }

    /** Google Pay, a UPI app that the "old" payment type's dialog offers. */
    static void installGooglePay() {
        // Registering the package with the shadow PackageManager makes the app visible to
        // installed-app lookups.
        android.content.pm.PackageInfo gpay = new android.content.pm.PackageInfo();
        gpay.packageName = "com.google.android.apps.nbu.paisa.user";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gpay);
    }

    @Test
    public void underTheOldPaymentTypeAChosenUpiAppIsAskedForTheOrdersAmountAndNothingIsPaid() throws Exception {
        // Switches the backend to the "old" payment type, whose dialog has a btn_ok button.
        PdfStoreTest.paymentType("old");
        installGooglePay();
        prefs().edit().putString("PDF_STORE_LIB_mobile_no", "9876500001").putString("PDF_STORE_LIB_status", "success").commit();
        WebDetails screen = groupFourPapers();
        screen.findViewById(R.id.txt_buybook).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog choices = ShadowDialog.getLatestDialog();
        // p_pay is expected hidden while Google Pay is the only payment app installed.
        assertEquals(View.GONE, choices.findViewById(R.id.p_pay).getVisibility());

        choices.findViewById(R.id.g_pay).performClick();
        choices.findViewById(R.id.btn_ok).performClick();
        Intent[] upi = new Intent[1];
        // A one-slot array lets the lambda keep the intent it polled, since a captured local
        // cannot be assigned.
        await(() -> (upi[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("com.google.android.apps.nbu.paisa.user", upi[0].getPackage());
        // The UPI URI carries am=20, a transaction ref starting "PDF", and a note built from
        // "pdf/", the package and the title.
        assertEquals("20", upi[0].getData().getQueryParameter("am"));
        assertTrue(upi[0].getData().getQueryParameter("tr").startsWith("PDF"));
        assertEquals("pdf/brinoria.tnpsc/Group IV model papers", upi[0].getData().getQueryParameter("tn"));
        // A RESULT_OK reply whose Status extra is "FAILURE" must leave the product unpurchased.
        shadowOf(screen).receiveResult(upi[0], android.app.Activity.RESULT_OK, new Intent().putExtra("Status", "FAILURE"));
        assertEquals("", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
        assertEquals("Buy PDF", text(screen, R.id.txt_buybook));
    }

    @Test
    public void underTheOldPaymentTypeTheLoginsWebChoiceOpensTheGatewaysPage() throws Exception {
        PdfStoreTest.paymentType("old");
        WebDetails screen = groupFourPapers();
        screen.findViewById(R.id.txt_buybook).performClick();
        MainActivity login = Robolectric.buildActivity(MainActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        logIn(login, "9876500005");
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog choices = ShadowDialog.getLatestDialog();
        // The old-type dialog puts the price on its OK button.
        assertEquals("PAY ₹ 20", ((TextView) choices.findViewById(R.id.btn_ok)).getText().toString());

        choices.findViewById(R.id.card_pay).performClick();
        choices.findViewById(R.id.btn_ok).performClick();
        // The gateway page is started from the login activity, not the details screen, with the
        // gateway URL and a POST body starting with phone, action and product id.
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(Payment_Webview.class.getName(), web.getComponent().getClassName());
        assertEquals("https://shop.example/pdf_store/paytm/pgRedirect_app.php", web.getStringExtra("url"));
        assertTrue(web.getStringExtra("post").startsWith("phonenumber=9876500005&action=payment&productid=1&"));
        // The login finishes once it has handed off to the web payment.
        assertTrue(login.isFinishing());
        assertEquals("", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
    }

    /** MainActivity's OTP login with the OTP that the store sent. */
    public static void logIn(MainActivity login, String mobile) throws InterruptedException {
        ((EditText) login.findViewById(R.id.mobile_number)).setText(mobile);
        // Uses the last message BackendServer recorded, so the OTP request must have been answered
        // before the PIN is typed.
        login.findViewById(R.id.submit_cview).performClick();
        await(() -> login.getOtp() != null);
        List<String> sent = BackendServer.messages();
        login.getPinView().setText(sent.get(sent.size() - 1).replaceAll(".*OTP is ", ""));
        login.findViewById(R.id.otp_cview).performClick();
    }

    /** As on a device, Retrofit hands its callbacks to the main thread (it reads java.vm.name once). */
    @Before
    public void server() throws ClassNotFoundException {
        // Reuses PdfStoreTest's server setup on a throwaway instance; it needs no instance state.
        new PdfStoreTest().server();
    }

    /** FileProvider keeps the first test's files directory in a static cache; each test has its own. */
    @Before
    public void freshFileProvider() throws ReflectiveOperationException {
        // Reuses PdfPurchaseTest's FileProvider reset so each test's paths resolve under its own
        // files directory.
        new PdfPurchaseTest().freshFileProvider();
    }

    @After
    public void settle() {
        // Drains work still posted to the main looper so it cannot run during the next test.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Delegates to PdfPurchaseTest.await so every test class here polls conditions the same way.
     */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        PdfPurchaseTest.await(done);
    }
}

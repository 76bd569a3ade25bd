/*
 * Robolectric tests that open the product screen from a shared link, as the launcher activity
 * passes it on, and drive it against the in-process backend. They check the screen's texts, the
 * files it writes under the app's files directory, the dialogs it shows and the intents it starts.
 * Each test first sets login or ownership state, either in the "pdfstore_lib_pref" preferences or
 * on the server. It then opens the screen with openLink or openSharedProduct, clicks, and waits
 * with await, which keeps running the main looper until the server's reply has been handled.
 * Before each test, server() prepares Retrofit and resets the backend through PdfStoreTest, and
 * freshFileProvider empties FileProvider's static cache. After each test, settle idles the looper
 * once more.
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
import android.net.Uri;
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

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

import testsupport.BackendServer;

import brinoria.tnpsc.Main_Indexing;
import brinoria.tnpsc.R;
import progress.ProgressUtils;

/** Buying a PDF: the shared product link (read if owned, else buy), the OTP login, and the login and ownership gates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PdfPurchaseTest {

    /**
     * The same preferences file the library reads; the tests use PDF_STORE_LIB_purchased_book, a
     * comma-separated list of owned product ids such as "3,1", and PDF_STORE_LIB_mobile_no, whose
     * presence counts as logged in.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pdfstore_lib_pref", 0);
    }

    /** Follows a shared link of product 1 ("Group IV model papers", Rs. 99, sample and full PDF) as the launcher does. */
    private static WebDetailsSingle openSharedProduct(String id) throws InterruptedException {
        // openLink returns as soon as the screen is set up; the product id is only filled in once
        // the server's reply arrives, so an empty id means the details are not loaded yet.
        WebDetailsSingle screen = openLink(id);
        await(() -> !screen.getProductId().isEmpty());
        return screen;
    }

    private static WebDetailsSingle openLink(String id) {
        // The product id goes into the store path as "pdf-<id>?"; for example, id "2" gives
        // ".../pdf_store/pdf-2?".
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://examapp.example/app/https://www.bookstore.example/pdf_store/pdf-" + id + "?"));
        // Only create() is run: the launcher reads the link in onCreate and starts the next
        // activity, which the shadow records rather than launching.
        Main_Indexing launcher = Robolectric.buildActivity(Main_Indexing.class, link).create().get();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebDetailsSingle.class.getName(), started.getComponent().getClassName());
        // setup() runs the lifecycle through resume, so the screen has sent its request for the
        // product by the time it is returned.
        return Robolectric.buildActivity(WebDetailsSingle.class, started).setup().get();
    }

    /**
     * ISO-8859-1 maps every byte to one char, so a binary PDF can be searched for ASCII markers
     * without decoding errors.
     */
    private static String content(File pdf) throws java.io.IOException {
        return new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
    }

    @Test
    public void aLinkToAPdfTheStoreNoLongerHasSaysNoPdfFound() throws Exception {
        // No product has id 99 on the server, so instead of details the screen shows its progress
        // text with the not-found message.
        WebDetailsSingle screen = openLink("99");
        TextView message = screen.findViewById(R.id.progress_text);
        await(() -> message.getVisibility() == android.view.View.VISIBLE);
        assertEquals("No PDF Found", message.getText().toString());
        // No product, no buttons: the sample and buy rows stay hidden.
        assertTrue(screen.findViewById(R.id.line).getVisibility() != android.view.View.VISIBLE);
        assertTrue(screen.findViewById(R.id.line1).getVisibility() != android.view.View.VISIBLE);

    }

    /**
     * A product's second sample is its own; the sample and the PDF share one file: a login that owns the product then opens
     * the PDF, not the sample kept.
     */
    @Test
    public void eachSampleIsItsOwnAndAfterItALoginThatOwnsTheProductOpensTheWholePdf() throws Exception {
        // Product 2 has a second sample, shown on the second sample button.
        WebDetailsSingle twoParts = openSharedProduct("2");
        assertEquals("View Sample2", text(twoParts, R.id.txt_viewbook1));
        twoParts.findViewById(R.id.txt_viewbook1).performClick();
        // The progress dialog closes once the sample has been downloaded and written.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The file is named by product id inside a folder named after the product; its marker
        // shows that the second sample, not the first, was saved.
        assertTrue(content(new File(new File(twoParts.getFilesDir(), "Group II polity"), "2")).contains("(group2/polity_part2_sample.pdf)"));

        // Ownership is recorded on the server only, so the local list is still empty and the
        // screen opens offering the sample and the buy flow.
        PdfCatalogueTest.ownedOnServer("9876500014", "1");
        WebDetailsSingle screen = openSharedProduct("1");
        // Sample and full PDF are written to this one path, so the marker in its content tells
        // which of the two was written last.
        File pdf = new File(new File(screen.getFilesDir(), "Group IV model papers"), "1");
        screen.findViewById(R.id.txt_viewbook).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(content(pdf).contains("(Sample pages)"));

        // The downloaded sample is handed to a PDF viewer.
        assertEquals("application/pdf", shadowOf(screen).getNextStartedActivity().getType());

        // With no number stored, buying starts the login activity, which is built from the
        // recorded intent.
        screen.findViewById(R.id.txt_buybook).performClick();
        RegPhone reg = Robolectric.buildActivity(RegPhone.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        PdfDetailsTest.logIn(reg, "9876500014");
        // A successful OTP login finishes the login activity.
        assertTrue(reg.isFinishing());
        // Now logged in, and owner on the server, the same button downloads the full PDF over the
        // sample.
        screen.findViewById(R.id.txt_buybook).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(content(pdf).contains("(Pages: 120)"));
    }

    private static String text(WebDetailsSingle screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anOwnedSharedProductDownloadsItsPdf() throws Exception {
        // Product 1 is in the local owned list, so no login is needed and the button reads View
        // PDF.
        prefs().edit().putString("PDF_STORE_LIB_purchased_book", "3,1").commit();
        WebDetailsSingle screen = openSharedProduct("1");
        assertEquals("Group IV model papers", text(screen, R.id.txt_detailbook));
        assertEquals("View PDF", text(screen, R.id.txt_buybook));

        screen.findViewById(R.id.txt_buybook).performClick();
        File pdf = new File(new File(screen.getFilesDir(), "Group IV model papers"), "1");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A real PDF begins with the "%PDF" signature.
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reader.getAction());
        assertEquals("application/pdf", reader.getType());
        // The viewer gets a content URI, which comes from FileProvider, not a file path.
        assertEquals("content", reader.getData().getScheme());
    }

    @Test
    public void buyingASharedProductOpensAnUnpaidOrderAndItsPaymentChoices() throws Exception {
        // A stored number counts as logged in, so buying creates an order instead of opening
        // login.
        prefs().edit().putString("PDF_STORE_LIB_mobile_no", "9876500001").commit();
        WebDetailsSingle screen = openSharedProduct("1");
        assertEquals("Buy PDF", text(screen, R.id.txt_buybook));

        screen.findViewById(R.id.txt_buybook).performClick();
        // The order id lands in the screen's extra params once the server answers the order
        // request.
        await(() -> screen.getExtraParams().containsKey("upi_order_id"));
        await(() -> !ProgressUtils.mProgress.isShowing());
        Dialog choices = ShadowDialog.getLatestDialog();
        assertEquals("PAY NOW \u20b9 20", ((TextView) choices.findViewById(R.id.amount_txt)).getText().toString());
        ListView options = choices.findViewById(R.id.payment_list);
        WebDetailsSingle.PaymentOptionsAdapter adapter = (WebDetailsSingle.PaymentOptionsAdapter) options.getAdapter();
        // The payment list ends with Net Banking.
        assertEquals("Net Banking", adapter.getOptions().get(adapter.getCount() - 1).r);

        // Nothing chosen: the payment does not start; a card payment goes to the gateway, which is not here.
        choices.findViewById(R.id.pay_crd).performClick();
        assertTrue(choices.isShowing());
        // Marks the first option as chosen directly in the adapter's checked states, as a tap on
        // that row would.
        adapter.getCheckedStates().set(0, true);
        choices.findViewById(R.id.pay_crd).performClick();
        // Runs the posted work so the dialog's dismissal takes effect.
        ShadowLooper.idleMainLooper();
        assertFalse(choices.isShowing());
        // No payment completed, so nothing was added to the owned list.
        assertEquals("", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
    }

    /** Under the "old" payment type a shared product's UPI app is asked for an order the store made; its web choice opens the gateway's page. */
    @Test
    public void underTheOldPaymentTypeASharedProductsUpiAppIsAskedForItsOrderAndTheWebChoiceOpensTheGatewaysPage() throws Exception {
        // The "old" type makes the screen offer the app's own UPI and web choices; installing
        // Google Pay makes its UPI choice available.
        PdfStoreTest.paymentType("old");
        PdfDetailsTest.installGooglePay();
        prefs().edit().putString("PDF_STORE_LIB_mobile_no", "9876500001").commit();
        WebDetailsSingle screen = openSharedProduct("1");
        screen.findViewById(R.id.txt_buybook).performClick();
        // Waits for the choices dialog, the one with an OK button, not the progress dialog shown
        // before it.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog choices = ShadowDialog.getLatestDialog();
        choices.findViewById(R.id.g_pay).performClick();
        choices.findViewById(R.id.btn_ok).performClick();
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] upi = new Intent[1];
        await(() -> (upi[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals("com.google.android.apps.nbu.paisa.user", upi[0].getPackage());
        // The UPI intent is addressed to the Google Pay package, and its tr parameter carries the
        // store's order reference starting with "PDF".
        assertTrue(upi[0].getData().getQueryParameter("tr").startsWith("PDF"));

        screen.findViewById(R.id.txt_buybook).performClick();
        // A fresh dialog is required, so the first, already dismissed one is not picked up again.
        await(() -> ShadowDialog.getLatestDialog() != choices && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.card_pay).performClick();
        again.findViewById(R.id.btn_ok).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(Payment_Webview.class.getName(), web.getComponent().getClassName());
        // The web choice posts the action, product id and phone number to the payment web view.
        assertTrue(web.getStringExtra("post").startsWith("action=payment&productid=1&phonenumber=9876500001"));
        assertEquals("", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
    }

    @Test
    public void theOtpLoginKeepsTheNumberAndThePdfsItOwnsThenTheBuyGoesOn() throws Exception {
        WebDetailsSingle screen = openSharedProduct("1");
        screen.findViewById(R.id.txt_buybook).performClick();
        // With no number stored, the buy tap goes to login and tags it with where it came from.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegPhone.class.getName(), login.getComponent().getClassName());
        assertEquals("detail_buy", login.getStringExtra("from"));

        RegPhone reg = Robolectric.buildActivity(RegPhone.class, login).setup().get();
        reg.findViewById(R.id.submit_cview).performClick();
        // Submitting an empty number shows the required-field error and sends nothing.
        assertEquals("The field is required", ((TextView) reg.findViewById(R.id.mobile_number_error)).getText().toString());
        ((EditText) reg.findViewById(R.id.mobile_number)).setText("9876500002");
        reg.findViewById(R.id.submit_cview).performClick();
        await(() -> reg.getOtp() != null);
        List<String> sent = BackendServer.messages();
        // The OTP is read from the last message the backend recorded, by dropping everything up to
        // "OTP is ".
        String otp = sent.get(sent.size() - 1).replaceAll(".*OTP is ", "");
        // Picks a pin sure to differ from the real OTP: "1111" when the OTP is "0000", else
        // "0000".
        reg.getPinView().setText("0000".equals(otp) ? "1111" : "0000");
        reg.findViewById(R.id.otp_cview).performClick();
        // A wrong OTP keeps the login open.
        assertFalse(reg.isFinishing());
        reg.getPinView().setText(otp);
        reg.findViewById(R.id.otp_cview).performClick();
        assertTrue(reg.isFinishing());
        assertEquals("9876500002", prefs().getString("PDF_STORE_LIB_mobile_no", ""));

        screen.findViewById(R.id.txt_buybook).performClick();
        // Now logged in, the tap starts no activity; it asks the server for an order instead.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        await(() -> screen.getExtraParams().containsKey("upi_order_id"));
        await(() -> !ProgressUtils.mProgress.isShowing());
    }

    @Test
    public void aFreeProductDownloadsWithoutLoginOrPurchase() throws Exception {
        // Product 3 is free, so it offers View PDF with no number stored and nothing owned.
        WebDetailsSingle screen = openSharedProduct("3");
        assertEquals("View PDF", text(screen, R.id.txt_buybook));
        // A download that fails opens no empty file and says so; the next tap downloads it.
        BackendServer.failNext("www.pdfshop.example/pdf_store/admin/free/previous_year.pdf");
        screen.findViewById(R.id.txt_buybook).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the failed download, no viewer is opened and a toast asks the user to try again.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(R.string.try_again_pdf), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.txt_buybook).performClick();
        // The second tap's viewer starts only after the download, so nothing has been started
        // right after the click.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        File pdf = new File(new File(screen.getFilesDir(), "Previous year questions"), "3");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // This time the file has content and is handed to a PDF viewer.
        assertTrue(pdf.length() > 0);
        assertEquals("application/pdf", shadowOf(screen).getNextStartedActivity().getType());
    }

    /** As on a device, Retrofit hands its callbacks to the main thread (it reads java.vm.name once). */
    @Before
    public void server() throws ClassNotFoundException {
        // Reuses PdfStoreTest's setup, so both classes prepare Retrofit and reset the backend the
        // same way.
        new PdfStoreTest().server();
    }

    /** FileProvider keeps the first test's files directory in a static cache; each test has its own. */
    @Before
    public void freshFileProvider() throws ReflectiveOperationException {
        // sCache is a private static field, reached by reflection; once it is cleared, the next
        // URI request builds its paths from this test's files directory.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void settle() {
        // Runs main-looper tasks still queued by this test, so they do not run during the next
        // one.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the server's reply has been handled. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Checks the condition first, so a condition already true returns at once. Otherwise it
        // idles the main looper and sleeps 50 ms per round, and fails with "no reply from the
        // store" after 20 seconds.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("no reply from the store", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }
}

/*
 * Tests the PDF store screens against BackendServer. They cover the catalogue tab with its
 * category spinner and paging, the My PDFs tab and the purchased list reached from the account
 * screen, the payment page's return into the store, the older UPI payment flow, and the row labels
 * ProductListAdapter binds. Setup reuses PdfStoreTest and PdfPurchaseTest. State passes between
 * screens through the pdfstore_lib_pref preferences, which the tests both seed and check. Replies
 * and downloads finish off the main thread, so checks first wait through await or settled, which
 * advance the main looper's clock.
 */
package brinoria.pdf.store.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AbsSpinner;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.payment.MyProductsFragment;
import app.payment.PdfStoreFragment;
import app.payment2.ProductListAdapter;
import pdfstore.ViewIds;
import testsupport.BackendServer;

/** The PDF store's catalogue (browse by category, buy), "My PDFs", the return from the payment page and reading a PDF. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {PdfCatalogueTest.SpinnerSelectsOnce.class, PdfCatalogueTest.SpinnerShadow.class})
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PdfCatalogueTest {

    /**
     * A Spinner reports a selection made in code once, when it lays out; Robolectric's own shadow
     * reports it a second time at once, which would ask the store for every page twice.
     */
    @Implements(AbsSpinner.class)
    public static class SpinnerSelectsOnce extends ShadowAbsSpinner {
        /**
         * The AbsSpinner this shadow is attached to, injected by Robolectric.
         */
        @RealObject
        AbsSpinner spinner;

        @Implementation
        @Override
        protected void setSelection(int position) {
            reflector(Selection.class, spinner).setSelection(position);
        }

        @ForType(AbsSpinner.class)
        interface Selection {
            @Direct
            void setSelection(int position);
        }
    }

    /** Spinner's own entry, so that a sandbox that made a Spinner before this class ran drops its cached shadow. */
    @Implements(Spinner.class)
    public static class SpinnerShadow extends SpinnerSelectsOnce {
    }

    // The store's preferences, seeded and read by the tests; mode 0 is MODE_PRIVATE.
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pdfstore_lib_pref", 0);
    }

    @Before
    public void server() throws ReflectiveOperationException {
        new PdfStoreTest().server();
        new PdfPurchaseTest().freshFileProvider();
    }

    /** Runs the main looper (frames included) until done, so replies and worker threads are finished. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Fails with "no reply from the store" after 20 seconds. Each round advances the main
        // looper's clock by 20 ms, which runs delayed tasks and frame callbacks too, then sleeps
        // 20 ms of real time for worker threads.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("no reply from the store", System.currentTimeMillis() < end);
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
        }
    }

    /** The product ids listed, once the replies (the first page, then the next one the list asks for) have come. */
    public static List<Object> settled(PdfStoreFragment store) throws InterruptedException {
        await(() -> !store.getProductList().isEmpty());
        // The 200 ms of looper time lets the list lay out and reach its end. The 500 ms sleep
        // gives the next-page request it starts time to get going before the second wait.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(200));
        Thread.sleep(500);
        // The end of the list asks for the next page behind a null placeholder, dropped when the reply comes.
        await(() -> !store.getProductList().isEmpty() && !store.getProductList().contains(null));
        List<Object> ids = new ArrayList<>();
        // Placeholders are skipped and the ids kept in list order; for example, language 1 gives
        // ["1", "2"].
        for (HashMap<String, Object> p : store.getProductList()) if (p != null) ids.add(p.get("id"));
        return ids;
    }

    public static Fragment tab(MainProductView screen) {
        // Takes the position selected in MainProductView's static tabLayout and looks up the
        // fragment tagged "tab" plus that position in this screen's fragment manager.
        return screen.getSupportFragmentManager().findFragmentByTag("tab" + MainProductView.tabLayout.getSelectedTabPosition());
    }

    /** A bound row of the list, as the RecyclerView makes it. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Creates and binds a new holder straight from the adapter, without any layout, so a row
        // at any position can be read whatever the screen size. Each call returns a new holder
        // whose clicks go to the listeners bound for that position.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /** The server's record of the PDFs bought with a number (test data only: the store itself marks nothing bought). */
    static void ownedOnServer(String mobile, String productIds) throws Exception {
        // ensureStarted returns a plain Object, so the server's store and its obj and insert
        // methods are reached by reflection.
        Object server = BackendServer.ensureStarted();
        Object store = server.getClass().getMethod("store").invoke(server);
        Method obj = store.getClass().getMethod("obj", Object[].class);
        // obj is invoked on null, so it is static. It takes alternating keys and values, and the
        // array is cast to Object so it is passed as the single varargs array, not spread out.
        Object row = obj.invoke(null, (Object) new Object[]{"userid", "90", "mobile", mobile, "purchased_books", productIds});
        // The insert's second parameter type is taken from the row's own class; the row goes into
        // the pdfUsers table.
        store.getClass().getMethod("insert", String.class, row.getClass()).invoke(store, "pdfUsers", row);
    }

    @Test
    public void theCatalogueListsTheLanguagesPdfsAndFiltersThemByCategory() throws Exception {
        // commit rather than apply, so the language is written before the screen reads it.
        prefs().edit().putString("PDF_STORE_LIB_Language_id", "1").commit();
        MainProductView screen = Robolectric.buildActivity(MainProductView.class).setup().get();
        PdfStoreFragment store = (PdfStoreFragment) tab(screen);
        assertEquals(List.of("1", "2"), settled(store));
        // Index 0 is the all-categories entry, so spinner positions count from it.
        assertEquals(List.of("ALL CATEGORY", "Group IV", "Group II"), store.getCategoryNames());

        // Position 2 is Group II; with the spinner shadows, this selection loads the category
        // once.
        store.getCategorySpinner().setSelection(2);
        assertEquals(List.of("2"), settled(store));
        RecyclerView.ViewHolder polity = row(store.getRecyclerView(), 0);
        assertEquals("Group II polity", text(polity, ViewIds.txt_bookname));
        assertEquals("Buy PDF", text(polity, ViewIds.txt_buybook));
        // The sample button is visible for this paid PDF.
        assertEquals(View.VISIBLE, polity.itemView.findViewById(ViewIds.txt_viewbook).getVisibility());
        // No Firebase app makes a short link here: the share ends as a failed link does, its progress closed.
        polity.itemView.findViewById(ViewIds.txt_share).performClick();
        assertTrue(!app.payment.PdfStoreUtils.progressDialog.isShowing());

        // Buying asks a buyer who has not logged in for the mobile number first.
        polity.itemView.findViewById(ViewIds.txt_buybook).performClick();
        // Without a login, Buy starts MainActivity and keeps the product to buy, "2", in
        // preferences.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("2", prefs().getString("PDF_STORE_LIB_PDR_STORE_BUY_product_id", ""));
    }

    /** A pull to refresh reloads the category picked, and the spinner stays on it. */
    @Test
    public void aPullToRefreshReloadsTheCategoryPicked() throws Exception {
        prefs().edit().putString("PDF_STORE_LIB_Language_id", "1").commit();
        MainProductView screen = Robolectric.buildActivity(MainProductView.class).setup().get();
        PdfStoreFragment store = (PdfStoreFragment) tab(screen);
        assertEquals(List.of("1", "2"), settled(store));
        store.getCategorySpinner().setSelection(2);
        assertEquals(List.of("2"), settled(store));

        // onRefresh is called directly in place of the swipe. The spinner stays at 2 and the
        // reload lists Group II only.
        store.onRefresh();
        assertEquals(2, store.getCategorySpinner().getSelectedItemPosition());
        assertEquals(List.of("2"), settled(store));
    }

    @Test
    public void myPdfsPickedWhileTheCatalogueLoadsLeavesItToFinish() throws Exception {
        prefs().edit().putString("PDF_STORE_LIB_Language_id", "1").commit();
        MainProductView screen = Robolectric.buildActivity(MainProductView.class).setup().get();
        PdfStoreFragment store = (PdfStoreFragment) tab(screen);
        // My PDFs is chosen before the first load has settled, and then the store tab is chosen
        // again.
        MainProductView.tabLayout.getTabAt(1).select();
        assertTrue(tab(screen) instanceof MyProductsFragment);
        MainProductView.tabLayout.getTabAt(0).select();
        // The same fragment instance is shown again, and its first load still completes into the
        // list.
        assertSame(store, tab(screen));
        assertEquals(List.of("1", "2"), settled(store));
        assertEquals(List.of("ALL CATEGORY", "Group IV", "Group II"), store.getCategoryNames());
    }

    /** The account's (GroupActivity) "Purchased PDFs" link, clicked once the account has its reply. */
    private static ActivityController<UserPurchaseList> purchasedList() throws InterruptedException {
        // The account screen fills purchasedpdf_count from its reply, and the link is clicked only
        // after that text is non-empty.
        GroupActivity account = Robolectric.buildActivity(GroupActivity.class).setup().get();
        TextView count = account.findViewById(ViewIds.purchasedpdf_count);
        await(() -> count.getText().length() > 0);
        account.findViewById(ViewIds.purchasedpdf).performClick();
        // Built from the started intent and returned as a controller so tests can drive its
        // lifecycle.
        return Robolectric.buildActivity(UserPurchaseList.class, shadowOf(account).getNextStartedActivity()).setup();
    }

    @Test
    public void myPdfsListsWhatTheNumberBoughtAndOffersTheStoreWhenNothingIs() throws Exception {
        // Seeds the server so this number owns product 2, then stores the number as the user's
        // mobile.
        ownedOnServer("9876500012", "2");
        prefs().edit().putString("PDF_STORE_LIB_mobile_no", "9876500012").commit();
        MyProductsFragment list = (MyProductsFragment) tab(purchasedList().get());
        // The end of the list asks for the next page behind a null placeholder, dropped when the reply comes.
        await(() -> list.adapter != null && !list.products.contains(null));
        assertEquals(1, list.products.size());
        RecyclerView.ViewHolder polity = row(list.recyclerView, 0);
        // A bought PDF with two files shows View PDF1 and View PDF2.
        assertEquals("View PDF1", text(polity, ViewIds.txt_buybook));
        assertEquals("View PDF2", text(polity, ViewIds.txt_buybook1));
        // Loading the list writes the bought ids into preferences.
        assertEquals("2", prefs().getString("PDF_STORE_LIB_purchased_book", ""));

        // A number that bought nothing: the account's list offers the store, and Buy PDF shows its catalogue.
        prefs().edit().putString("PDF_STORE_LIB_mobile_no", "9876500013").commit();
        // A store screen is set up and then paused and stopped, so it stays alive in the
        // background to be restarted later.
        ActivityController<MainProductView> store = Robolectric.buildActivity(MainProductView.class).setup().pause().stop();
        ActivityController<UserPurchaseList> mine = purchasedList();
        MyProductsFragment none = (MyProductsFragment) tab(mine.get());
        // The empty text appears once the empty reply has been handled.
        await(() -> none.emptyText.getText().length() > 0);
        assertEquals(View.VISIBLE, none.purchaseButton.getVisibility());
        assertEquals("You Are Not Purchase Any PDF Books.", none.emptyText.getText().toString());
        // Buy PDF here turns this screen's tabs to tab 0, and the store fragment that then shows
        // loads its catalogue.
        none.purchaseButton.performClick();
        assertEquals(0, MainProductView.tabLayout.getSelectedTabPosition());
        settled((PdfStoreFragment) tab(mine.get()));

        // Back in the store below, its own My PDFs' Buy PDF turns its own tabs.
        mine.pause().stop().destroy();
        // The purchased-list screen is destroyed first, and then the background store screen comes
        // back to the front.
        store.restart().resume();
        ((com.google.android.material.tabs.TabLayout) store.get().findViewById(ViewIds.pdf_tabs)).getTabAt(1).select();
        MyProductsFragment storeNone = (MyProductsFragment) tab(store.get());
        await(() -> storeNone.emptyText.getText().length() > 0);
        // Buy PDF here selects the store tab of the same screen, whose store fragment is then
        // current and not hidden.
        storeNone.purchaseButton.performClick();
        assertTrue(tab(store.get()) instanceof PdfStoreFragment);
        assertTrue(!tab(store.get()).isHidden());
    }

    @Test
    public void aFreePdfIsDownloadedAndHandedToAPdfViewer() throws Exception {
        // Language 2 lists only product 3, which is free.
        prefs().edit().putString("PDF_STORE_LIB_Language_id", "2").commit();
        MainProductView screen = Robolectric.buildActivity(MainProductView.class).setup().get();
        PdfStoreFragment store = (PdfStoreFragment) tab(screen);
        assertEquals(List.of("3"), settled(store));
        RecyclerView.ViewHolder free = row(store.getRecyclerView(), 0);
        assertEquals("View PDF", text(free, ViewIds.txt_buybook));

        // A download that fails opens no empty file and says so; the next tap downloads it.
        BackendServer.failNext("www.pdfshop.example/pdf_store/admin/free/previous_year.pdf");
        // The failed download closes its progress dialog, starts no viewer and shows the
        // try_again_pdf toast.
        free.itemView.findViewById(ViewIds.txt_buybook).performClick();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(screen.getString(brinoria.tnpsc.R.string.try_again_pdf), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The second tap downloads the file on a worker thread, so the viewer intent is awaited.
        free.itemView.findViewById(ViewIds.txt_buybook).performClick();
        Intent[] viewer = new Intent[1];
        await(() -> (viewer[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, viewer[0].getAction());
        assertEquals("application/pdf", viewer[0].getType());
        // The PDF is handed to the viewer as a content URI under the app's authority, not as a
        // file path.
        assertEquals("content://brinoria.tnpsc/pdf_store/download_pdf/previous_year.pdf", viewer[0].getData().toString());
        File pdf = new File(screen.getFilesDir(), "download_pdf/previous_year.pdf");
        // The saved file's byte length equals the product's filename_size, compared as strings.
        assertEquals(store.getProductList().get(0).get("filename_size"), String.valueOf(pdf.length()));
        // view_pdf is set to "yes" once the viewer has been opened.
        assertEquals("yes", prefs().getString("PDF_STORE_LIB_view_pdf", ""));
    }

    @Test
    public void thePaymentPageSendsTheBuyerBackToTheStoreTab() throws Exception {
        // The store screen stays set up behind the payment page. Its resume after each payment
        // shows which tab that return chose.
        ActivityController<MainProductView> store = Robolectric.buildActivity(MainProductView.class).setup();
        settled((PdfStoreFragment) tab(store.get()));
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), Payment_Webview.class)
                .putExtra("url", "https://store.example/pdf_store/paytm/pgRedirect_app.php")
                .putExtra("post", "phonenumber=9876500004&action=payment&productid=1&campaign=")
                .putExtra("product_id", "1");
        Payment_Webview page = Robolectric.buildActivity(Payment_Webview.class, pay).setup().get();
        // The page's JavaScript bridge is called directly with the payment status.
        page.new PaymentJsBridge().showToast("TXN_FAILURE");
        // A failure finishes the page and records nothing as bought.
        assertTrue(page.isFinishing());
        assertEquals("", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
        store.pause().resume();
        // After a failure the store comes back on tab 0.
        assertEquals(0, MainProductView.tabLayout.getSelectedTabPosition());
        settled((PdfStoreFragment) tab(store.get()));

        Payment_Webview paid = Robolectric.buildActivity(Payment_Webview.class, pay).setup().get();
        paid.new PaymentJsBridge().showToast("TXN_SUCCESS");
        // TXN_SUCCESS saves the page's product_id, "1", as bought.
        assertEquals("1", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
        store.pause().resume();
        // After a success the resumed store shows tab 1, My PDFs.
        assertEquals(1, MainProductView.tabLayout.getSelectedTabPosition());
        MyProductsFragment mine = (MyProductsFragment) tab(store.get());
        await(() -> mine.emptyText.getText().length() > 0);

        // With TXN_FROM set to "OTP", a failure starts a new store screen and sets deeb_link_via
        // to 1.
        prefs().edit().putString("PDF_STORE_LIB_TXN_FROM", "OTP").commit();
        Payment_Webview fromLogin = Robolectric.buildActivity(Payment_Webview.class, pay).setup().get();
        fromLogin.new PaymentJsBridge().showToast("TXN_FAILURE");
        Intent next = shadowOf(fromLogin).getNextStartedActivity();
        assertEquals(MainProductView.class.getName(), next.getComponent().getClassName());
        assertEquals(1, prefs().getInt("PDF_STORE_LIB_deeb_link_via", 0));
    }

    @Test
    public void underTheOldPaymentTypeAnyUpiAppIsOfferedForTheOrderAndAFailedPaymentBuysNothing() throws Exception {
        MainProductView screen = buyUnderTheOldPaymentType("9876500007");
        android.app.Dialog choices = ShadowDialog.getLatestDialog();

        // other_pay selects any UPI app, and btn_ok confirms it.
        choices.findViewById(ViewIds.other_pay).performClick();
        choices.findViewById(ViewIds.btn_ok).performClick();
        Intent[] chooser = new Intent[1];
        await(() -> (chooser[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The payment intent wrapped in the chooser; its am query parameter holds the amount, 20.
        Intent pay = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("20", pay.getData().getQueryParameter("am"));

        // Delivers the chooser's result with Status FAILURE, as a payment app's reply would
        // arrive.
        shadowOf(screen).receiveResult(chooser[0], android.app.Activity.RESULT_OK, new Intent().putExtra("Status", "FAILURE"));
        Intent[] result = new Intent[1];
        await(() -> (result[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // The failure is shown on PayementStatus with the message TXN_FAILURE.
        assertEquals(PayementStatus.class.getName(), result[0].getComponent().getClassName());
        assertEquals("TXN_FAILURE", result[0].getStringExtra("message"));
        assertEquals("", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
    }

    /** A signed-in user's Buy on the catalogue's first row under the "old" payment type, once its payment choices show. */
    private static MainProductView buyUnderTheOldPaymentType(String mobile) throws Exception {
        // Sets the payment type to "old", under which Buy shows the payment-choice dialog.
        PdfStoreTest.paymentType("old");
        // A mobile number together with status "success" makes the user count as logged in, so Buy
        // goes to payment rather than to MainActivity.
        prefs().edit().putString("PDF_STORE_LIB_Language_id", "1").putString("PDF_STORE_LIB_mobile_no", mobile)
                .putString("PDF_STORE_LIB_status", "success").commit();
        MainProductView screen = Robolectric.buildActivity(MainProductView.class).setup().get();
        PdfStoreFragment store = (PdfStoreFragment) tab(screen);
        settled(store);
        row(store.getRecyclerView(), 0).itemView.findViewById(ViewIds.txt_buybook).performClick();
        // The wait ends when the latest dialog has btn_ok, that is, the payment choices.
        await(() -> ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok) != null);
        return screen;
    }

    /** Under the "old" payment type the Buy's "Loading..." closes with its reply: closing the pay dialog leaves the catalogue usable. */
    @Test
    public void underTheOldPaymentTypeClosingThePayDialogLeavesNoLoadingOverTheCatalogue() throws Exception {
        buyUnderTheOldPaymentType("9876500008");
        android.app.Dialog choices = ShadowDialog.getLatestDialog();
        // img_close dismisses the payment choices.
        choices.findViewById(ViewIds.img_close).performClick();
        assertTrue(!choices.isShowing());
        // ProgressUtils.mProgress, the Loading dialog, was closed by the reply, so nothing covers
        // the catalogue.
        assertTrue(!progress.ProgressUtils.mProgress.isShowing());
    }

    /** View or buy: a PDF listed as bought, a free one ("0") and one from "My PDFs" open; others are bought, with samples. */
    @Test
    public void rowsOfferToViewWhatIsOwnedOrFreeAndToBuyTheRest() {
        // Product 1 is marked bought through preferences only.
        prefs().edit().putString("PDF_STORE_LIB_purchased_book", "1").commit();
        // The activity is constructed but never created; it serves only as a context.
        MainProductView screen = Robolectric.buildActivity(MainProductView.class).get();
        // A RecyclerView made in code with a linear layout manager, so rows come from the adapter
        // alone.
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        // Product 1 costs 99 and is bought. Product 2 costs 149 and has a second file and a second
        // sample. Product 3 has amount "0", so it is free.
        ArrayList<HashMap<String, Object>> items = new ArrayList<>(List.of(
                product("1", "99", "", ""), product("2", "149", "dir/polity2.pdf", "dir/sample2.pdf"), product("3", "0", "", "")));
        list.setAdapter(new ProductListAdapter(screen, items, list, "allpdf", null));

        assertEquals("View PDF", text(row(list, 0), ViewIds.txt_buybook));
        RecyclerView.ViewHolder unpaid = row(list, 1);
        assertEquals("Buy PDF", text(unpaid, ViewIds.txt_buybook));
        // For an unbought PDF, txt_buybook1 is hidden even though product 2 has a second file.
        assertEquals(View.GONE, unpaid.itemView.findViewById(ViewIds.txt_buybook1).getVisibility());
        // The set second sample makes txt_viewbook1 visible beside View Sample1.
        assertEquals("View Sample1", text(unpaid, ViewIds.txt_viewbook));
        assertEquals(View.VISIBLE, unpaid.itemView.findViewById(ViewIds.txt_viewbook1).getVisibility());
        RecyclerView.ViewHolder free = row(list, 2);
        assertEquals("View PDF", text(free, ViewIds.txt_buybook));
        // A free PDF hides the sample button.
        assertEquals(View.GONE, free.itemView.findViewById(ViewIds.txt_viewbook).getVisibility());

        // In "mypdf" mode a row is shown as owned, so product 2 reads View PDF1.
        list.setAdapter(new ProductListAdapter(screen, items, list, "mypdf", null));
        assertEquals("View PDF1", text(row(list, 1), ViewIds.txt_buybook));
        // Binding a mypdf row appends its id to the bought list, which turns "1" into "1,2".
        assertEquals("1,2", prefs().getString("PDF_STORE_LIB_purchased_book", ""));
    }

    // Builds a product map with the keys the adapter reads. amount and discount_amount are both
    // set to the given amount. An empty filename1 or sample1 leaves that second file unset.
    private static HashMap<String, Object> product(String id, String amount, String filename1, String sample1) {
        HashMap<String, Object> p = new HashMap<>();
        p.put("id", id);
        p.put("title", "PDF " + id);
        p.put("amount", amount);
        p.put("discount_amount", amount);
        p.put("free_text", "Free");
        p.put("pages", "10");
        p.put("image_url", "");
        p.put("filename", "dir/pdf" + id + ".pdf");
        p.put("filename1", filename1);
        p.put("spdf_filename", "dir/sample" + id + ".pdf");
        p.put("spdf_filename1", sample1);
        return p;
    }
}

/*
 * Exercises check-out and payment on the book store's screens under Robolectric against a local
 * backend server. setUp makes Retrofit deliver callbacks on the main thread, starts and resets the
 * backend, registers one user with one address, and copies the user, address list and delivery
 * address into BookPrefs as a login would. Tests put books in the cart through post or addToCart,
 * open the checkout with openCheckout, confirm with placeOrder, and check the results on the
 * server through my_orders and my_cart. Because replies arrive on other threads, await pumps the
 * main looper until a condition holds.
 */
package brinoria.book.store.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import java.util.concurrent.Callable;

import app.bookstore.resources.IdRes;
import brinoria.book.store.library.activity.BrinoriaBookStore_AddressViewActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.book.store.library.activity.BrinoriaBookStore_Cart_list;
import brinoria.book.store.library.activity.BrinoriaBookStore_Check_out;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_profile;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_Indexing3;
import brinoria.book.store.library.activity.BrinoriaBookStore_MyOrders_list;
import brinoria.book.store.library.activity.BrinoriaBookStore_OnlinePaymentActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Payment_Webview;
import network.ApiClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import storage.BookPrefs;
import testsupport.BackendServer;
import utils.AppUtils;

/** The book store's check-out and web/UPI-app payment page against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class BookStoreCheckoutTest {
    private Context context;
    private final BookPrefs prefs = new BookPrefs();
    /**
     * Set in setUp from the login reply and used by every server call and URL check in the tests.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        // As on a device, Retrofit hands its callbacks to the main thread (it reads java.vm.name once).
        String vm = System.getProperty("java.vm.name");
        // Retrofit picks its platform when retrofit2.Platform is initialised by reading
        // java.vm.name; forcing "Dalvik" during that moment selects the Android platform, which
        // posts callbacks to the main looper that await drives.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Class.forName with initialize set to true runs the static initialiser now, while the
            // property still reads "Dalvik".
            Class.forName("retrofit2.Platform", true, BookStoreCheckoutTest.class.getClassLoader());
        } finally {
            // Restoring in finally puts the real value back even when loading the class throws.
            System.setProperty("java.vm.name", vm);
        }
        BackendServer.ensureStarted();
        BackendServer.reset();
        context = RuntimeEnvironment.getApplication();
        // Gives the device a fixed ANDROID_ID value for code that reads it.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        AppUtils.pendingSection = AppUtils.tabToOpen = AppUtils.openPage = AppUtils.redirectPage = "";
        // A registered user with one address, as the OTP login leaves the preferences.
        userId = post(new JSONObject().put("action", "login").put("mobilenumber", "9876500011")).getString("user_id");
        JSONObject profile = post(new JSONObject().put("action", "register").put("user_id", userId).put("firstname", "Malar")
                .put("email", "").put("mobilenumber1", "9876500011").put("mobilenumber2", "").put("addressid[0]", "")
                .put("addressline1[0]", "4 Lake Road").put("state[0]", "Tamil Nadu").put("district[0]", "Salem").put("pincode[0]", "636001"));
        prefs.putString(context, "books_user_id", userId);
        prefs.putString(context, "books_reg_status", "Registration complete");
        // The registered address's server id becomes the delivery address, so the checkout has an
        // address chosen from the start.
        prefs.putString(context, "delivery_address", profile.getJSONArray("address").getJSONObject(0).getString("id"));
        // The whole address array is stored as the login would leave it; the address screens read
        // the list from here.
        prefs.putString(context, "books_address", profile.getJSONArray("address").toString());
    }

    /** Runs the main looper until the condition holds (the store's replies arrive on other threads). */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    private static JSONObject post(JSONObject request) throws Exception {
        return new JSONArray(ApiClient.post(request, AppUtils.apiUrl)).getJSONObject(0);
    }

    private void addToCart(String bookId) throws Exception {
        // Adds straight on the server, so tests start with a filled cart without going through the
        // book page.
        post(new JSONObject().put("action", "add_to_cart").put("user_id", userId).put("bookid", bookId));
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String orders(String userId) throws Exception {
        // Returned as raw text because, with no orders, the server answers "no orders", which is
        // not JSON; callers parse only when they expect orders.
        return ApiClient.post(new JSONObject().put("action", "my_orders").put("user_id", userId), AppUtils.apiUrl);
    }

    /** The checkout screen once the store's check_out reply is shown. */
    private static BrinoriaBookStore_Check_out openCheckout(Intent intent) throws Exception {
        BrinoriaBookStore_Check_out checkout = Robolectric.buildActivity(BrinoriaBookStore_Check_out.class, intent).setup().get();
        // The scroll list becomes visible only after the check_out reply has filled the screen, so
        // totals and address can be read.
        await(() -> checkout.getScrollList().getVisibility() == View.VISIBLE);
        return checkout;
    }

    /** Places the order: the order button's dialog, then its confirm card. */
    private static void placeOrder(BrinoriaBookStore_Check_out checkout) {
        // The order button only opens a confirmation dialog; the order is sent from its yes card.
        checkout.orderButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(IdRes.logout_yes_btn).performClick();
        // The confirm click closes the dialog at once, whatever the server later answers.
        assertFalse(confirm.isShowing());
    }

    @Test
    public void cashOnDeliveryAfterAStoreLinkChargesThePriceShownPlacesTheOrderAndOpensMyOrders() throws Exception {
        // The book comes through a store link, as in-store clicks open it; the link's campaign is kept for the order.
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class,
                new Intent().putExtra("data_uri", "https://www.bookstore.example/bookstore/single.php?id=101&c=app&single")).create();
        // The link screen is only created, yet it starts the book page, whose Intent is taken
        // here.
        BrinoriaBookStore_Books_View page = Robolectric.buildActivity(BrinoriaBookStore_Books_View.class, nextStarted()).setup().get();
        await(() -> page.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("₹ 400", page.amountText.getText().toString());
        page.cartButton.performClick();
        // The cart count is saved once the server has added the book, so the cart screen below
        // finds it.
        await(() -> "1".equals(prefs.getString(context, "global_cart_count")));

        // The controller is kept so the cart can be paused and resumed at the end, as when the
        // user comes back to it.
        org.robolectric.android.controller.ActivityController<BrinoriaBookStore_Cart_list> cartScreen =
                Robolectric.buildActivity(BrinoriaBookStore_Cart_list.class).setup();
        BrinoriaBookStore_Cart_list cart = cartScreen.get();
        // The checkout button is enabled when the cart has loaded.
        await(() -> cart.checkoutButton.isEnabled());
        cart.checkoutButton.performClick();
        Intent open = nextStarted();
        assertEquals(BrinoriaBookStore_Check_out.class.getName(), open.getComponent().getClassName());

        BrinoriaBookStore_Check_out checkout = openCheckout(open);
        assertEquals("4 Lake Road\nSalem\nTamil Nadu\n636001", checkout.addressText.getText().toString());
        // 101 costs the 400 shown, 600 g ships for 40; cash on delivery adds the store's charge of 30.
        assertEquals("₹ 440", checkout.netPriceText.getText().toString());
        checkout.codRadio.performClick();
        // Choosing cash on delivery adds the charge of 30 to the same total: 440 + 30 = 470.
        assertEquals("₹ 470", checkout.netPriceText.getText().toString());

        placeOrder(checkout);
        // The screen finishes only after the server confirms the order, so the toast and stored
        // order can be checked.
        await(checkout::isFinishing);
        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast());
        JSONObject order = new JSONArray(orders(userId)).getJSONObject(0);
        assertEquals("Cash on Delivery", order.getString("paymethod"));
        // The stored amount to pay matches the 470 shown, so the screen and the server agree on
        // the charge.
        assertEquals("470", order.getString("amounttopay"));
        // Placing the order empties the server cart.
        assertEquals(0, post(new JSONObject().put("action", "my_cart").put("user_id", userId)).getJSONArray("cart_list").length());

        // After the order the checkout starts home, and home rebuilt from that Intent forwards to
        // the orders list.
        Intent home = nextStarted();
        assertEquals(BrinoriaBookStore_MainBookActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class, home).setup();
        assertEquals(BrinoriaBookStore_MyOrders_list.class.getName(), nextStarted().getComponent().getClassName());

        // No store home was beneath (the book came by a link): Back from it finds the cart, which no longer lists the ordered book.
        cartScreen.pause().resume();
        await(() -> cart.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, cart.cartItems.size());
    }

    @Test
    public void removingTheChosenDeliveryAddressDeliversToTheOneLeft() throws Exception {
        // Registering again with the existing address id at [0] and an empty id at [1] keeps the
        // first address and adds a second.
        post(new JSONObject().put("action", "register").put("user_id", userId).put("firstname", "Malar").put("email", "")
                .put("mobilenumber1", "9876500011").put("mobilenumber2", "").put("addressid[0]", prefs.getString(context, "delivery_address"))
                .put("addressline1[0]", "4 Lake Road").put("state[0]", "Tamil Nadu").put("district[0]", "Salem").put("pincode[0]", "636001")
                .put("addressid[1]", "").put("addressline1[1]", "9 Hill Street").put("state[1]", "Tamil Nadu").put("district[1]", "Erode").put("pincode[1]", "638001"));
        addToCart("101");
        // Built with no Intent, so the checkout starts without any extras.
        ActivityController<BrinoriaBookStore_Check_out> controller = Robolectric.buildActivity(BrinoriaBookStore_Check_out.class).setup();
        BrinoriaBookStore_Check_out checkout = controller.get();
        await(() -> checkout.getScrollList().getVisibility() == View.VISIBLE);

        // The second address is chosen for delivery, then removed.
        checkout.changeAddressText.performClick();
        // Tapping the second address on the list makes it the delivery address.
        Robolectric.buildActivity(BrinoriaBookStore_AddressViewActivity.class, nextStarted()).setup().get().secondaryAddressView.performClick();
        // Pausing and resuming makes the checkout read the chosen address again, so the text shows
        // the second address.
        controller.pause().resume();
        assertEquals("9 Hill Street\nErode\nTamil Nadu\n638001", checkout.addressText.getText().toString());
        checkout.changeAddressText.performClick();
        BrinoriaBookStore_AddressViewActivity addresses = Robolectric.buildActivity(BrinoriaBookStore_AddressViewActivity.class, nextStarted()).setup().get();
        // The address_edit1 control belongs to the second address; confirming in its dialog
        // removes it, and the second view then hides.
        addresses.findViewById(IdRes.address_edit1).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.logout_yes_btn).performClick();
        await(() -> addresses.secondaryAddressView.getVisibility() == View.GONE);

        controller.pause().resume();
        // With the chosen address gone, the checkout falls back on the remaining address once it
        // resumes.
        assertEquals("4 Lake Road\nSalem\nTamil Nadu\n636001", checkout.addressText.getText().toString());
        checkout.codRadio.performClick();
        placeOrder(checkout);
        await(checkout::isFinishing);
        // The order stores the address as one line, its parts joined by ", ".
        assertEquals("4 Lake Road, Salem, Tamil Nadu, 636001", new JSONArray(orders(userId)).getJSONObject(0).getString("address"));
    }

    @Test
    public void onlinePaymentGoesThroughThePaymentStandInAndTheOrderStaysUnpaid() throws Exception {
        addToCart("103");
        BrinoriaBookStore_Check_out checkout = openCheckout(new Intent());
        placeOrder(checkout);
        // get_payment_type says "new": the store starts the order and the SDK's options dialog opens.
        await(() -> ShadowDialog.getLatestDialog().findViewById(pdfstore.ViewIds.pay_crd) != null);
        Dialog options = ShadowDialog.getLatestDialog();
        JSONObject order = new JSONArray(orders(userId)).getJSONObject(0);
        // The order exists before any payment and stays "Payment Pending" until paid.
        assertEquals("Payment Pending", order.getString("status"));
        // The server's order id is handed to the payment parameters, so the payment and the order
        // can be matched.
        assertEquals(order.getString("order_id"), checkout.getPaymentParams().get("upi_order_id"));
        assertEquals("https://shop.example/apkdata/response.php", checkout.getWebUrl());

        // No UPI app is installed: the rows are the cards and net banking.
        ListView list = options.findViewById(IdRes.payment_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // With no UPI app installed only three payment rows are listed.
        assertEquals(3, list.getAdapter().getCount());
        options.findViewById(pdfstore.ViewIds.pay_crd).performClick();
        // Pressing pay with no row chosen only shows this toast and leaves the dialog open.
        assertEquals("Select any one of the Payment method", ShadowToast.getTextOfLatestToast());
        // Choosing the third row, then paying, closes the dialog.
        list.getChildAt(2).findViewById(IdRes.item_crd).performClick();
        options.findViewById(pdfstore.ViewIds.pay_crd).performClick();
        assertFalse(options.isShowing());

        // The gateway stand-in cancels: nothing is paid and no result page opens.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
        assertEquals("Payment Pending", new JSONArray(orders(userId)).getJSONObject(0).getString("status"));
        assertEquals(1, post(new JSONObject().put("action", "my_cart").put("user_id", userId)).getJSONArray("cart_list").length());
    }

    @Test
    public void totalsFollowThePaymentChoiceAndAnEmptyCartPlacesNoOrder() throws Exception {
        addToCart("101");
        BrinoriaBookStore_Check_out checkout = openCheckout(new Intent());
        // With online payment chosen the checkout keeps a pay link carrying the user id.
        assertEquals("https://shop.example/apkdata/pay.php?uid=" + userId, checkout.getPaymentUrl());
        checkout.codRadio.performClick();
        assertTrue(checkout.codRadio.isChecked() && !checkout.onlineRadio.isChecked());
        // Cash on delivery shows shipping 70, the 40 for shipping plus the charge of 30, and
        // clears the pay link.
        assertEquals("₹ 70", checkout.shippingText.getText().toString());
        assertEquals("", checkout.getPaymentUrl());
        checkout.onlineRadio.performClick();
        // Back on online payment the shipping is 40 again and the grand text shows 400.
        assertEquals("₹ 40", checkout.shippingText.getText().toString());
        assertEquals("₹ 400", checkout.grantText.getText().toString());

        // The cart is emptied elsewhere: the store refuses the cash-on-delivery order.
        post(new JSONObject().put("action", "remove_cart").put("user_id", userId).put("bookid", "101"));
        checkout.codRadio.performClick();
        placeOrder(checkout);
        // The refusal arrives asynchronously; the screen shows the failure toast and stays open,
        // and the server keeps no order.
        await(() -> "Order not placed, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(checkout.isFinishing());
        assertEquals("no orders", orders(userId));
    }

    @Test
    public void paymentPageStartsTheOrderAndSendsAUpiAppsAnswerToItsResultPage() throws Exception {
        addToCart("101");
        ResolveInfo upiApp = new ResolveInfo();
        upiApp.activityInfo = new ActivityInfo();
        upiApp.activityInfo.packageName = "com.example.upi";
        upiApp.activityInfo.name = "com.example.upi.Pay";
        upiApp.nonLocalizedLabel = "Example UPI";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), upiApp);
        String payLink = "https://shop.example/apkdata/pay.php?uid=" + userId;
        BrinoriaBookStore_OnlinePaymentActivity page = Robolectric.buildActivity(BrinoriaBookStore_OnlinePaymentActivity.class,
                new Intent().putExtra("paytm_url", payLink)).setup().get();
        // The pay button appears only after the page has started the order, so the server has the
        // order by then.
        await(() -> page.payButton.getVisibility() == View.VISIBLE);
        // The button shows the order's total: 400 for book 101 plus 40 shipping.
        assertEquals("PAY ₹ 440", page.payButton.getText().toString());
        String orderId = new JSONArray(orders(userId)).getJSONObject(0).getString("order_id");
        assertEquals(orderId, page.orderId);

        // The last option, the web page (cards, net banking), is the checkout's pay link.
        page.optionList.getChildAt(page.optionList.getChildCount() - 1).performClick();
        page.payButton.performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(BrinoriaBookStore_Payment_Webview.class.getName(), web.getComponent().getClassName());
        assertEquals(payLink, web.getStringExtra("url"));

        // An installed UPI app is asked for the order's amount; its answer goes to the order's result page.
        page.optionList.getChildAt(0).performClick();
        page.payButton.performClick();
        Intent upi = shadowOf(page).getNextStartedActivity();
        assertEquals("com.example.upi", upi.getPackage());
        assertEquals(orderId, upi.getData().getQueryParameter("tr"));
        assertEquals("440", upi.getData().getQueryParameter("am"));
        // The app's answer is fed back as an activity result; its status, FAILURE here, is passed
        // on to the result page.
        shadowOf(page).receiveResult(upi, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=T1&Status=FAILURE"));
        Intent result = shadowOf(page).getNextStartedActivity();
        assertEquals("https://shop.example/apkdata/response.php", result.getStringExtra("url"));
        // The result page is given the response URL and a post body starting with the order id and
        // the app's status; the payment page then finishes.
        assertTrue(result.getStringExtra("post").startsWith("ORDERID=" + orderId + "&STATUS=FAILURE"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void paymentPageForACartEmptiedElsewhereSaysSoAndCloses() throws Exception {
        // The cart is emptied elsewhere before the payment page starts the order: the store refuses it ("status":"failed").
        addToCart("101");
        post(new JSONObject().put("action", "remove_cart").put("user_id", userId).put("bookid", "101"));
        BrinoriaBookStore_OnlinePaymentActivity page = Robolectric.buildActivity(BrinoriaBookStore_OnlinePaymentActivity.class,
                new Intent().putExtra("paytm_url", "https://shop.example/apkdata/pay.php?uid=" + userId)).setup().get();
        // The page closes itself after the refused start, shows the failure toast, and no order is
        // stored.
        await(page::isFinishing);
        assertEquals("Something went wrong!, Please try again...", ShadowToast.getTextOfLatestToast());
        assertEquals("no orders", orders(userId));
    }

    /** Fills the profile screen's shown address block with a picked state and district, and saves it. */
    private static void saveAddress(BrinoriaBookStore_Main_profile profile, boolean first, String line) throws Exception {
        (first ? profile.addressEdit1 : profile.addressEdit2).setText(line);
        (first ? profile.pinEdit1 : profile.pinEdit2).setText("600001");
        (first ? profile.stateEdit1 : profile.stateEdit2).performClick();
        // The state picker opens as a SearchDialog; waiting until it shows ensures there is a row
        // to pick.
        await(() -> ShadowDialog.getLatestDialog() instanceof app.search.SearchDialog && ShadowDialog.getLatestDialog().isShowing());
        BookStoreProfileTest.pickFirst();
        (first ? profile.distEdit1 : profile.distEdit2).performClick();
        // Picking the district comes after the state, the order the form asks for them.
        BookStoreProfileTest.pickFirst();
        profile.submitCard.performClick();
        // The form finishes only after the server has saved the address.
        await(profile::isFinishing);
    }

    @Test
    public void anAddressCanBeAddedAfterTheLastIsRemovedAndTwoLeaveNoAdd() throws Exception {
        addToCart("101");
        BrinoriaBookStore_Check_out checkout = openCheckout(new Intent());
        checkout.changeAddressText.performClick();
        ActivityController<BrinoriaBookStore_AddressViewActivity> controller = Robolectric.buildActivity(BrinoriaBookStore_AddressViewActivity.class, nextStarted()).setup();
        BrinoriaBookStore_AddressViewActivity addresses = controller.get();
        // The address_edit control belongs to the first address; confirming removes it, leaving
        // the user with no address.
        addresses.findViewById(IdRes.address_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(IdRes.logout_yes_btn).performClick();
        // The address view hides when the removal has been carried out.
        await(() -> addresses.addressView.getVisibility() == View.GONE);

        // With none left, the new address goes in the profile screen's shown first block.
        addresses.findViewById(IdRes.add_address_card).performClick();
        BrinoriaBookStore_Main_profile profile = Robolectric.buildActivity(BrinoriaBookStore_Main_profile.class, nextStarted()).setup().get();
        // With no address left, the profile screen shows the first block for the new address.
        assertEquals(View.VISIBLE, profile.backCard1.getVisibility());
        saveAddress(profile, true, "7 Bazaar Street");
        // Pausing and resuming reloads the list, which now shows the new address.
        controller.pause().resume();
        assertEquals(View.VISIBLE, addresses.addressView.getVisibility());

        // A second one goes in the second block; with two, the screen offers no further add.
        addresses.findViewById(IdRes.add_address_card).performClick();
        BrinoriaBookStore_Main_profile second = Robolectric.buildActivity(BrinoriaBookStore_Main_profile.class, nextStarted()).setup().get();
        saveAddress(second, false, "8 Mill Road");
        controller.pause().resume();
        assertEquals(View.VISIBLE, addresses.secondaryAddressView.getVisibility());
        // With two addresses stored the add card hides, so no third address can be added.
        assertEquals(View.GONE, addresses.findViewById(IdRes.add_address_card).getVisibility());
        // The server's profile holds both addresses in the order they were added.
        JSONArray stored = post(new JSONObject().put("action", "get_profile").put("user_id", userId)).getJSONArray("address");
        assertEquals(2, stored.length());
        assertEquals("7 Bazaar Street", stored.getJSONObject(0).getString("addressline1"));
        assertEquals("8 Mill Road", stored.getJSONObject(1).getString("addressline1"));
    }
}

/*
 * Drives the book store's account, wishlist and new-arrivals screens under Robolectric against a
 * local backend server that setUp starts if needed and resets before each test. Tests seed server
 * state directly with post and knownUser, and device state through BookPrefs and the fav_db SQLite
 * table, then click through real activities. Each screen the app launches is taken with
 * nextStarted and rebuilt from that Intent, so extras pass between screens as on a device. Backend
 * replies arrive on other threads, so await pumps the main looper until a condition holds. The
 * static AppUtils navigation fields are shared by every test and are cleared first.
 */
package brinoria.book.store.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Callable;

import app.bookstore.resources.IdRes;
import brinoria.book.store.library.activity.BrinoriaBookStore_AddressViewActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Cart_list;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_otp;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_profile;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_profile_Books;
import brinoria.book.store.library.activity.BrinoriaBookStore_Wish_list;
import network.ApiClient;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import storage.BookPrefs;
import testsupport.BackendServer;
import utils.AppUtils;

/** The book store's account jobs (login, OTP, profile), wishlist, new arrivals and check-out, run against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookStoreAccountTest {
    /**
     * Application context from RuntimeEnvironment, set in setUp; every prefs call and the fav_db
     * database go through it.
     */
    private Context context;
    /**
     * One BookPrefs instance serves all tests, since each read and write is handed the context
     * explicitly.
     */
    private final BookPrefs prefs = new BookPrefs();

    @Before
    public void setUp() {
        BackendServer.ensureStarted();
        // Resetting right after the start keeps users, carts and wishlists created by an earlier
        // test from affecting this one.
        BackendServer.reset();
        context = RuntimeEnvironment.getApplication();
        // The chained assignment sets all four static fields to the empty string; being static
        // they outlive a test, so a pending section or redirect left by one test could otherwise
        // steer the screens of the next.
        AppUtils.pendingSection = AppUtils.tabToOpen = AppUtils.openPage = AppUtils.redirectPage = "";
    }

    /** Runs the main looper until the condition holds (the store's replies arrive on other threads). */
    private static void await(Callable<Boolean> condition) throws Exception {
        // 800 rounds with a 25 ms sleep allow roughly 20 seconds before failing; idle() runs the
        // tasks already posted to the main looper, so callbacks handed there by the network
        // threads run before the condition is checked.
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        // Failing the test here keeps a condition that never becomes true from hanging the run.
        throw new AssertionError("timed out");
    }

    private Intent nextStarted() {
        // Robolectric's getNextStartedActivity removes and returns the oldest started Intent not
        // yet taken, or null when none is left; tests also call it just to discard intents they
        // don't inspect, such as the one the home screen starts during setup.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static JSONObject post(JSONObject request) throws Exception {
        // The backend answers with a JSON array, and only its first element is used; a reply that
        // is not an array makes the JSONArray constructor throw.
        return new JSONArray(ApiClient.post(request, AppUtils.apiUrl)).getJSONObject(0);
    }

    /** A user who registered on another device: the server knows the name and one address. */
    private static String knownUser(String mobile) throws Exception {
        // Logging in by number creates or finds the user and returns its user_id, which the
        // register call then needs.
        String userId = post(new JSONObject().put("action", "login").put("mobilenumber", mobile)).getString("user_id");
        // Address fields carry an index suffix, [0] here for the only address; the empty
        // addressid[0] goes with the address line, state, district and pincode that the later
        // assertions read back as "4 Lake Road", "Salem", "Tamil Nadu" and "636001".
        post(new JSONObject().put("action", "register").put("user_id", userId).put("firstname", "Malar").put("email", "")
                .put("mobilenumber1", mobile).put("mobilenumber2", "").put("addressid[0]", "").put("addressline1[0]", "4 Lake Road")
                .put("state[0]", "Tamil Nadu").put("district[0]", "Salem").put("pincode[0]", "636001"));
        return userId;
    }

    /** Types the number on the mobile screen and waits for the OTP screen that it opens. */
    private Intent askForOtp(BrinoriaBookStore_Main_num_reg numberScreen, String mobile) throws Exception {
        // The screen's own input and button are used, so the number passes through the same checks
        // a user would hit.
        numberScreen.mobileInput.setText(mobile);
        numberScreen.logButton.performClick();
        // The number screen finishes only after the server replies, so waiting for isFinishing
        // means the OTP screen has been started.
        await(numberScreen::isFinishing);
        Intent otp = nextStarted();
        assertEquals(BrinoriaBookStore_Main_otp.class.getName(), otp.getComponent().getClassName());
        return otp;
    }

    @Test
    public void aGuestLogsInWithTheOtpAndComesBackToTheCart() throws Exception {
        String userId = knownUser("9876500001");
        // An empty registration status makes the device a guest, which is what routes the cart
        // icon to the mobile number screen.
        prefs.putString(context, "books_reg_status", "");
        // Seeding book 103 in the device wishlist lets the test check below that logging in moves
        // it to the account and empties the local table.
        SQLiteDatabase fav = context.openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        fav.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        fav.execSQL("insert into fav_table(bookid) values ('103')");

        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        // Discards the Intent the home screen starts during setup, so the next nextStarted returns
        // the one the cart icon starts.
        nextStarted();
        home.findViewById(IdRes.cart_icon).performClick();
        BrinoriaBookStore_Main_num_reg numberScreen = Robolectric.buildActivity(BrinoriaBookStore_Main_num_reg.class, nextStarted()).setup().get();
        Intent otpIntent = askForOtp(numberScreen, "9876500001");
        // The entry point travels as the "action" extra; "my_cart" is what later sends the user
        // back to the cart.
        assertEquals("my_cart", otpIntent.getStringExtra("action"));
        // Until the OTP is checked the user is not registered on this device.
        assertEquals("olduser", prefs.getString(context, "books_reg_status"));

        BrinoriaBookStore_Main_otp otpScreen = Robolectric.buildActivity(BrinoriaBookStore_Main_otp.class, otpIntent).setup().get();
        // The OTP is taken from the preference where it is read after the number screen's request,
        // so the check passes with whatever code the server issued.
        otpScreen.edt_otp.setText(prefs.getString(context, "books_reg_otp"));
        otpScreen.tv_Subimt.performClick();
        // Submitting the OTP is asynchronous; the screen finishes only after the server's reply
        // has been saved to prefs, which the next assertions read.
        await(otpScreen::isFinishing);
        assertEquals("Registration complete", prefs.getString(context, "books_reg_status"));
        assertEquals(userId, prefs.getString(context, "books_user_id"));
        assertEquals("Malar", prefs.getString(context, "book_profile_name"));
        // The guest's wishlist moved to the account.
        JSONArray wishlist = new JSONArray(ApiClient.post(new JSONObject().put("action", "get_wishlist").put("user_id", userId), AppUtils.apiUrl));
        assertEquals("103", wishlist.getJSONObject(0).getString("bookid"));
        android.database.Cursor left = fav.rawQuery("select bookid from fav_table", null);
        assertEquals(0, left.getCount());
        left.close();

        // The OTP screen ends by starting the home screen; rebuilding home from that Intent is
        // what makes it forward to the cart list for the "my_cart" action.
        Intent back = nextStarted();
        assertEquals(BrinoriaBookStore_MainBookActivity.class.getName(), back.getComponent().getClassName());
        Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class, back).setup();
        assertEquals(BrinoriaBookStore_Cart_list.class.getName(), nextStarted().getComponent().getClassName());

        // The account page shows what the server sent.
        BrinoriaBookStore_Main_profile_Books account = Robolectric.buildActivity(BrinoriaBookStore_Main_profile_Books.class).setup().get();
        // These fields are filled from the profile saved at login, without a further request.
        assertEquals("Malar", account.profile_edit.getText().toString());
        // The registered email was the empty string, so the email view is hidden rather than shown
        // blank.
        assertEquals(View.GONE, account.email_txt.getVisibility());
        // The address is shown as line, district, state and pincode, one per line, from the single
        // address registered in knownUser.
        assertEquals("4 Lake Road\nSalem\nTamil Nadu\n636001", account.add_txt.getText().toString());
    }

    @Test
    public void aRegisteredUsersAccountEntryFetchesTheProfileBeforeOpeningIt() throws Exception {
        String userId = knownUser("9876500005");
        // Registered status with an empty saved profile is the case where the account entry must
        // fetch the profile before opening the page.
        prefs.putString(context, "books_user_id", userId);
        prefs.putString(context, "books_reg_status", "Registration complete");
        prefs.putString(context, "books_profile", "");
        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        nextStarted();
        home.findViewById(IdRes.user_name_txt).performClick();
        // The progress dialog is already showing right after the click, before any reply, so the
        // page is not opened with an empty profile.
        assertTrue(AppUtils.progressDialog.isShowing());
        // The saved profile becomes non-empty only once the reply is stored; both the profile and
        // the address list are written from it.
        await(() -> !prefs.getString(context, "books_profile").isEmpty());
        assertEquals("Malar", new JSONArray(prefs.getString(context, "books_profile")).getJSONObject(0).getString("firstname"));
        assertEquals("4 Lake Road", new JSONArray(prefs.getString(context, "books_address")).getJSONObject(0).getString("addressline1"));
        Intent account = nextStarted();
        assertEquals(BrinoriaBookStore_Main_profile_Books.class.getName(), account.getComponent().getClassName());
        // After the account page is started the dialog has been dismissed.
        assertTrue(!AppUtils.progressDialog.isShowing());

        // Its addresses' "add" card opens the form for a second address, which the store keeps.
        Robolectric.buildActivity(BrinoriaBookStore_Main_profile_Books.class, account).setup().get().findViewById(IdRes.view_address_txt).performClick();
        Robolectric.buildActivity(BrinoriaBookStore_AddressViewActivity.class, nextStarted()).setup().get().findViewById(IdRes.add_address_card).performClick();
        BrinoriaBookStore_Main_profile form = Robolectric.buildActivity(BrinoriaBookStore_Main_profile.class, nextStarted()).setup().get();
        // With one address already saved, the form shows its second address block, so the second
        // set of fields is filled.
        form.addressEdit2.setText("9 Hill Street");
        form.pinEdit2.setText("638001");
        form.stateEdit2.performClick();
        // The state picker opens as a SearchDialog; waiting until it shows ensures its rows exist
        // before the first one is picked.
        await(() -> ShadowDialog.getLatestDialog() instanceof app.search.SearchDialog && ShadowDialog.getLatestDialog().isShowing());
        BookStoreProfileTest.pickFirst();
        form.distEdit2.performClick();
        BookStoreProfileTest.pickFirst();
        form.submitCard.performClick();
        await(form::isFinishing);
        // The new address is saved after the existing one, at index 1 of the stored address list.
        assertEquals("9 Hill Street", new JSONArray(prefs.getString(context, "books_address")).getJSONObject(1).getString("addressline1"));
    }

    @Test
    public void aWrongOtpKeepsTheUserOnTheOtpScreenAndANewNumberGoesToTheProfile() throws Exception {
        prefs.putString(context, "books_reg_status", "");
        // The add_to_cart action and book id given here must survive the number, OTP and profile
        // screens, as the last assertions check.
        BrinoriaBookStore_Main_num_reg numberScreen = Robolectric.buildActivity(BrinoriaBookStore_Main_num_reg.class,
                new Intent().putExtra("action", "add_to_cart").putExtra("book_id", "101")).setup().get();
        // Not an Indian mobile number: no request is sent.
        numberScreen.mobileInput.setText("1234567890");
        numberScreen.logButton.performClick();
        // The screen stays open because no request is sent for this number, so the valid number
        // below starts the flow afresh.
        assertTrue(!numberScreen.isFinishing());
        Intent otpIntent = askForOtp(numberScreen, "9876500002");

        BrinoriaBookStore_Main_otp otpScreen = Robolectric.buildActivity(BrinoriaBookStore_Main_otp.class, otpIntent).setup().get();
        String otp = prefs.getString(context, "books_reg_otp");
        // The wrong code is made to differ from the real one: "1111" if the server issued "0000",
        // otherwise "0000".
        otpScreen.edt_otp.setText(otp.equals("0000") ? "1111" : "0000");
        otpScreen.tv_Subimt.performClick();
        // A wrong code keeps the OTP screen open, and the status stays "newuser" since this number
        // was never registered.
        assertTrue(!otpScreen.isFinishing());
        assertEquals("newuser", prefs.getString(context, "books_reg_status"));

        // A new user fills in the profile next, which then carries on with the book.
        otpScreen.edt_otp.setText(otp);
        // The second submit uses the real code; with status "newuser" the next screen is the
        // profile form instead of home.
        otpScreen.tv_Subimt.performClick();
        Intent profile = nextStarted();
        // The class is compared by its name as a string rather than through a class literal.
        assertEquals("brinoria.book.store.library.activity.BrinoriaBookStore_Main_profile", profile.getComponent().getClassName());
        assertEquals("main_otp", profile.getStringExtra("call_from"));
        assertEquals("add_to_cart", profile.getStringExtra("login_action"));
        assertEquals("101", profile.getStringExtra("book_id"));
        // The profile form receives the same user_id the OTP screen was given, so the new profile
        // is saved under that account.
        assertEquals(otpIntent.getStringExtra("user_id"), profile.getStringExtra("user_id"));
    }

    /**
     * Robolectric gives a RecyclerView no size until it is measured and laid out; laying it out at
     * 1000 by 2000 creates view holders for the rows that fit, and
     * findViewHolderForAdapterPosition returns null for a position that was not laid out. Each
     * call lays the list out again, so holders reflect the current items.
     */
    private static BrinoriaBookStore_Wish_list.WishListAdapter.WishListViewHolder wishRow(BrinoriaBookStore_Wish_list screen, int position) {
        RecyclerView view = screen.emptyView;
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        return (BrinoriaBookStore_Wish_list.WishListAdapter.WishListViewHolder) view.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void wishlistFromTheSideMenuAddsABookToTheCartAndRemovesAnother() throws Exception {
        String userId = post(new JSONObject().put("action", "login").put("mobilenumber", "9876500003")).getString("user_id");
        prefs.putString(context, "books_user_id", userId);
        prefs.putString(context, "books_reg_status", "Registration complete");
        // Books 101 and 103 go on the server's wishlist directly, so the screen must load them
        // from the server.
        post(new JSONObject().put("action", "wishlist").put("user_id", userId).put("bookid", "101"));
        post(new JSONObject().put("action", "wishlist").put("user_id", userId).put("bookid", "103"));

        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        nextStarted();
        home.findViewById(brinoria.tnpsc.R.id.view_wish_list_txt).performClick();
        Intent open = nextStarted();
        assertEquals(BrinoriaBookStore_Wish_list.class.getName(), open.getComponent().getClassName());
        BrinoriaBookStore_Wish_list wishes = Robolectric.buildActivity(BrinoriaBookStore_Wish_list.class, open).setup().get();
        // The refresh button is enabled again only when the wishlist load has finished, which
        // makes it the signal to wait for.
        await(() -> wishes.refreshButton.isEnabled());
        assertEquals(2, wishes.wishItems.size());
        assertEquals(View.VISIBLE, wishes.emptyView.getVisibility());

        // The order of the two rows is not fixed by the test, so the row of book 101 is looked up:
        // index 0 if it is first, otherwise 1.
        int first = "101".equals(wishes.wishItems.get(0).get("bookid")) ? 0 : 1;
        // The row shows the price the store charges, as the book's page does (discount_am; book_amount is the list price).
        assertEquals("₹ 400", wishRow(wishes, first).amountText.getText().toString());
        wishRow(wishes, first).cartButton.performClick();
        // The row's item gets "in_cart" set to "1" once the server accepts the item, so waiting on
        // it means the request finished.
        await(() -> "1".equals(wishes.wishItems.get(first).get("in_cart")));
        // The cart count is saved as a string in prefs and mirrored in the screen's badge.
        assertEquals("1", prefs.getString(context, "global_cart_count"));
        assertEquals("1", wishes.cartCountText.getText().toString());
        assertEquals("101", post(new JSONObject().put("action", "my_cart").put("user_id", userId)).getJSONArray("cart_list").getJSONObject(0).getString("item_id"));

        // 1 - first is the other row, book 103, whose removal must leave 101 alone.
        wishRow(wishes, 1 - first).removeButton.performClick();
        await(() -> wishes.wishItems.size() == 1);
        JSONArray left = new JSONArray(ApiClient.post(new JSONObject().put("action", "get_wishlist").put("user_id", userId), AppUtils.apiUrl));
        assertEquals(1, left.length());
        assertEquals("101", left.getJSONObject(0).getString("bookid"));
    }

    @Test
    public void aGuestWishlistComesFromTheDeviceAndItsCartButtonAsksForRegistration() throws Exception {
        prefs.putString(context, "books_reg_status", "");
        SQLiteDatabase fav = context.openOrCreateDatabase("fav_db", Context.MODE_PRIVATE, null);
        fav.execSQL("create table if not exists fav_table(id integer primary key autoincrement,bookid text)");
        // Clearing the table gives the empty case first, whatever an earlier test left in the same
        // database.
        fav.execSQL("delete from fav_table");
        BrinoriaBookStore_Wish_list empty = Robolectric.buildActivity(BrinoriaBookStore_Wish_list.class).setup().get();
        // With no local wishlist rows the error layout shows the no-items message from the string
        // resources.
        assertEquals(View.VISIBLE, empty.errorLayout.getVisibility());
        assertEquals(empty.getString(app.bookstore.resources.BookStoreStringIds.no_item_in_wish_list), empty.errorText.getText().toString());

        fav.execSQL("insert into fav_table(bookid) values ('103')");
        // A new screen is built after the insert because the list is read when the screen is set
        // up.
        BrinoriaBookStore_Wish_list wishes = Robolectric.buildActivity(BrinoriaBookStore_Wish_list.class).setup().get();
        await(() -> wishes.refreshButton.isEnabled());
        assertEquals(1, wishes.wishItems.size());
        assertEquals("103", wishes.wishItems.get(0).get("bookid"));
        // For a guest the cart button starts the number screen instead of calling the server,
        // carrying the action and book id so the add can resume after login.
        wishRow(wishes, 0).cartButton.performClick();
        Intent next = nextStarted();
        assertEquals(BrinoriaBookStore_Main_num_reg.class.getName(), next.getComponent().getClassName());
        assertEquals("add_to_cart", next.getStringExtra("action"));
        assertEquals("103", next.getStringExtra("book_id"));

        // A guest's removal happens on the device: the list shrinks at once, without a wait, and
        // the row is deleted from fav_table.
        wishRow(wishes, 0).removeButton.performClick();
        assertEquals(0, wishes.wishItems.size());
        android.database.Cursor left = fav.rawQuery("select bookid from fav_table", null);
        assertEquals(0, left.getCount());
        left.close();
    }

    @Test
    public void newArrivalsFromTheHomeListTheNewestBooksAndTakeAWishAndACartItem() throws Exception {
        String userId = post(new JSONObject().put("action", "login").put("mobilenumber", "9876500004")).getString("user_id");
        prefs.putString(context, "books_user_id", userId);
        prefs.putString(context, "books_reg_status", "Registration complete");
        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        // firstLoading turns false when the home modules have loaded, so the module views read
        // below exist.
        await(() -> !home.homeFragment.firstLoading);
        nextStarted();
        // The module at child index 1 is the one whose title reads "New arrivals"; clicking the
        // title opens the full list.
        android.widget.TextView heading = home.homeFragment.moduleLayout.getChildAt(1).findViewById(IdRes.title_txt);
        assertEquals("New arrivals", heading.getText().toString());
        heading.performClick();
        Intent open = nextStarted();
        assertEquals(app.quasalix.QuasaLixActivity.class.getName(), open.getComponent().getClassName());

        app.quasalix.QuasaLixActivity arrivals = Robolectric.buildActivity(app.quasalix.QuasaLixActivity.class, open).setup().get();
        // The arrivals screen loads in the background; loading turns false when the first page is
        // in.
        await(() -> !arrivals.loading);
        assertEquals("newarrivals", arrivals.requestType);
        // Three books arrive newest first, book 103 at the top, and lastId is "3" after this page.
        assertEquals(3, arrivals.items.size());
        assertEquals("103", arrivals.items.get(0).get("bookid"));
        assertEquals("3", arrivals.lastId);
        // Measuring and laying out the list creates the row holder for position 0; without it the
        // lookup returns null.
        RecyclerView view = arrivals.recyclerView;
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        app.bookstore.ArrivalsScreen.ArrivalsHolder row = (app.bookstore.ArrivalsScreen.ArrivalsHolder) view.findViewHolderForAdapterPosition(0);
        row.wishlistIcon.performClick();
        // The wishlist flag is set on the item at once, while the server call runs in the
        // background, hence the wait on the server's list.
        assertEquals("1", arrivals.items.get(0).get("wishlist"));
        await(() -> new JSONArray(ApiClient.post(new JSONObject().put("action", "get_wishlist").put("user_id", userId), AppUtils.apiUrl)).length() == 1);
        row.cartButton.performClick();
        // The cart request is asynchronous; the saved count reaching "1" shows it completed before
        // the badge and the server cart are checked.
        await(() -> "1".equals(prefs.getString(context, "global_cart_count")));
        assertEquals("1", arrivals.cartCountText.getText().toString());
        assertEquals("103", post(new JSONObject().put("action", "my_cart").put("user_id", userId)).getJSONArray("cart_list").getJSONObject(0).getString("item_id"));
    }
}

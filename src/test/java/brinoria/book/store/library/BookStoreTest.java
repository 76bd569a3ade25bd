/*
 * Covers the book store's screens end to end under Robolectric against the BackendServer: link
 * routing in Main_Indexing3, home, book lists, the book page, search, cart, registration,
 * addresses, the payment return and orders. Tests build server state by posting actions with
 * ApiClient and set the BookPrefs values the screens read. They then build a screen, poll with
 * await until the reply is shown, act on its views and check both the screen and the server.
 * Navigation is followed through the shadow application's queue of started intents; routing
 * screens are only created, and the intent they start is built next.
 */
package brinoria.book.store.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.concurrent.Callable;

import app.bookstore.resources.IdRes;
import brinoria.book.store.library.activity.BrinoriaBookStore_AddressViewActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_BookSearchActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_list;
import brinoria.book.store.library.activity.BrinoriaBookStore_Cart_list;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_Indexing3;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_otp;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_profile_Books;
import brinoria.book.store.library.activity.BrinoriaBookStore_MyOrderViewPage;
import brinoria.book.store.library.activity.BrinoriaBookStore_MyOrders_list;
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
import org.robolectric.annotation.Config;
import storage.BookPrefs;
import testsupport.BackendServer;
import utils.AppUtils;

/** The book store's jobs, run against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookStoreTest {
    private Context context;
    private final BookPrefs prefs = new BookPrefs();

    /**
     * Clears eight static AppUtils flags, which outlive a test in the same process, so that a
     * refresh or cart flag set in one test cannot make the next screen reload or redraw.
     */
    @Before
    public void setUp() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        context = RuntimeEnvironment.getApplication();
        AppUtils.cartChanged = AppUtils.cartChangedHome = AppUtils.cartChangedList = AppUtils.refreshHome = AppUtils.refreshBooks = AppUtils.cartChangedView = AppUtils.cartChangedSearch = AppUtils.refreshDetails = false;
    }

    /** Runs the main looper until the condition holds (the store's replies arrive on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Public so the other test classes can wait the same way. Each round runs the queued
        // main-looper tasks, then checks; 800 rounds with 25 ms sleeps come to about 20 seconds
        // before "timed out".
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    /** A store user that the server knows, with a name and no address, not logged in on the phone. */
    public static void registeredOnServer(String mobile) throws Exception {
        // Logs the number in to get its user_id, then registers a first name with no address
        // fields. No preference is written, so the phone stays a guest while the server already
        // knows the user.
        String userId = new JSONArray(ApiClient.post(new JSONObject().put("action", "login").put("mobilenumber", mobile), AppUtils.apiUrl))
                .getJSONObject(0).getString("user_id");
        ApiClient.post(new JSONObject().put("action", "register").put("user_id", userId).put("firstname", "Kavin")
                .put("email", "").put("mobilenumber1", mobile).put("mobilenumber2", ""), AppUtils.apiUrl);
    }

    /** A registered store user, as the OTP login leaves the preferences. */
    private String registerUser(String mobile) throws Exception {
        // Writes the two preferences the screens read as logged in: the user id and the status
        // "Registration complete".
        JSONObject login = new JSONObject().put("action", "login").put("mobilenumber", mobile);
        String userId = new JSONArray(ApiClient.post(login, AppUtils.apiUrl)).getJSONObject(0).getString("user_id");
        prefs.putString(context, "books_user_id", userId);
        prefs.putString(context, "books_reg_status", "Registration complete");
        return userId;
    }

    /**
     * Returns the raw reply text, so a caller can parse the server's cart totals from it.
     */
    private static String addToCart(String userId, String bookId) throws Exception {
        return ApiClient.post(new JSONObject().put("action", "add_to_cart").put("user_id", userId).put("bookid", bookId), AppUtils.apiUrl);
    }

    /** A link opened from a browser, which names itself in the intent's extras. */
    private static Intent link(String url) {
        // The browser's application id is put in the extras, so this intent has extras, unlike the
        // bare intent in aLinkWithNoExtrasOpensTheScreenItNames.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(android.provider.Browser.EXTRA_APPLICATION_ID, "com.example.browser");
    }

    /**
     * Each call consumes one recorded start, so a test that skips a start must still read past it.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Main_Indexing3 picks the screen from the link's last part: a link ending in grid opens
     * Books_list and one ending in single opens Books_View. Each routed link is stored in app_url
     * for the screen it opens.
     */
    @Test
    public void deepLinkOpensTheScreenItsLastPartNames() {
        // Only create is run, because the routing and the preference writes happen in onCreate.
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, link("https://www.bookstore.example/bookstore/grid.php?category=1&c=app&grid")).create();
        assertEquals(BrinoriaBookStore_Books_list.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("https://www.bookstore.example/bookstore/grid.php?category=1&c=app&grid", prefs.getString(context, "app_url"));

        // A trailing close=0 is cut from the stored link, and the book screen is told it came from outside.
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, link("https://www.bookstore.example/bookstore/single.php?id=101&c=mail&single&close=0")).create();
        // The default of true is passed so that reading false shows the extra was put as false,
        // not left out.
        Intent book = nextStarted();
        assertEquals(BrinoriaBookStore_Books_View.class.getName(), book.getComponent().getClassName());
        assertEquals(false, book.getBooleanExtra("via_deeplink", true));
        assertEquals("https://www.bookstore.example/bookstore/single.php?id=101&c=mail&single", prefs.getString(context, "app_url"));
        // Worked through: after close=0 is cut, the campaign is the part after ".php?", so a query
        // of id=101&c=mail&single is stored whole.
        assertEquals("id=101&c=mail&single", prefs.getString(context, "books_campaign"));

        // A link in the custom scheme with only the host routes to the store's home.
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, link("bookstore://bookstore.example/")).create();
        assertEquals(BrinoriaBookStore_MainBookActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A store link tapped in an app that puts no extras in its intent (a mail or chat app) still opens its screen. */
    @Test
    public void aLinkWithNoExtrasOpensTheScreenItNames() {
        // The same grid link without any extras must still route to Books_list.
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bookstore.example/bookstore/grid.php?category=1&c=app&grid"))).create();
        assertEquals(BrinoriaBookStore_Books_list.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A campaign link whose page has no ".php?" opens its list, with no campaign, instead of crashing. */
    @Test
    public void aCampaignLinkWithoutPhpOpensItsList() {
        // With no ".php?" in the page, books_campaign is stored as an empty string while the list
        // still opens.
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, link("https://www.bookstore.example/bookstore/grid?category=1&c=app&grid")).create();
        assertEquals(BrinoriaBookStore_Books_list.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", prefs.getString(context, "books_campaign"));
    }

    /**
     * Checks the store's home against what the server itself returns for this user: the module
     * rows, the side menu and a cart count of 1 from the add_to_cart below.
     */
    @Test
    public void homeShowsTheServersModulesSideMenuAndCartCount() throws Exception {
        String userId = registerUser("9876543210");
        addToCart(userId, "101");
        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        // firstLoading turning false marks the first page as shown.
        await(() -> !home.homeFragment.firstLoading);
        assertTrue(home.homeFragment.moduleLayout.getChildCount() > 0);
        // Index 1 is used because row 0 holds the banners; the variable's name does not match
        // that.
        TextView firstTitle = home.homeFragment.moduleLayout.getChildAt(1).findViewById(IdRes.title_txt);
        assertEquals("New arrivals", firstTitle.getText().toString());
        // The test asks the server for the same first page (last_id 0, this user) and takes the
        // side menu from the reply's second-to-last element, so the assertions follow the server's
        // data and not fixed values.
        JSONArray reply = new JSONArray(ApiClient.post(new JSONObject().put("action", "get_home").put("last_id", "0").put("user_id", userId),
                "https://shop.example/apkdata/home.php"));
        JSONArray sideMenu = reply.getJSONObject(reply.length() - 2).getJSONArray("side_menu");
        assertEquals(sideMenu.length(), home.slideMenuAdapter.items.size());
        assertEquals(sideMenu.getJSONObject(0).getString("title"), home.slideMenuAdapter.items.get(0).get("title"));
        assertEquals("1", home.cartCountText.getText().toString());
        assertEquals(View.VISIBLE, home.cartCountText.getVisibility());

        // The offer zone's first card (its picture and title) opens the zone's list, not an empty link.
        RecyclerView offers = home.homeFragment.moduleLayout.getChildAt(2).findViewById(IdRes.rv_items);
        // Laid out at 2000×1000 so the holder at position 0 exists to be clicked.
        offers.measure(0, 0);
        offers.layout(0, 0, 2000, 1000);
        offers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The card's intent goes to Main_Indexing3, which is expected to open Books_list and store
        // a link whose link part reads offer_zone_head.
        Intent zone = nextStarted();
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, zone).create();
        assertEquals(BrinoriaBookStore_Books_list.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("offer_zone_head", BrinoriaBookStore_Books_list.linkOf(prefs.getString(context, "app_url")));
    }

    /**
     * Books_list reads its category from the app_url preference and its heading from books_title,
     * both set here before the screen is built.
     */
    @Test
    public void bookListShowsTheLinkedCategoryAndAddsToCart() throws Exception {
        String userId = registerUser("9876543211");
        prefs.putString(context, "app_url", "https://www.bookstore.example/bookstore/grid.php?category=1&c=app&grid");
        prefs.putString(context, "books_title", "Competitive exams");
        BrinoriaBookStore_Books_list list = Robolectric.buildActivity(BrinoriaBookStore_Books_list.class).setup().get();
        await(() -> !list.isLoading);
        // Worked through: the query category=1 becomes the link "category_1", the same form as
        // publisher_1 in the tabbed home tests.
        assertEquals("category_1", list.link);
        assertTrue(list.bookList.size() > 0);
        for (HashMap<String, Object> book : list.bookList) {
            // Every listed book must carry a single-book link, which is what its row opens.
            assertTrue(book.get("app_url").toString().endsWith("&single"));
        }
        RecyclerView view = list.bookListView;
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        BrinoriaBookStore_Books_list.BooksListAdapter.BooksListItemHolder holder =
                (BrinoriaBookStore_Books_list.BooksListAdapter.BooksListItemHolder) view.findViewHolderForAdapterPosition(0);
        // The add is asynchronous; the row's in_cart turning "1" marks the reply, and the server's
        // cart must then hold that same book.
        holder.cartButton.performClick();
        await(() -> "1".equals(list.bookList.get(0).get("in_cart")));
        assertEquals("1", prefs.getString(context, "global_cart_count"));
        JSONObject cart = new JSONArray(ApiClient.post(new JSONObject().put("action", "my_cart").put("user_id", userId), AppUtils.apiUrl)).getJSONObject(0);
        assertEquals(list.bookList.get(0).get("bookid"), cart.getJSONArray("cart_list").getJSONObject(0).getString("item_id"));
    }

    /**
     * After the add, the list must rebind the row so its button reads "Go to cart".
     */
    @Test
    public void aListedBookAddedToTheCartShowsGoToCartOnItsRow() throws Exception {
        registerUser("9876543230");
        prefs.putString(context, "app_url", "https://www.bookstore.example/bookstore/grid.php?category=1&c=app&grid");
        prefs.putString(context, "books_title", "Competitive exams");
        BrinoriaBookStore_Books_list list = Robolectric.buildActivity(BrinoriaBookStore_Books_list.class).setup().get();
        await(() -> !list.isLoading);
        RecyclerView view = list.bookListView;
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        ((BrinoriaBookStore_Books_list.BooksListAdapter.BooksListItemHolder) view.findViewHolderForAdapterPosition(0)).cartButton.performClick();
        // The measure and layout are repeated after the reply so the holder is rebound with the
        // new in_cart value before its text is read.
        await(() -> "1".equals(list.bookList.get(0).get("in_cart")));
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        // The row of the book just added turns its button to the cart, as the book's page does.
        assertEquals("Go to cart", ((BrinoriaBookStore_Books_list.BooksListAdapter.BooksListItemHolder) view.findViewHolderForAdapterPosition(0)).cartButton.getText().toString());
    }

    /**
     * The search screen must do the same as the list: "ADD TO CART" before the add and "GO TO
     * CART" after it, in its own upper-case labels.
     */
    @Test
    public void aSearchResultAddedToTheCartShowsGoToCartOnItsRow() throws Exception {
        registerUser("9876543231");
        BrinoriaBookStore_BookSearchActivity search = Robolectric.buildActivity(BrinoriaBookStore_BookSearchActivity.class).setup().get();
        search.searchEditText.setText("polity");
        // Sending IME_ACTION_SEARCH to the field is what starts the search; only setting the text
        // does not.
        search.searchEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> !search.isLoading);
        RecyclerView view = search.bookListView;
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder holder =
                (BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder) view.findViewHolderForAdapterPosition(0);
        assertEquals("ADD TO CART", holder.cartButton.getText().toString());
        holder.cartButton.performClick();
        await(() -> "1".equals(search.bookList.get(0).get("in_cart")));
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        // The holder is fetched again after the relayout, because the earlier reference may no
        // longer be the bound one.
        holder = (BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder) view.findViewHolderForAdapterPosition(0);
        assertEquals("GO TO CART", holder.cartButton.getText().toString());
    }

    /**
     * Loads book 101 from the stored link, checks its details, adds it to the cart, checks that
     * the button holds across a pause and resume, and then checks the error page for an unknown
     * id.
     */
    @Test
    public void bookPageShowsTheLinkedBookAndAddsItToTheCart() throws Exception {
        String userId = registerUser("9876543216");
        prefs.putString(context, "app_url", "https://www.bookstore.example/bookstore/single.php?id=101&c=app&single");
        // The controller is kept so that pause and resume can be run on the same page later.
        org.robolectric.android.controller.ActivityController<BrinoriaBookStore_Books_View> controller =
                Robolectric.buildActivity(BrinoriaBookStore_Books_View.class).setup();
        BrinoriaBookStore_Books_View page = controller.get();
        await(() -> page.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("Group IV guide", page.bookTitleText.getText().toString());
        assertEquals("In stock", page.stockText.getText().toString());
        assertTrue(page.descriptionText.getText().length() > 0);
        // The server's copy of book 101 has two samples, and each one becomes a child of
        // sampleLayout.
        assertEquals(2, page.sampleLayout.getChildCount());

        // The cart count preference reaching "1" marks the add as done.
        page.cartButton.performClick();
        await(() -> "1".equals(prefs.getString(context, "global_cart_count")));
        // At once the button goes to the cart (a second tap added a second copy).
        assertEquals("Go to cart", page.cartButton.getText().toString());
        // Pause and resume make the page reload, and inCart must come back as "1" from the server,
        // so the button keeps its cart label after the reload.
        controller.pause().resume();
        await(() -> "1".equals(page.inCart) && page.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("Go to cart", page.cartButton.getText().toString());
        JSONObject cart = new JSONArray(ApiClient.post(new JSONObject().put("action", "my_cart").put("user_id", userId), AppUtils.apiUrl)).getJSONObject(0);
        assertEquals("101", cart.getJSONArray("cart_list").getJSONObject(0).getString("item_id"));

        // A link to a book the store doesn't have shows the error, not an empty page.
        prefs.putString(context, "app_url", "https://www.bookstore.example/bookstore/single.php?id=999&c=app&single");
        // Id 999 is not in the server's books, so the page must show the error layout with "Book
        // not found".
        BrinoriaBookStore_Books_View missing = Robolectric.buildActivity(BrinoriaBookStore_Books_View.class).setup().get();
        await(() -> missing.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals("Book not found", missing.errorText.getText().toString());
    }

    /**
     * Two book pages write to the same app_url preference. This test opens 101, then 103 from the
     * cart on top of it, and checks that 101's page reloads and shares 101 afterwards.
     */
    @Test
    public void aBookPageReloadsAndSharesItsOwnBookAfterAnotherBooksPageWasOpened() throws Exception {
        String userId = registerUser("9876543219");
        // Book 103 is in the cart so the cart has a row that opens another book.
        addToCart(userId, "103");
        // Here the link arrives as a data_uri extra rather than as the intent's data, the form the
        // app's own screens use.
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class,
                new Intent().putExtra("data_uri", "https://www.bookstore.example/bookstore/single.php?id=101&c=app&single")).create();
        org.robolectric.android.controller.ActivityController<BrinoriaBookStore_Books_View> first =
                Robolectric.buildActivity(BrinoriaBookStore_Books_View.class, nextStarted()).setup();
        BrinoriaBookStore_Books_View page = first.get();
        await(() -> page.contentLayout.getVisibility() == View.VISIBLE);

        // The page's cart icon opens the cart; its row opens the page of 103, which stores that book's link.
        page.findViewById(IdRes.cart_icon).performClick();
        // The first page is paused by hand, as Robolectric does not pause it when another activity
        // is built.
        first.pause();
        BrinoriaBookStore_Cart_list cart = Robolectric.buildActivity(BrinoriaBookStore_Cart_list.class, nextStarted()).setup().get();
        // The checkout button turns enabled once the cart has loaded.
        await(() -> cart.checkoutButton.isEnabled());
        RecyclerView rows = cart.cartListView;
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, nextStarted()).create();
        BrinoriaBookStore_Books_View other = Robolectric.buildActivity(BrinoriaBookStore_Books_View.class, nextStarted()).setup().get();
        await(() -> other.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("Indian polity", other.bookTitleText.getText().toString());
        other.finish();

        // Back in the cart 103 is removed; back on the first page, which reloads after a cart change, 101 shows again.
        ((BrinoriaBookStore_Cart_list.CartItemAdapter.CartItemViewHolder) rows.findViewHolderForAdapterPosition(0)).removeButton.performClick();
        // The removal waits for the confirm dialog's yes button, so the click goes through the
        // latest dialog.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(IdRes.logout_yes_btn).performClick();
        // cartItems holds the totals row as well as the books (see
        // cartShowsItemsAndTotalsAndRemovesABook), so a size of 1 means 103, the only book, is
        // gone.
        await(() -> cart.cartItems.size() == 1);
        cart.finish();
        first.resume();
        await(() -> page.contentLayout.getVisibility() == View.VISIBLE);
        assertEquals("Group IV guide", page.bookTitleText.getText().toString());

        // Its share sends its own link, not the one the other page stored.
        page.findViewById(IdRes.iconn).performClick();
        // The share opens a chooser; the shared text is in the wrapped intent's EXTRA_TEXT, and it
        // must end with 101's link.
        String shared = ((Intent) nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.endsWith("single.php?id=101&c=app&single"));
    }

    /**
     * Sharing must send the book's title and its store link, and the loading dialog must be closed
     * afterwards.
     */
    @Test
    public void sharingTheBookPageSharesItsTitleAndStoreLink() throws Exception {
        prefs.putString(context, "app_url", "https://www.bookstore.example/bookstore/single.php?id=101&c=app&single");
        BrinoriaBookStore_Books_View page = Robolectric.buildActivity(BrinoriaBookStore_Books_View.class).setup().get();
        await(() -> page.contentLayout.getVisibility() == View.VISIBLE);
        page.findViewById(IdRes.iconn).performClick();
        // Idling lets the share's callback run before the started chooser is read.
        shadowOf(Looper.getMainLooper()).idle();
        // No Firebase app runs here, so no short link is made and ShareErrorListener shares the store link.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Group IV guide"));
        assertTrue(text.contains("https://www.bookstore.example/bookstore/single.php?id=101"));
        assertTrue(!AppUtils.loadingDialog.isShowing());
    }

    /**
     * The description starts at a fixed height; read more must switch it to WRAP_CONTENT and hide
     * the button.
     */
    @Test
    public void readMoreOnTheBookPageExpandsTheDescription() throws Exception {
        prefs.putString(context, "app_url", "https://www.bookstore.example/bookstore/single.php?id=101&c=app&single");
        BrinoriaBookStore_Books_View page = Robolectric.buildActivity(BrinoriaBookStore_Books_View.class).setup().get();
        await(() -> page.contentLayout.getVisibility() == View.VISIBLE);
        assertTrue(page.descriptionLayout.getLayoutParams().height > 0);

        page.readMoreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, page.descriptionLayout.getLayoutParams().height);
        assertEquals(View.GONE, page.readMoreButton.getVisibility());
    }

    /**
     * A category with sub-categories opens Subcat_List, and its leaf opens Main_Indexing3 with the
     * leaf's link. A category without sub-categories opens Main_Indexing3 directly.
     */
    @Test
    public void aCategoryWithSubCategoriesListsThemAndALeafOpensItsBooks() throws Exception {
        // The categories as the store's category page holds them: each row keeps its sub_cat reply.
        JSONArray reply = new JSONArray(ApiClient.post(new JSONObject().put("link", "get_category").put("last_id", "0").put("user_id", ""),
                "https://shop.example/apkdata/grid_single.php"));
        // The loop stops before the reply's last element, which is not read as a category;
        // getString throws JSONException if a row lacks any of the four keys.
        java.util.ArrayList<HashMap<String, Object>> categories = new java.util.ArrayList<>();
        for (int i = 0; i < reply.length() - 1; i++) {
            HashMap<String, Object> row = new HashMap<>();
            for (String key : new String[] {"id", "cname", "sub_cat", "app_url"}) row.put(key, reply.getJSONObject(i).getString(key));
            categories.add(row);
        }
        // A bare Activity is enough as the adapter's context; the listener is called with a null
        // view, which the test shows it does not need.
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        app.bookstore.SubCategoryAdapter adapter = new app.bookstore.SubCategoryAdapter(screen, categories);
        assertEquals("Competitive exams", categories.get(0).get("cname"));
        new app.bookstore.CategoryTitleClickListener(adapter, 0).onClick(null);
        Intent open = nextStarted();
        assertEquals(brinoria.book.store.library.activity.BrinoriaBookStore_Subcat_List.class.getName(), open.getComponent().getClassName());

        brinoria.book.store.library.activity.BrinoriaBookStore_Subcat_List subcats =
                Robolectric.buildActivity(brinoria.book.store.library.activity.BrinoriaBookStore_Subcat_List.class, open).setup().get();
        assertEquals(1, subcats.items.size());
        assertEquals("Group IV", subcats.items.get(0).get("cname"));
        subcats.listView.measure(0, 0);
        subcats.listView.layout(0, 0, 1000, 2000);
        ((brinoria.book.store.library.activity.BrinoriaBookStore_Subcat_List.SubcatListAdapter.SubcatViewHolder)
                subcats.listView.findViewHolderForAdapterPosition(0)).categoryButton.performClick();
        // The leaf's button is expected to open Main_Indexing3 with the leaf's app_url plus
        // "&close=0" and to set books_title to the leaf's name.
        Intent books = nextStarted();
        assertEquals(BrinoriaBookStore_Main_Indexing3.class.getName(), books.getComponent().getClassName());
        assertEquals(subcats.items.get(0).get("app_url") + "&close=0", books.getStringExtra("data_uri"));
        assertEquals("Group IV", prefs.getString(context, "books_title"));

        // A category without sub-categories opens its books directly.
        new app.bookstore.CategoryTitleClickListener(adapter, 1).onClick(null);
        // Index 1 is a category without sub-categories, so its own link, with the same suffix,
        // goes straight to Main_Indexing3.
        assertEquals(categories.get(1).get("app_url") + "&close=0", nextStarted().getStringExtra("data_uri"));
    }

    /**
     * Cart with 101 twice and 103 once. It checks the rows, the title count, the quantity and the
     * totals, then removes 101 through the confirm listener and checks the new totals.
     */
    @Test
    public void cartShowsItemsAndTotalsAndRemovesABook() throws Exception {
        String userId = registerUser("9876543212");
        addToCart(userId, "101");
        addToCart(userId, "101");
        addToCart(userId, "103");
        BrinoriaBookStore_Cart_list cart = Robolectric.buildActivity(BrinoriaBookStore_Cart_list.class).setup().get();
        await(() -> cart.checkoutButton.isEnabled());
        // Two books and the totals row; 101 costs 400 a copy.
        assertEquals(3, cart.cartItems.size());
        // Row 0 is 101, so its two adds show as quantity "2"; the title counts distinct books (2),
        // not copies.
        assertEquals("2", cart.cartItems.get(0).get("quantity"));
        assertEquals("My Cart(2)", cart.titleText.getText().toString());
        JSONObject server = new JSONArray(addToCart(userId, "103")).getJSONObject(0);
        // The extra add of 103 above goes to the server only; the open screen still shows its own
        // totals, 2 + 1 = 3 copies.
        assertEquals("3", cart.amountDetails.get("total_qty"));
        assertEquals("₹ " + cart.amountDetails.get("total_price"), cart.totalPriceText.getText().toString());

        // The confirm listener is built directly around the remove listener for position 0 and a
        // fresh Dialog, rather than being reached through the row's button.
        new brinoria.book.store.library.activity.RemoveConfirmClickListener(
                new brinoria.book.store.library.activity.RemoveCartItemClickListener(cart.cartAdapter, 0),
                new android.app.Dialog(cart)).onClick(null);
        await(() -> cart.cartItems.size() == 2);
        assertEquals("My Cart(1)", cart.titleText.getText().toString());
        assertEquals("1", prefs.getString(context, "global_cart_count"));
        // Worked through: the server's total counts two copies of 101 and two of 103. Removing 101
        // takes off 2 × 400 = 800, leaving the price of the two copies of 103, which the screen
        // now loads.
        assertEquals(String.valueOf(Integer.parseInt(server.getString("total_price")) - 800), cart.amountDetails.get("total_price"));
    }

    /**
     * A guest's cart icon must lead to number registration with the action my_cart; once the
     * status reads complete, the same icon opens the cart.
     */
    @Test
    public void cartOfAGuestAsksForRegistrationFirst() {
        prefs.putString(context, "books_reg_status", "");
        BrinoriaBookStore_MainBookActivity home = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        // Discards whatever the home started during setup, so the next read is the cart icon's
        // intent.
        nextStarted();
        home.findViewById(IdRes.cart_icon).performClick();
        Intent next = nextStarted();
        // The class is named by string rather than by Main_num_reg.class.
        assertEquals("brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg", next.getComponent().getClassName());
        assertEquals("my_cart", next.getStringExtra("action"));

        prefs.putString(context, "books_reg_status", "Registration complete");
        home.findViewById(IdRes.cart_icon).performClick();
        assertEquals(BrinoriaBookStore_Cart_list.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A guest's wishlist toggle writes to and removes from the local fav_table and does not call
     * the server. After logging in, a cart add made from the book's page must show on the results
     * once the search screen resumes.
     */
    @Test
    public void searchFindsBooksByTitleAndAGuestWishlistStaysOnTheDevice() throws Exception {
        prefs.putString(context, "books_reg_status", "");
        org.robolectric.android.controller.ActivityController<BrinoriaBookStore_BookSearchActivity> searchScreen =
                Robolectric.buildActivity(BrinoriaBookStore_BookSearchActivity.class).setup();
        BrinoriaBookStore_BookSearchActivity search = searchScreen.get();
        search.searchEditText.setText("polity");
        search.searchEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> !search.isLoading);
        // The server's books hold one title matching "polity".
        assertEquals(1, search.bookList.size());
        assertEquals("Indian polity", search.bookList.get(0).get("title"));

        RecyclerView view = search.bookListView;
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder holder =
                (BrinoriaBookStore_BookSearchActivity.BookAdapter.BookViewHolder) view.findViewHolderForAdapterPosition(0);
        holder.wishIcon.performClick();
        // The wish flag flips to "1" at once, with no waiting, and a fav_table row with the book's
        // id is written to the screen's own database.
        assertEquals("1", search.bookList.get(0).get("wishlist"));
        android.database.Cursor row = search.database.rawQuery("select bookid from fav_table", null);
        assertTrue(row.moveToFirst());
        assertEquals(search.bookList.get(0).get("bookid"), row.getString(0));
        row.close();
        holder.wishIcon.performClick();
        assertEquals("0", search.bookList.get(0).get("wishlist"));

        // Logged in, a result's page adds the book to the cart; back on the results it shows there.
        registerUser("9876543220");
        // registerUser above only writes preferences, so the search screen is treated as logged in
        // from its next load on.
        holder.itemView.performClick();
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, nextStarted()).create();
        BrinoriaBookStore_Books_View page = Robolectric.buildActivity(BrinoriaBookStore_Books_View.class, nextStarted()).setup().get();
        await(() -> page.contentLayout.getVisibility() == View.VISIBLE);
        page.cartButton.performClick();
        await(() -> "1".equals(prefs.getString(context, "global_cart_count")));
        page.onBackPressed();
        // Going back from the page starts no new activity, which leaves the results screen beneath
        // it.
        assertEquals(null, nextStarted());
        searchScreen.pause().resume();
        // Pause and resume make the results reload, and the book's in_cart must now read "1".
        await(() -> !search.isLoading && "1".equals(search.bookList.get(0).get("in_cart")));

        // A search that finds nothing says so.
        BrinoriaBookStore_BookSearchActivity none = Robolectric.buildActivity(BrinoriaBookStore_BookSearchActivity.class).setup().get();
        // A query with no match leaves the list empty and shows the string no_search_result in the
        // error layout.
        none.searchEditText.setText("no such title");
        none.searchEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        await(() -> !none.isLoading);
        assertEquals(0, none.bookList.size());
        assertEquals(View.VISIBLE, none.errorLayout.getVisibility());
        assertEquals(none.getString(app.bookstore.resources.BookStoreStringIds.no_search_result), none.errorText.getText().toString());
    }

    /**
     * The quantity menu may send any amount up to the book's max_quantity. Above it, the choice is
     * refused both on the screen and on the server.
     */
    @Test
    public void cartQuantityIsSentWithinStockAndRefusedAboveIt() throws Exception {
        String userId = registerUser("9876543213");
        addToCart(userId, "101");
        BrinoriaBookStore_Cart_list cart = Robolectric.buildActivity(BrinoriaBookStore_Cart_list.class).setup().get();
        await(() -> cart.checkoutButton.isEnabled());
        RecyclerView view = cart.cartListView;
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        BrinoriaBookStore_Cart_list.CartItemAdapter.CartItemViewHolder holder =
                (BrinoriaBookStore_Cart_list.CartItemAdapter.CartItemViewHolder) view.findViewHolderForAdapterPosition(0);
        // The menu's click listener is built directly around the row's menu listener, with the
        // holder and position 0.
        brinoria.book.store.library.activity.CartItemMenuItemClickListener pick = new brinoria.book.store.library.activity.CartItemMenuItemClickListener(
                new brinoria.book.store.library.activity.CartItemMenuClickListener(cart.cartAdapter, holder, 0));
        // max_quantity from the cart row is the stock limit the menu is checked against.
        int stock = Integer.parseInt(cart.cartItems.get(0).get("max_quantity").toString());

        // A RoboMenuItem whose title is the wanted number stands for the user's pick; the cart's
        // total_qty reaching that number marks the server's reply.
        pick.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem().setTitle(String.valueOf(stock)));
        await(() -> String.valueOf(stock).equals(cart.cartTotals.get("total_qty")));
        assertEquals(String.valueOf(stock), cart.cartItems.get(0).get("quantity"));

        pick.onMenuItemClick(new org.robolectric.fakes.RoboMenuItem().setTitle(String.valueOf(stock + 1)));
        // Worked through: with a max_quantity of 5, picking "5" sets 5 and picking "6" leaves it
        // at 5, here and on the server.
        assertEquals(String.valueOf(stock), cart.cartItems.get(0).get("quantity"));
        JSONObject server = new JSONArray(ApiClient.post(new JSONObject().put("action", "my_cart").put("user_id", userId), AppUtils.apiUrl)).getJSONObject(0);
        assertEquals(String.valueOf(stock), server.getJSONArray("cart_list").getJSONObject(0).getString("quantity"));
    }

    /**
     * A guest adding a book is sent to number registration with the book's id. After the OTP, the
     * book is added and the list shows it in the cart.
     */
    @Test
    public void aGuestAddingABookToTheCartRegistersFirstWithTheBook() throws Exception {
        // The user is known to the server but the phone is a guest, so the OTP step logs in an
        // existing user.
        registeredOnServer("9876543217");
        prefs.putString(context, "books_reg_status", "");
        prefs.putString(context, "app_url", "https://www.bookstore.example/bookstore/grid.php?link=newarrivals&c=app&grid");
        org.robolectric.android.controller.ActivityController<BrinoriaBookStore_Books_list> listScreen =
                Robolectric.buildActivity(BrinoriaBookStore_Books_list.class).setup();
        BrinoriaBookStore_Books_list list = listScreen.get();
        await(() -> !list.isLoading);
        RecyclerView view = list.bookListView;
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        ((BrinoriaBookStore_Books_list.BooksListAdapter.BooksListItemHolder) view.findViewHolderForAdapterPosition(0)).cartButton.performClick();
        // The started intent must carry add_to_cart and the row's bookid as book_id, so the add
        // can run after login.
        Intent next = nextStarted();
        assertEquals("brinoria.book.store.library.activity.BrinoriaBookStore_Main_num_reg", next.getComponent().getClassName());
        assertEquals("add_to_cart", next.getStringExtra("action"));
        assertEquals(list.bookList.get(0).get("bookid"), next.getStringExtra("book_id"));

        // The number's OTP logs in (its user has no address: the profile's "address" is []) and adds the book; the list, kept
        // beneath (a link opened it, no store home), shows it in the cart.
        BrinoriaBookStore_Main_num_reg numberScreen = Robolectric.buildActivity(BrinoriaBookStore_Main_num_reg.class, next).setup().get();
        // Each screen finishes after its step, so isFinishing is the wait; the OTP the server sent
        // is read back from books_reg_otp.
        numberScreen.mobileInput.setText("9876543217");
        numberScreen.logButton.performClick();
        await(numberScreen::isFinishing);
        BrinoriaBookStore_Main_otp otpScreen = Robolectric.buildActivity(BrinoriaBookStore_Main_otp.class, nextStarted()).setup().get();
        otpScreen.edt_otp.setText(prefs.getString(context, "books_reg_otp"));
        otpScreen.tv_Subimt.performClick();
        await(otpScreen::isFinishing);
        listScreen.pause().resume();
        // Resuming the list reloads it, and the book added during login must show in_cart "1".
        await(() -> !list.isLoading && "1".equals(list.bookList.get(0).get("in_cart")));
    }

    /**
     * Registers two addresses on the server, then removes both from the address screen. After each
     * removal, the screen, the stored books_address and the server must agree.
     */
    @Test
    public void addressScreenRemovesAnAddressOnTheServer() throws Exception {
        String userId = registerUser("9876543214");
        JSONObject register = new JSONObject().put("action", "register").put("user_id", userId).put("firstname", "Kavin")
                .put("email", "kavin@mail.example").put("mobilenumber1", "9876543214").put("mobilenumber2", "");
        // Fields are indexed [0] and [1]; an empty addressid asks for a new address. Worked: i=1
        // gives "Street 1" and pincode "600001".
        for (int i = 0; i < 2; i++) {
            register.put("addressid[" + i + "]", "").put("addressline1[" + i + "]", "Street " + i).put("state[" + i + "]", "Tamil Nadu")
                    .put("district[" + i + "]", "Chennai").put("pincode[" + i + "]", "60000" + i);
        }
        JSONObject profile = new JSONArray(ApiClient.post(register, AppUtils.apiUrl)).getJSONObject(0);
        // The account screen reads its addresses from this preference, so it is seeded with the
        // server's reply.
        prefs.putString(context, "books_address", profile.getString("address"));

        // The account page's "view address" opens the addresses.
        org.robolectric.android.controller.ActivityController<BrinoriaBookStore_Main_profile_Books> account =
                Robolectric.buildActivity(BrinoriaBookStore_Main_profile_Books.class).setup();
        // view_address_txt on the account page opens the address screen; both addresses show, and
        // the first one's id is kept from the view's tag.
        account.get().findViewById(IdRes.view_address_txt).performClick();
        BrinoriaBookStore_AddressViewActivity screen = Robolectric.buildActivity(BrinoriaBookStore_AddressViewActivity.class, nextStarted()).setup().get();
        assertEquals(View.VISIBLE, screen.secondaryAddressView.getVisibility());
        assertTrue(screen.addressText.getText().toString().startsWith("Street 0"));
        String removed = screen.addressView.getTag().toString();

        // address_edit removes the shown address after the confirm dialog's yes; the second one
        // then moves up and the secondary view hides.
        screen.findViewById(IdRes.address_edit).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.findViewById(IdRes.logout_yes_btn).performClick();
        await(() -> screen.secondaryAddressView.getVisibility() == View.GONE);
        assertTrue(screen.addressText.getText().toString().startsWith("Street 1"));
        JSONArray left = new JSONArray(prefs.getString(context, "books_address"));
        assertEquals(1, left.length());
        JSONObject server = new JSONArray(ApiClient.post(new JSONObject().put("action", "get_profile").put("user_id", userId), AppUtils.apiUrl)).getJSONObject(0);
        assertEquals(1, server.getJSONArray("address").length());
        // The id left on the server must differ from the removed one.
        assertTrue(!removed.equals(server.getJSONArray("address").getJSONObject(0).getString("id")));

        // The last one removed too: back on the account page, no address shows.
        screen.findViewById(IdRes.address_edit).performClick();
        // Removing the last address hides the address view, and the account page, once resumed,
        // shows an empty address text.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(IdRes.logout_yes_btn).performClick();
        await(() -> screen.addressView.getVisibility() == View.GONE);
        account.pause().resume();
        assertEquals("", account.get().add_txt.getText().toString());
    }

    /**
     * The payment page's script bridge names the section to open; the page finishes and starts the
     * store home, which opens the cart once.
     */
    @Test
    public void paymentPageHandsTheStoreTheSectionToOpen() {
        prefs.putString(context, "books_reg_status", "Registration complete");
        BrinoriaBookStore_Payment_Webview page = Robolectric.buildActivity(BrinoriaBookStore_Payment_Webview.class,
                new Intent().putExtra("url", "https://shop.example/apkdata/response.php").putExtra("post", "ORDERID=BK1&STATUS=TXN_SUCCESS")).setup().get();
        // PaymentJsBridge is an inner class, so it is created through the page instance; showToast
        // with "view_cart" is called as the page's script would call it.
        page.new PaymentJsBridge().showToast("view_cart");
        assertTrue(page.isFinishing());
        assertEquals(BrinoriaBookStore_MainBookActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The store's home opens the cart once, on its return to the screen.
        Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup();
        // AppUtils.openPage is cleared once the cart is opened, so a later return to the home does
        // not open it again.
        assertEquals(BrinoriaBookStore_Cart_list.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", AppUtils.openPage);
    }

    /**
     * Places a cash-on-delivery order through the server and checks the orders list, the order's
     * page and its totals.
     */
    @Test
    public void ordersListShowsACashOnDeliveryOrderAndOpensItsPage() throws Exception {
        String userId = registerUser("9876543215");
        JSONObject register = new JSONObject().put("action", "register").put("user_id", userId).put("firstname", "Anbu")
                .put("email", "anbu@mail.example").put("mobilenumber1", "9876543215").put("mobilenumber2", "")
                .put("addressid[0]", "").put("addressline1[0]", "1 Main Road").put("state[0]", "Tamil Nadu")
                .put("district[0]", "Madurai").put("pincode[0]", "625001");
        // The new address's id comes from the register reply and is what cod_order_confirm takes
        // as user_address.
        String addressId = new JSONArray(ApiClient.post(register, AppUtils.apiUrl)).getJSONObject(0)
                .getJSONArray("address").getJSONObject(0).getString("id");
        addToCart(userId, "101");
        ApiClient.post(new JSONObject().put("action", "cod_order_confirm").put("user_id", userId)
                .put("user_address", addressId).put("aid", "device-1"), AppUtils.apiUrl);

        // reloadView turning enabled marks the list as loaded.
        BrinoriaBookStore_MyOrders_list list = Robolectric.buildActivity(BrinoriaBookStore_MyOrders_list.class).setup().get();
        await(() -> list.reloadView.isEnabled());
        assertEquals(1, list.orders.size());
        assertEquals("Cash on Delivery", list.orders.get(0).getPaymethod());
        assertEquals("101", list.orders.get(0).getOrder_details().get(0).getId());

        RecyclerView view = list.ordersView;
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
        // The first order's row opens MyOrderViewPage with that order.
        view.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = nextStarted();
        assertEquals(BrinoriaBookStore_MyOrderViewPage.class.getName(), open.getComponent().getClassName());
        BrinoriaBookStore_MyOrderViewPage page = Robolectric.buildActivity(BrinoriaBookStore_MyOrderViewPage.class, open).setup().get();
        assertEquals("₹ " + list.orders.get(0).getAmounttopay(), page.totalText.getText().toString());
        // The amount beyond the books' prices is shown as shipping.
        int books = Integer.parseInt(list.orders.get(0).getOrder_details().get(0).getPrice());
        // With one item in the order, shipping is the amount to pay minus that item's price.
        assertEquals("₹ " + (Integer.parseInt(list.orders.get(0).getAmounttopay()) - books), page.shippingText.getText().toString());
        // A new order has no invoice yet: no Invoice card (its tap sent an empty link that no app opens).
        assertEquals(View.GONE, page.invoiceCard.getVisibility());
    }
}

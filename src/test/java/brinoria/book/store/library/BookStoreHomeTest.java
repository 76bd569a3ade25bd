/*
 * Drives the store's tabbed home screen under Robolectric against the in-process BackendServer,
 * checking the rows, lists and navigation it builds from the server's replies. Each test starts
 * from reset server data and cleared AppUtils flags. It builds the activity, then polls with
 * BookStoreTest.await, because replies arrive off the main thread. Navigation is checked by taking
 * the next started intent from the shadow application and, where the chain goes on, building the
 * named activity from that intent. Row lists are measured and laid out by hand, so their view
 * holders exist before a test clicks into them.
 */
package brinoria.book.store.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import app.bookstore.ArrivalsScreen;
import app.bookstore.AutoImageSliderAdapter;
import app.bookstore.CategoryAdapter;
import app.bookstore.OfferAdapter;
import app.bookstore.PublisherAdapter;
import app.bookstore.resources.IdRes;
import brinoria.book.store.library.activity.BrinoriaBookStore_Books_View;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainBookActivity;
import brinoria.book.store.library.activity.BrinoriaBookStore_MainHomeBook;
import brinoria.book.store.library.activity.BrinoriaBookStore_Main_Indexing3;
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

/** The store's tabbed home (BrinoriaBookStore_MainHomeBook), run against the replacement backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookStoreHomeTest {
    /**
     * Set in setUp to the Robolectric application; BookPrefs reads and writes through it, so
     * values written here are the ones the screens read.
     */
    private Context context;
    private final BookPrefs prefs = new BookPrefs();

    /**
     * ensureStarted comes before reset so that reset has a running server to act on. The AppUtils
     * flags are static and outlive a test in the same process, so they are cleared to keep one
     * test's cart or refresh flag from changing what the next screen does when it loads.
     */
    @Before
    public void setUp() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        context = RuntimeEnvironment.getApplication();
        AppUtils.cartChanged = AppUtils.cartChangedHome = AppUtils.cartChangedList = AppUtils.refreshHome = AppUtils.refreshBooks = false;
    }

    /**
     * Takes and consumes the oldest intent that Robolectric recorded as started, or null when none
     * is left, so successive calls read intents in the order they were started.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Looks up the RecyclerView inside the module row at index row and gives it a 1000×400 layout.
     * Until a RecyclerView is laid out it binds no view holders, so
     * findViewHolderForAdapterPosition would return null and the clicks below would fail.
     */
    private static RecyclerView rowList(BrinoriaBookStore_MainHomeBook home, int row) {
        RecyclerView list = home.moduleLayout.getChildAt(row).findViewById(IdRes.rv_items);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 400);
        return list;
    }

    /**
     * The home counts as ready only when its loading view is gone and at least one module row
     * exists; either check alone could pass before the rows are inflated.
     */
    private static void awaitHome(BrinoriaBookStore_MainHomeBook home) throws Exception {
        BookStoreTest.await(() -> home.loadingLayout.getVisibility() == View.GONE && home.moduleLayout.getChildCount() > 0);
    }

    /**
     * A list tab counts as ready once loadingFlag is back to zero and the load-more spinner is
     * hidden.
     */
    private static void awaitList(BrinoriaBookStore_MainHomeBook home) throws Exception {
        BookStoreTest.await(() -> home.loadingFlag == 0 && home.loadMoreProgress.getVisibility() == View.GONE);
    }

    /**
     * Follows the store from its first screen to the tabbed home, then into a book. The user set
     * up below has one book in the cart, so the home is expected to show a cart count of 1.
     */
    @Test
    public void storeHomeOpensItsTabsListsTheServersModulesAndAnOfferOpensItsBook() throws Exception {
        JSONObject login = new JSONObject().put("action", "login").put("mobilenumber", "9876543260");
        String userId = new JSONArray(ApiClient.post(login, AppUtils.apiUrl)).getJSONObject(0).getString("user_id");
        prefs.putString(context, "books_user_id", userId);
        prefs.putString(context, "books_reg_status", "Registration complete");
        ApiClient.post(new JSONObject().put("action", "add_to_cart").put("user_id", userId).put("bookid", "101"), AppUtils.apiUrl);

        // The store as the app opens it; its second home page brings the categories row, whose heading opens the tabs.
        BrinoriaBookStore_MainBookActivity store = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        // firstLoading turning false marks the first page of the home fragment as shown.
        BookStoreTest.await(() -> !store.homeFragment.firstLoading);
        // The row count is taken before loadMore, so the wait below can tell that rows from the
        // second page have arrived.
        int rows = store.homeFragment.moduleLayout.getChildCount();
        store.homeFragment.loadMore();
        BookStoreTest.await(() -> store.homeFragment.loadMoreProgress.getVisibility() == View.GONE && store.homeFragment.moduleLayout.getChildCount() > rows);
        // Stays null if no row is titled "Categories"; the click below then fails the test with a
        // NullPointerException.
        View categoriesRow = null;
        for (int i = 0; i < store.homeFragment.moduleLayout.getChildCount(); i++) {
            TextView title = store.homeFragment.moduleLayout.getChildAt(i).findViewById(IdRes.title_txt);
            // contentEquals is used because getText returns a CharSequence, not a String; when
            // several rows match, the last one wins.
            if ("Categories".contentEquals(title.getText())) categoriesRow = title;
        }
        categoriesRow.performClick();
        Intent tabs = nextStarted();
        // Clicking the heading is expected to start the tabbed home, not to open the list in
        // place.
        assertEquals(BrinoriaBookStore_MainHomeBook.class.getName(), tabs.getComponent().getClassName());

        // The tabbed home built from the heading's intent is expected to open on tab index 1, the
        // categories list, with the two categories the server holds.
        BrinoriaBookStore_MainHomeBook home = Robolectric.buildActivity(BrinoriaBookStore_MainHomeBook.class, tabs).setup().get();
        assertEquals(1, home.tabLayout.getSelectedTabPosition());
        awaitList(home);
        assertEquals("get_category", home.listType);
        assertEquals(2, home.itemList.size());
        assertEquals("Competitive exams", home.itemList.get(0).get("cname"));

        // The Home tab: banners, new arrivals, the offer zone, the side menu and the cart count.
        home.tabLayout.getTabAt(0).select();
        // After the Home tab is selected, its first page is expected to hold three rows: index 0
        // the banner slider, 1 new arrivals and 2 the offer zone.
        awaitHome(home);
        assertEquals(3, home.moduleLayout.getChildCount());
        // The slider's id comes from the app's own R class, unlike the other rows' ids, which come
        // from IdRes.
        ViewPager banners = home.moduleLayout.getChildAt(0).findViewById(brinoria.tnpsc.R.id.imageSlider);
        assertEquals(2, ((AutoImageSliderAdapter) banners.getAdapter()).getCount());
        TextView arrivals = home.moduleLayout.getChildAt(1).findViewById(IdRes.title_txt);
        assertEquals("New arrivals", arrivals.getText().toString());
        assertEquals(3, ((ArrivalsScreen) rowList(home, 1).getAdapter()).getItemCount());
        assertEquals(2, home.slideMenuAdapter.items.size());
        assertEquals("Shipping", home.slideMenuAdapter.items.get(0).get("title"));
        // The count comes from the single add_to_cart posted at the start of the test.
        assertEquals("1", home.cartCountText.getText().toString());
        assertEquals(View.VISIBLE, home.cartCountText.getVisibility());

        // The offer card (after the zone's empty first card) opens its book through the store's link router.
        RecyclerView offers = rowList(home, 2);
        // Position 1 is clicked on the back_card view inside the card, not on the whole item view.
        assertTrue(offers.getAdapter() instanceof OfferAdapter);
        offers.findViewHolderForAdapterPosition(1).itemView.findViewById(IdRes.back_card).performClick();
        Intent link = nextStarted();
        assertEquals(BrinoriaBookStore_Main_Indexing3.class.getName(), link.getComponent().getClassName());
        // The started intent carries the book's link in data_uri with close=0 appended;
        // Main_Indexing3 then routes on that link.
        assertEquals("https://www.bookstore.example/bookstore/single.php?id=103&c=app&single&close=0", link.getStringExtra("data_uri"));
        // Only create is run: the routing screen starts the book page from onCreate, with no
        // layout needed.
        Robolectric.buildActivity(BrinoriaBookStore_Main_Indexing3.class, link).create();
        assertEquals(BrinoriaBookStore_Books_View.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * The last row of the second home page is expected to be the publishers row. Its heading opens
     * the tabbed home on the publishers list, and the first publisher opens its grid of books.
     */
    @Test
    public void thePublishersHeadingListsThePublishersAndOneOpensItsBooks() throws Exception {
        BrinoriaBookStore_MainBookActivity store = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
        BookStoreTest.await(() -> !store.homeFragment.firstLoading);
        int rows = store.homeFragment.moduleLayout.getChildCount();
        store.homeFragment.loadMore();
        BookStoreTest.await(() -> store.homeFragment.loadMoreProgress.getVisibility() == View.GONE && store.homeFragment.moduleLayout.getChildCount() > rows);
        // Index getChildCount() - 1 takes the last row once the second page has been added.
        TextView heading = store.homeFragment.moduleLayout.getChildAt(store.homeFragment.moduleLayout.getChildCount() - 1).findViewById(IdRes.title_txt);
        assertEquals("Publishers", heading.getText().toString());
        heading.performClick();

        // The heading's started intent is passed straight into the built activity.
        BrinoriaBookStore_MainHomeBook home = Robolectric.buildActivity(BrinoriaBookStore_MainHomeBook.class, nextStarted()).setup().get();
        awaitList(home);
        assertEquals("get_publisher", home.listType);
        assertEquals(2, home.itemList.size());
        assertEquals("Exam Books", home.itemList.get(0).get("cname"));
        // Laid out at 1000×2000 so the holder for position 0 exists before cat_cardd is clicked.
        home.listView.measure(0, 0);
        home.listView.layout(0, 0, 1000, 2000);
        home.listView.findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.cat_cardd).performClick();
        Intent books = nextStarted();
        assertEquals(BrinoriaBookStore_Main_Indexing3.class.getName(), books.getComponent().getClassName());
        // The link is expected to name the publisher as publisher_1, in the same link=… form that
        // Books_list reads.
        assertEquals("https://www.bookstore.example/bookstore/grid_single.php?link=publisher_1&c=app&grid&close=0", books.getStringExtra("data_uri"));
    }

    /**
     * Checks paging by last id. The home asks for the page after lastId and keeps lastId when the
     * server answers "nodata". The list tab pages by the number of rows it already holds.
     */
    @Test
    public void homePagesFollowTheServersLastIdUntilNodataAndListsPageByCount() throws Exception {
        BrinoriaBookStore_MainHomeBook home = Robolectric.buildActivity(BrinoriaBookStore_MainHomeBook.class).setup().get();
        awaitHome(home);
        // With three rows on the first page, the server's last id is expected to be "3".
        assertEquals("3", home.lastId);

        // The next page starts after the last module shown: categories and publishers come in.
        home.loadMore();
        // This activity's own progressView is awaited here, not the fragment's loadMoreProgress.
        BookStoreTest.await(() -> home.progressView.getVisibility() == View.GONE);
        // Worked through: three more rows (indexes 3, 4 and 5) take the count from 3 to 6 and
        // lastId from "3" to "6", with rows 4 and 5 holding the category and publisher adapters.
        assertEquals("6", home.lastId);
        assertEquals(6, home.moduleLayout.getChildCount());
        assertTrue(rowList(home, 4).getAdapter() instanceof CategoryAdapter);
        assertTrue(rowList(home, 5).getAdapter() instanceof PublisherAdapter);
        // Nothing after it: the "nodata" reply adds nothing and keeps the position.
        home.loadMore();
        // The second loadMore gets "nodata", so both lastId and the row count must stay at 6.
        BookStoreTest.await(() -> home.progressView.getVisibility() == View.GONE);
        assertEquals("6", home.lastId);
        assertEquals(6, home.moduleLayout.getChildCount());

        // A list counts its rows (not the trailing cart count); the empty page after them adds none.
        home.tabLayout.getTabAt(2).select();
        // Tab 2 is the new arrivals list: three items and a lastId of "3", matching its row count.
        awaitList(home);
        assertEquals("newarrivals", home.listType);
        assertEquals(3, home.itemList.size());
        assertEquals("3", home.lastId);
        // The next list page, asked for from position 3, is empty, so neither the item count nor
        // lastId may move.
        home.loadMoreList();
        awaitList(home);
        assertEquals(3, home.itemList.size());
        assertEquals("3", home.lastId);
    }

    // A store with no side-menu pages answers "side_menu":[]; its home still shows its modules and its next page.
    @Test
    public void aStoreWithNoSideMenuPagesStillShowsItsHomeAndNextPage() throws Exception {
        // Reaches the server's data through reflection by method name: store(), then
        // table("sideMenu"), then size() and remove(int) on that table. A renamed method fails at
        // run time with NoSuchMethodException, not at compile time.
        Object server = BackendServer.ensureStarted(), data = server.getClass().getMethod("store").invoke(server);
        Object sideMenu = data.getClass().getMethod("table", String.class).invoke(data, "sideMenu");
        try {
            // Removing index 0 until the size is zero empties the table, whatever its length.
            while ((Integer) sideMenu.getClass().getMethod("size").invoke(sideMenu) > 0) {
                sideMenu.getClass().getMethod("remove", int.class).invoke(sideMenu, 0);
            }
            BrinoriaBookStore_MainBookActivity store = Robolectric.buildActivity(BrinoriaBookStore_MainBookActivity.class).setup().get();
            BookStoreTest.await(() -> !store.homeFragment.firstLoading);
            // An empty side menu must not be treated as an error: the error layout stays hidden
            // and the first page still has rows.
            assertEquals(View.GONE, store.homeFragment.errorLayout.getVisibility());
            int rows = store.homeFragment.moduleLayout.getChildCount();
            assertTrue(rows > 0);
            store.homeFragment.loadMore();
            BookStoreTest.await(() -> store.homeFragment.loadMoreProgress.getVisibility() == View.GONE);
            assertTrue(store.homeFragment.moduleLayout.getChildCount() > rows);
        } finally {
            // Runs even when an assertion fails, so the emptied table is put back without waiting
            // for the next setUp.
            BackendServer.reset();
        }
    }
}
